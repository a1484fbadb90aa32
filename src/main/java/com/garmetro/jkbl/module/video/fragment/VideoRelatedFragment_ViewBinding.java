/*
 * Binds VideoRelatedFragment's rvVideoRelated field from the given view using the rv_video_related
 * id, and releases it again. unbind clears both the field and the stored target, so it can run
 * only once; a second call throws IllegalStateException.
 */
package com.garmetro.jkbl.module.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.c;

import com.garmetro.jkbl.R;

public class VideoRelatedFragment_ViewBinding implements Unbinder {
  private VideoRelatedFragment target;

  @UiThread
  public VideoRelatedFragment_ViewBinding(VideoRelatedFragment target, View source) {
    this.target = target;

    target.rvVideoRelated = c.b(source, R.id.rv_video_related, "field 'rvVideoRelated'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRelatedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideoRelated = null;
  }
}
