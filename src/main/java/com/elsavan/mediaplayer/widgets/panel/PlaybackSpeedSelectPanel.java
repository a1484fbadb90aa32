/*
 * Overlay that lists playback speeds as selectable text items. Tapping an item hides the panel
 * and, only if the choice changed, reports it to the operation listener as a SpeedOption. The item
 * views are built once from parallel label and value arrays, and each is tagged with its index,
 * which SpeedItemClickListener reads back. A click on the panel outside the items hides it through
 * SpeedPanelCloseListener. setOperationHelper has to be called before the first change of speed,
 * because the item handler calls the listener directly.
 */
package com.elsavan.mediaplayer.widgets.panel;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavan.mediaplayer.R;
import com.elsavan.mediaplayer.widgets.control.PlayerBottomControl;

public class PlaybackSpeedSelectPanel extends RelativeLayout {

    /**
     * speedLabels and speedValues are parallel arrays. Index i in one matches index i in the
     * other, and it is also the item's tag and its child position in speedContainer.
     */
    String[] speedLabels = new String[]{"2X", "1.5X", "1.25X", "1X", "0.75X", "0.5X"};
    float[] speedValues = new float[]{2.0f, 1.5f, 1.25f, 1.0f, 0.75f, 0.5f};
    /**
     * Index 3 is "1X", so normal speed starts out selected.
     */
    int selectedIndex = 3;
    ViewGroup speedContainer;
    PlayerBottomControl.PlayerOperationListener operationHelper;

    public PlaybackSpeedSelectPanel(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PlaybackSpeedSelectPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlaybackSpeedSelectPanel(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View.inflate(context, R.layout.dialog_playback_speed_select, this);
        speedContainer = (ViewGroup)findViewById(R.id.playback_speed_container_ll);

        for (int i = 0; i < speedLabels.length; i++) {
            final String label = speedLabels[i];
            // Inflated with a null parent, so the item gets its layout params from addView
            // defaults, not from the root of its XML.
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_playback_speed_select, null, false);
            tv.setText(label);
            tv.setSelected(selectedIndex == i);
            // The tag holds the index as an Integer, which SpeedItemClickListener unboxes to find
            // the chosen speed.
            tv.setTag(i);
            speedContainer.addView(tv);
            tv.setOnClickListener(itemClickListener);

        }

        // Only clicks on the panel itself reach this, because each item has its own click
        // listener.
        setOnClickListener(new SpeedPanelCloseListener(this));
    }

	public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Field initializers run after super() and before the constructor body, so this is already set
     * when initViews hands it to the items.
     */
    private OnClickListener itemClickListener = new SpeedItemClickListener(this);

    public void setOperationHelper(PlayerBottomControl.PlayerOperationListener operationHelper) {
        this.operationHelper = operationHelper;
    }

    /**
     * The chosen label and multiplier as a pair, for example "1.5X" and 1.5f, handed to
     * onPlaybackSpeedSelected.
     */
    public static class SpeedOption {
        public String label;
        public float speed;
        public SpeedOption(String label, float speed) {
            this.label = label;
            this.speed = speed;
        }
    }
}
