/*
 * Event action that, when applied to a media event sink, reports that playback reached its end
 * through its onPlayComplete callback.
 */
package com.elsavan.mediaplayer.player;

class PlayCompleteAction
    implements com.elsavan.mediaplayer.player.BaseMediaPlayer.EventAction
{

    final BaseMediaPlayer player;

    PlayCompleteAction(BaseMediaPlayer player)
    {
        this.player = player;
    }

    @Override
    public void apply(com.elsavan.mediaplayer.base.MediaEventSink sink)
    {
        sink.onPlayComplete();
    }
}
