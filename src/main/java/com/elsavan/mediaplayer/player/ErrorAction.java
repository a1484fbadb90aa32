/*
 * Event action that carries an error's code, retry flag and message, and hands all three to the
 * sink's onError callback when applied.
 */
package com.elsavan.mediaplayer.player;

class ErrorAction
    implements com.elsavan.mediaplayer.player.BaseMediaPlayer.EventAction
{

    final BaseMediaPlayer player;
    /**
     * Passed to the sink unchanged, and never checked or mapped here.
     */
    final int code;
    final boolean retryable;
    final String message;

    ErrorAction(BaseMediaPlayer player, int code, boolean retryable, String message)
    {
        this.player = player;
        this.code = code;
        this.retryable = retryable;
        this.message = message;
    }

    @Override
    public void apply(com.elsavan.mediaplayer.base.MediaEventSink sink)
    {
        sink.onError(code, retryable, message);
    }
}
