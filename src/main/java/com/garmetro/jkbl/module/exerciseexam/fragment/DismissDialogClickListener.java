/*
 * Dismisses the exam statistics fragment's dialog on click, changing no records or views.
 */
package com.garmetro.jkbl.module.exerciseexam.fragment;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ExamStatisticFragment fragment;

    DismissDialogClickListener(ExamStatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
