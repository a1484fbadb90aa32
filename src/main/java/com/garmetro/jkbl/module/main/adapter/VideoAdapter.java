/*
 * Binds video entries into a BaseRecycleAdapter list. For each item, convert hands off to
 * bindVideoItem, which loads the item's limg URL into cover_iv and sets tv_title from its title.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.content.Context;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.video.bean.VideoBean;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleHolder;

import java.util.List;

public class VideoAdapter extends BaseRecycleAdapter<VideoBean.DataBean> {

    /**
     * The layoutId given here must contain cover_iv and tv_title, the two views bindVideoItem
     * fills.
     */
    public VideoAdapter(Context mContext, List<VideoBean.DataBean> mDatas, int layoutId) {
        super(mContext, mDatas, layoutId);
    }

    @Override
    public void convert(BaseRecycleHolder holder, VideoBean.DataBean item) {
        bindVideoItem(holder, item);

    }

    public void bindVideoItem(BaseRecycleHolder holder, VideoBean.DataBean item) {
        holder.setImageByUrl(mContext, R.id.cover_iv, item.getLimg());
        holder.setText(R.id.tv_title, item.getTitle());
    }

}
