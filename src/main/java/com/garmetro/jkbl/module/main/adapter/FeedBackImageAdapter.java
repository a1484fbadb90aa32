/*
 * Shows up to three chosen feedback images in a RecyclerView, followed by an add-picture tile
 * while fewer than three are chosen. Every item uses the same layout. bindViewHolder tells the add
 * tile from an image by comparing the position with the list size, and attaches click and delete
 * listeners keyed by that position. openImageDetail starts ImageDetailActivity for a single photo.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.joooonho.SelectableRoundedImageView;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.module.image.ImageDetailActivity;
import com.garmetro.mylibrary.image.PicassoImageLoader;

import java.io.File;
import java.util.List;

public class FeedBackImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The list given to the constructor is stored as is, so changes the caller makes to that list
     * are what the adapter shows after a refresh.
     */
    List<String> imagePaths;
    private int maxCount = 3;//最多可添加的图片数量

    public FeedBackImageAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_feedback_image_layout, parent, false);
        ImageViewHolder vh = new ImageViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ImageViewHolder) holder, position);
    }

    /**
     * A position equal to the list size is the add tile, which shows the add-picture drawable and
     * hides the delete marker. Other positions show the file if it exists and always show the
     * delete marker. Nothing is bound when the list is null.
     */
    public void bindViewHolder(ImageViewHolder holder, int position) {
        if (imagePaths != null) {
            if (imagePaths.size() == position) {
                PicassoImageLoader.loadResourceImage(context, R.drawable.ic_feedback_addpic, holder.imageView);
                holder.stateView.setVisibility(View.GONE);
                if (position == maxCount) {
                    holder.imageView.setVisibility(View.GONE);
                }
            } else {
                File file = new File(imagePaths.get(position));
                if (file.exists()) {
                    Uri uri = Uri.parse(imagePaths.get(position));
                    holder.imageView.setImageURI(uri);
                    holder.imageView.setCornerRadiiDP(5.0F, 5.0F, 5.0F, 5.0F);
                }
                holder.stateView.setVisibility(View.VISIBLE);
            }
            holder.imageView.setOnClickListener(new FeedBackImageClickListener(this, position));
            holder.stateView.setOnClickListener(new FeedBackImageDeleteListener(this, position));
        }
    }

    @Override
    public int getItemCount() {
        int count;
        // Example: no images give 1 item (the add tile), two images give 3 items, and exactly
        // three images give 3 items with no add tile.
        if (imagePaths == null || imagePaths.size() == 0) {
            count = 1;
        } else {
            if (imagePaths.size() == maxCount) {//处理如果等于最大数量的选择
                count = maxCount;
            } else {
                count = imagePaths.size() + 1;
            }
        }
        return count;
    }

    /**
     * Holds the rounded image view and the state view found in item_add_feedback_image_layout.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {

        private SelectableRoundedImageView imageView;
        private ImageView stateView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (SelectableRoundedImageView) itemView.findViewById(R.id.addPhotoIv);
            stateView = (ImageView) itemView.findViewById(R.id.state);
        }
    }

    /**
     * The context must be an Activity for the cast that applies the alpha transitions. The photo
     * is passed under the key photo_url.
     */
    void openImageDetail(int position, String photoUrl) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("photo_url", photoUrl);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

}
