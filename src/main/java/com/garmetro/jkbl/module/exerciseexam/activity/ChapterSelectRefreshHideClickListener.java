/*
 * Click handler that reapplies the activity's theme colors and then hides dialog2.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;

class ChapterSelectRefreshHideClickListener implements View.OnClickListener {
    final ChapterSelectActivity activity;

    ChapterSelectRefreshHideClickListener(ChapterSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Colors are reapplied before the dialog hides, so the screen underneath already shows
        // them.
        activity.initThemeColors();
        activity.dialog2.hide();
    }
}
