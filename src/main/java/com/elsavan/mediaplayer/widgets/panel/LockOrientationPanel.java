package com.elsavan.mediaplayer.widgets.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.elsavan.mediaplayer.R;

/**
 * The lock button shown in full window. While locked, the frame keeps its controls hidden and
 * stays in full window. Each show() hides it again 3 s later.
 */
public class LockOrientationPanel extends TextView implements View.OnClickListener {

    private final Runnable hider = new LockPanelHider(this);
    private boolean locked;

    public LockOrientationPanel(Context context) {
        this(context, null);
    }

    public LockOrientationPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.player_lock);
        setOnClickListener(this);
    }

    public void show() {
        setVisibility(VISIBLE);
        removeCallbacks(hider);
        postDelayed(hider, 3000);
    }

    public void hide() {
        removeCallbacks(hider);
        setVisibility(GONE);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        setText(locked ? R.string.player_unlock : R.string.player_lock);
    }

    @Override
    public void onClick(View v) {
        setLocked(!locked);
        show();
    }
}
