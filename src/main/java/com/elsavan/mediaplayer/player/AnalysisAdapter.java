/*
 * Event action that, when applied to a media event sink, reports a stop by calling the sink's
 * onStopped callback.
 */
package com.elsavan.mediaplayer.player;

class AnalysisAdapter
    implements com.elsavan.mediaplayer.player.BaseMediaPlayer.EventAction
{

    final BaseMediaPlayer player;

    AnalysisAdapter(BaseMediaPlayer player)
    {
        this.player = player;
    }

    @Override
    public void apply(com.elsavan.mediaplayer.base.MediaEventSink sink)
    {
        sink.onStopped();
    }
}
