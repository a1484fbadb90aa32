package com.elsavan.mediaplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elsavan.mediaplayer.base.MediaEventSink;
import com.elsavan.mediaplayer.base.VideoInfo;
import com.elsavan.mediaplayer.player.render.VideoRender;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The engine-independent part of a player: its state flags, the tick that reports progress, and
 * the events handed to every registered MediaEventSink on the main thread.
 */
public abstract class BaseMediaPlayer {

    /**
     * One event, applied to each sink in turn.
     */
    public interface EventAction {
        void apply(MediaEventSink sink);
    }

    private static final long TICK_INTERVAL = 500L;

    protected Context context;
    protected VideoRender render;
    protected Handler handler;
    protected boolean prepared;
    protected boolean paused;
    protected boolean ticking;
    /** whether a new video starts at its start position */
    protected boolean restorePosition = true;
    /** false from the start of a seek until 300 ms after the seek was sent, when progress is stale */
    protected boolean seekDelayPassed = true;
    protected Runnable tickRunnable;
    protected VideoInfo videoInfo;
    private int bufferedPercent;
    private final List<MediaEventSink> sinks = new CopyOnWriteArrayList<MediaEventSink>();

    public BaseMediaPlayer(Context context, VideoRender render) {
        this.context = context;
        this.render = render;
        this.handler = new Handler(Looper.getMainLooper());
        this.tickRunnable = new TickRunnable(this);
    }

    public void addEventSink(MediaEventSink sink) {
        sinks.add(sink);
    }

    public void setRestorePosition(boolean restorePosition) {
        this.restorePosition = restorePosition;
    }

    public void play(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
        prepared = false;
        paused = false;
        seekDelayPassed = true;
        bufferedPercent = 0;
        dispatch(new StartPlayAction(this));
    }

    /**
     * Drops whatever this player still has posted.
     */
    public void destroy() {
        prepared = false;
        handler.removeCallbacksAndMessages(null);
    }

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();

    public abstract void seekTo(int position);

    public abstract void setVolume(float volume);

    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract boolean isPlaying();

    /**
     * Starts playback once the engine reports it is prepared.
     */
    protected abstract void handlePrepared();

    /**
     * Fits the render to the video's size.
     */
    protected abstract void refreshRender();

    protected void startTicking() {
        if (ticking) {
            return;
        }
        ticking = true;
        handler.post(tickRunnable);
    }

    protected void onTick() {
        if (!ticking) {
            return;
        }
        if (prepared && seekDelayPassed) {
            notifyProgress();
        }
        handler.postDelayed(tickRunnable, TICK_INTERVAL);
    }

    protected void onSeekDelayPassed() {
        if (prepared) {
            notifyProgress();
        }
    }

    void onBufferingUpdate(int percent) {
        bufferedPercent = percent;
    }

    private void notifyProgress() {
        int position = getCurrentPosition();
        int duration = getDuration();
        for (MediaEventSink sink : sinks) {
            sink.onProgress(position, duration, bufferedPercent);
        }
    }

    private void dispatch(EventAction action) {
        for (MediaEventSink sink : sinks) {
            action.apply(sink);
        }
    }

    /**
     * A seek bar is being dragged: progress is not reported until the seek that follows has had
     * 300 ms to settle.
     */
    public void notifyStartSeek() {
        seekDelayPassed = false;
        dispatch(new StartSeekAction(this));
    }

    protected void notifyError(int code, boolean retryable, String message) {
        dispatch(new ErrorAction(this, code, retryable, message));
    }

    protected void notifyLoadStarted() {
        dispatch(new LoadingAction(this));
    }

    protected void notifyLoadFinished() {
        dispatch(new LoadFinishedAction(this));
    }

    protected void notifyPrepared() {
        dispatch(new PreparedAction(this));
    }

    protected void notifyPaused() {
        dispatch(new PausedAction(this));
    }

    protected void notifyResumed() {
        dispatch(new ResumedAction(this));
    }

    protected void notifyStopped() {
        dispatch(new AnalysisAdapter(this));
    }

    protected void notifySeekComplete() {
        dispatch(new SeekCompleteAction(this));
    }

    protected void notifyPlayComplete() {
        dispatch(new PlayCompleteAction(this));
    }
}
