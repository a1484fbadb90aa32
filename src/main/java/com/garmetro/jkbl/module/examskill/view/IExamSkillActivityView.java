/*
 * View side of the exam-skill screen, receiving the tab fragments and their titles in matching
 * order.
 */
package com.garmetro.jkbl.module.examskill.view;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * describe：activity视图接口
 */

public interface IExamSkillActivityView {
    void initFragment(List<Fragment> fragmentList, List<String> mTitleList);
}
