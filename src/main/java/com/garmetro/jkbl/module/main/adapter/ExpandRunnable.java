/*
 * Completes an expand after the delay. It hides the exam-skill and exam-record labels and reveals
 * the random-exercise and wrong-record labels with the shared show animation.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.view.View;

class ExpandRunnable implements Runnable {
    final ExpandClickListener listener;

    ExpandRunnable(ExpandClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Skips the swap when unbind has already nulled the holder's views.
        if (listener.holder.tvExamSkill == null) {
            return;
        }
        listener.holder.tvExamSkill.setVisibility(View.INVISIBLE);
        listener.holder.tvRandomExercise.setVisibility(View.VISIBLE);
        listener.holder.tvRandomExercise.startAnimation(listener.adapter.showTextAnimation);

        listener.holder.tvExamRecord.setVisibility(View.INVISIBLE);
        listener.holder.tvMyWrongRecord.setVisibility(View.VISIBLE);
        listener.holder.tvMyWrongRecord.startAnimation(listener.adapter.showTextAnimation);
    }
}
