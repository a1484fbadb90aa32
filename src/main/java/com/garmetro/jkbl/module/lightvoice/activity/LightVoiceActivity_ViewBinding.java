/*
 * Fills the activity's @BindView fields and wires the back button's click handler, and undoes both
 * on unbind. The constructor finds the scroll menu, the back ImageView and the ViewPager in
 * source, all of them required, and attaches LightVoiceClickListener to the back button. unbind
 * clears those fields and the listener, then calls the base binding. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.garmetro.jkbl.module.lightvoice.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity_ViewBinding;
import com.garmetro.yblayout.widget.YBScrollMenu;

public class LightVoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LightVoiceActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View backView;

  @UiThread
  public LightVoiceActivity_ViewBinding(final LightVoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ybScrollMenu = Utils.findRequiredViewAsType(source, R.id.yb_scroll_menu, "field 'ybScrollMenu'", YBScrollMenu.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new LightVoiceClickListener(this, target));
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LightVoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ybScrollMenu = null;
    target.ivBack = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
