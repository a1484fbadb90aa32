/*
 * Checks and applies a multiple-choice answer when the confirm button on one pager page is tapped.
 * It reads the tick count that MultiOptionCheckedListener keeps in the adapter's shared
 * selectedCounts for this page. With zero or one option ticked it only shows a toast. With two or
 * more it applies the page's exam through applyAnswer and then clears the tally.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.view.View;

import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.mylibrary.widget.CompatToast;

/**
 * 多选题点击确定答案
 */
class ConfirmAnswerClickListener implements View.OnClickListener {
    final PracticeTestPagerAdapter adapter;
    final int position;
    final PracticeTestPagerAdapter.PracticeItemHolder holder;

    ConfirmAnswerClickListener(PracticeTestPagerAdapter practiceTestPagerAdapter, int pos, PracticeTestPagerAdapter.PracticeItemHolder practiceItemHolder) {
        adapter = practiceTestPagerAdapter;
        position = pos;
        holder = practiceItemHolder;
    }

    @Override
    public void onClick(View v) {
        // The threshold here is the same one that MultiOptionCheckedListener uses to turn the
        // button's look on, at two or more ticks.
        int count = adapter.selectedCounts.get(position);
        if (count == 0) {
            CompatToast.getInstance(adapter.context).show("请选择答案");
        } else if (count == 1) {
            CompatToast.getInstance(adapter.context).show("至少选择两个答案");
        } else {
            AppExam appExam = adapter.getExam(position);
            adapter.applyAnswer(holder, appExam);
            // The tally is dropped only after applyAnswer has run, so it is never cleared while a
            // toast is showing.
            adapter.selectedCounts.delete(position);
        }
    }
}
