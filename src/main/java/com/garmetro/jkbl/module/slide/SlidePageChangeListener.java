/*
 * Keeps SlideImageActivity's page indicator, intro text and shadow in step with the selected page.
 * Scroll progress and scroll state events do nothing.
 */
package com.garmetro.jkbl.module.slide;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.garmetro.mylibrary.utils.StringUtils;

class SlidePageChangeListener implements ViewPager.OnPageChangeListener {
    final SlideImageActivity activity;

    SlidePageChangeListener(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The indicator is 1-based: selecting position 2 shows "3".
        activity.indicatorText.setText((position + 1) + "");
        // A page with no entry in the intro array leaves the previous page's text and visibility
        // as they were. An empty entry clears and hides the view.
        if (activity.imageIntros != null && position < activity.imageIntros.length) {
            String introText = activity.imageIntros[position];
            if (!StringUtils.isEmpty(introText)) {
                activity.introView.setText(introText);
                activity.introView.setVisibility(View.VISIBLE);
            } else {
                activity.introView.setText("");
                activity.introView.setVisibility(View.GONE);
            }
        }
        // Returns the intro to its top for the new page, then rechecks the shadow against the new
        // line count.
        activity.introView.scrollTo(0, 0);
        activity.updateShadow();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
