/*
 * Event action that, when applied to a media event sink, reports that a seek is starting through
 * its onStartSeek callback.
 */
package com.elsavan.mediaplayer.player;

class StartSeekAction
    implements com.elsavan.mediaplayer.player.BaseMediaPlayer.EventAction
{

    final BaseMediaPlayer player;

    StartSeekAction(BaseMediaPlayer player)
    {
        this.player = player;
    }

    @Override
    public void apply(com.elsavan.mediaplayer.base.MediaEventSink sink)
    {
        sink.onStartSeek();
    }
}
