/*
 * Linear layout manager for the subject two fragment that keeps its RecyclerView from scrolling
 * vertically.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class SubjectTwoLinearLayoutManager extends LinearLayoutManager {

    final SubjectTwoFragment fragment;

    SubjectTwoLinearLayoutManager(SubjectTwoFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false means this list never scrolls vertically on its own gestures.
        return false;
    }
}
