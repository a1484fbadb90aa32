package com.garmetro.mylibrary.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.mylibrary.util.HashUtils;
import com.garmetro.mylibrary.util.RxUtils;
import com.garmetro.mylibrary.widget.CompatToast;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import rx.Observable;

/**
 * 保存Bitmap的Target
 */
final class SaveBitmapTarget implements Target {

    /**
     * url is hashed again on load to rebuild the same path that saveImageToAlbum checked.
     */
    final String url;
    final Context context;

    SaveBitmapTarget(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
        // A null bitmap produces neither a save nor a toast.
        if (bitmap != null) {
            String fileName = HashUtils.hash(url) + ".png";
            String filePath = AppConfig.IMAGE_DIR + fileName;

            // The file write is handed to RxUtils rather than done inline in this callback.
            SaveBitmapOnSubscribe onSubscribe = new SaveBitmapOnSubscribe(this, bitmap, filePath);
            SaveImageCallback callback = new SaveImageCallback(this, filePath, fileName);
            RxUtils.subscribe(Observable.create(onSubscribe), callback);
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        CompatToast.getInstance(context).show("保存图片失败");
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

}
