/*
 * Binds SettingActivity's profile and account rows. Ten clickable views get a listener each, while
 * thirteen more (text, image and two plain rows) are only looked up. Every lookup is required, so
 * a missing id or wrong type throws from the constructor and leaves the later fields unbound.
 * unbind nulls all twenty-three activity fields, detaches the ten listeners from views the binding
 * kept itself, and then runs the base unbind; target becoming null guards against a second call.
 */
package com.garmetro.jkbl.module.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseActivity_ViewBinding;

/**
 * Binds the rows of the settings screen; the clickable ones go to onViewClicked.
 */
public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; a null value means the bindings were cleared.
     */
    private SettingActivity target;

    /**
     * Ten views, one per attached listener, kept so unbind can still reach them after nulling the
     * activity fields.
     */
    private View viewIvLeft1;
    private View viewLyNamePhoto;
    private View viewLyNickName;
    private View viewLySex;
    private View viewLyBirthDay;
    private View viewLyWeChat;
    private View viewLyQq;
    private View viewLyWeiBo;
    private View viewLyClearCache;
    private View viewTvLogout;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Lookups start from the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        // The base constructor runs before any of this class's lookups.
        super(target, source);
        this.target = target;

        View view;
        // The back image is the first lookup; if it fails, no listener is attached anywhere.
        view = Utils.findRequiredView(source, R.id.iv_left_1, "field 'ivLeft1' and method 'onViewClicked'");
        target.ivLeft1 = Utils.castView(view, R.id.iv_left_1, "field 'ivLeft1'", ImageView.class);
        viewIvLeft1 = view;
        view.setOnClickListener(new SettingViewClickBack(this, target));
        // From here through tvCache, eleven display views are only looked up and type-checked,
        // with no listener and no kept view.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birth_day, "field 'tvBirthDay'", TextView.class);
        target.tvTelNumber = Utils.findRequiredViewAsType(source, R.id.tv_tel_number, "field 'tvTelNumber'", TextView.class);
        target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_we_chat, "field 'tvWeChat'", TextView.class);
        target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
        target.tvWeiBo = Utils.findRequiredViewAsType(source, R.id.tv_wei_bo, "field 'tvWeiBo'", TextView.class);
        target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
        // Lookups run in this order, so a view missing further down throws after the logout button
        // already has its listener.
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        viewTvLogout = view;
        view.setOnClickListener(new SettingViewClickLogout(this, target));
        view = Utils.findRequiredView(source, R.id.ly_name_photo, "field 'lyNamePhoto' and method 'onViewClicked'");
        target.lyNamePhoto = Utils.castView(view, R.id.ly_name_photo, "field 'lyNamePhoto'", LinearLayout.class);
        viewLyNamePhoto = view;
        view.setOnClickListener(new SettingViewClickPhoto(this, target));
        view = Utils.findRequiredView(source, R.id.ly_nick_name, "field 'lyNickName' and method 'onViewClicked'");
        target.lyNickName = Utils.castView(view, R.id.ly_nick_name, "field 'lyNickName'", LinearLayout.class);
        viewLyNickName = view;
        view.setOnClickListener(new SettingViewClickNickName(this, target));
        view = Utils.findRequiredView(source, R.id.ly_sex, "field 'lySex' and method 'onViewClicked'");
        target.lySex = Utils.castView(view, R.id.ly_sex, "field 'lySex'", LinearLayout.class);
        viewLySex = view;
        view.setOnClickListener(new SettingViewClickSex(this, target));
        // The ID row is bound without a listener, so this binding gives it no click handling; the
        // phone-number row below is treated the same way.
        target.lyId = Utils.findRequiredViewAsType(source, R.id.ly_id, "field 'lyId'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ly_birth_day, "field 'lyBirthDay' and method 'onViewClicked'");
        target.lyBirthDay = Utils.castView(view, R.id.ly_birth_day, "field 'lyBirthDay'", LinearLayout.class);
        viewLyBirthDay = view;
        view.setOnClickListener(new SettingViewClickBirthDay(this, target));
        target.lyTelNumber = Utils.findRequiredViewAsType(source, R.id.ly_tel_number, "field 'lyTelNumber'", LinearLayout.class);
        // The WeChat, QQ and Weibo rows each get a separate listener instance, though each
        // description names the same onViewClicked method.
        view = Utils.findRequiredView(source, R.id.ly_we_chat, "field 'lyWeChat' and method 'onViewClicked'");
        target.lyWeChat = Utils.castView(view, R.id.ly_we_chat, "field 'lyWeChat'", LinearLayout.class);
        viewLyWeChat = view;
        view.setOnClickListener(new SettingViewClickWeChat(this, target));
        view = Utils.findRequiredView(source, R.id.ly_qq, "field 'lyQq' and method 'onViewClicked'");
        target.lyQq = Utils.castView(view, R.id.ly_qq, "field 'lyQq'", LinearLayout.class);
        viewLyQq = view;
        view.setOnClickListener(new SettingViewClickQQ(this, target));
        view = Utils.findRequiredView(source, R.id.ly_wei_bo, "field 'lyWeiBo' and method 'onViewClicked'");
        target.lyWeiBo = Utils.castView(view, R.id.ly_wei_bo, "field 'lyWeiBo'", LinearLayout.class);
        viewLyWeiBo = view;
        view.setOnClickListener(new SettingViewClickWeiBo(this, target));
        // The last lookup; all ten listeners are attached only when it succeeds.
        view = Utils.findRequiredView(source, R.id.ly_clear_cache, "field 'lyClearCache' and method 'onViewClicked'");
        target.lyClearCache = Utils.castView(view, R.id.ly_clear_cache, "field 'lyClearCache'", LinearLayout.class);
        viewLyClearCache = view;
        view.setOnClickListener(new SettingViewClickClearCache(this, target));
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Checked first, so a repeated unbind throws without touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-three fields the constructor set are nulled, clickable and display-only
        // alike.
        target.ivLeft1 = null;
        target.ivPhoto = null;
        target.tvName = null;
        target.tvNickName = null;
        target.tvSex = null;
        target.tvId = null;
        target.tvBirthDay = null;
        target.tvTelNumber = null;
        target.tvWeChat = null;
        target.tvQq = null;
        target.tvWeiBo = null;
        target.tvCache = null;
        target.tvLogout = null;
        target.lyNamePhoto = null;
        target.lyNickName = null;
        target.lySex = null;
        target.lyId = null;
        target.lyBirthDay = null;
        target.lyTelNumber = null;
        target.lyWeChat = null;
        target.lyQq = null;
        target.lyWeiBo = null;
        target.lyClearCache = null;

        // Each of the ten kept views loses its listener, which was constructed with both the
        // binding and the activity.
        viewIvLeft1.setOnClickListener(null);
        viewIvLeft1 = null;
        viewLyNamePhoto.setOnClickListener(null);
        viewLyNamePhoto = null;
        viewLyNickName.setOnClickListener(null);
        viewLyNickName = null;
        viewLySex.setOnClickListener(null);
        viewLySex = null;
        viewLyBirthDay.setOnClickListener(null);
        viewLyBirthDay = null;
        viewLyWeChat.setOnClickListener(null);
        viewLyWeChat = null;
        viewLyQq.setOnClickListener(null);
        viewLyQq = null;
        viewLyWeiBo.setOnClickListener(null);
        viewLyWeiBo = null;
        viewLyClearCache.setOnClickListener(null);
        viewLyClearCache = null;
        viewTvLogout.setOnClickListener(null);
        viewTvLogout = null;

        // The base binding is unbound last, after this class's own fields and listeners.
        super.unbind();
    }
}
