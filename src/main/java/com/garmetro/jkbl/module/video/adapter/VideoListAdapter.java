/*
 * Supplies rows for a ListView-style list of videos, each showing a rounded cover, a title and a
 * duration. The row whose code equals currentCode is drawn in the theme yellow. All other rows get
 * the normal text colours. Rows are recycled through a view holder stored in each row's tag. The
 * cover image depends on whether the device is on Wi-Fi when the row is bound.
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
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.video.bean.VideoBean;
import com.garmetro.mylibrary.tools.NetworkUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.image.PicassoImageLoader;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    private static String imageDir = "km23/img";
    private List<VideoBean.DataBean> videos;
    private Context context;
    private int imageWidth;
    private int imageHeight;
    /**
     * Code of the video now playing. The row with the same code is highlighted.
     */
    private String currentCode;

    public VideoListAdapter(Context context, List<VideoBean.DataBean> videos, String currentCode) {
        this.context = context;
        this.videos = videos;
        this.currentCode = currentCode;
        imageWidth = (int) (140.0F * AppState.fontScale);
        imageHeight = (int) (88.0F * AppState.fontScale);
    }

    @Override
    public int getCount() {
        return videos != null ? videos.size() : 0;
    }

    @Override
    public VideoBean.DataBean getItem(int position) {
        // With a null list this returns null, and getView then leaves the row unfilled.
        return videos != null ? videos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        // A new row is inflated and given a holder only when there is no recycled view to reuse.
        // Otherwise the holder saved in the tag avoids repeating the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_related_video, null);
            holder = new VideoViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }
        final VideoBean.DataBean videoBean = getItem(position);
        if (videoBean != null) {
            String title = videoBean.getTitle();
            String duration = videoBean.getTime();
            holder.nameView.setText(title);

            String img = videoBean.getImg();
            boolean isWifi = NetworkUtils.isWifi();
            // The large image is used only when it is non-empty and the device is on Wi-Fi.
            // Otherwise limg is used: with img "a.jpg" and no Wi-Fi, limg is loaded.
            String imgUrl = StringUtils.isEmpty(img) || !isWifi ? videoBean.getLimg() : img;
            PicassoImageLoader.loadImageDefault(context, imgUrl, holder.coverView);
            holder.coverView.setCornerRadiiDP(3.0F, 3.0F, 3.0F, 3.0F);
            // The text is cleared explicitly, so a recycled row does not keep the previous video's
            // duration.
            if (StringUtils.isEmpty(duration)) {
                holder.timeView.setText("");
            } else {
                holder.timeView.setText("时长 " + duration);
            }

            // getCode must be non-null. If currentCode is null, no row matches.
            boolean isMatch = videoBean.getCode().equals(currentCode);
            // Both branches set both colours, so a recycled row that was highlighted loses the
            // yellow.
            if (isMatch) {
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.baseThemeYellowColor));
                holder.timeView.setTextColor(ContextCompat.getColor(context, R.color.baseThemeYellowColor));
            } else {
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.text_color_4A4A4A));
                holder.timeView.setTextColor(ContextCompat.getColor(context, R.color.text_color_999999));
            }
        }

        return convertView;
    }


    /**
     * Keeps the three looked-up child views of one row so that they are found only once per
     * inflated row.
     */
    private static class VideoViewHolder {
        SelectableRoundedImageView coverView;
        TextView nameView;
        TextView timeView;

        private VideoViewHolder(View convertView) {
            coverView = (SelectableRoundedImageView) convertView.findViewById(R.id.iv_video);
            nameView = (TextView) convertView.findViewById(R.id.tv_video_name);
            timeView = (TextView) convertView.findViewById(R.id.tv_video_time);
        }

    }
}
