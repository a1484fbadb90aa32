/*
 * Declares view callbacks for post-login user info, setting up two dialogs, and displaying a time
 * string.
 */
package com.garmetro.jkbl.module.main.view;

import com.garmetro.jkbl.module.main.bean.PersonalUserInfo;

import java.util.List;

public interface IPersonalCenterView {
    void doLoginAfter(PersonalUserInfo userInfo);

    void initChangeTypeDialog(List<String> list);

    void initExerciseRemindDialog();

    void showRemindTime(String time);
}
