/*
 * Debounced click listener bound alongside FirstViewClickAction. Every accepted click goes to the
 * same activity.onViewClicked, so the view argument is all that tells the two apart.
 */
package com.garmetro.jkbl.module.web.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SecondViewClickAction extends DebouncingOnClickListener {
    final LinkWebActivity_ViewBinding binding;
    final LinkWebActivity activity;

    SecondViewClickAction(final LinkWebActivity_ViewBinding linkWebActivity_ViewBinding, final LinkWebActivity linkWebActivity) {
        binding = linkWebActivity_ViewBinding;
        activity = linkWebActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
