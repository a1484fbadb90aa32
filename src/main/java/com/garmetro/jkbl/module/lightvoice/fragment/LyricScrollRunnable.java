/*
 * Performs one step of the rule timer shared with LightFragment: it highlights and scrolls to the
 * rule before lyricIndex, then schedules itself for the start time of the rule at lyricIndex and
 * advances lyricIndex. The delay is the rule's time in seconds times 1000 minus the current player
 * position, so a rule at 5 s with the player at 3200 ms runs 1800 ms later.
 */
package com.garmetro.jkbl.module.lightvoice.fragment;

import android.media.MediaPlayer;

import com.garmetro.jkbl.module.lightvoice.model.LightRule;
import com.garmetro.jkbl.module.lightvoice.activity.LightVoiceActivity;

class LyricScrollRunnable implements Runnable {
    final LightFragment fragment;

    LyricScrollRunnable(LightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // On the first run (lyricIndex 0) there is no earlier rule to highlight.
        if(fragment.lyricIndex>0){
            fragment.rvDetail.smoothScrollToPosition(fragment.lyricIndex-1);
            fragment.detailLayoutManager.scrollToPositionWithOffset(fragment.lyricIndex-1,0);
            fragment.detailAdapter.setSelectedPosition(fragment.lyricIndex-1);
        }
        // After the last rule is highlighted, nothing more is scheduled and the chain ends.
        if(fragment.lyricIndex<fragment.lyrics.size()){
            MediaPlayer player=((LightVoiceActivity)fragment.mContext).getMediaPlayer();
            LightRule item=fragment.lyrics.get(fragment.lyricIndex);
            // When the player is missing, lyricIndex is not advanced and no further step is
            // scheduled.
            if(player!=null&&item!=null){
                int position=player.getCurrentPosition();
                fragment.handler.postDelayed(fragment.lyricRunnable,item.getType()*1000-position);
                fragment.lyricIndex++;
            }
        }
    }
}
