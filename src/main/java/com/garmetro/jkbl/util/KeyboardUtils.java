/*
 * Shows the soft keyboard by posting ShowKeyboardTask to the view's message queue, and hides it
 * through InputMethodManager. The shared flag is reset on every hide.
 */
package com.garmetro.jkbl.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示与隐藏
 */
public class KeyboardUtils {

    /**
     * ShowKeyboardTask 切换过一次软键盘后置为 true，隐藏时复位。
     */
    static boolean softInputToggled = false;

    public static void showKeyboard(View view, Context context) {
        // Posting defers the work until the view's queue runs it, after the current pass is done.
        view.post(new ShowKeyboardTask(view, context));
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Reset, so the next show starts again from the untoggled state.
        softInputToggled = false;
    }
}
