/*
 * Presenter for a web link screen that only stores its context and, with the two-argument
 * constructor, a view. The one-argument form leaves the view null, and initData and clear do
 * nothing.
 */
package com.garmetro.jkbl.module.web.presenter;

import android.content.Context;

import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.module.web.view.ILinkWebView;

public class LinkWebPresenter implements IBasePresenter {
    private Context mContext;
    private ILinkWebView mView;

    public LinkWebPresenter(Context context) {
        mContext = context;
    }

    public LinkWebPresenter(Context context, ILinkWebView view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void clear() {

    }
}
