/*
 * Bus subscriber registered in initData. For code 10017 it pauses the clip by calling playAudio
 * again with the current resource, which takes the toggle branch.
 */
package com.garmetro.jkbl.module.lightvoice.activity;

import com.garmetro.mylibrary.event.EventFactory;

import rx.functions.Action1;

class RxEventListener implements Action1 {
    final LightVoiceActivity activity;

    RxEventListener(LightVoiceActivity lightVoiceActivity) {
        this.activity = lightVoiceActivity;
    }

    @Override
    public void call(Object eventFactory) {
        // An event that is not an EventFactory throws ClassCastException here.
        handleEvent((EventFactory) eventFactory);
    }

    public void handleEvent(EventFactory event) {
        switch (event.getCode()) {
            case 10017:
                //正在播放时再次调用 playAudio 以暂停
                if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                    activity.playAudio(0, activity.playingResId);
                }
                break;
            default:
                break;
        }
    }
}
