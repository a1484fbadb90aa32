/*
 * Callback for the activity's permission check that, once permissions are granted, runs the
 * activity's setup in order: views, listeners, then data.
 */
package com.garmetro.jkbl.module.examskill.activity;

import com.garmetro.jkbl.base.BaseActivity;

class ExamSkillPermissionListener implements BaseActivity.CheckPermListener {
    final ExamSkillActivity activity;

    ExamSkillPermissionListener(ExamSkillActivity examSkillActivity) {
        activity = examSkillActivity;
    }

    @Override
    public void superPermission() {
        activity.initViews();
        activity.setListeners();
        activity.initData();
    }
}
