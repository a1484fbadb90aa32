/*
 * Event action that, when applied to a media event sink, reports that loading has finished through
 * its onLoadFinished callback.
 */
package com.elsavan.mediaplayer.player;

class LoadFinishedAction
    implements com.elsavan.mediaplayer.player.BaseMediaPlayer.EventAction
{

    final BaseMediaPlayer player;

    LoadFinishedAction(BaseMediaPlayer player)
    {
        this.player = player;
    }

    @Override
    public void apply(com.elsavan.mediaplayer.base.MediaEventSink sink)
    {
        sink.onLoadFinished();
    }
}
