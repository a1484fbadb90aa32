/*
 * Plays a clip through the platform MediaPlayer, from either a raw resource id or a URL, and
 * reports each state change through the base player's notify methods. play builds a fresh
 * MediaPlayer and wires it to the six listeners made once in the constructor, then starts loading.
 * handlePrepared attaches the render, starts playback and restores the saved position. The
 * prepared and paused flags gate pause, resume, setSpeed and position restore, and stop clears
 * both. A seek posts a delayed runnable through the shared handler, which later marks the delay as
 * passed.
 */
package com.elsavan.mediaplayer.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.util.Log;

import com.elsavan.mediaplayer.base.VideoInfo;

import java.io.IOException;

public class SystemMediaPlayer extends BaseMediaPlayer
{

    /**
     * Null before the first play and again after destroy, so most methods check it before use.
     */
    protected MediaPlayer mediaPlayer;
    /**
     * A single instance that seekTo posts to the handler after each seek.
     */
    Runnable seekDelayRunnable;
    private android.media.MediaPlayer.OnPreparedListener preparedListener;
    private android.media.MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private android.media.MediaPlayer.OnCompletionListener completionListener;
    private android.media.MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
    private android.media.MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    private android.media.MediaPlayer.OnErrorListener errorListener;

    public SystemMediaPlayer(Context context, com.elsavan.mediaplayer.player.render.VideoRender render)
    {
        super(context, render);
        // Listeners are built once and bound to this player, so setListeners can attach the same
        // objects to every new MediaPlayer that play creates.
        seekDelayRunnable = new SeekDelayRunnable(this);
        preparedListener = new PlayerPreparedListener(this);
        seekCompleteListener = new PlayerSeekCompleteListener(this);
        completionListener = new PlayerCompletionListener(this);
        videoSizeChangedListener = new PlayerVideoSizeChangedListener(this);
        bufferingUpdateListener = new PlayerBufferingUpdateListener(this);
        errorListener = new PlayerErrorListener(this);
    }

    /**
     * Needs mediaPlayer to be assigned already; play calls it right after creating each player.
     */
    private void setListeners()
    {
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
    }

    @Override
    public void play(VideoInfo videoinfo)
    {
        // A null clip is ignored, and the current player keeps running.
        if(videoinfo == null)
            return;
        // The old player is torn down first. This also stops ticking and sends a stop notice
        // before the new clip starts.
        if(mediaPlayer != null)
            destroy();
        super.play(videoinfo);
        // A positive id selects a raw resource; zero or a negative id falls through to loading by
        // URL.
        if(videoinfo.getResourceId() > 0)
        {
            mediaPlayer = MediaPlayer.create(context, videoinfo.getResourceId());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            setListeners();
        } else
        {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            setListeners();
            Log.e("BaseMediaPlayer", "Reset MediaPlayer!");
            mediaPlayer.setDisplay(null);
            // Returns the new player to its idle state, where setDataSource is accepted.
            mediaPlayer.reset();
            try
            {
                // On an IOException the trace is only printed, and preparation is still attempted
                // below.
                mediaPlayer.setDataSource(context, Uri.parse(videoinfo.getUrl()));
            }
            catch(IOException ioexception)
            {
                ioexception.printStackTrace();
            }
            Log.e("BaseMediaPlayer", "Prepare MediaPlayer!");
            try
            {
                // Preparation finishes later through the prepared listener. A throw here reports
                // error -1 as not retryable and returns before the load-start notice and ticking.
                mediaPlayer.prepareAsync();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                notifyError(-1, false, "Video PrepareAsync FAILED! Video might be damaged!!");
                return;
            }
        }
        // Both branches reach this point unless prepareAsync threw.
        notifyLoadStarted();
        startTicking();
        // The created player is already prepared, so its prepared callback is run here, after the
        // load has started.
        if(videoinfo.getResourceId() > 0)
            preparedListener.onPrepared(mediaPlayer);
    }

    @Override
    public void pause()
    {
        // Acts only on a prepared player that is playing; otherwise nothing changes and nothing is
        // reported.
        if(mediaPlayer != null && prepared && mediaPlayer.isPlaying())
        {
            mediaPlayer.pause();
            paused = true;
            notifyPaused();
        }
    }

    @Override
    public void resume()
    {
        // Also waits for the render to be ready, so a resume that comes before then is ignored.
        if(mediaPlayer != null && prepared && render.isReady())
        {
            paused = false;
            mediaPlayer.start();
            notifyResumed();
        }
    }

    @Override
    public void stop()
    {
        if(mediaPlayer != null)
        {
            paused = false;
            // Clearing prepared makes pause, resume, setSpeed and restorePlayPosition do nothing
            // until prepared is set again.
            prepared = false;
            mediaPlayer.stop();
            notifyStopped();
        }
    }

    @Override
    public void seekTo(int i)
    {
        if(mediaPlayer != null)
        {
            // Negative targets are clamped, so seekTo(-500) seeks to 0.
            if(i < 0)
                i = 0;
            paused = false;
            mediaPlayer.seekTo(i);
            // Report the seek once the player has had a moment to settle.
            handler.postDelayed(seekDelayRunnable, 300L);
        }
    }

    @Override
    public void setVolume(float volume)
    {
        // The same value goes to both channels, so 0.5f sets left and right to 0.5.
        if(mediaPlayer != null)
            mediaPlayer.setVolume(volume, volume);
    }

    /**
     * Plays at the given rate, 1.0 being normal speed; it needs a prepared player.
     */
    public void setSpeed(float speed)
    {
        if(mediaPlayer != null && prepared)
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    @Override
    public int getDuration()
    {
        // Returns 0 when there is no player, as getCurrentPosition does below.
        if(mediaPlayer != null)
            return mediaPlayer.getDuration();
        else
            return 0;
    }

    @Override
    public int getCurrentPosition()
    {
        if(mediaPlayer != null)
            return mediaPlayer.getCurrentPosition();
        else
            return 0;
    }

    @Override
    public void destroy()
    {
        // Ticking stops before the player is released, so no tick reads a player that is going
        // away. stop() then sends a stop notice, and setting the field to null makes later calls
        // see no player.
        super.destroy();
        stopTicking();
        if(mediaPlayer != null)
        {
            stop();
            mediaPlayer.setDisplay(null);
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean isPlaying()
    {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    protected void handlePrepared()
    {
        // Returns at once unless the prepared flag is already set.
        if(!prepared)
            return;
        try
        {
            // A render failure is only printed, and playback still starts.
            render.attachPlayer(mediaPlayer);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.start();
        // Rewinds to the start first; restorePlayPosition may then move the player to the saved
        // position.
        mediaPlayer.seekTo(0);
        restorePlayPosition();
    }

    @Override
    protected void refreshRender()
    {
        if(mediaPlayer != null)
            render.refresh(mediaPlayer);
    }

    /**
     * Clears the flag and removes any pending tick from the handler, so no queued tick runs
     * afterwards.
     */
    final void stopTicking()
    {
        ticking = false;
        handler.removeCallbacks(tickRunnable);
    }

    final void restorePlayPosition()
    {
        if(videoInfo != null)
        {
            int position = videoInfo.getStartPosition();
            // For example, a start position of 15000 with restorePosition set seeks to 15000 ms. A
            // position of 0 leaves playback at the start.
            if(mediaPlayer != null && prepared && restorePosition && position > 0)
                mediaPlayer.seekTo(position);
        }
    }

}
