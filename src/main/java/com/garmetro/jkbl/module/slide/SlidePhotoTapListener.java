/*
 * Both methods call toggleChrome on the host activity to hide or show the viewer's surrounding
 * controls. onPhotoTap serves the attacher's photo-tap callback. If the fragment is detached or
 * hosted elsewhere, the instanceof check fails and nothing happens.
 */
package com.garmetro.jkbl.module.slide;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class SlidePhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final SlideImageDetailFragment fragment;

    SlidePhotoTapListener(SlideImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        if (fragment.getActivity() instanceof SlideImageActivity) {
            ((SlideImageActivity) fragment.getActivity()).toggleChrome();
        }
    }

    public void onOutsidePhotoTap() {
        if (fragment.getActivity() instanceof SlideImageActivity) {
            ((SlideImageActivity) fragment.getActivity()).toggleChrome();
        }
    }
}
