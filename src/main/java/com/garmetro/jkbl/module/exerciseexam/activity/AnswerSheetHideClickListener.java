/*
 * Handles a tap on the blank area of the category panel. It hides the panel with a push-down
 * animation, shows the answer sheet again and turns the arrow back.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.garmetro.jkbl.R;

/**
 * 点击分类面板空白处：收起分类面板，重新显示答题卡
 */
class AnswerSheetHideClickListener implements View.OnClickListener {
    final ExerciseAndExamActivity activity;

    AnswerSheetHideClickListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the panel is already hidden, the tap does nothing.
        if (activity.classificationLayout.getVisibility() == View.VISIBLE) {
            // The animation is attached before the view is set to GONE, so the hide is animated.
            activity.classificationLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_down_out));
            activity.classificationLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.answer_sheet_layout).setVisibility(View.VISIBLE);
            // Passes false to rotateArrow, keeping the arrow in step with the panel being closed.
            activity.rotateArrow(false);
        }
    }
}
