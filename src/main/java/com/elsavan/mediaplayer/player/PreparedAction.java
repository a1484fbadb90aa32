/*
 * Event action that, when applied to a media event sink, reports that the player is prepared
 * through its onPrepared callback.
 */
package com.elsavan.mediaplayer.player;

class PreparedAction
    implements com.elsavan.mediaplayer.player.BaseMediaPlayer.EventAction
{

    final BaseMediaPlayer player;

    PreparedAction(BaseMediaPlayer player)
    {
        this.player = player;
    }

    @Override
    public void apply(com.elsavan.mediaplayer.base.MediaEventSink sink)
    {
        sink.onPrepared();
    }
}
