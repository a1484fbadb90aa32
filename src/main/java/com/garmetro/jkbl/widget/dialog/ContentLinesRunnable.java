/*
 * Posted to the content TextView so it runs after layout, when getLineCount reflects the wrapped
 * text. Text that wraps past two lines is left-aligned; shorter text keeps the layout's gravity.
 */
package com.garmetro.jkbl.widget.dialog;

import android.view.Gravity;

class ContentLinesRunnable implements Runnable {
    final CustomDialog dialog;

    ContentLinesRunnable(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        int lineCount = dialog.tvContent.getLineCount();
        if (lineCount > 2) {
            dialog.tvContent.setGravity(Gravity.LEFT);
        }
    }
}
