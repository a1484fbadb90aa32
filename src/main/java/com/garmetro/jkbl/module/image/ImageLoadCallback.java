/*
 * Handles the end of the main image load in ImageDetailActivity by hiding the progress bar, but
 * only when it was shown. On success it refreshes the zoom view; on error it also shows a toast,
 * but only when there was no placeholder.
 */
package com.garmetro.jkbl.module.image;

import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.widget.CompatToast;
import com.squareup.picasso.Callback;

//加载图片回调
class ImageLoadCallback implements Callback {
    final ImageDetailActivity activity;

    ImageLoadCallback(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Logger.info("loadImage " + activity.photoUrl + " success.");
        if (!activity.defaultImageLoaded) {
            activity.loadingBar.setVisibility(View.GONE);
        }
        // Makes the attacher adjust its zoom state to the drawable that was just set.
        activity.photoViewAttacher.update();
    }

    @Override
    public void onError() {
        Logger.error("loadImage " + activity.photoUrl + " failed.");
        if (!activity.defaultImageLoaded) {
            activity.loadingBar.setVisibility(View.GONE);
            CompatToast.getInstance(activity.mContext).show(activity.getString(R.string.show_image_error));
        }
    }
}
