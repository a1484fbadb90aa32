/*
 * Looks up the fragment's two RecyclerViews and its detail layout by id in the given root view and
 * stores them in LightFragment's fields. unbind nulls those fields and forgets the target, so
 * calling it a second time throws IllegalStateException.
 */
package com.garmetro.jkbl.module.lightvoice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;

public class LightFragment_ViewBinding implements Unbinder {
  private LightFragment target;

  @UiThread
  public LightFragment_ViewBinding(LightFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or of another type.
    target.rvListen = Utils.findRequiredViewAsType(source, R.id.rv_listen, "field 'rvListen'", RecyclerView.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.lyDetail = Utils.findRequiredViewAsType(source, R.id.ly_detail, "field 'lyDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind detectable by the check above.
    this.target = null;

    target.rvListen = null;
    target.rvDetail = null;
    target.lyDetail = null;
  }
}
