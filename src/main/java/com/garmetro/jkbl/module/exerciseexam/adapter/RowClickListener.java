/*
 * Click handler that AnalysisAdapter sets on every row view; it holds only a reference to that
 * adapter.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.view.View;

class RowClickListener implements View.OnClickListener {
    final AnalysisAdapter outer;

    RowClickListener(AnalysisAdapter outerAdapter) {
        this.outer = outerAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
