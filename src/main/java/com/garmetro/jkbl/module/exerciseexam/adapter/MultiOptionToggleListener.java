/*
 * Records the letters a user has ticked on a multiple-choice question. It keeps them in the
 * adapter's shared userAnswers map, keyed by the question's base ID. On each option click it
 * fetches or creates that question's list. It then adds or removes the clicked option's letter,
 * depending on whether the matching checkbox in the holder is now checked.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选题选项点击，记录所选答案
 */
class MultiOptionToggleListener implements View.OnClickListener {
    final PracticeTestPagerAdapter adapter;
    final AppExam exam;
    final PracticeTestPagerAdapter.PracticeItemHolder holder;

    MultiOptionToggleListener(PracticeTestPagerAdapter practiceTestPagerAdapter, AppExam appExam, PracticeTestPagerAdapter.PracticeItemHolder practiceItemHolder) {
        adapter = practiceTestPagerAdapter;
        exam = appExam;
        holder = practiceItemHolder;
    }

    @Override
    public void onClick(View v) {
        List<String> checkedAnswer;
        // The first click on a question stores a new empty list. Later clicks mutate that same
        // list in place, so the map entry needs no re-put.
        if (adapter.userAnswers.containsKey(exam.getBaseID())) {
            // The cast assumes every value stored under a base ID is a List of String.
            checkedAnswer = (List<String>) adapter.userAnswers.get(exam.getBaseID());
        } else {
            checkedAnswer = new ArrayList<>();
            adapter.userAnswers.put(exam.getBaseID(), checkedAnswer);
        }
        // Clicks from views other than the six option ids leave the list unchanged, though an
        // empty list may already have been created for the question.
        switch (v.getId()) {
            case R.id.aView:
                // The letter follows the checkbox's state at click time. Letters are appended in
                // click order, so ticking C then A gives [C, A].
                if (holder.optionCheckA.isChecked()) {
                    checkedAnswer.add("A");
                } else {
                    checkedAnswer.remove("A");
                }
                break;
            case R.id.bView:
                if (holder.optionCheckB.isChecked()) {
                    checkedAnswer.add("B");
                } else {
                    checkedAnswer.remove("B");
                }
                break;
            case R.id.cView:
                if (holder.optionCheckC.isChecked()) {
                    checkedAnswer.add("C");
                } else {
                    checkedAnswer.remove("C");
                }
                break;
            case R.id.dView:
                if (holder.optionCheckD.isChecked()) {
                    checkedAnswer.add("D");
                } else {
                    checkedAnswer.remove("D");
                }
                break;
            case R.id.eView:
                if (holder.optionCheckE.isChecked()) {
                    checkedAnswer.add("E");
                } else {
                    checkedAnswer.remove("E");
                }
                break;
            case R.id.fView:
                if (holder.optionCheckF.isChecked()) {
                    checkedAnswer.add("F");
                } else {
                    checkedAnswer.remove("F");
                }
                break;
        }
    }
}
