/*
 * Forwards each click on the view it is set on to KnowledgeTipsActivity.onViewClick. ButterKnife's
 * DebouncingOnClickListener drops clicks that come too soon after an accepted one, so doClick runs
 * only for accepted clicks.
 */
package com.garmetro.jkbl.module.knowledge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class KnowledgeTipsBackClickListener extends DebouncingOnClickListener {
    final KnowledgeTipsActivity_ViewBinding binding;
    final KnowledgeTipsActivity activity;

    KnowledgeTipsBackClickListener(KnowledgeTipsActivity_ViewBinding knowledgeTipsActivity_ViewBinding, KnowledgeTipsActivity knowledgeTipsActivity) {
        this.binding = knowledgeTipsActivity_ViewBinding;
        this.activity = knowledgeTipsActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClick(view);
    }
}
