/*
 * Adapts video entries for BaseRecycleAdapter. Its convert hook casts each item to a video entry
 * and recolours the name and time of the entry whose code equals currentCode. The protected
 * constructor passes no context, no list and layout id 0 to the base class.
 */
package com.garmetro.jkbl.module.video.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.video.bean.VideoBean;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleHolder;

import java.util.List;

public class VideoRelatedAdapter extends BaseRecycleAdapter {
    private String currentCode;

    @Override
    public void convert(BaseRecycleHolder holder, Object item) {
        // Items must be VideoBean.DataBean, or the cast throws ClassCastException.
        highlightCurrent(holder, (VideoBean.DataBean) item);
    }

    /**
     * Only the entry whose code equals currentCode is recoloured. While currentCode is unset,
     * no entry is recoloured.
     */
    public void highlightCurrent(BaseRecycleHolder holder, VideoBean.DataBean videoBean) {
        if (currentCode != null && currentCode.equals(videoBean.getCode())) {
            int yellow = ContextCompat.getColor(holder.itemView.getContext(), R.color.baseThemeYellowColor);
            // Only matching entries are recoloured here. No colour is set for the others.
            holder.setTextColor(R.id.tv_video_name, yellow);
            holder.setTextColor(R.id.tv_video_time, yellow);
        }
    }

    protected VideoRelatedAdapter() {
        super((Context) null, (List) null, (int) 0);
    }
}
