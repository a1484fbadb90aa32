/*
 * Reacts to a checked change on a single-answer option. When the adapter's mode equals 1001, it
 * applies the answer at once through applyAnswer with this page's holder and exam. Any other mode
 * takes no action here.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.widget.CompoundButton;

import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;

/**
 * 选项CheckedChanged Listener
 */
class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PracticeTestPagerAdapter adapter;
    final PracticeTestPagerAdapter.PracticeItemHolder holder;
    final AppExam exam;

    OptionCheckedListener(PracticeTestPagerAdapter practiceTestPagerAdapter, PracticeTestPagerAdapter.PracticeItemHolder practiceItemHolder, AppExam appExam) {
        adapter = practiceTestPagerAdapter;
        holder = practiceItemHolder;
        exam = appExam;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.mode == 1001) {
            adapter.applyAnswer(holder, exam);
        } else if (adapter.mode == 1002) {
        }
    }
}
