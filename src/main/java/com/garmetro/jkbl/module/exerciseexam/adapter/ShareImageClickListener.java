/*
 * Starts a MiniProgramShareTask for one exam question when tapped, so the share image is rendered
 * off the main thread.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.view.View;

import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;

class ShareImageClickListener implements View.OnClickListener {
    final/* synthetic */PracticeTestPagerAdapter adapter;
    final/* synthetic */AppExam exam;

    ShareImageClickListener(PracticeTestPagerAdapter practiceTestPagerAdapter, AppExam appExam) {
        adapter = practiceTestPagerAdapter;
        exam = appExam;
    }

    @Override
    public void onClick(View v) {
        // The task reads adapter and exam back through this listener, its owner.
        new MiniProgramShareTask(this).execute(new Void[0]);
    }
}
