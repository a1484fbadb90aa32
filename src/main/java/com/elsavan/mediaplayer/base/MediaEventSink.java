package com.elsavan.mediaplayer.base;

/**
 * Receives the player's events; BaseMediaPlayer hands each one to every registered sink.
 */
public interface MediaEventSink {

    void onStartPlay();

    void onLoading();

    void onLoadFinished();

    void onPrepared();

    void onPaused();

    void onResumed();

    void onStopped();

    void onStartSeek();

    void onSeekComplete();

    void onPlayComplete();

    void onError(int code, boolean retryable, String message);

    /**
     * Sent while ticking, in milliseconds; bufferedPercent is how much of the stream is loaded.
     */
    void onProgress(int position, int duration, int bufferedPercent);
}
