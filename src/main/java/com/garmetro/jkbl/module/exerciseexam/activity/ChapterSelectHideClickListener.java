/*
 * Click handler that hides the chapter-select activity's dialog2 and changes nothing else on the
 * screen.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

class ChapterSelectHideClickListener implements View.OnClickListener {
    final ChapterSelectActivity activity;

    ChapterSelectHideClickListener(ChapterSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog2.hide();
    }
}
