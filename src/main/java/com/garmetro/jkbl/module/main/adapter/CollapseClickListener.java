/*
 * Runs the collapse transition for the first row, and only when the adapter is expanded. It posts
 * event 50002, clears the shared expanded flag, starts the six shared animator sets and fades out
 * two labels. CollapseRunnable then swaps in the other labels 300 ms later. A click while already
 * collapsed does nothing.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.os.Handler;
import android.view.View;

import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;

class CollapseClickListener implements View.OnClickListener {

    final SubjectOneAdapter.FirstViewHolder holder;
    final SubjectOneAdapter adapter;

    CollapseClickListener(SubjectOneAdapter.FirstViewHolder holder, SubjectOneAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.expanded) {
            EventBus.getInstance().post(EventFactory.create(50002, ""));

            // Cleared before the animations start, so the three button listeners already take
            // their collapsed branches during the transition.
            adapter.expanded = false;
            // The same six animator sets are shared with the expand listener, so each is
            // retargeted before starting; here each one points at the opposite view of its pair.
            adapter.examSkillAnimator.setTarget(holder.ivRandomExercise);
            adapter.randomExerciseAnimator.setTarget(holder.ivExamSkill);
            adapter.examSkillAnimator.start();
            adapter.randomExerciseAnimator.start();


            adapter.examAnimator.setTarget(holder.ivExercise);
            adapter.exerciseAnimator.setTarget(holder.ivExam);
            adapter.examAnimator.start();
            adapter.exerciseAnimator.start();

            adapter.examRecordAnimator.setTarget(holder.ivMyWrongRecord);
            adapter.myWrongRecordAnimator.setTarget(holder.ivExamRecord);
            adapter.examRecordAnimator.start();
            adapter.myWrongRecordAnimator.start();

            holder.tvRandomExercise.startAnimation(adapter.hideTextAnimation);
            holder.tvMyWrongRecord.startAnimation(adapter.hideTextAnimation);

            // A no-argument Handler posts to the calling thread's looper, and a click arrives on
            // the UI thread; the 300 ms delay lets the hide animation play first.
            new Handler().postDelayed(new CollapseRunnable(this), 300);

        }
    }
}
