/*
 * Drives an on-screen number keyboard that types into an EditText in place of the system input
 * method. The constructor attaches the keyboard and its key handler. hideSoftInputMethod keeps the
 * system keyboard away, and showKeyboard and hideKeyboard only switch the keyboard container's
 * visibility.
 */
package com.garmetro.jkbl.widget.view.CustomKeyboardView;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garmetro.jkbl.R;

/**
 * 数字键盘：代替系统输入法向 editText 输入手机号。键盘在布局的 ly_keyboard 中（keyboard_view），
 * 按键见 res/xml/keyboard_number.xml。
 */
public class KeyboardUtil {

    private final Activity activity;
    private final EditText editText;
    private final View keyboardLayout;

    /**
     * The activity's layout must already contain ly_keyboard and keyboard_view, or findViewById
     * returns null and the calls below throw; context is used only to load the key layout.
     */
    public KeyboardUtil(Activity activity, Context context, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        keyboardLayout = activity.findViewById(R.id.ly_keyboard);
        KeyboardView keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(new Keyboard(context, R.xml.keyboard_number));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                Editable text = KeyboardUtil.this.editText.getText();
                // getSelectionStart gives -1 when the field has no cursor, so input then goes to
                // the start.
                int start = Math.max(KeyboardUtil.this.editText.getSelectionStart(), 0);
                // Delete removes the one character before the cursor, e.g. "138" with the cursor
                // at 3 becomes "13"; at position 0 nothing happens.
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    if (start > 0) {
                        text.delete(start - 1, start);
                    }
                } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                    hideKeyboard();
                } else {
                    // Every other key code is inserted as the character with that code, at the
                    // cursor.
                    text.insert(start, Character.toString((char) primaryCode));
                }
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    /**
     * 隐藏系统键盘
     */
    public void hideSoftInputMethod() {
        // This window flag, switching off show-on-focus and hiding a keyboard already shown are
        // all needed, since each covers a different way the system keyboard could appear.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // setShowSoftInputOnFocus exists only from API 21, so older versions rely on the other two
        // steps.
        if (Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        keyboardLayout.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        // GONE, not INVISIBLE, so the layout gives the keyboard's space back.
        keyboardLayout.setVisibility(View.GONE);
    }
}
