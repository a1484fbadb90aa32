/*
 * Click listener that ignores every click; the adapter it stores is never read.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ExercisePagerAdapter adapter;

    NoOpClickListener(ExercisePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

    }
}
