/*
 * Keeps a running count of ticked options for one question page and restyles the option badges and
 * confirm button to match. Each check change moves the count stored in the adapter's
 * unansweredPositions under this listener's position up or down by one. It then swaps the option's
 * badge for its selected or plain themed resource, and gives the confirm button its active look
 * only once two or more options are ticked. SubmitClickListener reads the same count to decide
 * whether to submit, so both must use the same position.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;

/**
 * 选择选项的监听类
 */
class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ExercisePagerAdapter adapter;
    final int position;
    final ExercisePagerAdapter.ExerciseViewHolder holder;
    final BaseExerciseActivity activity;

    OptionCheckListener(ExercisePagerAdapter adapter, int position, ExercisePagerAdapter.ExerciseViewHolder holder, BaseExerciseActivity activity) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Example: with A and C ticked the count is 2; unticking C writes back 1, and the button
        // below returns to its disabled look.
        int checkedCount = adapter.unansweredPositions.get(position);
        if (isChecked) {
            checkedCount++;
        } else {
            checkedCount--;
        }
        // The count is written back on every change, including check changes made from code, so it
        // stays in step with the boxes only if each box's changes are all seen here.
        adapter.unansweredPositions.put(position, checkedCount);

        // Each option's badge uses the "_selected" variant of its themed drawable name when ticked
        // and the plain name otherwise.
        if (buttonView.getId() == R.id.aView) {
            if (isChecked) {
                holder.aImageView.setBackgroundResource(activity.getThemeColor("ic_a_selected"));
            } else {
                holder.aImageView.setBackgroundResource(activity.getThemeColor("ic_a"));
            }
        } else if (buttonView.getId() == R.id.bView) {
            if (isChecked) {
                holder.bImageView.setBackgroundResource(activity.getThemeColor("ic_b_selected"));
            } else {
                holder.bImageView.setBackgroundResource(activity.getThemeColor("ic_b"));
            }
        } else if (buttonView.getId() == R.id.cView) {
            if (isChecked) {
                holder.cImageView.setBackgroundResource(activity.getThemeColor("ic_c_selected"));
            } else {
                holder.cImageView.setBackgroundResource(activity.getThemeColor("ic_c"));
            }
        } else if (buttonView.getId() == R.id.dView) {
            if (isChecked) {
                holder.dImageView.setBackgroundResource(activity.getThemeColor("ic_d_selected"));
            } else {
                holder.dImageView.setBackgroundResource(activity.getThemeColor("ic_d"));
            }
        } else if (buttonView.getId() == R.id.eView) {
            if (isChecked) {
                holder.eImageView.setBackgroundResource(activity.getThemeColor("ic_e_selected"));
            } else {
                holder.eImageView.setBackgroundResource(activity.getThemeColor("ic_e"));
            }
        } else if (buttonView.getId() == R.id.fView) {
            if (isChecked) {
                holder.fImageView.setBackgroundResource(activity.getThemeColor("ic_f_selected"));
            } else {
                holder.fImageView.setBackgroundResource(activity.getThemeColor("ic_f"));
            }
        }
        // Fewer than two ticks gives the disabled background with grey text; this code changes
        // only the button's look, not whether it can be clicked.
        if (checkedCount < 2) {
            holder.dtButton.setBackgroundResource(activity.getThemeColor("btn_confirm_disable_bg"));
            holder.dtButton.setTextColor(ContextCompat.getColor(adapter.context, R.color.text_color_999999));
        } else {
            holder.dtButton.setBackgroundResource(activity.getThemeColor("btn_confirm_bg"));
            holder.dtButton.setTextColor(ContextCompat.getColor(adapter.context, R.color.white));
        }
    }
}
