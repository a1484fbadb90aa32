/*
 * Runnable that takes the given LockOrientationPanel out of the layout by setting it GONE when
 * run.
 */
package com.elsavan.mediaplayer.widgets.panel;

import android.view.View;

class LockPanelHider implements Runnable {
    final LockOrientationPanel panel;
    LockPanelHider(LockOrientationPanel panel) {
        this.panel = panel;
    }
    @Override
    public void run() {
        panel.setVisibility(View.GONE);
    }
}
