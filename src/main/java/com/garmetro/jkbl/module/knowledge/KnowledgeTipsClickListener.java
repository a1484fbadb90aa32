/*
 * A debounced click listener that passes each accepted click to KnowledgeTipsActivity.onViewClick.
 * That method receives the clicked view, so it can tell by id which view was tapped.
 */
package com.garmetro.jkbl.module.knowledge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KnowledgeTipsClickListener extends DebouncingOnClickListener {
    final KnowledgeTipsActivity_ViewBinding binding;
    final KnowledgeTipsActivity activity;

    KnowledgeTipsClickListener(KnowledgeTipsActivity_ViewBinding knowledgeTipsActivity_ViewBinding, KnowledgeTipsActivity knowledgeTipsActivity) {
        this.binding = knowledgeTipsActivity_ViewBinding;
        this.activity = knowledgeTipsActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
