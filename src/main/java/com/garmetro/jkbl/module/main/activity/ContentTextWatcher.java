/*
 * Caps the feedback body typed into contentEdit at 500 characters, keeps its counter current and
 * sets the submit button state. beforeTextChanged saves the text before each edit, so
 * onTextChanged can restore it when an edit goes past the limit. afterTextChanged marks
 * submitButton selected only while contentEdit and contactEdit both hold text.
 */
package com.garmetro.jkbl.module.main.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.garmetro.mylibrary.widget.CompatToast;

class ContentTextWatcher implements TextWatcher {

    final FeedBackActivity activity;
    /**
     * Text as it stood before the current edit; starts empty.
     */
    String lastText;

    ContentTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
        lastText = "";
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: pasting that turns 498 characters into 503 restores the saved 498-character
        // text and shows the toast, while exactly 500 shows 500/500.
        if (s.toString().length() > 500) {
            activity.contentEdit.setText(lastText);
            CompatToast.getInstance(activity).show("超过长度!");
        } else {
            activity.contentCountView.setText(s.toString().length() + "/500");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        String str = s.toString();
        activity.submitButton.setSelected(!TextUtils.isEmpty(str)
                && !TextUtils.isEmpty(activity.contactEdit.getText().toString()));
    }
}
