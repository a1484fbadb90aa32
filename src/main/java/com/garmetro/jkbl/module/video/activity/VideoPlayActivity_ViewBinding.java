/*
 * Wires the activity's four view fields to their layout views by ID and clears them again on
 * unbind, on top of the base class binding.
 */
package com.garmetro.jkbl.module.video.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.elsavan.mediaplayer.widgets.YbMediaPlayerFrame;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity_ViewBinding;
import com.garmetro.yblayout.widget.YBScrollMenu;

public class VideoPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VideoPlayActivity activity;

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        activity.mYbMediaPlayerFrame = Utils.findRequiredViewAsType(source, R.id.media_player, "field 'mYbMediaPlayerFrame'", YbMediaPlayerFrame.class);
        activity.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rlVideoView'", RelativeLayout.class);
        activity.ybScrollMenu = Utils.findRequiredViewAsType(source, R.id.yb_scroll_menu, "field 'ybScrollMenu'", YBScrollMenu.class);
        activity.vpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'vpVideo'", ViewPager.class);
    }

    @Override
    public void unbind() {
        VideoPlayActivity activity = this.activity;
        // A second unbind throws, because the first one clears the stored activity reference.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        // Clears the view fields before the base class unbinds, so the activity keeps no
        // references to the released views.
        activity.mYbMediaPlayerFrame = null;
        activity.rlVideoView = null;
        activity.ybScrollMenu = null;
        activity.vpVideo = null;

        super.unbind();
    }
}
