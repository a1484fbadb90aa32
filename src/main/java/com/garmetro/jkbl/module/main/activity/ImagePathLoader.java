/*
 * On subscription, maps each path in the activity's selectedPhotos to the path returned by
 * BitmapCompressor.cacheScaledImage, then emits the whole list once and completes.
 */
package com.garmetro.jkbl.module.main.activity;

import com.garmetro.mylibrary.image.BitmapCompressor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class ImagePathLoader implements Observable.OnSubscribe {

    final FeedBackActivity activity;

    ImagePathLoader(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        loadImages((Subscriber<? super List<String>>) o);
    }

    public void loadImages(Subscriber<? super List<String>> subscriber) {
        // The list is built in the same order as selectedPhotos, so index i of the output belongs
        // to photo i.
        List<String> imagePaths = new ArrayList<>();
        for (String path : activity.selectedPhotos) {
            imagePaths.add(BitmapCompressor.cacheScaledImage(path));
        }
        subscriber.onNext(imagePaths);
        subscriber.onCompleted();
    }
}
