/*
 * Top-of-screen notice banner whose inflated rootView, not this LinearLayout, is added directly to
 * the WindowManager as an application panel. The constructor stores the context, builds window
 * parameters, binds child views, pushes the content below the status bar and makes a tap dismiss
 * it. Setters choose the icon, text, text and background colors, and the auto-dismiss delay. show
 * adds rootView and slides it down over 500 ms; SlideAnimatorListener then starts springBounce,
 * SpringEndListener waits dismissTime, and DismissRunnable calls dismiss.
 */
package com.garmetro.mylibrary.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetro.mylibrary.R;
import com.garmetro.mylibrary.utils.AppUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.squareup.picasso.Picasso;

/**
 * <p>页面上通知提醒</p>
 * TODO 退出动画没写
 */

public class YBNoticeView extends LinearLayout {

    protected WindowManager windowManager;

    WindowManager.LayoutParams layoutParams;

    private Context context;

    private View rootView;

    private LinearLayout parentLayout;

    private ImageView iconView;

    private TextView contentText;

    private RelativeLayout innerLayout;

    /**
     * Icon code handled by setMessageType; bindViews applies 3 during construction.
     */
    int messageType = 3;

    /**
     * Milliseconds between the end of the spring bounce and automatic dismissal.
     */
    long dismissTime = 1000;

    /**
     * Order matters: context must be stored before initWindowParams and applyInnerMargin use it,
     * and bindViews must run before applyInnerMargin and bindClickListener touch innerLayout and
     * parentLayout.
     */
    public YBNoticeView(Context context) {
        super(context);
        this.context = context;
        rootView = inflate(context, R.layout.layout_popup_dialog, null);
        initWindowParams();
        bindViews();
        applyInnerMargin();
        bindClickListener();
        onSetupComplete();
    }

    public void initWindowParams(){
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams  = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch modal, so key input stays with the underlying window and
        // touches outside the banner pass through to it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
    }

    private void bindViews() {
        iconView = (ImageView)rootView.findViewById(R.id.iv_popup_icon);
        contentText = (TextView)rootView.findViewById(R.id.tv_popup_content);
        parentLayout = (LinearLayout)rootView.findViewById(R.id.ll_popup_parent);
        innerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_inner_parent);
        setMessageType(3);
    }

    private void bindClickListener() {
        parentLayout.setOnClickListener(new DismissClickListener(this));
    }

    private void applyInnerMargin(){
        int statusBarHeight = AppUtils.getStatusBarHeight(context);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The window is laid out in screen, so a top margin of the status bar height keeps the
        // content below the status bar.
        lp.setMargins(0, statusBarHeight, 0, 0);
        innerLayout.setLayoutParams(lp);
    }
    /**设置完成 */
    private void onSetupComplete() {
        
    }

    public void setMessageType(int type) {
        messageType = type;
        // Codes 0 to 4 pick built-in icons; any other value falls back to the same icon as 3.
        switch (messageType) {
            case 0://预约成功
                iconView.setImageResource(R.drawable.ic_appoint_success);
                break;
            case 1://无网络
                iconView.setImageResource(R.drawable.ic_check_net);
                break;
            case 2://关注id
                iconView.setImageResource(R.drawable.ic_cared);
                break;
            case 3://标题信息
                iconView.setImageResource(R.drawable.ic_traffic_rule);
                break;
            case 4://询价
                iconView.setImageResource(R.drawable.ic_ask_price);
                break;
            default:
                iconView.setImageResource(R.drawable.ic_traffic_rule);
        }
    }

    /** 设置左侧图片信息 这部分支持网络加载图片，引入了picasso*/
    public void setImageUrl(String imageUrl) {
        Picasso.with(context).
                load(imageUrl).
                into(iconView);
    }

    /** 设置左侧图片信息 这部分支持本地加载图片，引入了picasso*/
    public void setImageResource(int imageRes) {
        Picasso.with(context).
                load(imageRes).
                into(iconView);
    }

    /** 设置要显示的文字*/
    public void setText(String text) {
        contentText.setText(text);
    }

    /** 设置文字大小，单位为sp*/
    public void setTextSize(int size) {
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /** 设置文字颜色资源id*/
    public void setTextColor(int colorId) {
        contentText.setTextColor(context.getResources().getColor(colorId));
    }

    /** 设置文字颜色*/
    public void setTextColor(String colorString) {
        // Empty input is ignored. A missing # is added, so "FF0000" parses as "#FF0000", and a
        // string that cannot be parsed leaves the color unchanged.
        if (!StringUtils.isEmpty(colorString)) {
            if (!colorString.contains("#")) colorString = "#" + colorString;
            try {
                contentText.setTextColor(Color.parseColor(colorString));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 设置背景颜色资源id */
    public void setBackGroundColor(int colorId) {
        parentLayout.setBackgroundColor(context.getResources().getColor(colorId));
    }

    /** 设置背景颜色 */
    public void setBackGroundColor(String colorString) {
        // Same # handling and failure behaviour as setTextColor(String).
        if (!StringUtils.isEmpty(colorString)) {
            if (!colorString.contains("#")) colorString = "#" + colorString;
            try {
                parentLayout.setBackgroundColor(Color.parseColor(colorString));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 设置自动消失事件*/
    public void setDismissTime(long autoDismissTime) {
        this.dismissTime = autoDismissTime;
    }

    /** 设置被点击事件*/
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        // Replaces the DismissClickListener set at construction, so a tap no longer dismisses
        // unless the new listener calls dismiss.
        this.parentLayout.setOnClickListener(clickListener);
    }

    /** 显示出来 */
    public void show() {
        try {
            if (windowManager != null) {
                // Adding a view that is already in the window throws; the catch turns a repeated
                // show into a logged no-op and skips slideIn.
                windowManager.addView(rootView, layoutParams);
                slideIn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** dismiss */
    public void dismiss() {
        try {
            if (windowManager != null) {
                // Both a tap and the timed DismissRunnable can reach here; removing a view that is
                // no longer attached throws and is only logged.
                windowManager.removeView(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行一次下移动画,动画结束后小幅度上移一次
     */
    private void slideIn(){

        int i0 = dpToPx(context, 0);
        int i50 = dpToPx(context, 50);
        int i100 = dpToPx(context, 100);
        int i160 = dpToPx(context, 160);
        // Keyframes in pixels: at density 2 the view passes through -320, -200, -100 and 0 over
        // 500 ms.
        ObjectAnimator animator =  ObjectAnimator.ofFloat(rootView,"translationY",-i160 , -i100,-i50,-i0);
        animator.setDuration(500);
        animator.addListener(new SlideAnimatorListener(YBNoticeView.this));
        animator.start();
    }

    /**
     *执行动画结束后的弹簧回弹效果
     * 目前花式效果为上移33dp
     */
    final void springBounce(){
        // The spring moves translationY from its current value, 0 after the slide, to -33 dp;
        // damping 0.9 allows little overshoot and stiffness 50 gives a slow settle.
        int i33 = dpToPx(context, 33);
        //弹簧动画
        SpringForce springForce = new SpringForce(-i33)
                .setDampingRatio(0.9f)
                .setStiffness(50f);
        SpringAnimation springAnimation = new SpringAnimation(rootView, SpringAnimation.TRANSLATION_Y)
                .setSpring(springForce);
        springAnimation.start();
        springAnimation.addEndListener(new SpringEndListener(this));
    }

    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 33 dp at density 1.5 is 49.5,
        // giving 50.
        return (int)((dp * density) + 0.5f);
    }
}
