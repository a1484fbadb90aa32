/*
 * Loads a bitmap synchronously from a URL string or a File and emits it to an Rx subscriber. It
 * serves as the OnSubscribe body for Observable.create, so the load runs when and where the
 * observable is subscribed.
 */
package com.garmetro.mylibrary.cache;

import android.graphics.Bitmap;

import com.garmetro.mylibrary.BaseApplication;
import com.garmetro.mylibrary.image.PicassoImageLoader;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

final class BitmapLoader implements Observable.OnSubscribe<Bitmap> {
    final Object source;

    BitmapLoader(Object source) {
        this.source = source;
    }

    @Override
    public void call(Subscriber<? super Bitmap> subscriber) {
        emitBitmap(subscriber);
    }

    public void emitBitmap(Subscriber<? super Bitmap> subscriber) {
        // Any other source type emits nothing and never completes, so the subscriber gets no
        // callback at all.
        if (source instanceof String) {
            subscriber.onNext(PicassoImageLoader.loadBitmapSync(BaseApplication.getInstance().getApplicationContext(), (String) source));
        } else if (source instanceof File) {
            subscriber.onNext(PicassoImageLoader.loadFileBitmap(BaseApplication.getInstance().getApplicationContext(), (File) source));
        }
    }

}
