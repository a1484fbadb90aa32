/*
 * Event action that, when applied to a media event sink, reports that playback was paused through
 * its onPaused callback.
 */
package com.elsavan.mediaplayer.player;

class PausedAction
    implements com.elsavan.mediaplayer.player.BaseMediaPlayer.EventAction
{

    final BaseMediaPlayer player;

    PausedAction(BaseMediaPlayer player)
    {
        this.player = player;
    }

    @Override
    public void apply(com.elsavan.mediaplayer.base.MediaEventSink sink)
    {
        sink.onPaused();
    }
}
