/*
 * Butter Knife click listener for AboutActivity; DebouncingOnClickListener suppresses rapid repeat
 * taps, and doClick forwards the tapped view to the activity's onViewClicked.
 */
package com.garmetro.jkbl.module.main.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutViewClickCooperationQQ extends DebouncingOnClickListener {
    final AboutActivity_ViewBinding binding;
    final AboutActivity activity;

    AboutViewClickCooperationQQ(AboutActivity_ViewBinding aboutActivity_ViewBinding, AboutActivity aboutActivity) {
        this.binding = aboutActivity_ViewBinding;
        this.activity = aboutActivity;
    }

    @Override
    public void doClick(View view) {
        // The view argument is passed on untouched.
        this.activity.onViewClicked(view);
    }
}
