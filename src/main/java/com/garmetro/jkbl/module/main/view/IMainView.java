/*
 * Declares one callback that passes the view a list of fragments.
 */
package com.garmetro.jkbl.module.main.view;

import android.support.v4.app.Fragment;

import java.util.List;

public interface IMainView {
    void initMainView(List<Fragment> fragmentList);
}
