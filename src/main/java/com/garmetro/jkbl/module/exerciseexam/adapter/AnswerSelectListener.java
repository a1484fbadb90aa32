/*
 * Records which option letters the user has ticked for one question, in a list kept in the
 * adapter's checkedAnswers map under the exam's base ID. Each click fetches that list, or creates
 * and registers an empty one, then adds or removes the letter A to F for the clicked view,
 * depending on whether that option's view in the holder is now checked. The list is held in the
 * shared map, so later clicks and any other reader of checkedAnswers see the same instance.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择选项的监听类
 */
class AnswerSelectListener implements View.OnClickListener {
    final ExercisePagerAdapter adapter;
    final AppExam exam;
    final ExercisePagerAdapter.ExerciseViewHolder holder;

    AnswerSelectListener(ExercisePagerAdapter adapter, AppExam exam, ExercisePagerAdapter.ExerciseViewHolder holder) {
        this.adapter = adapter;
        this.exam = exam;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        List<String> answerList;
        // On the first click for a question the new list is stored in the map at once, so later
        // clicks change that same list rather than replacing it.
        if (adapter.checkedAnswers.containsKey(exam.getBaseID())) {
            answerList = adapter.checkedAnswers.get(exam.getBaseID());
        } else {
            answerList = new ArrayList<>();
            adapter.checkedAnswers.put(exam.getBaseID(), answerList);
        }
        // Ids other than the six option views match no case and leave the list unchanged.
        switch (v.getId()) {
            case R.id.aView:
                if (holder.aView.isChecked()) {
                    answerList.add("A");
                } else {
                    // List.remove(Object) drops the first matching letter and does nothing if the
                    // letter is absent.
                    answerList.remove("A");
                }
                break;
            case R.id.bView:
                if (holder.bView.isChecked()) {
                    answerList.add("B");
                } else {
                    answerList.remove("B");
                }
                break;
            case R.id.cView:
                if (holder.cView.isChecked()) {
                    answerList.add("C");
                } else {
                    answerList.remove("C");
                }
                break;
            case R.id.dView:
                if (holder.dView.isChecked()) {
                    answerList.add("D");
                } else {
                    answerList.remove("D");
                }
                break;
            case R.id.eView:
                if (holder.eView.isChecked()) {
                    answerList.add("E");
                } else {
                    answerList.remove("E");
                }
                break;
            case R.id.fView:
                if (holder.fView.isChecked()) {
                    answerList.add("F");
                } else {
                    answerList.remove("F");
                }
                break;
        }
    }
}
