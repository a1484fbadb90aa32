/*
 * Tracks how many options are ticked on a multiple-choice page and updates the page's visuals to
 * match. The count lives in the adapter's shared selectedCounts under the page position, and
 * ConfirmAnswerClickListener reads it later. Each change also records this page and holder as the
 * adapter's current ones, swaps the changed option's letter icon between its plain and selected
 * theme drawables, and sets the confirm button's look from the new count.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.widget.CompoundButton;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.exerciseexam.activity.BaseExerciseActivity;

/**
 * 多选题选项被选监听
 */
class MultiOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PracticeTestPagerAdapter adapter;
    final int position;
    final PracticeTestPagerAdapter.PracticeItemHolder holder;
    final BaseExerciseActivity activity;

    MultiOptionCheckedListener(PracticeTestPagerAdapter practiceTestPagerAdapter, int pos, PracticeTestPagerAdapter.PracticeItemHolder practiceItemHolder, BaseExerciseActivity baseExerciseActivity) {
        adapter = practiceTestPagerAdapter;
        position = pos;
        holder = practiceItemHolder;
        activity = baseExerciseActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The stored count is read and adjusted by one on every change, so it stays correct only
        // if each tick and untick fires exactly once.
        int count = adapter.selectedCounts.get(position);
        if (isChecked) {
            count += 1;
        } else {
            count -= 1;
        }
        adapter.selectedCounts.put(position, count);
        // Marks this page as the one being answered, so other code using adapter.position and
        // currentHolder sees the latest page touched.
        adapter.position = position;
        adapter.currentHolder = holder;
        // Checks the button id against the six option ids A to F. Any other id changes only the
        // count and the confirm button.
        if (buttonView.getId() == R.id.aView) {
            if (isChecked) {
                holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a_selected"));
            } else {
                holder.optionImageA.setBackgroundResource(activity.getThemeColor("ic_a"));
            }
        } else if (buttonView.getId() == R.id.bView) {
            if (isChecked) {
                holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b_selected"));
            } else {
                holder.optionImageB.setBackgroundResource(activity.getThemeColor("ic_b"));
            }
        } else if (buttonView.getId() == R.id.cView) {
            if (isChecked) {
                holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c_selected"));
            } else {
                holder.optionImageC.setBackgroundResource(activity.getThemeColor("ic_c"));
            }
        } else if (buttonView.getId() == R.id.dView) {
            if (isChecked) {
                holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d_selected"));
            } else {
                holder.optionImageD.setBackgroundResource(activity.getThemeColor("ic_d"));
            }
        } else if (buttonView.getId() == R.id.eView) {
            if (isChecked) {
                holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e_selected"));
            } else {
                holder.optionImageE.setBackgroundResource(activity.getThemeColor("ic_e"));
            }
        } else if (buttonView.getId() == R.id.fView) {
            if (isChecked) {
                holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f_selected"));
            } else {
                holder.optionImageF.setBackgroundResource(activity.getThemeColor("ic_f"));
            }
        }
        // For example, ticking A then C takes the count from 0 to 1 to 2 and gives the enabled
        // background. Unticking C drops it to 1 and reverts to the disabled look.
        if (count < 2) {
            holder.answerButton.setBackgroundResource(activity.getThemeColor("btn_confirm_disable_bg"));
        } else {
            holder.answerButton.setBackgroundResource(activity.getThemeColor("btn_confirm_bg"));
        }
    }
}
