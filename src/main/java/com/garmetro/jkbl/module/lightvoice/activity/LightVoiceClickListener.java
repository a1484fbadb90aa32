/*
 * A debounced click listener that sends each accepted back-button click to
 * LightVoiceActivity.onViewClicked. That method matches iv_back and calls onBackPressed.
 */
package com.garmetro.jkbl.module.lightvoice.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LightVoiceClickListener extends DebouncingOnClickListener {
    final LightVoiceActivity_ViewBinding binding;
    final LightVoiceActivity activity;

    LightVoiceClickListener(LightVoiceActivity_ViewBinding lightVoiceActivity_ViewBinding, LightVoiceActivity lightVoiceActivity) {
        this.binding = lightVoiceActivity_ViewBinding;
        this.activity = lightVoiceActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
