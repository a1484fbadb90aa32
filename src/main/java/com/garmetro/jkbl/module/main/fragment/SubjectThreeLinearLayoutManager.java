/*
 * Linear layout manager for the subject three fragment that stops its RecyclerView from scrolling
 * vertically.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class SubjectThreeLinearLayoutManager extends LinearLayoutManager {

    final SubjectThreeFragment fragment;

    SubjectThreeLinearLayoutManager(SubjectThreeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false keeps vertical drags and flings from scrolling this list.
        return false;
    }
}
