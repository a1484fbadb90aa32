/*
 * Tracks an expanded or collapsed state and mirrors it on a progress view: expanding shows the
 * loading indicator and collapsing hides it.
 */
package com.garmetro.jkbl.module.main.presenter;

import android.content.Context;

import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.module.main.view.ProgressView;

public class CollapsePresenter implements IBasePresenter {
    private Context context;
    private ProgressView view;
    /**
     * Starts as expanded; each call to expand or collapse overwrites it.
     */
    private boolean expanded = true;

    public CollapsePresenter(Context context, ProgressView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void initData() {

    }

    public void expand(){
        view.showLoading();
        expanded = true;
    }

    public void collapse(){
        view.hideLoading();
        expanded = false;
    }

    @Override
    public void clear() {

    }
}
