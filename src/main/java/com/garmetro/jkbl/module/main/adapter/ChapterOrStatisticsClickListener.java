/*
 * Handles clicks on the first row's right button, choosing its target from the adapter's shared
 * expanded flag. When expanded, it opens chapter selection with exam_type 7. Otherwise it opens
 * the statistics screen with statistics_type 1.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.content.Intent;
import android.view.View;

import com.garmetro.jkbl.module.exerciseexam.activity.ChapterSelectActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.StatisticsActivity;

class ChapterOrStatisticsClickListener implements View.OnClickListener {

    final SubjectOneAdapter adapter;

    ChapterOrStatisticsClickListener(SubjectOneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The flag is read on every click rather than captured, so toggles by the expand and
        // collapse listeners take effect without rebinding.
        if (adapter.expanded) {
            // 章节练习
            Intent intent = new Intent(adapter.context, ChapterSelectActivity.class);
            intent.putExtra("exam_type", 7);
            adapter.context.startActivity(intent);
        } else {
            // 成绩统计
            Intent statisticsIntent = new Intent(adapter.context, StatisticsActivity.class);
            statisticsIntent.putExtra("statistics_type", 1);
            adapter.context.startActivity(statisticsIntent);
        }
    }
}
