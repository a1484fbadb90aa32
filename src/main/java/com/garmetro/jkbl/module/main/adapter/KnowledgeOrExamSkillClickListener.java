/*
 * Handles the first row's left button. When expanded, it opens KnowledgeActivity with no extras.
 * When collapsed, it opens ExamSkillActivity with extra_model km14, the same intent the skills
 * header sends.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.content.Intent;
import android.view.View;

import com.garmetro.jkbl.module.examskill.activity.ExamSkillActivity;
import com.garmetro.jkbl.module.knowledge.KnowledgeActivity;

class KnowledgeOrExamSkillClickListener implements View.OnClickListener {

    final SubjectOneAdapter adapter;

    KnowledgeOrExamSkillClickListener(SubjectOneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Read per click, so the current expand state picks the screen.
        if (adapter.expanded) {
            // 知识点
            Intent intent = new Intent(adapter.context, KnowledgeActivity.class);
            adapter.context.startActivity(intent);
        } else {
            // 考试技巧
            Intent intent = new Intent(adapter.context, ExamSkillActivity.class);
            intent.putExtra("extra_model", "km14");
            adapter.context.startActivity(intent);
        }
    }
}
