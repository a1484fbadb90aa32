/*
 * Forwards back-icon clicks from KnowledgeActivity_ViewBinding to KnowledgeActivity.onViewClick,
 * while the DebouncingOnClickListener base drops clicks that arrive in quick succession.
 */
package com.garmetro.jkbl.module.knowledge;

import android.view.View;

class ViewBindingClickAction extends butterknife.internal.DebouncingOnClickListener {
    final KnowledgeActivity_ViewBinding binding;
    final KnowledgeActivity activity;

    ViewBindingClickAction(KnowledgeActivity_ViewBinding binding, KnowledgeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClick(view);
    }
}
