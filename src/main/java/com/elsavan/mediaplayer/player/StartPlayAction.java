/*
 * Event action that, when applied to a media event sink, reports that playback is starting through
 * its onStartPlay callback.
 */
package com.elsavan.mediaplayer.player;

class StartPlayAction
    implements com.elsavan.mediaplayer.player.BaseMediaPlayer.EventAction
{

    final BaseMediaPlayer player;

    StartPlayAction(BaseMediaPlayer player)
    {
        this.player = player;
    }

    @Override
    public void apply(com.elsavan.mediaplayer.base.MediaEventSink sink)
    {
        sink.onStartPlay();
    }
}
