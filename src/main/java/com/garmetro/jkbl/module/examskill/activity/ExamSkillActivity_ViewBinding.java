/*
 * Ties ExamSkillActivity's pager, line view, tab menu and two title-bar image buttons to views
 * found by id in the source view. The more and back buttons each get a debouncing listener that
 * forwards to the activity's onViewClicked. unbind reverses all of this: it clears the target's
 * fields, detaches both listeners, then lets the base binding clean up. It can run only once.
 */
package com.garmetro.jkbl.module.examskill.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity_ViewBinding;
import com.garmetro.yblayout.widget.YBScrollMenu;

/**
 * Binds the pager, tab menu, line and title-bar buttons; the more and back buttons go to
 * onViewClicked.
 */
public class ExamSkillActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; that null is what makes a second unbind call throw.
   */
  private ExamSkillActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View moreView;

  private View backView;

  @UiThread
  public ExamSkillActivity_ViewBinding(ExamSkillActivity target, View source) {
    // The base binding runs first, so the inherited fields are bound before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.vpExamSkill = Utils.findRequiredViewAsType(source, R.id.vp_exam_skill, "field 'vpExamSkill'", ViewPager.class);
    target.mLine = Utils.findRequiredView(source, R.id.mLine, "field 'mLine'");
    // findRequiredView throws if the layout lacks this id. One view serves as both the ivMore
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.iv_right_2, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_right_2, "field 'ivMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new ExamSkillMoreBindingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_left_1, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_left_1, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new ExamSkillBackBindingClickListener(this, target));
    target.ybScrollMenu = Utils.findRequiredViewAsType(source, R.id.ybScrollMenu, "field 'ybScrollMenu'", YBScrollMenu.class);
  }

  @Override
  public void unbind() {
    ExamSkillActivity target = this.target;
    // Calling unbind twice fails at this point instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpExamSkill = null;
    target.mLine = null;
    target.ivMore = null;
    target.ivBack = null;
    target.ybScrollMenu = null;

    // Removing the listeners drops their references to the activity and binding.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The base class unbinds last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
