/*
 * Runs when the notice view's spring bounce ends, whether canceled or not, and schedules a
 * DismissRunnable after dismissTime milliseconds.
 */
package com.garmetro.mylibrary.widget;

import android.os.Handler;
import android.support.animation.DynamicAnimation;

/**弹簧动画的结束后处理*/
class SpringEndListener implements DynamicAnimation.OnAnimationEndListener {
    final YBNoticeView view;

    SpringEndListener(YBNoticeView view){
        this.view = view;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        System.out.println("弹簧动画结束");
        Handler handler = new Handler();
        // dismissTime is read here, so setDismissTime still applies if called before the bounce
        // ends.
        handler.postDelayed(new DismissRunnable(this),view.dismissTime);
    }
}
