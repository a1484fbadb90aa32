/*
 * Adds a top offset to every item of the RecyclerView it decorates, on top of whatever the base
 * call sets.
 */
package com.garmetro.jkbl.module.exerciseexam.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class TopSpaceItemDecoration extends RecyclerView.ItemDecoration {
    final ExamStatisticFragment fragment;
    TopSpaceItemDecoration(ExamStatisticFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 设置高度
        outRect.top = 2;
    }
}
