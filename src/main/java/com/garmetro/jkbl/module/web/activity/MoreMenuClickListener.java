/*
 * Handles a tap on one entry of the activity's more menu. It dismisses the dialog and fills in a
 * share title if none was set. It then acts on the entry's label: copy the current URL, reload it
 * with the activity's headers, or open it in an external browser. The menu is rebuilt after every
 * tap.
 */
package com.garmetro.jkbl.module.web.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.util.Date;

class MoreMenuClickListener implements View.OnClickListener {
    final LinkWebActivity activity;
    /**
     * Index into activity.moreTexts; the label at that index, not the index itself, picks the
     * action.
     */
    final int position;

    MoreMenuClickListener(final LinkWebActivity linkWebActivity, final int n) {
        activity = linkWebActivity;
        position = n;
    }

    @Override
    public void onClick(final View view) {
        if (activity.moreDialog != null) {
            activity.moreDialog.dismiss();
        }
        final String currentUrl = activity.getCurrentUrl();
        // Falls back from the page's share title to the title bar text, then to the URL. This
        // leaves shareTitle non-empty whenever currentUrl is non-empty.
        if (StringUtils.isEmpty(activity.shareTitle)) {
            activity.shareTitle = activity.getTitleText();
        }
        if (StringUtils.isEmpty(activity.shareTitle)) {
            activity.shareTitle = currentUrl;
        }
        final long currentTimeMillis = new Date().getTime() / 1000L;
        // Labels are compared as literal strings, so changing a label in moreTexts changes which
        // branch, if any, runs.
        if ("复制链接".equals(activity.moreTexts.get(position))) {
            if (!StringUtils.isEmpty(currentUrl)) {
                ((ClipboardManager) activity.mContext.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, currentUrl));
                CompatToast.getInstance(activity.mContext).show("内容复制成功");
            }
        } else if ("刷新".equals(activity.moreTexts.get(position))) {
            final String target = activity.getCurrentUrl();
            activity.mWebView.loadUrl(target, activity.headersFor(target));
        } else if ("浏览器中打开".equals(activity.moreTexts.get(position))) {
            if (!StringUtils.isEmpty(currentUrl)) {
                if (currentUrl.startsWith("http://")) {
                    final Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(currentUrl));
                    activity.mContext.startActivity(intent);
                } else if (currentUrl.startsWith("https://")) {
                    final Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(currentUrl));
                    activity.mContext.startActivity(intent2);
                }
            }
        }
        activity.initMoreMenu();
    }
}
