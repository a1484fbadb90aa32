/*
 * Writes one bitmap to a PNG file when an Observable built from it is subscribed. It then reports
 * the result to the subscriber: either one message with the path followed by completion, or an
 * error.
 */
package com.garmetro.jkbl.module.image;

import android.graphics.Bitmap;

import com.garmetro.mylibrary.storage.FileUtils;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

class BitmapSaveOnSubscribe implements Observable.OnSubscribe {
    final BitmapSaveTarget parent;
    final Bitmap bitmap;
    final String filePath;

    BitmapSaveOnSubscribe(BitmapSaveTarget parent, Bitmap bitmap, String filePath) {
        this.parent = parent;
        this.bitmap = bitmap;
        this.filePath = filePath;
    }

    @Override
    public void call(Object object) {
        // Observable.create passes the subscribing Subscriber in as a raw Object, so it is cast
        // back here.
        saveBitmap((Subscriber) object);
    }

    public void saveBitmap(Subscriber<? super String> subscriber) {
        try {
            FileUtils.writeBitmapPng(bitmap, filePath);
            subscriber.onNext("保存图片：" + filePath);
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }
}
