/*
 * Ends the loading state of a SlideImageDetailFragment when Picasso finishes. Both outcomes hide
 * the loading view. On success, attacher.update lets the zoom handling pick up the newly loaded
 * image; on error, a toast shows the error string.
 */
package com.garmetro.jkbl.module.slide;

import android.view.View;

import com.garmetro.jkbl.R;
import com.garmetro.mylibrary.widget.CompatToast;
import com.squareup.picasso.Callback;

class SlideImagePicassoCallback implements Callback {
  final SlideImageDetailFragment fragment;

  SlideImagePicassoCallback(SlideImageDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSuccess() {
    fragment.loadingView.setVisibility(View.GONE);
    fragment.attacher.update();
  }

  @Override public void onError() {
    fragment.loadingView.setVisibility(View.GONE);
    CompatToast.getInstance(fragment.mContext).show(fragment.mContext
        .getString(R.string.show_image_error));
  }
}
