/*
 * Wires LinkWebActivity's views from a root view on top of the base binding, which super sets up
 * first and clears last. Four fields are plain lookups. The more and back buttons also get click
 * actions, and their views are kept so unbind can detach the listeners. unbind nulls every field
 * set here, removes both listeners, then lets the base class clear its own fields; calling it
 * twice throws.
 */
package com.garmetro.jkbl.module.web.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity_ViewBinding;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds the refresh frame, web view, progress bar and title-bar buttons; the more and back buttons
 * go to onViewClicked.
 */
public class LinkWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LinkWebActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View moreView;

  private View backView;

  @UiThread
  public LinkWebActivity_ViewBinding(LinkWebActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_left_2, "field 'ivClose'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // Found once as a plain View so the same object can be cast into the field and given a
    // listener; the quoted text appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_right_2, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_right_2, "field 'ivMore'", ImageView.class);
    moreView = view;
    // Each button gets its own action object, holding this binding and the activity.
    view.setOnClickListener(new FirstViewClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.iv_left_1, "field 'ivLeft1' and method 'onViewClicked'");
    target.ivLeft1 = Utils.castView(view, R.id.iv_left_1, "field 'ivLeft1'", ImageView.class);
    backView = view;
    view.setOnClickListener(new SecondViewClickAction(this, target));
  }

  @Override
  public void unbind() {
    LinkWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.mPtrFrameLayout = null;
    target.ivClose = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.ivMore = null;
    target.ivLeft1 = null;

    // Removing the listeners lets the views stop holding actions that refer to the activity.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base fields are cleared last, the reverse of the order in the constructor.
    super.unbind();
  }
}
