/*
 * Closes ImageDetailActivity when the user taps either on the photo or outside it, which also
 * plays the fade transition that the activity's finish adds.
 */
package com.garmetro.jkbl.module.image;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 点击图片操作
 */
class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageDetailActivity activity;

    PhotoTapListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.finish();
    }

    public void onOutsidePhotoTap() {
        activity.finish();
    }
}
