/*
 * Handles a tap on one speed item. It always hides the panel. Only when the tapped index differs
 * from selectedIndex does it store the new index, move the selected state to that child and report
 * the matching SpeedOption.
 */
package com.elsavan.mediaplayer.widgets.panel;

import android.view.View;

class SpeedItemClickListener implements View.OnClickListener {
    final PlaybackSpeedSelectPanel panel;
    SpeedItemClickListener(PlaybackSpeedSelectPanel panel) {
        this.panel = panel;
    }
    @Override
    public void onClick(View v) {
        int newIndex = (int)v.getTag();
        panel.hide();
        if (newIndex != panel.selectedIndex) {
            panel.selectedIndex = newIndex;

            // Child position equals array index because initViews added the items in array order.
            for (int i = 0; i < panel.speedContainer.getChildCount(); i++) {
                View child = panel.speedContainer.getChildAt(i);
                child.setSelected(panel.selectedIndex == i);
            }
            panel.operationHelper.onPlaybackSpeedSelected(new PlaybackSpeedSelectPanel.SpeedOption(panel.speedLabels[panel.selectedIndex], panel.speedValues[panel.selectedIndex]));
        }
    }
}
