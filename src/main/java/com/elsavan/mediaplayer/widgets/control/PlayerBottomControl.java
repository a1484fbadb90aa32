/*
 * Lays out a horizontal bar from its layout resource and turns clicks and seek-bar drags into
 * calls on a single PlayerOperationListener, while the player side pushes playing state, progress,
 * speed label and window mode back in. The tracking flag ties both directions together: from touch
 * start to touch release, incoming progress is dropped so the thumb follows the finger, and the
 * release sends the final position.
 */
package com.elsavan.mediaplayer.widgets.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elsavan.mediaplayer.R;
import com.elsavan.mediaplayer.widgets.panel.PlaybackSpeedSelectPanel;

import java.util.Locale;

/**
 * The bar under the video: play/pause, progress, speed and full window. What the user does here
 * goes to the PlayerOperationListener.
 */
public class PlayerBottomControl extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * This class calls every method here except onPlaybackSpeedSelected; the frame gives the same
     * listener to the speed panel.
     */
    public interface PlayerOperationListener {
        void onPlayPauseClicked();

        void onSeekStarted();

        void onSeekTo(int position);

        void onSpeedClicked();

        void onFullWindowClicked();

        void onPlaybackSpeedSelected(PlaybackSpeedSelectPanel.SpeedOption option);
    }

    private TextView playPauseView;
    private TextView timeView;
    private SeekBar seekBar;
    private TextView speedView;
    private TextView fullWindowView;
    private PlayerOperationListener operationListener;
    /**
     * True while the user drags the seek bar; setProgress ignores updates then.
     */
    private boolean tracking;

    public PlayerBottomControl(Context context) {
        this(context, null);
    }

    public PlayerBottomControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.layout_player_bottom_control, this);
        playPauseView = (TextView) findViewById(R.id.player_play_pause);
        timeView = (TextView) findViewById(R.id.player_time);
        seekBar = (SeekBar) findViewById(R.id.player_seek_bar);
        speedView = (TextView) findViewById(R.id.player_speed);
        fullWindowView = (TextView) findViewById(R.id.player_full_window);
        playPauseView.setOnClickListener(this);
        speedView.setOnClickListener(this);
        fullWindowView.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    public void setOperationListener(PlayerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setPlaying(boolean playing) {
        playPauseView.setText(playing ? R.string.player_pause : R.string.player_play);
    }

    /**
     * Times in milliseconds. The bar keeps the user's thumb while it is dragged.
     */
    public void setProgress(int position, int duration, int bufferedPercent) {
        if (tracking) {
            return;
        }
        // The bar's range is the duration in milliseconds, and a negative duration becomes 0.
        seekBar.setMax(Math.max(duration, 0));
        seekBar.setProgress(position);
        // Buffered percent scaled to the duration, e.g. 200000 ms at 25% gives 50000.
        seekBar.setSecondaryProgress(duration * bufferedPercent / 100);
        timeView.setText(formatTime(position) + "/" + formatTime(duration));
    }

    public void setSpeedLabel(String label) {
        speedView.setText(label);
    }

    public void setFullWindow(boolean fullWindow) {
        fullWindowView.setText(fullWindow ? R.string.player_exit_full_window : R.string.player_full_window);
    }

    private static String formatTime(int millis) {
        // Negative times show as 00:00, and minutes are not wrapped into hours: 3725000 ms gives
        // 62:05.
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped until a listener is set.
        if (operationListener == null) {
            return;
        }
        if (v == playPauseView) {
            operationListener.onPlayPauseClicked();
        } else if (v == speedView) {
            operationListener.onSpeedClicked();
        } else if (v == fullWindowView) {
            operationListener.onFullWindowClicked();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // During a drag the time label follows the thumb; changes from setProgress already set the
        // label there.
        if (fromUser) {
            timeView.setText(formatTime(progress) + "/" + formatTime(seekBar.getMax()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set before the listener call, so any progress arriving from then on is ignored.
        tracking = true;
        if (operationListener != null) {
            operationListener.onSeekStarted();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Cleared before the seek is sent, so the next progress report can move the bar again.
        tracking = false;
        if (operationListener != null) {
            operationListener.onSeekTo(seekBar.getProgress());
        }
    }
}
