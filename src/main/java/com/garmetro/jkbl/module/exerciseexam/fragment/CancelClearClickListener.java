/*
 * Closes the clear-records confirmation dialog opened by showClearDialog, leaving practice records
 * untouched.
 */
package com.garmetro.jkbl.module.exerciseexam.fragment;

import android.view.View;

class CancelClearClickListener implements View.OnClickListener {
    final ExerciseStatisticFragment fragment;

    CancelClearClickListener(ExerciseStatisticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clearDialog.dismiss();
    }
}
