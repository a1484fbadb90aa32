/*
 * Handles taps on VideoCompletePanel's next-video card. It cancels the timed auto-advance so the
 * timer cannot report the video again, then passes nextVideo on when both a listener and a video
 * are set.
 */
package com.elsavan.mediaplayer.widgets.panel;

import android.view.View;

class NextVideoClickListener implements View.OnClickListener {
    final VideoCompletePanel panel;
    NextVideoClickListener(VideoCompletePanel panel) {
        this.panel = panel;
    }
    @Override
    public void onClick(View v) {
        panel.cancelAutoAdvance();

        if (panel.listener != null && panel.nextVideo != null) {
            panel.listener.onNextVideoClick(panel.nextVideo);
        }
    }
}
