/*
 * Binds MoneyDialog's four image fields to their views and clears them on unbind. The one-argument
 * constructor looks in the dialog window's decor view. Every lookup is required and type-checked,
 * so a missing or wrongly typed id fails at bind time. There are no click handlers, so unbind only
 * nulls the fields.
 */
package com.garmetro.jkbl.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetro.jkbl.R;

public class MoneyDialog_ViewBinding implements Unbinder {
  private MoneyDialog target;

  @UiThread
  public MoneyDialog_ViewBinding(MoneyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyDialog_ViewBinding(MoneyDialog target, View source) {
    this.target = target;

    target.mLightImg = Utils.findRequiredViewAsType(source, R.id.img_light, "field 'mLightImg'", ImageView.class);
    target.mStarsImg = Utils.findRequiredViewAsType(source, R.id.img_stars, "field 'mStarsImg'", ImageView.class);
    target.mAddNumImg = Utils.findRequiredViewAsType(source, R.id.img_add_num, "field 'mAddNumImg'", ImageView.class);
    target.mCoinImg = Utils.findRequiredViewAsType(source, R.id.img_coin, "field 'mCoinImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyDialog target = this.target;
    // A second unbind throws here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLightImg = null;
    target.mStarsImg = null;
    target.mAddNumImg = null;
    target.mCoinImg = null;
  }
}
