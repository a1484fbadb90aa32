/*
 * A single-field input for an SMS code of CODE_LENGTH digits, built from a borderless EditText
 * filling the layout. After every text change it reports the whole text to Listener: onComplete
 * when the length reaches CODE_LENGTH, otherwise onNoComplete.
 */
package com.garmetro.jkbl.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 短信验证码输入框：输满 CODE_LENGTH 位数字时回调 onComplete，否则回调 onNoComplete。
 */
public class VerificationCodeInputView extends LinearLayout {

    private static final int CODE_LENGTH = 4;

    public interface Listener {
        void onComplete(String content);

        void onNoComplete(String content);
    }

    private final EditText editText;
    private Listener listener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter cuts longer input, e.g. pasting "123456" keeps "1234", so the length
        // never passes CODE_LENGTH.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setGravity(Gravity.CENTER_VERTICAL);
        // Text size is in sp, the unit setTextSize uses by default.
        editText.setTextSize(22);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is read on each change, so it can be set or replaced at any time
                // after creation.
                if (listener == null) {
                    return;
                }
                // Typing "123" reports onNoComplete("123"); the fourth digit reports
                // onComplete("1234"), and deleting one reports onNoComplete again.
                if (s.length() == CODE_LENGTH) {
                    listener.onComplete(s.toString());
                } else {
                    listener.onNoComplete(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    public void clear() {
        // With a listener set, clearing fires onNoComplete with an empty string.
        editText.setText("");
    }
}
