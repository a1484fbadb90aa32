/*
 * A base for activities: onCreate stores the context and inflater and calls initBaseData, then
 * restoreData. onPostCreate applies a white, light status bar unless a subclass disabled it, and
 * onDestroy ends the event-bus subscription and releases the view binder. Subclasses must supply
 * initViews, setListeners and initData, which this class never calls itself. For permissions,
 * checkPermission remembers a listener and a rationale, onRequestPermissionsResult toasts the
 * rationale for denials, and resumeAfterGrant completes the granted path.
 */
package com.garmetro.jkbl.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.garmetro.jkbl.util.StatusBarUtil;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Description:基类Activity
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The request code used for every permission request made by checkPermission.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x100;

    public Context mContext;
    protected LayoutInflater mInflater;
    protected Unbinder mUnbinder;

    /**
     * 标题栏：tvTitle 由 BaseActivity_ViewBinding 绑定（布局中的 tv_title），ivLeft/ivRight 由子类赋值
     */
    public TextView tvTitle;
    protected ImageView ivLeft;
    protected ImageView ivRight;

    /**
     * When true, onPostCreate applies the default status bar; subclasses turn it off with
     * setmIsSetStaStatusBar before onPostCreate runs.
     */
    private boolean mIsSetStaStatusBar = true;
    /**
     * Holds the subscription from the latest registRxBus call so onDestroy can end it.
     */
    private Subscription mSubscription;
    /**
     * Saved by checkPermission for resumeAfterGrant to call after a grant.
     */
    private CheckPermListener mPermListener;
    /**
     * A rationale of 0 means onPermissionsDenied shows no toast.
     */
    private int mRationaleRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mInflater = LayoutInflater.from(this);
        // Both hooks run inside super.onCreate, before the rest of a subclass's onCreate body.
        initBaseData();
        restoreData(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate, so calling setmIsSetStaStatusBar(false) there takes
        // effect.
        if (mIsSetStaStatusBar) {
            initStatusBar(this, "#FFFFFF", true, 0f);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegistRxbus();
        // Subclasses assign mUnbinder; null means nothing was bound, and clearing it prevents a
        // second unbind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected void initBaseData() {

    }

    protected void restoreData(Bundle savedInstanceState) {

    }

    protected abstract void initViews();

    protected abstract void setListeners();

    protected abstract void initData();

    public void setTitle(String title) {
        // Uses the bound title view when present and falls back to the Activity title otherwise.
        if (tvTitle != null) {
            tvTitle.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * 启动Activity
     */
    public void startAnimActivity(Intent intent) {
        startActivity(intent);
        // Must follow startActivity to apply to that transition: the new screen slides in from the
        // left while the old one fades out.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    /**
     * 启动Activity并且等待回调
     */
    public void startAnimActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    /**
     * activityFinish
     */
    public void animFinish() {
        finish();
        // Must follow finish to replace its exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }

    public void setmIsSetStaStatusBar(boolean isSetStaStatusBar) {
        mIsSetStaStatusBar = isSetStaStatusBar;
    }

    /**
     * 设置状态栏颜色
     *
     * @param color     颜色，如 "#FED000"
     * @param lightMode 浅色状态栏（深色图标）
     * @param alpha     遮罩透明度（各界面都传 0，不使用）
     */
    public void initStatusBar(Activity activity, String color, boolean lightMode, float alpha) {
        StatusBarUtil.setStatusBarColor(activity, color, lightMode);
    }

    public void showKeyboard(View view) {
        // Focus comes first because showSoftInput works on the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This toggles rather than shows, so calling it while the keyboard is up can hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * The base shows no loading dialog, so there is nothing to close.
     */
    public void dismissLoading() {
    }

    /**
     * 注册rxbus
     *
     * @param onNext 回调
     */
    protected void registRxBus(final Action1<EventFactory> onNext) {
        // Subscribes to the bus for EventFactory events and keeps the subscription so
        // unRegistRxbus can end it.
        mSubscription = EventBus.getInstance().toObservable(EventFactory.class).subscribe(onNext);
    }

    /**
     * 反注册rxbus
     */
    protected void unRegistRxbus() {
        // Does nothing when nothing was registered or the subscription has already ended.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public interface CheckPermListener {
        void superPermission();
    }

    /**
     * 检查权限：全部已授予时直接回调 listener，否则向用户申请
     *
     * @param rationaleRes 被拒绝时提示的文字
     */
    public void checkPermission(CheckPermListener listener, int rationaleRes, String... perms) {
        // Stored even when everything is already granted, so a later resumeAfterGrant uses this
        // listener.
        mPermListener = listener;
        mRationaleRes = rationaleRes;
        List<String> denied = new ArrayList<>();
        for (String perm : perms) {
            // Only missing permissions are requested: asking for CAMERA and RECORD_AUDIO with
            // CAMERA granted requests just RECORD_AUDIO.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                denied.add(perm);
            }
        }
        // With nothing missing, the listener runs at once, before this method returns.
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.superPermission();
            }
        } else {
            // The answer arrives in onRequestPermissionsResult with REQUEST_CODE_PERMISSION.
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 子类在自己的 onRequestPermissionsResult 中继续初始化，这里只处理被拒绝的权限
        List<String> denied = new ArrayList<>();
        // Bounded by both arrays because an interrupted request can deliver empty results.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (!denied.isEmpty()) {
            // Reached for any request code, not only REQUEST_CODE_PERMISSION.
            onPermissionsDenied(requestCode, denied);
        }
    }

    /**
     * 提示后权限全部授予时回调 checkPermission 的 listener；不在自己的 onRequestPermissionsResult
     * 中继续初始化的子类调用它
     */
    protected void resumeAfterGrant(@NonNull int[] grantResults) {
        // Any single refusal returns without calling the listener, and an empty array counts as
        // all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        if (mPermListener != null) {
            mPermListener.superPermission();
        }
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The default reaction is a short toast of the saved rationale; subclasses may override
        // it.
        if (mRationaleRes != 0) {
            Toast.makeText(this, mRationaleRes, Toast.LENGTH_SHORT).show();
        }
    }
}
