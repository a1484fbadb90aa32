/*
 * Keeps LoginActivity's phone field in "xxx xxxx xxxx" form while the user types, and drives the
 * login and clear buttons. onTextChanged rebuilds the text with spaces at indexes 3 and 8; if the
 * result differs, it writes it back and moves the cursor. afterTextChanged strips the spaces and
 * enables login only for an 11-character input that StringUtils.isPhone accepts.
 */
package com.garmetro.jkbl.module.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garmetro.mylibrary.utils.StringUtils;

class PhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                // Stray spaces are dropped; the character at index 3 or 8 is always kept.
                if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                    stringBuilder.append(s.charAt(i));
                    // If position 4 or 9 did not get a space, one is inserted before the last
                    // character, e.g. typing "1234" gives "123 4".
                    if ((stringBuilder.length() == 4 || stringBuilder.length() == 9) && stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                        stringBuilder.insert(stringBuilder.length() - 1, ' ');
                    }
                }
            }
            // Only changed text is written back, because setText calls this watcher again and
            // would otherwise loop.
            if (!stringBuilder.toString().equals(s.toString())) {
                // The cursor goes one past the edit, one further when a space landed there on
                // insert, or back one on delete.
                int index = start + 1;
                if (stringBuilder.charAt(start) == ' ') { //该位置为空格
                    if (before == 0) {//新增字符，光标后移
                        index++;
                    } else {//删除字符，光标前移
                        index--;
                    }
                } else if (before == 1) {//删除一个字符，光标前移
                    index--;
                }
                activity.edtTelNumber.setText(stringBuilder.toString());
                activity.edtTelNumber.setSelection(index);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String input = StringUtils.replaceStr(s.toString(), " ", "");
        boolean canClick = input.length() == 11 && StringUtils.isPhone(input);
        activity.updateLoginButton(canClick);
        if(StringUtils.isEmpty(input)){
            activity.ivClear.setVisibility(View.GONE);
        }else{
            activity.ivClear.setVisibility(View.VISIBLE);
        }
    }
}
