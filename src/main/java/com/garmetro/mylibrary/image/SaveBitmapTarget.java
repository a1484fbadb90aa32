/*
 * Picasso Target that receives the downloaded image for saveImageToAlbum and stores it as a PNG
 * named by the MD5 of its URL. Each result removes the target from PENDING. A loaded bitmap goes
 * to SaveBitmapOnSubscribe through AsyncUtils, and SaveImageCallback handles the outcome; a failed
 * load shows an error toast.
 */
package com.garmetro.mylibrary.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.utils.AsyncUtils;
import com.garmetro.mylibrary.widget.CompatToast;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;

/**
 * 保存Bitmap的Target
 */
final class SaveBitmapTarget implements Target {

    /**
     * Picasso holds a Target only weakly: a save in progress is kept here until Picasso answers.
     */
    static final Set<SaveBitmapTarget> PENDING = Collections.synchronizedSet(new HashSet<SaveBitmapTarget>());

    final String url;
    final Context context;

    SaveBitmapTarget(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
        // The target is removed first so it is released whatever happens below.
        PENDING.remove(this);
        // A null bitmap ends here silently, without any toast.
        if (bitmap != null) {
            String fileName = HashUtils.md5(url) + ".png";
            String filePath = AppConfig.filePath + fileName;

            // The file write is handed to AsyncUtils rather than done inline in this callback.
            SaveBitmapOnSubscribe onSubscribe = new SaveBitmapOnSubscribe(this, bitmap, filePath);
            // filePath becomes the callback's fileName, and the bare name becomes its displayName.
            SaveImageCallback callback = new SaveImageCallback(this, filePath, fileName);
            AsyncUtils.subscribeAndObserve(Observable.create(onSubscribe), callback);
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        PENDING.remove(this);
        CompatToast.getInstance(context).show("保存图片失败");
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

}
