/*
 * Guards submission of a multi-answer question. It reads the tick count OptionCheckListener keeps
 * for this position. Zero or one ticks shows a toast asking for an answer or for at least two. Two
 * or more hands the holder, exam, position and answers to the adapter's submitAnswer.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.view.View;

import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.mylibrary.widget.CompatToast;

import java.util.List;

/**
 * 提交答案的监听类
 */
class SubmitClickListener implements View.OnClickListener {
    final ExercisePagerAdapter adapter;
    final int position;
    final ExercisePagerAdapter.ExerciseViewHolder holder;
    final AppExam exam;
    final List answers;

    SubmitClickListener(ExercisePagerAdapter adapter, int position, ExercisePagerAdapter.ExerciseViewHolder holder, AppExam exam, List answers) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.exam = exam;
        this.answers = answers;
    }

    @Override
    public void onClick(View v) {
        int count = adapter.unansweredPositions.get(position);
        if (count == 0) {
            CompatToast.getInstance(adapter.context).show("请选择答案");
        } else if (count == 1) {
            CompatToast.getInstance(adapter.context).show("至少选择两个答案");
        } else {
            adapter.submitAnswer(holder, exam, position, answers);
            // After submitting, this page's count is removed from unansweredPositions.
            adapter.unansweredPositions.delete(position);
        }
    }
}
