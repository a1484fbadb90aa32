/*
 * On click, starts a background ShareMiniProjectTask, which reads this listener's adapter and exam
 * to build and send a share for that question.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.view.View;

import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;

class ExerciseMiniProgramShareClickListener implements View.OnClickListener {
    final ExercisePagerAdapter adapter;
    final AppExam exam;

    ExerciseMiniProgramShareClickListener(ExercisePagerAdapter adapter, AppExam exam) {
        this.adapter = adapter;
        this.exam = exam;
    }

    @Override
    public void onClick(View v) {
        new ShareMiniProjectTask(this).execute();
    }
}
