/*
 * Base for dialogs that keeps the Context it was built with and a slot for the view binding,
 * leaving init() to each subclass.
 */
package com.garmetro.jkbl.base;

import android.app.Dialog;
import android.content.Context;

import butterknife.Unbinder;

/**
 * Description:基类Dialog，子类在 onCreate 中设置布局、绑定视图（mUnbinder）后调用 init()
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;
    protected Unbinder mUnbinder;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected abstract void init();
}
