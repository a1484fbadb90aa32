/*
 * Click handler that AnalysisAdapter sets on each comment row's avatar; it holds only a reference
 * to that adapter.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
    final AnalysisAdapter outer;

    PhotoClickListener(AnalysisAdapter outerAdapter) {
        this.outer = outerAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
