/*
 * Click listener on the speed panel's own background. Any click that reaches it just hides the
 * panel.
 */
package com.elsavan.mediaplayer.widgets.panel;

import android.view.View;

class SpeedPanelCloseListener implements View.OnClickListener {
    final PlaybackSpeedSelectPanel panel;
    SpeedPanelCloseListener(PlaybackSpeedSelectPanel panel) {
        this.panel = panel;
    }
    @Override
    public void onClick(View v) {
        panel.hide();
    }
}
