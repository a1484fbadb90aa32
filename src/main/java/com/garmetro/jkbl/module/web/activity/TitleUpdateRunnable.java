/*
 * Sets the title bar text in priority order: the given title, then the activity's own title if
 * set. Between those steps it requests the yb_vtitle meta tag through injectMetaContent.
 */
package com.garmetro.jkbl.module.web.activity;

import com.garmetro.mylibrary.utils.StringUtils;

class TitleUpdateRunnable implements Runnable {
    final LinkWebActivity activity;
    final String title;

    TitleUpdateRunnable(final LinkWebActivity linkWebActivity, final String title) {
        activity = linkWebActivity;
        this.title = title;
    }

    @Override
    public void run() {
        if (!StringUtils.isEmpty(title)) {
            activity.tvTitle.setText(title);
        }
        activity.injectMetaContent("yb_vtitle", "getWebVtitle");
        if (!StringUtils.isEmpty("")) {
            activity.tvTitle.setText("");
        }
        if (!StringUtils.isEmpty(activity.title)) {
            activity.tvTitle.setText(activity.title);
        }
        // Checked after every override, so a page titled error.html ends with an empty title bar.
        if ("error.html".equals(activity.tvTitle.getText().toString())) {
            activity.tvTitle.setText("");
        }
    }
}
