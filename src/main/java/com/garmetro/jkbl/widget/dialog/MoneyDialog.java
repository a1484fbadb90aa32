/*
 * Plays a short reward animation in a dialog: a coin scales, then a light ray scales in, then a
 * number and stars appear and the stars blink. onCreate sets and binds the layout before init
 * runs, because init starts animations on the bound views. Each stage starts from the previous
 * stage's onAnimationEnd, so the listener chain fixes the order.
 */
package com.garmetro.jkbl.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.BaseDialog;

public class MoneyDialog extends BaseDialog{

    @BindView(R.id.img_light)
    ImageView mLightImg;
    @BindView(R.id.img_stars)
    ImageView mStarsImg;
    @BindView(R.id.img_add_num)
    ImageView mAddNumImg;
    @BindView(R.id.img_coin)
    ImageView mCoinImg;
    public MoneyDialog(@NonNull Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_money);
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(mContext,R.anim.scale);
        mCoinImg.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing removes the coin's animation so it returns to its laid-out state before
                // the light stage starts.
                mCoinImg.clearAnimation();
                ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(mContext,R.anim.light_scale);
                mLightImg.startAnimation(scaleAnimation);
                mLightImg.setVisibility(View.VISIBLE);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mAddNumImg.setVisibility(View.VISIBLE);
                        mStarsImg.setVisibility(View.VISIBLE);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f); //初始化alphaAnimation 这里为做一个透明度从完全看不见到完全显现的一个过渡
                        alphaAnimation.setDuration(300);
                        // Three repeats in REVERSE mode give four 300 ms passes (fade in, out, in,
                        // out), so the stars blink twice over 1.2 seconds.
                        alphaAnimation.setRepeatCount(3);
                        alphaAnimation.setRepeatMode(Animation.REVERSE);
                        // setAnimation followed by start() runs the fade from the next frame the
                        // view draws.
                        mStarsImg.setAnimation(alphaAnimation);  //动画开始
                        alphaAnimation.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
