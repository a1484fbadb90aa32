/*
 * ButterKnife binder that fills the fragment's two view fields from the inflated layout and clears
 * them again on unbind.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.widget.exerciseexam.PracticeViewPager;
import com.garmetro.yblayout.widget.YBScrollMenu;

public class LicenseFragment_ViewBinding implements Unbinder {
  private LicenseFragment target;

  @UiThread
  public LicenseFragment_ViewBinding(LicenseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout and
    // the field types must match.
    target.mYbScrollMenu = Utils.findRequiredViewAsType(source, R.id.yb_scroll_menu, "field 'mYbScrollMenu'", YBScrollMenu.class);
    target.mVpLicense = Utils.findRequiredViewAsType(source, R.id.license_vp, "field 'mVpLicense'", PracticeViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LicenseFragment target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYbScrollMenu = null;
    target.mVpLicense = null;
  }
}
