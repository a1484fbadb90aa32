/*
 * Base fragment that handles shared lifecycle chores: it takes the host activity as context,
 * unbinds view bindings in onDestroyView, drops its event-bus subscription in onDestroy, and
 * reports page start and end to Baidu Mobile Stats as visibility changes. Visibility arrives by
 * two paths: onResume/onPause while the visible hint is true, and setUserVisibleHint once the
 * fragment is resumed. Both go through onVisibilityChangedToUser, which also treats a hidden
 * parent fragment as hiding this one and then calls the onFragmentVisibilityChangedToUser hook.
 */
package com.garmetro.jkbl.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.garmetro.mylibrary.event.EventBus;
import com.garmetro.mylibrary.event.EventFactory;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Description:基类Fragment
 */
public abstract class BaseFragment extends Fragment {


    public static final String TAG = "BaseFragment";
    /**
     * Host activity, set in onCreate; it is null before then, so the animated start methods do
     * nothing if called earlier.
     */
    public Context mContext;
    protected LayoutInflater mInflater;
    protected Unbinder mUnbinder;

    /**
     * Stays null unless a subclass assigns it, and until then findViewById returns null.
     */
    protected View mContentView;

    /**
     * Only one subscription is held; each registRxBus call replaces it, and onDestroy unsubscribes
     * whichever one is held at that time.
     */
    private Subscription mSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        initBaseData();
    }

    protected void initBaseData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed page whose hint is false reports nothing here; it reports later through
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onVisibilityChangedToUser(false, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Events keep arriving between onDestroyView and onDestroy, so onNext must not assume the
        // views still exist.
        unRegistRxbus();
    }

    protected abstract void initViews();

    protected abstract void setListeners();

    protected abstract void initData();

    public View findViewById(int id) {
        if (mContentView != null) {
            return mContentView.findViewById(id);
        } else {
            return null;
        }
    }

    /**
     * 启动Activity
     *
     * @param intent
     */
    public void startAnimActivity(Intent intent) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).startAnimActivity(intent);
        }
    }

    /**
     * 启动Activity并且等待回调
     *
     * @param intent
     * @param requestCode
     */
    public void startAnimActivityForResult(Intent intent, int requestCode) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).startAnimActivityForResult(intent, requestCode);
        }
    }

    /**
     * activityFinish
     */
    public void animFinish() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).animFinish();
        } else {
            // getActivity() is dereferenced here, so this must be called while the fragment is
            // attached.
            getActivity().finish();
        }

    }

    /**
     * 注册rxbus
     *
     * @param onNext 回调
     */
    protected void registRxBus(final Action1<EventFactory> onNext) {
        mSubscription = EventBus.getInstance().toObservable(EventFactory.class).subscribe(onNext);
    }

    /**
     * 反注册rxbus
     */
    protected void unRegistRxbus() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) { //fragment未处于resumed状态时不处理
            return;
        }
        onVisibilityChangedToUser(isVisibleToUser, true);
    }

    public void onVisibilityChangedToUser(boolean isVisibleToUser, boolean isHappenedInSetUserVisibleHint) {
        if (isVisibleToUser) {
            Fragment parentFragment = getParentFragment();
            // E.g. parent hint false and child set visible: the child reports onPageEnd, not
            // onPageStart.
            if (parentFragment != null && !parentFragment.getUserVisibleHint()) {
                isVisibleToUser = false;
            }
        }
        if (isVisibleToUser) {
            StatService.onPageStart(getActivity(), this.getClass().getName());
        } else {
            StatService.onPageEnd(getActivity(), this.getClass().getName());
        }

        onFragmentVisibilityChangedToUser(isVisibleToUser);
    }

    public void onFragmentVisibilityChangedToUser(boolean isVisibleToUser) {

    }

}
