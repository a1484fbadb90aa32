/*
 * View contract implemented by PersonalCenterFragment for user info, available car types and the
 * reminder time.
 */
package com.garmetro.jkbl.module.main.view;

import com.garmetro.jkbl.module.main.bean.PersonalUserInfo;

import java.util.List;

public interface PersonalCenterView
{
    void showUserInfo(PersonalUserInfo userInfo);

    void showCarTypes(List<String> carTypes);

    void showRemindTime(String remindTime);
}
