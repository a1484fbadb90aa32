/*
 * Shows slide images with captions in a RecyclerView, one item per entry in imageUrls, loading
 * each image from the app's assets. The framework callbacks delegate to createHolder and
 * bindHolder. Each bound item gets a SlideImageClickListener that reads this adapter's
 * package-private fields (image and caption arrays, share URL, title, context) to open
 * SlideImageActivity at the tapped position. The arrays are held by reference, so the adapter and
 * the listener see the same data.
 */
package com.garmetro.jkbl.module.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.mylibrary.image.PicassoImageLoader;

public class SlideImageAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SlideImageHolder instances.
        bindHolder((SlideImageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * These fields are package-private because SlideImageClickListener reads them directly when an
     * item is tapped.
     */
    String[] imageUrls;
    String[] introTexts;
    String shareUrl;
    String title;
    Context context;

    public SlideImageAdapter(Context context, String[] imageUrls, String[] introTexts, String shareUrl, String title) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.introTexts = introTexts;
        this.shareUrl = shareUrl;
        this.title = title;
    }

    public SlideImageHolder createHolder(ViewGroup parent, int viewType) {
        // Passing false inflates the item with the parent's layout params but leaves attaching it
        // to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slide_image, parent, false);
        return new SlideImageHolder(view);
    }

    public void bindHolder(SlideImageHolder holder, int position) {
        // The item count comes only from imageUrls. If introTexts is shorter, the extra positions
        // show an empty caption and do not throw.
        if (position > imageUrls.length - 1) {
            return;
        }
        String imageUrl = imageUrls[position];
        String introText = position < introTexts.length ? introTexts[position] : "";
        imageUrl = imageUrl.replace("file:///android_asset/", "");
        PicassoImageLoader.loadAssetImage(context, imageUrl, holder.imageView);
        holder.introView.setText(introText);
        // A new listener is created on each bind so that it captures the position this holder
        // currently shows.
        holder.itemView.setOnClickListener(new SlideImageClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        // A null array gives an empty list instead of throwing.
        return imageUrls != null ? imageUrls.length : 0;
    }

    public class SlideImageHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView introView;

        public SlideImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv);
            introView = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
