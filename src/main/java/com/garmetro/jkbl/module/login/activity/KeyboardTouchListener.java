/*
 * Touch listener for LoginActivity's phone field: on every touch it creates the activity's
 * KeyboardUtil if it is still missing, hides the system input method, then shows the custom
 * keyboard.
 */
package com.garmetro.jkbl.module.login.activity;

import android.view.MotionEvent;
import android.view.View;

import com.garmetro.jkbl.widget.view.CustomKeyboardView.KeyboardUtil;

class KeyboardTouchListener implements View.OnTouchListener {
    final LoginActivity activity;

    KeyboardTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.keyboardUtil == null) {
            activity.keyboardUtil = new KeyboardUtil(activity, activity.mContext, activity.edtTelNumber);
        }
        activity.keyboardUtil.hideSoftInputMethod(); //隐藏系统键盘
        activity.showCustomKeyboard();
        // Returning false leaves the event unconsumed, so the field still handles the touch
        // itself, for example focus and cursor placement.
        return false;
    }
}
