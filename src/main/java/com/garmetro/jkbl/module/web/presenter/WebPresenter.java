/*
 * Presenter holding the context and the WebBridge view it was built with; initData and clear have
 * empty bodies, and neither field is read in this class.
 */
package com.garmetro.jkbl.module.web.presenter;

import android.content.Context;

import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.module.web.bridge.WebBridge;

public class WebPresenter implements IBasePresenter {

    private Context context;
    private WebBridge view;

    public WebPresenter(Context context, WebBridge view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void clear() {
    }

}
