/*
 * Caps the contactEdit text at 100 characters. beforeTextChanged saves the prior text, and
 * onTextChanged either restores it when the limit is exceeded or updates the n/100 counter.
 * afterTextChanged selects submitButton only while contactEdit and contentEdit both hold text.
 */
package com.garmetro.jkbl.module.main.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.garmetro.mylibrary.widget.CompatToast;

class TitleTextWatcher implements TextWatcher {

    final FeedBackActivity activity;
    String lastText;

    TitleTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
        lastText = "";
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: typing the 101st character restores the 100-character text and shows the toast.
        if (s.toString().length() > 100) {
            activity.contactEdit.setText(lastText);
            CompatToast.getInstance(activity).show("超过长度!");
        } else {
            activity.contactCountView.setText(s.toString().length() + "/100");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.submitButton.setSelected(!TextUtils.isEmpty(s.toString())
                && !TextUtils.isEmpty(activity.contentEdit.getText().toString()));
    }
}
