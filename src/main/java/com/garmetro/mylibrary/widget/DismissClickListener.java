/*
 * Click handler that removes the given notice view from its window.
 */
package com.garmetro.mylibrary.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final YBNoticeView view;

    DismissClickListener(YBNoticeView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.dismiss();
    }
}
