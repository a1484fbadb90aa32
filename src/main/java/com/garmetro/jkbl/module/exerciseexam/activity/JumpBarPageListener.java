/*
 * Reacts to a page change in the question pager. It tells the adapter the new position, shows the
 * one-based question number, and recolors the previous and next buttons from the current theme. It
 * then schedules a delayed answer-card sync. It reads and writes the owning activity's adapter,
 * labels and handler directly, so those must exist before the pager fires this listener. Scroll
 * callbacks are left empty.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.support.v4.view.ViewPager;

import com.garmetro.jkbl.bean.ThemeBean;
import com.garmetro.jkbl.type.AnswerStatus;
import com.garmetro.jkbl.util.LinkUtils;

/**
 * 考试翻页：更新题号、上一题/下一题按钮颜色，并同步答题卡（消息 2）。
 */
class JumpBarPageListener implements ViewPager.OnPageChangeListener {
    final ExerciseAndExamActivity activity;

    JumpBarPageListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.practiceAdapter.setPosition(position);
        // Positions are zero-based, so page 0 shows "1".
        activity.doneCountTv.setText(String.valueOf(position + 1));
        ThemeBean.KYBThemeModeDayStandardBean standardBean = LinkUtils.getThemeStandardBean(activity);
        // Without a theme bean the buttons keep whatever colors they already had.
        if (standardBean != null) {
            // The first page disables the previous button, and an answered last page the next one.
            boolean preDisabled = position == 0;
            // Example: with 10 pages, position 9 disables next only if its status is not NONE.
            // Position 9 with status NONE, or any position below 9, keeps next in the normal
            // color.
            boolean nextDisabled = position == activity.practiceAdapter.getCount() - 1
                    && activity.practiceAdapter.getExam(position).getStatus() != AnswerStatus.NONE;
            String preColor = preDisabled ? standardBean.getJumpbarButtonDisableColor() : standardBean.getJumpbarButtonNormalColor();
            String nextColor = nextDisabled ? standardBean.getJumpbarButtonDisableColor() : standardBean.getJumpbarButtonNormalColor();
            GradientDrawable preBg = new GradientDrawable();
            // A radius of 100 px rounds the ends into a pill shape. The 1-px stroke and the text
            // share one color, and Color.parseColor throws on a malformed theme color string.
            preBg.setCornerRadius(100);
            preBg.setStroke(1, Color.parseColor(preColor));
            activity.prePageTv.setBackground(preBg);
            activity.prePageTv.setTextColor(Color.parseColor(preColor));
            GradientDrawable nextBg = new GradientDrawable();
            nextBg.setCornerRadius(100);
            nextBg.setStroke(1, Color.parseColor(nextColor));
            activity.nextPageTv.setBackground(nextBg);
            activity.nextPageTv.setTextColor(Color.parseColor(nextColor));
        }
        // Removing a pending message 2 first means rapid flipping sends one sync, 500 ms after the
        // last selection, carrying that page's position boxed as an Integer.
        activity.handler.removeMessages(2);
        Message msg = activity.handler.obtainMessage();
        msg.what = 2;
        msg.obj = position;
        activity.handler.sendMessageDelayed(msg, 500L);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
