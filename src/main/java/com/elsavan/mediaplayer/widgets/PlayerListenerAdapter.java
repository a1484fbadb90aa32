package com.elsavan.mediaplayer.widgets;

import com.elsavan.mediaplayer.base.ShareType;

/**
 * The player frame's callbacks to its screen. Each does nothing until overridden.
 */
public class PlayerListenerAdapter {

    public PlayerListenerAdapter() {
    }

    /** the back button outside full window */
    public void onBackClicked() {
    }

    /** play was pressed before the frame was given a video */
    public void onPlayRequested() {
    }

    public void onMoreClicked() {
    }

    public void onShareSelected(ShareType type) {
    }

    public void onPlayComplete() {
    }

    public void onError(int errorCode) {
    }
}
