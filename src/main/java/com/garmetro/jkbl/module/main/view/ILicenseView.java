/*
 * Declares one callback that passes the view a fragment list and a title list.
 */
package com.garmetro.jkbl.module.main.view;

import android.support.v4.app.Fragment;

import java.util.List;

public interface ILicenseView {
    void initLicenseView(List<Fragment> fragmentList, List<String> titleList);
}
