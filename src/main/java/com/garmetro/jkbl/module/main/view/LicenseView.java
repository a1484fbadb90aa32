/*
 * View contract for LicenseFragment that receives page fragments and their matching tab titles.
 */
package com.garmetro.jkbl.module.main.view;

import android.support.v4.app.Fragment;

import java.util.List;

public interface LicenseView
{
    void setPages(List<Fragment> pageList, List<String> titleList);
}
