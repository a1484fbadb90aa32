package com.elsavan.mediaplayer.widgets.panel;

import android.view.View;

/**
 * The panel reference is never read; only the fact that the panel is clickable matters.
 */
class VideoCompleteClickListener implements View.OnClickListener {
    final VideoCompletePanel panel;

    VideoCompleteClickListener(VideoCompletePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // Consumes clicks so they don't reach the views below the panel.
    }
}
