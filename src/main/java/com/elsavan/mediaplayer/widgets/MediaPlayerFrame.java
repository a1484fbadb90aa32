/*
 * Builds the player screen from its layout: a SurfaceVideoRender goes into the render container, a
 * SystemMediaPlayer is built on it, and the frame registers as the player's event sink and as
 * listener for the bottom control, panels and clicks. User actions flow from the controls into
 * play, pause, seek and speed calls on the player. Player events flow back to toggle the loading,
 * error and start views and update the bottom control. State shared by both paths is the current
 * video, the copied playlist, a one-shot error-reload flag, the chosen speed and full-window mode.
 * Screen-level outcomes go to the PlayerListenerAdapter.
 */
package com.elsavan.mediaplayer.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsavan.mediaplayer.R;
import com.elsavan.mediaplayer.base.MediaEventSink;
import com.elsavan.mediaplayer.base.ShareType;
import com.elsavan.mediaplayer.base.VideoInfo;
import com.elsavan.mediaplayer.player.SystemMediaPlayer;
import com.elsavan.mediaplayer.player.render.SurfaceVideoRender;
import com.elsavan.mediaplayer.widgets.control.PlayerBottomControl;
import com.elsavan.mediaplayer.widgets.panel.LockOrientationPanel;
import com.elsavan.mediaplayer.widgets.panel.PlaybackSpeedSelectPanel;
import com.elsavan.mediaplayer.widgets.panel.VideoCompletePanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The player view: the video on a SurfaceView played by SystemMediaPlayer, a top bar (back, title,
 * share, more), the bottom control, and the speed, video-complete and lock panels. Until it is
 * given a video, its play button asks the listener for one (onPlayRequested).
 */
public class MediaPlayerFrame extends FrameLayout implements MediaEventSink, View.OnClickListener,
        PlayerBottomControl.PlayerOperationListener, VideoCompletePanel.NextVideoListener {

    private final SystemMediaPlayer player;
    /**
     * Starts as a do-nothing adapter so callbacks never need a null check; setPlayerListener keeps
     * that by replacing null with a new one.
     */
    private PlayerListenerAdapter playerListener = new PlayerListenerAdapter();
    /**
     * When true, a retryable error triggers one automatic reload of the current video.
     */
    private boolean autoReloadWhenError = true;
    /**
     * When true, pause stores the playing position in the current VideoInfo.
     */
    private boolean autoResume = true;
    /**
     * Set by the automatic reload and cleared when a different video is played or the player
     * becomes prepared, so a stream that fails again before preparing gets no second automatic
     * reload.
     */
    private boolean reloadedAfterError;
    private boolean fullWindow;
    /**
     * The chosen playback speed; onPrepared reapplies it when it is not 1.0, so each newly loaded
     * video keeps it.
     */
    private float speed = 1.0f;
    private VideoInfo currentVideo;
    /**
     * The list as last given to setVideoListData; nothing reads it until refreshVideoList copies
     * it.
     */
    private List<VideoInfo> videoListData;
    /**
     * The playlist that nextVideo searches; only refreshVideoList changes it.
     */
    private final List<VideoInfo> videoList = new ArrayList<VideoInfo>();

    private View topBar;
    private TextView titleView;
    private View shareView;
    private LinearLayout shareBar;
    private View startView;
    private View loadingView;
    private View errorView;
    private PlayerBottomControl bottomControl;
    private PlaybackSpeedSelectPanel speedPanel;
    private VideoCompletePanel completePanel;
    private LockOrientationPanel lockPanel;

    public MediaPlayerFrame(Context context) {
        this(context, null);
    }

    public MediaPlayerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_media_player_frame, this);
        SurfaceVideoRender render = new SurfaceVideoRender(context);
        ((ViewGroup) findViewById(R.id.player_render_container)).addView(render,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player = new SystemMediaPlayer(context, render);
        // From here on every player event reaches this frame through the MediaEventSink methods
        // below.
        player.addEventSink(this);

        topBar = findViewById(R.id.player_top_bar);
        titleView = (TextView) findViewById(R.id.player_title);
        shareView = findViewById(R.id.player_share);
        shareBar = (LinearLayout) findViewById(R.id.player_share_bar);
        startView = findViewById(R.id.player_start);
        loadingView = findViewById(R.id.player_loading);
        errorView = findViewById(R.id.player_error);
        bottomControl = (PlayerBottomControl) findViewById(R.id.player_bottom_control);
        speedPanel = (PlaybackSpeedSelectPanel) findViewById(R.id.player_speed_panel);
        completePanel = (VideoCompletePanel) findViewById(R.id.player_complete_panel);
        lockPanel = (LockOrientationPanel) findViewById(R.id.player_lock_panel);

        bottomControl.setOperationListener(this);
        speedPanel.setOperationHelper(this);
        completePanel.setListener(this);
        // The frame handles clicks on its own area and on the back, more, share, start and error
        // views, telling them apart in onClick.
        setOnClickListener(this);
        findViewById(R.id.player_back).setOnClickListener(this);
        findViewById(R.id.player_more).setOnClickListener(this);
        shareView.setOnClickListener(this);
        startView.setOnClickListener(this);
        errorView.setOnClickListener(this);
    }

    public void setAutoReloadWhenError(boolean autoReloadWhenError) {
        this.autoReloadWhenError = autoReloadWhenError;
    }

    /**
     * Whether a video played again starts where it was paused.
     */
    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
        // The player starts a video at its saved start position only while this is on, so the two
        // settings move together.
        player.setRestorePosition(autoResume);
    }

    public void setPlayerListener(PlayerListenerAdapter playerListener) {
        this.playerListener = playerListener == null ? new PlayerListenerAdapter() : playerListener;
    }

    public void play(VideoInfo videoInfo) {
        // A null video is ignored, which is also what reload does before any video was played.
        if (videoInfo == null) {
            return;
        }
        // Playing the same VideoInfo object again, as reload does, keeps the one-shot error flag;
        // a different video gets a fresh automatic reload.
        if (videoInfo != currentVideo) {
            reloadedAfterError = false;
        }
        currentVideo = videoInfo;
        setTitle(videoInfo.getTitle());
        startView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        completePanel.cancelAutoAdvance();
        completePanel.hide();
        player.play(videoInfo);
    }

    /**
     * Plays the current video again, e.g. after an error.
     */
    public void reload() {
        // Passes the same object as currentVideo, so play keeps reloadedAfterError; with no
        // current video nothing happens.
        play(currentVideo);
    }

    public void pause() {
        // Only a playing video's position is saved, so pausing an already paused video leaves the
        // stored position alone.
        if (autoResume && currentVideo != null && player.isPlaying()) {
            // For example, pausing at 42000 ms stores 42000, and a later play of this VideoInfo
            // with restore on can start there.
            currentVideo.setStartPosition(player.getCurrentPosition());
        }
        player.pause();
    }

    public void destroy() {
        completePanel.cancelAutoAdvance();
        lockPanel.hide();
        player.destroy();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public boolean isFullWindow() {
        return fullWindow;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The list is kept as given and shown by refreshVideoList.
     */
    public void setVideoListData(List<VideoInfo> videoListData) {
        this.videoListData = videoListData;
    }

    /**
     * Takes the list given to setVideoListData as the playlist, whose next entry is offered when a
     * video ends.
     */
    public void refreshVideoList() {
        // Cleared first so repeated calls don't duplicate entries; a null list leaves the playlist
        // empty.
        videoList.clear();
        if (videoListData != null) {
            videoList.addAll(videoListData);
        }
    }

    public void setShareTypeData(List<ShareType> shareTypes) {
        shareBar.removeAllViews();
        // Labels are indexed by enum ordinal, so the array needs one label per ShareType in
        // declaration order.
        String[] labels = getResources().getStringArray(R.array.player_share_labels);
        for (ShareType type : shareTypes) {
            TextView item = (TextView) inflate(getContext(), R.layout.item_player_share, null);
            item.setText(labels[type.ordinal()]);
            // The tag is how onClick tells a share item from the frame's other views.
            item.setTag(type);
            item.setOnClickListener(this);
            // Width 0 with weight 1 gives every item an equal share of the bar.
            shareBar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        }
        // With an empty list the share button is hidden.
        shareView.setVisibility(shareTypes.isEmpty() ? GONE : VISIBLE);
    }

    private VideoInfo nextVideo() {
        if (currentVideo == null) {
            return null;
        }
        // Stops one before the end because the last entry has no successor: with [A, B, C],
        // current B yields C and current C yields null.
        for (int i = 0; i < videoList.size() - 1; i++) {
            VideoInfo info = videoList.get(i);
            // Matches by identity or by equal URL, so a separate VideoInfo of the same stream
            // still finds its place; the first match wins.
            if (info == currentVideo || (info.getUrl() != null && info.getUrl().equals(currentVideo.getUrl()))) {
                return videoList.get(i + 1);
            }
        }
        return null;
    }

    private void setFullWindow(boolean fullWindow) {
        this.fullWindow = fullWindow;
        bottomControl.setFullWindow(fullWindow);
        if (fullWindow) {
            lockPanel.show();
        } else {
            // Leaving full window clears the lock; otherwise a tap could never show the controls
            // again, because the tap handler keeps them hidden while locked.
            lockPanel.setLocked(false);
            lockPanel.hide();
        }
        // Orientation can only be forced when the context is an Activity; otherwise only the views
        // change.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(fullWindow
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Checked before the ids because share items are recognised by their tag.
        if (v.getTag() instanceof ShareType) {
            shareBar.setVisibility(GONE);
            playerListener.onShareSelected((ShareType) v.getTag());
        } else if (id == R.id.player_back) {
            // In full window, back only leaves full window; the screen hears of back only in
            // normal mode.
            if (fullWindow) {
                setFullWindow(false);
            } else {
                playerListener.onBackClicked();
            }
        } else if (id == R.id.player_more) {
            playerListener.onMoreClicked();
        } else if (id == R.id.player_share) {
            shareBar.setVisibility(shareBar.getVisibility() == VISIBLE ? GONE : VISIBLE);
        } else if (id == R.id.player_start || id == R.id.player_error) {
            // Without a video the screen is asked to supply one; otherwise the current video is
            // loaded again, as after an error or completion.
            if (currentVideo == null) {
                playerListener.onPlayRequested();
            } else {
                reload();
            }
        } else if (v == this) {
            if (fullWindow) {
                // Each tap in full window brings the lock button back for another 3 s.
                lockPanel.show();
            }
            // The bars toggle together: a tap shows them only when the top bar is hidden and the
            // lock is off, so while locked every tap hides them.
            boolean show = topBar.getVisibility() != VISIBLE && !lockPanel.isLocked();
            topBar.setVisibility(show ? VISIBLE : GONE);
            bottomControl.setVisibility(show ? VISIBLE : GONE);
            if (!show) {
                // Hiding the bars also closes the share bar so it isn't left showing alone.
                shareBar.setVisibility(GONE);
            }
        }
    }

    // PlayerOperationListener: the bottom control and the speed panel

    @Override
    public void onPlayPauseClicked() {
        // Same rule as the start button: with no video, the screen must supply one.
        if (currentVideo == null) {
            playerListener.onPlayRequested();
        } else if (player.isPlaying()) {
            // Goes through this class's pause rather than the player's, so the position gets
            // saved.
            pause();
        } else {
            player.resume();
        }
    }

    @Override
    public void onSeekStarted() {
        // Suspends the player's progress reports while the seek bar is dragged.
        player.notifyStartSeek();
    }

    @Override
    public void onSeekTo(int position) {
        // The position is the seek bar's value, which setProgress keeps in milliseconds of the
        // duration.
        player.seekTo(position);
    }

    @Override
    public void onSpeedClicked() {
        speedPanel.show();
    }

    @Override
    public void onFullWindowClicked() {
        setFullWindow(!fullWindow);
    }

    @Override
    public void onPlaybackSpeedSelected(PlaybackSpeedSelectPanel.SpeedOption option) {
        // Kept so that onPrepared can reapply it to later videos; the label shown is the option's
        // own text.
        speed = option.speed;
        player.setSpeed(speed);
        bottomControl.setSpeedLabel(option.label);
    }

    @Override
    public void onNextVideoClick(VideoInfo nextVideoInfo) {
        play(nextVideoInfo);
    }

    // MediaEventSink: the player's events

    @Override
    public void onStartPlay() {
        // Loading shows as soon as a video is handed to the player, before the engine reports
        // anything.
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void onLoading() {
        loadingView.setVisibility(VISIBLE);
    }

    @Override
    public void onLoadFinished() {
        loadingView.setVisibility(GONE);
    }

    @Override
    public void onPrepared() {
        // Reaching prepared resets the error flag, so a later failure may auto-reload once again.
        reloadedAfterError = false;
        if (speed != 1.0f) {
            player.setSpeed(speed);
        }
        bottomControl.setPlaying(true);
        // Progress starts at 0 with the new duration until the first tick reports a position.
        bottomControl.setProgress(0, player.getDuration(), 0);
    }

    @Override
    public void onPaused() {
        bottomControl.setPlaying(false);
    }

    @Override
    public void onResumed() {
        bottomControl.setPlaying(true);
    }

    @Override
    public void onStopped() {
        bottomControl.setPlaying(false);
    }

    @Override
    public void onStartSeek() {
    }

    @Override
    public void onSeekComplete() {
        // Hides the loading view in case buffering during the seek showed it.
        loadingView.setVisibility(GONE);
    }

    @Override
    public void onPlayComplete() {
        bottomControl.setPlaying(false);
        playerListener.onPlayComplete();
        VideoInfo next = nextVideo();
        // With a following playlist entry the complete panel offers it; otherwise the start button
        // returns, and pressing it reloads the current video.
        if (next != null) {
            completePanel.setNextVideoData(next);
        } else {
            startView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onError(int code, boolean retryable, String message) {
        loadingView.setVisibility(GONE);
        // If a reload follows, play hides the error view again at once, so it stays visible only
        // when no reload is tried.
        errorView.setVisibility(VISIBLE);
        bottomControl.setPlaying(false);
        // Example: the first retryable error reloads and sets the flag; a second error before
        // prepared leaves the error view up until it is tapped.
        if (autoReloadWhenError && retryable && !reloadedAfterError) {
            reloadedAfterError = true;
            reload();
        }
        // The screen hears of every error, including one that triggered a reload.
        playerListener.onError(code);
    }

    @Override
    public void onProgress(int position, int duration, int bufferedPercent) {
        // Passed straight through; the control drops it while its bar is being dragged.
        bottomControl.setProgress(position, duration, bufferedPercent);
    }
}
