/*
 * End-of-playback overlay that shows the next video's image and name, and moves on to that video
 * on a tap or after five seconds. setNextVideoData fills the views, makes the panel visible and
 * restarts the delayed AutoAdvanceTask, while hide cancels it. AutoAdvanceTask and
 * NextVideoClickListener read the package-private listener and nextVideo fields, so both report
 * whatever video the latest setNextVideoData call stored.
 */
package com.elsavan.mediaplayer.widgets.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavan.mediaplayer.R;
import com.elsavan.mediaplayer.base.ImageLoader;
import com.elsavan.mediaplayer.base.VideoInfo;

/**视频播放完成界面
 */
public class VideoCompletePanel extends FrameLayout {

	/**
	 * A single instance is kept so that removeCallbacks can find and drop the same Runnable that
	 * postDelayed queued.
	 */
	private Runnable autoAdvanceTask = new AutoAdvanceTask(this);
	NextVideoListener listener;
    VideoInfo nextVideo;

	public VideoCompletePanel(Context context) {
		super(context);
		initViews(context);
	}

	public VideoCompletePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public VideoCompletePanel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	private void initViews(Context context) {
		View.inflate(context, R.layout.layout_video_complete_panel, this);
		setOnClickListener(new VideoCompleteClickListener(this));
	}

    public void setNextVideoData(VideoInfo info) {
        nextVideo = info;
        // A null info only clears nextVideo. The views, the visibility and any pending timer stay
        // as they were, and a timer that later fires reports nothing.
        if (nextVideo != null) {
            ImageView imgView = (ImageView)findViewById(R.id.video_image);
            TextView nameTV = (TextView)findViewById(R.id.video_name);

            if (!TextUtils.isEmpty(info.getVideoImageUrl())) {
                ImageLoader.loadImage(getContext(), info.getVideoImageUrl(), imgView);
            } else {
                imgView.setImageResource(R.drawable.default_error_drawable);
            }

            // An empty name leaves the earlier text in place.
            if (!TextUtils.isEmpty(info.getVideoName())) {
                nameTV.setText(info.getVideoName());
            }

            findViewById(R.id.video_layout).setOnClickListener(new NextVideoClickListener(this));

            setVisibility(VISIBLE);

            scheduleAutoAdvance();

        }
    }

	public void setListener(NextVideoListener listener) {
		this.listener = listener;
	}

	public interface NextVideoListener {
		void onNextVideoClick(VideoInfo nextVideoInfo);
	}

	public void hide() {
		cancelAutoAdvance();
		setVisibility(GONE);
	}

	private void scheduleAutoAdvance() {
		// Removing first keeps at most one task pending, so repeated calls restart the 5000 ms
		// countdown instead of stacking.
		removeCallbacks(autoAdvanceTask);
		postDelayed(autoAdvanceTask, 5000);
	}

    public void cancelAutoAdvance() {
        removeCallbacks(autoAdvanceTask);
    }

}
