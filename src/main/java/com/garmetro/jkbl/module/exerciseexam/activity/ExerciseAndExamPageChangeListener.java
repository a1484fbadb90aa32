/*
 * Keeps the exercise screen in step with the ViewPager. Only page selection acts: it updates the
 * counter and, for pages backed by examIds, collapses an open answer sheet and reschedules a
 * delayed handler message. It also stops speech, resets the page and saves and shows the new
 * question's state.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import android.os.Message;
import android.support.v4.view.ViewPager;

import com.garmetro.mylibrary.utils.StringUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class ExerciseAndExamPageChangeListener implements ViewPager.OnPageChangeListener {
    final ExerciseAndExamActivity activity;

    ExerciseAndExamPageChangeListener(ExerciseAndExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The counter is one-based: page 0 shows 1.
        activity.doneCountTv.setText(StringUtils.toStr(position + 1));
        // Positions outside examIds, or a null list, only update the counter.
        if (activity.examIds != null && position < activity.examIds.size()) {
            if (activity.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || activity.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            // Pending what=2 messages are removed first, so fast swiping leaves only the last
            // page's message, delivered 500 ms after that selection.
            activity.handler.removeMessages(2);
            Message msg = activity.handler.obtainMessage();
            msg.what = 2;
            msg.obj = position;
            activity.handler.sendMessageDelayed(msg, 500L);
            // Reading aloud is stopped before page state is reset, so the new page starts from a
            // clean state.
            if (activity.tts != null) {
                activity.tts.stop();
            }
            activity.resetPageState();
            // The bounds check above ensures this get does not throw for the selected position.
            String baseId = activity.examIds.get(position);
            activity.saveCurrentBaseId(baseId);
            activity.updateTitleText();
            activity.updateCollectState();
        }
    }
}
