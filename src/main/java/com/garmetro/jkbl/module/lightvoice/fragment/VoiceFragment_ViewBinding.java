/*
 * Looks up the fragment's RecyclerView by id in the given root view and stores it in
 * VoiceFragment.rvListen. unbind nulls that field and forgets the target, so a second unbind
 * throws IllegalStateException. The lookup fails with an error naming the field if the view is
 * missing or of another type.
 */
package com.garmetro.jkbl.module.lightvoice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;

public class VoiceFragment_ViewBinding implements Unbinder {
  private VoiceFragment target;

  @UiThread
  public VoiceFragment_ViewBinding(VoiceFragment target, View source) {
    this.target = target;

    target.rvListen = Utils.findRequiredViewAsType(source, R.id.rv_listen, "field 'rvListen'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListen = null;
  }
}
