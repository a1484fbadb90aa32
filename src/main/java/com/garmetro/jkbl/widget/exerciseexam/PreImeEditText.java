/*
 * An EditText that reports a released back key through PreImeListener before the input method
 * handles it. Without a listener, the key goes through the default pre-IME handling.
 */
package com.garmetro.jkbl.widget.exerciseexam;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * 输入框：软键盘弹出时按返回键先通知监听（在输入法处理之前）。
 */
public class PreImeEditText extends AppCompatEditText {

    private PreImeListener preImeListener;

    public PreImeEditText(Context context) {
        super(context);
    }

    public PreImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreImeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPreImeListener(PreImeListener preImeListener) {
        this.preImeListener = preImeListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release is caught, so the press still takes the default path, and each back tap
        // gives one callback.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && preImeListener != null) {
            preImeListener.callBack();
            // Returning true consumes the release, so the input method and later handlers do not
            // get it.
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface PreImeListener {
        void callBack();
    }
}
