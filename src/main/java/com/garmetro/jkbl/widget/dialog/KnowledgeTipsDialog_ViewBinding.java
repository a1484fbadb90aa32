/*
 * Wires KnowledgeTipsDialog's annotated fields and its click handler to views in its layout, and
 * undoes that wiring on unbind. The one-argument constructor searches the dialog window's decor
 * view. Every lookup is required, so a missing id or wrong view type fails at bind time with a
 * message naming the field or method. Both clickable views route into onViewClick, which tells
 * them apart by id.
 */
package com.garmetro.jkbl.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;

public class KnowledgeTipsDialog_ViewBinding implements Unbinder {
  private KnowledgeTipsDialog target;

  private View mKnowledgeBtnView;

  private View mCancelView;

  @UiThread
  public KnowledgeTipsDialog_ViewBinding(KnowledgeTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeTipsDialog_ViewBinding(final KnowledgeTipsDialog target, View source) {
    this.target = target;

    target.mKnowledgeNameTv = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_name, "field 'mKnowledgeNameTv'", TextView.class);
    target.mKnowledgeContentTv = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_content, "field 'mKnowledgeContentTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_knowledge, "field 'mKnowledgeBtn' and method 'onViewClick'");
    target.mKnowledgeBtn = Utils.castView(view, R.id.btn_knowledge, "field 'mKnowledgeBtn'", TextView.class);
    mKnowledgeBtnView = view;
    // A debounced listener, so a fast double tap is not delivered twice to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mItemView = Utils.findRequiredView(source, R.id.item_view, "field 'mItemView'");
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mImg = Utils.findRequiredView(source, R.id.img_knowledge, "field 'mImg'");
    // The cancel icon has no field; only its view is kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_knowledge_cancel, "method 'onViewClick'");
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeTipsDialog target = this.target;
    // The target is cleared first, so a second unbind call fails here instead of touching the
    // dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKnowledgeNameTv = null;
    target.mKnowledgeContentTv = null;
    target.mKnowledgeBtn = null;
    target.mItemView = null;
    target.mDivider1 = null;
    target.mDivider = null;
    target.mImg = null;

    // Listeners are removed so the views no longer call back into the dialog.
    mKnowledgeBtnView.setOnClickListener(null);
    mKnowledgeBtnView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
  }
}
