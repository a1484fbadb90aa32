/*
 * Focuses a view and shows the soft keyboard for it. Soft input is toggled only while the static
 * KeyboardUtils.softInputToggled flag is false, and the flag is then set.
 */
package com.garmetro.jkbl.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardTask implements Runnable {

    final View view;


    final Context context;

    ShowKeyboardTask(View targetView, Context context) {
        this.view = targetView;
        this.context = context;
    }

    @Override
    public void run() {
        view.setFocusable(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag is static and shared by every instance, so the toggle runs once for as long as
        // the flag stays true.
        if (!KeyboardUtils.softInputToggled) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            KeyboardUtils.softInputToggled = true;
        }

        // SHOW_FORCED asks for the keyboard even when the system would not show it on its own.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);

    }
}
