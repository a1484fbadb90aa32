/*
 * View contract for settings that receives settings user info and a reminder day count.
 */
package com.garmetro.jkbl.module.main.view;

import com.garmetro.jkbl.module.main.bean.SettingUserInfo;

public interface SettingView
{
	void showSettingInfo(SettingUserInfo settingUserInfo);

    void setRemindDays(int days);
}
