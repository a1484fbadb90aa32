package com.elsavan.mediaplayer.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The player as a screen's layout places it: a frame holding one MediaPlayerFrame that fills it.
 */
public class YbMediaPlayerFrame extends FrameLayout {

    private final MediaPlayerFrame mediaPlayerFrame;

    public YbMediaPlayerFrame(Context context) {
        this(context, null);
    }

    public YbMediaPlayerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        mediaPlayerFrame = new MediaPlayerFrame(context);
        addView(mediaPlayerFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public MediaPlayerFrame getMediaPlayerFrame() {
        return mediaPlayerFrame;
    }
}
