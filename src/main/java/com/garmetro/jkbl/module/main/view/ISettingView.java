/*
 * Declares callbacks that pass the view user info and an integer cache size.
 */
package com.garmetro.jkbl.module.main.view;

import com.garmetro.jkbl.module.main.bean.SettingUserInfo;

public interface ISettingView {
    void initUserInfo(SettingUserInfo userInfo);
    void showCacheSize(int cacheSize);
}
