/*
 * Grid layout manager for the subject three fragment that turns off vertical scrolling of its
 * RecyclerView.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

class SubjectThreeGridLayoutManager extends GridLayoutManager {

    final SubjectThreeFragment fragment;

    SubjectThreeGridLayoutManager(SubjectThreeFragment fragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // With false, the RecyclerView does not scroll vertically on its own drags or flings.
        return false;
    }
}
