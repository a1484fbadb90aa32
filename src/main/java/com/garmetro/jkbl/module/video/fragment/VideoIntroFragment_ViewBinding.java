/*
 * Finds the intro WebView under a root view and stores it on the fragment; unbind drops it again.
 */
package com.garmetro.jkbl.module.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;

/**
 * Binds the intro WebView by id.
 */
public class VideoIntroFragment_ViewBinding implements Unbinder {
  private VideoIntroFragment target;

  @UiThread
  public VideoIntroFragment_ViewBinding(VideoIntroFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so a wrong layout fails at bind
    // time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoIntroFragment target = this.target;
    // A second unbind fails at once instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
