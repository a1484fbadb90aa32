/*
 * Handles the first row's center button. When expanded, it opens ExerciseAndExamActivity with
 * exam_type 2 and a title extra. Otherwise it opens PracticeTestIndexActivity with no extras.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.content.Intent;
import android.view.View;

import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.PracticeTestIndexActivity;

class ExerciseOrPracticeClickListener implements View.OnClickListener {

    final SubjectOneAdapter adapter;

    ExerciseOrPracticeClickListener(SubjectOneAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The branch follows the flag at click time, which the expand and collapse listeners flip.
        if (adapter.expanded) {
            // 顺序练习
            Intent intent = new Intent(adapter.context, ExerciseAndExamActivity.class);
            intent.putExtra("exam_type", 2);
            intent.putExtra("title", "顺序练习");
            adapter.context.startActivity(intent);
        } else {
            // 智能模拟考试
            adapter.context.startActivity(new Intent(adapter.context, PracticeTestIndexActivity.class));
        }
    }
}
