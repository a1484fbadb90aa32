/*
 * Event action that, when applied to a media event sink, reports that loading is under way through
 * its onLoading callback.
 */
package com.elsavan.mediaplayer.player;

class LoadingAction
    implements com.elsavan.mediaplayer.player.BaseMediaPlayer.EventAction
{

    final BaseMediaPlayer player;

    LoadingAction(BaseMediaPlayer player)
    {
        this.player = player;
    }

    @Override
    public void apply(com.elsavan.mediaplayer.base.MediaEventSink sink)
    {
        sink.onLoading();
    }
}
