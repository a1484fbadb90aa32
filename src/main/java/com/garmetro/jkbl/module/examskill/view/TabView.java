/*
 * Receives tab fragments and their titles, paired by list index.
 */
package com.garmetro.jkbl.module.examskill.view;

import android.support.v4.app.Fragment;

import java.util.List;

public interface TabView {
    void showTabs(List<Fragment> fragments, List<String> titles);
}
