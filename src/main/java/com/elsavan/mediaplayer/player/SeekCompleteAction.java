/*
 * Event action that, when applied to a media event sink, reports that a seek has finished through
 * its onSeekComplete callback.
 */
package com.elsavan.mediaplayer.player;

class SeekCompleteAction
    implements com.elsavan.mediaplayer.player.BaseMediaPlayer.EventAction
{

    final BaseMediaPlayer player;

    SeekCompleteAction(BaseMediaPlayer player)
    {
        this.player = player;
    }

    @Override
    public void apply(com.elsavan.mediaplayer.base.MediaEventSink sink)
    {
        sink.onSeekComplete();
    }
}
