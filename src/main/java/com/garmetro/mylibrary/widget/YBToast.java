/*
 * Shows a single centered toast with text and an optional icon, shared through one instance. Every
 * public show method fills the inflated view's icon and text, then passes the text and a duration
 * in milliseconds to showAll, which picks a path by platform level. From API 25 on, the view is
 * set on the Toast; durations over 2000 ms start a countdown and re-show the Toast on a 1 ms loop
 * until the countdown ends and hideToast runs. Below API 25, the view is shown and hidden through
 * reflected internal show and hide calls, with a delayed runnable doing the hide. The isShow flag
 * is shared by both paths and by the countdown.
 */
package com.garmetro.mylibrary.widget;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garmetro.mylibrary.R;
import com.garmetro.mylibrary.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Simple usage:
 * YBToast.getInstance(this).showToast("Info message");
 * YBToast.getInstance(this).showToast("Info message", 3 * 1000);
 * YBToast.getInstance(this).showImageToast("Success message", YBToast.TYPE_SUCCESS);
 * YBToast.getInstance(this).showImageToast("Error message", YBToast.TYPE_ERROR);
 * YBToast.getInstance(this).showImageToast("Success message", YBToast.TYPE_SUCCESS, 3 * 1000);
 * YBToast.getInstance(this).showImageToast("Error message", YBToast.TYPE_ERROR, 3 * 1000);
 */
public class YBToast {
    /**
     * Message types compared by value in the string switch of showImageToast; any other string
     * falls back to the info icon.
     */
    public static final String TYPE_INFO = "1";
    public static final String TYPE_SUCCESS = "2";
    public static final String TYPE_ERROR = "3";

    private static YBToast reflectToast = null;
    private final View mToastView;
    private final ImageView mIvIcon;
    private Field field;
    private Object obj;
    private Method showMethod, hideMethod;
    private Field mNextViewField;
    private Handler handler = new Handler();
    /**
     * True while a toast is being held on screen; on the reflection path it decides whether show()
     * runs or only the pending hide is pushed back, and on API 25+ it keeps showUntilCancel
     * looping.
     */
    private boolean isShow = false;
    private Toast mToast;
    private TextView textView;
    /**
     * Posted after the requested duration on the reflection path to hide the view and clear
     * isShow.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            cancel();
            isShow = false;
        }
    };
    /**
     * Calls showUntilCancel, which posts this runnable again 1 ms later while isShow holds,
     * keeping a long toast on screen.
     */
    private Runnable sevenRunnable = new Runnable() {
        @Override
        public void run() {
            showUntilCancel();
        }
    };
    private Context mContext;
    private TimeCount mTimeCount;

    private YBToast(Context context) {
        mContext = context;
        mToast = new Toast(context);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToastView = LayoutInflater.from(context).inflate(R.layout.layout_yb_toast, null);
        mIvIcon = (ImageView) mToastView.findViewById(R.id.iv_icon);
        textView = (TextView) mToastView.findViewById(R.id.tv_content);

        // Below API 25 the view is not set on the Toast here; show() writes it into the reflected
        // mNextView field on each show instead.
        if (Build.VERSION.SDK_INT >= 25) {
            //7.1
            mToast.setView(mToastView);
        } else {
            reflectionTN();
        }
    }


    /**
     * get instance
     */
    public static YBToast getInstance(Context context) {
        // Only the application context of the first context passed is kept; later calls reuse it,
        // along with its inflated view and Toast.
        if (reflectToast == null) {
            reflectToast = new YBToast(context.getApplicationContext());
        }

        return reflectToast;
    }


    /**
     * show text
     */
    public void showToast(String textString) {
        showToast(textString, 500);
    }

    /**
     * @param textString the content
     * @param mDuration  the time to show
     */
    public void showToast(String textString, long mDuration) {
        mIvIcon.setVisibility(View.GONE);
        // A zero minimum width lets text-only toasts shrink to their content; the icon variants
        // use 60 dp.
        textView.setMinWidth(AppUtils.dpToPx(mContext, 0));

        showAll(textString, mDuration);
    }

    /**
     * @param textString the content
     * @param mDuration  the time to show
     */
    private void showAll(String textString, long mDuration) {
        textView.setText(textString);

        if (Build.VERSION.SDK_INT >= 25) {
            //7.1
            if (mDuration > 2000) {
                showSeven(mDuration);
            } else {
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.show();
            }
        } else {
            // A call made while already showing does not show again; it removes the pending hide
            // and posts it anew, so a 500 ms call made mid-toast keeps the view up until 500 ms
            // from now.
            if (!isShow) {
                show();
            } else {
                handler.removeCallbacks(showRunnable);
            }
            handler.postDelayed(showRunnable, mDuration);
        }

    }

    private void show() {
        try {
            // Make ToastView invoke show()
            mNextViewField.set(obj, mToastView);
            showMethod.invoke(obj);
            // isShow is set only after both reflected steps succeed; if either throws, it stays
            // false and the next call tries show() again.
            isShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cancel() {
        try {
            hideMethod.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses reflection to reach the Toast's internal mTN object and its show/hide methods
     */
    private void reflectionTN() {
        try {
            // The internal field mTN, its mNextView field and its show and hide methods are looked
            // up by name; if a lookup throws, the exception is printed and the fields not yet
            // assigned stay null.
            field = mToast.getClass().getDeclaredField("mTN");
            field.setAccessible(true);
            obj = field.get(mToast);
            mNextViewField = obj.getClass().getDeclaredField("mNextView");
            mNextViewField.setAccessible(true);
            showMethod = obj.getClass().getDeclaredMethod("show");
            hideMethod = obj.getClass().getDeclaredMethod("hide");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showImageToast(String textString, String messageType) {
        showImageToast(textString, messageType, 500);
    }

    public void showImageToast(String textString, String messageType, long mDuration) {
        mIvIcon.setVisibility(View.VISIBLE);
        textView.setMinWidth(AppUtils.dpToPx(mContext, 60));

        switch (messageType) {
            case TYPE_INFO:
                mIvIcon.setImageResource(R.drawable.ic_toast_info);
                break;
            case TYPE_SUCCESS:
                mIvIcon.setImageResource(R.drawable.ic_toast_success);
                break;
            case TYPE_ERROR:
                mIvIcon.setImageResource(R.drawable.ic_toast_error);
                break;
            default:
                mIvIcon.setImageResource(R.drawable.ic_toast_info);
                break;
        }
        showAll(textString, mDuration);
    }

    public void showImageToast(String textString, int imageResId) {
        showImageToast(textString, imageResId, 500);
    }

    public void showImageToast(String textString, int imageResId, long mDuration) {
        mIvIcon.setVisibility(View.VISIBLE);
        textView.setMinWidth(AppUtils.dpToPx(mContext, 60));
        // Picasso loads the resource into the icon asynchronously, so the toast can appear before
        // the image is set.
        Picasso.with(mContext).load(imageResId).into(mIvIcon);
        showAll(textString, mDuration);
    }

    public void showUrlImgToast(String textString, String url) {
        showUrlImgToast(textString, url, 500);
    }

    public void showUrlImgToast(String textString, String url, long mDuration) {
        mIvIcon.setVisibility(View.VISIBLE);
        textView.setMinWidth(AppUtils.dpToPx(mContext, 60));
        Picasso.with(mContext).load(url).into(mIvIcon);
        showAll(textString, mDuration);
    }

    public void hideToast() {
        cancel();
        isShow = false;

        // On API 25+ both the Toast and the 1 ms re-show loop are stopped; below that only the
        // pending hide runnable is removed, since cancel() has already hidden the view.
        if (Build.VERSION.SDK_INT >= 25) {
            mToast.cancel();
            handler.removeCallbacks(sevenRunnable);
        } else {
            handler.removeCallbacks(showRunnable);
        }
    }

    private void showSeven(long mDuration) {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        // Any earlier countdown is cancelled first so only the newest duration ends the loop; the
        // 1000 ms tick interval has no effect because onTick is empty.
        mTimeCount = new TimeCount(mDuration, 1000);

        if (isShow) {
            // Removing the pending re-show before restarting keeps two loops from posting
            // sevenRunnable at the same time.
            handler.removeCallbacks(sevenRunnable);
        }

        mTimeCount.start();
        isShow = true;
        showUntilCancel();
    }

    private void showUntilCancel() {
        if (isShow) {
            mToast.show();
            handler.postDelayed(sevenRunnable, 1);
        }
    }

    /**
     * Counts down the requested duration for long toasts on API 25+ and ends the re-show loop when
     * it finishes.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Clearing isShow first stops showUntilCancel even if a re-show has already been
            // posted.
            isShow = false;
            hideToast();
        }
    }
}
