/*
 * Binds a list of video entries to rows of an item layout, each showing a rounded thumbnail, a
 * title and an optional duration. The row whose code matches mVideCode is drawn in the theme
 * highlight colour. Recycled rows keep their child views in a holder stored as the view tag, so
 * each getView call resets every field rather than assuming a fresh row.
 */
package com.garmetro.jkbl.module.video.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.common.Variable;
import com.garmetro.jkbl.module.video.bean.VideoBean;
import com.garmetro.mylibrary.image.ImageUtils;
import com.garmetro.mylibrary.utils.AppToolUtils;
import com.garmetro.mylibrary.utils.StringUtils;

import java.util.List;

public class RelatedVideoAdapter extends BaseAdapter {
    private Context mContext;
    private List<VideoBean.DataBean> mVideoList;
    private String mVideCode;
    private static String PREFIX = "km23/img";
    private int mImageWidth;
    private int mImageHeight;

    public RelatedVideoAdapter(Context context, List<VideoBean.DataBean> videoList, String curVideCode) {
        mContext = context;
        mVideoList = videoList;
        mVideCode = curVideCode;
        mImageWidth = (int) (140 * Variable.DENSITY);
        mImageHeight = (int) (88 * Variable.DENSITY);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of throwing.
        return mVideoList != null ? mVideoList.size() : 0;
    }

    @Override
    public VideoBean.DataBean getItem(int i) {
        // Returns null only when the list is null; an index outside the list still throws from
        // List.get.
        return mVideoList != null ? mVideoList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so an id follows the row slot, not the entry, when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VideoHolder videoHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_related_video, null);
            videoHolder = new VideoHolder(view);
            view.setTag(videoHolder);
        } else {
            videoHolder = (VideoHolder) view.getTag();
        }
        VideoBean.DataBean dataBean = getItem(i);
        if (dataBean != null) {
            String title = dataBean.getTitle();
            String time = dataBean.getTime();
            videoHolder.tvVideoName.setText(title);
            String img = dataBean.getImg();
            boolean mNetWorkStatus = AppToolUtils.isNetworkAvailable();
            // Falls back to the limg image when img is empty or no network is available; for
            // example, offline every row shows limg even if img is set.
            if (StringUtils.isEmpty(img) || !mNetWorkStatus) {
                img = dataBean.getLimg();
            }
            ImageUtils.loadImageFit(mContext, img, videoHolder.ivVideo);
            videoHolder.ivVideo.setCornerRadiiDP(3, 3, 3, 3);
            // An empty time clears the label explicitly, since a recycled row would otherwise keep
            // the previous entry's duration.
            if (StringUtils.isEmpty(time)) {
                videoHolder.tvTime.setText("");
            } else {
                videoHolder.tvTime.setText("时长 " + time);
            }
            // Both branches set colours so that a recycled row that was highlighted returns to
            // normal colours; a null code here throws.
            if (dataBean.getCode().equals(mVideCode)) {
                videoHolder.tvVideoName.setTextColor(ContextCompat.getColor(mContext, R.color.baseThemeYellowColor));
                videoHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.baseThemeYellowColor));
            } else {
                videoHolder.tvVideoName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_4A4A4A));
                videoHolder.tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_999999));
            }

        }
        return view;
    }

    /**
     * Looked up once per inflated row, so scrolling avoids repeated findViewById calls.
     */
    private static class VideoHolder {
        SelectableRoundedImageView ivVideo;
        TextView tvVideoName;
        TextView tvTime;

        private VideoHolder(View view) {
            ivVideo = (SelectableRoundedImageView) view.findViewById(R.id.iv_video);
            tvVideoName = (TextView) view.findViewById(R.id.tv_video_name);
            tvTime = (TextView) view.findViewById(R.id.tv_video_time);
        }
    }

}
