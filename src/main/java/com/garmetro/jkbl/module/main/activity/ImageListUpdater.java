/*
 * Receives the list of prepared image paths and replaces the contents of the activity's imagePaths
 * with it. It then refreshes the image count and the adapter, and finally starts compression of
 * selectedPhotos.
 */
package com.garmetro.jkbl.module.main.activity;

import java.util.List;

import rx.functions.Action1;

class ImageListUpdater implements Action1 {

    final FeedBackActivity activity;

    ImageListUpdater(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        updateImageList((List<String>) o);
    }

    public void updateImageList(List<String> paths) {
        activity.imagePaths.clear();
        activity.imagePaths.addAll(paths);
        activity.updateImageCount();
        activity.imageAdapter.notifyDataSetChanged();
        activity.compressImages(activity.selectedPhotos);
    }
}
