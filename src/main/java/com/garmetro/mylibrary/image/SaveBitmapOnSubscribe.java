/*
 * Writes one bitmap as a PNG to a given path when subscribed; it then emits the success text shown
 * to the user and completes, or passes the IOException to onError.
 */
package com.garmetro.mylibrary.image;

import android.graphics.Bitmap;

import com.garmetro.mylibrary.storage.FileUtils;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * 写Bitmap到File的OnSubscribe
 */
class SaveBitmapOnSubscribe implements Observable.OnSubscribe {

    final Bitmap bitmap;
    final String fileName;
    final SaveBitmapTarget owner;

    SaveBitmapOnSubscribe(SaveBitmapTarget target, Bitmap bitmap, String fileName) {
        owner = target;
        this.bitmap = bitmap;
        this.fileName = fileName;
    }

    /**
     * With the raw OnSubscribe type call receives an Object, and the cast assumes a subscriber
     * that accepts String values.
     */
    @Override
    public void call(Object o) {
        //noinspection unchecked
        saveBitmap((Subscriber<? super String>) o);
    }

    public void saveBitmap(Subscriber<? super String> subscriber) {
        try {
            FileUtils.writeBitmapPng(bitmap, fileName);
            subscriber.onNext("已保存图片到相册");
            subscriber.onCompleted();
        } catch (IOException e) {
            subscriber.onError(e);
        }
    }

}
