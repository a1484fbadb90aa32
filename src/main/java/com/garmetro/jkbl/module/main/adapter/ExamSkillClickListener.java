/*
 * Opens ExamSkillActivity with extra_model km14 when the skills header row is clicked. Unlike the
 * first-row buttons it ignores the expanded flag and uses the adapter only for its context.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.content.Intent;
import android.view.View;

import com.garmetro.jkbl.module.examskill.activity.ExamSkillActivity;

class ExamSkillClickListener implements View.OnClickListener {

    final SubjectOneAdapter adapter;

    ExamSkillClickListener(SubjectOneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // 进入全部实考技巧
        Intent intent = new Intent(adapter.context, ExamSkillActivity.class);
        intent.putExtra("extra_model", "km14");
        adapter.context.startActivity(intent);
    }
}
