/*
 * Receives the bitmap that Picasso downloads for a save request and builds the target path from
 * the URL. It hands the write to BitmapSaveOnSubscribe, with SaveSubscriber reporting the result,
 * and a failed load shows a failure toast instead.
 */
package com.garmetro.jkbl.module.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.utils.AsyncUtils;
import com.garmetro.mylibrary.widget.CompatToast;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import rx.Observable;

/**
 * Picasso target that writes the downloaded bitmap to appRootPath through AsyncUtils. The file name
 * follows the same MD5-of-URL rule that saveImage checks.
 */
class BitmapSaveTarget implements Target {
    final ImageDetailActivity activity;
    final String url;

    BitmapSaveTarget(ImageDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // A null bitmap ends here with no message at all.
        if (bitmap != null) {
            String filename = HashUtils.md5(url) + ".png";
            // The name is appended with no separator, so the path is only well formed when
            // AppState.filePath ends with one.
            String filePath = AppState.filePath + filename;
            AsyncUtils.subscribeAndObserve(Observable.create(new BitmapSaveOnSubscribe(this, bitmap, filePath))
                    , new SaveSubscriber(this, filePath, filename));
        }
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        CompatToast.getInstance(activity.mContext).show("保存图片失败");
    }

    /**
     * Nothing is shown while Picasso is loading.
     */
    @Override
    public void onPrepareLoad(Drawable drawable) {
    }
}
