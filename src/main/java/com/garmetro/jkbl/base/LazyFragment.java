/*
 * Defers building a pager page's content until the page is first shown. When lazy and hidden,
 * onCreateView returns an empty FrameLayout holder, and a later setUserVisibleHint(true) runs
 * onCreateViewLazy, whose setContentView inflates into that holder. isInit, lazyLayout and the
 * saved bundle carry state between these calls. onDestroyView resets them, so the next
 * onCreateView makes the decision again.
 */
package com.garmetro.jkbl.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fragment whose content is built by onCreateViewLazy: at once, or when the page first becomes
 * visible to the user if the argument "intent_boolean_lazyLoad" is true (the default).
 */
public abstract class LazyFragment extends BaseFragment {

    public static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";

    private boolean isLazyLoad = true;
    private boolean isInit = false;
    /**
     * Kept so that the deferred onCreateViewLazy call gets the same bundle that onCreateView
     * received.
     */
    private Bundle savedInstanceState;
    private ViewGroup container;
    /**
     * Holder returned to the pager while the lazy content is not built yet.
     */
    private FrameLayout lazyLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        this.container = container;
        this.savedInstanceState = savedInstanceState;
        Bundle args = getArguments();
        if (args != null) {
            // A missing key keeps the current value, so a fragment without this argument loads
            // lazily.
            isLazyLoad = args.getBoolean(INTENT_BOOLEAN_LAZYLOAD, isLazyLoad);
        }
        if (isLazyLoad && !getUserVisibleHint()) {
            lazyLayout = new FrameLayout(inflater.getContext());
            mContentView = lazyLayout;
        } else {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return mContentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLayout is non-null only after onCreateView took the lazy path, so a visibility
        // change before the view exists does nothing. isInit stops a second build.
        if (isVisibleToUser && !isInit && lazyLayout != null) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {

    }

    protected void setContentView(int layoutResID) {
        // In lazy mode the pager already holds lazyLayout, so the layout is inflated with
        // attachToRoot false and then added inside it. Otherwise it becomes mContentView, which
        // onCreateView returns.
        if (lazyLayout != null) {
            lazyLayout.removeAllViews();
            lazyLayout.addView(mInflater.inflate(layoutResID, lazyLayout, false));
        } else {
            mContentView = mInflater.inflate(layoutResID, container, false);
        }
    }

    public View getContentView() {
        return mContentView;
    }

    public Context getApplicationContext() {
        // getActivity() is null while the fragment is detached, so this call then throws a
        // NullPointerException.
        return getActivity().getApplicationContext();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        lazyLayout = null;
        mContentView = null;
    }
}
