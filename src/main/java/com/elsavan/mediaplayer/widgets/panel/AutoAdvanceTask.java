/*
 * Runs when VideoCompletePanel's countdown ends: it drops any pending repeat of itself, then hands
 * nextVideo to the listener when both are set.
 */
package com.elsavan.mediaplayer.widgets.panel;

class AutoAdvanceTask implements Runnable {
    final VideoCompletePanel panel;
    AutoAdvanceTask(VideoCompletePanel panel) {
        this.panel = panel;
    }
    @Override
    public void run() {
        panel.cancelAutoAdvance();

        if (panel.listener != null && panel.nextVideo != null) {
            panel.listener.onNextVideoClick(panel.nextVideo);
        }
    }
}
