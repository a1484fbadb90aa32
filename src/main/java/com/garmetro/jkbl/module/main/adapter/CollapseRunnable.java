/*
 * Finishes a collapse after the delay. It hides the two labels that were faded out, then shows the
 * exam-skill and exam-record labels with the shared show animation.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.view.View;

class CollapseRunnable implements Runnable {
    final CollapseClickListener listener;

    CollapseRunnable(CollapseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // By now the holder may have been unbound, and unbind nulls every view field, so this one
        // check stops the swap before any view is touched.
        if (listener.holder.tvExamSkill == null) {
            return;
        }
        listener.holder.tvRandomExercise.setVisibility(View.INVISIBLE);
        listener.holder.tvExamSkill.setVisibility(View.VISIBLE);
        listener.holder.tvExamSkill.startAnimation(listener.adapter.showTextAnimation);

        listener.holder.tvMyWrongRecord.setVisibility(View.INVISIBLE);
        listener.holder.tvExamRecord.setVisibility(View.VISIBLE);
        listener.holder.tvExamRecord.startAnimation(listener.adapter.showTextAnimation);
    }
}
