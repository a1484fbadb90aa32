/*
 * Runs the expand transition, the mirror of the collapse listener, and only when collapsed. It
 * posts event 50001, sets the shared expanded flag and starts the six shared animator sets, each
 * aimed at the view matching its name. It then fades out the exam-skill and exam-record labels,
 * and 300 ms later ExpandRunnable shows the other two labels.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.os.Handler;
import android.view.View;

import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;

class ExpandClickListener implements View.OnClickListener {

    final SubjectOneAdapter.FirstViewHolder holder;
    final SubjectOneAdapter adapter;

    ExpandClickListener(SubjectOneAdapter.FirstViewHolder holder, SubjectOneAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.expanded) {
            EventBus.getInstance().post(EventFactory.create(50001, ""));
            // Set before the animations, so clicks during the transition already take the expanded
            // branches and a repeat click here is ignored.
            adapter.expanded = true;

            adapter.examSkillAnimator.setTarget(holder.ivExamSkill);
            adapter.randomExerciseAnimator.setTarget(holder.ivRandomExercise);
            adapter.examSkillAnimator.start();
            adapter.randomExerciseAnimator.start();


            adapter.examAnimator.setTarget(holder.ivExam);
            adapter.exerciseAnimator.setTarget(holder.ivExercise);

            adapter.examAnimator.start();
            adapter.exerciseAnimator.start();

            adapter.examRecordAnimator.setTarget(holder.ivExamRecord);
            adapter.myWrongRecordAnimator.setTarget(holder.ivMyWrongRecord);
            adapter.examRecordAnimator.start();
            adapter.myWrongRecordAnimator.start();

            holder.tvExamSkill.startAnimation(adapter.hideTextAnimation);
            holder.tvExamRecord.startAnimation(adapter.hideTextAnimation);

            new Handler().postDelayed(new ExpandRunnable(this), 300);

        }
    }
}
