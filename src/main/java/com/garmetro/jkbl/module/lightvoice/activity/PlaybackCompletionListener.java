/*
 * Runs when a clip finishes. It clears playingResId so that the next playAudio call for that clip
 * creates a fresh player, stops the player and resets the fragment of the page that started the
 * clip.
 */
package com.garmetro.jkbl.module.lightvoice.activity;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final LightVoiceActivity activity;
    /**
     * Page index 0, 1 or 2 captured in playAudio. Any other value resets nothing.
     */
    final int index;

    PlaybackCompletionListener(LightVoiceActivity lightVoiceActivity, int i) {
        this.activity = lightVoiceActivity;
        this.index = i;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.playingResId = 0;
        mediaPlayer.stop();
        switch (index) {
            case 0:
                activity.newRuleFragment.resetPlayback();
                break;
            case 1:
                activity.lightOperateFragment.resetPlayback();
                break;
            case 2:
                activity.voiceFragment.resetVoice();
                break;
            default:
                break;
        }
    }
}
