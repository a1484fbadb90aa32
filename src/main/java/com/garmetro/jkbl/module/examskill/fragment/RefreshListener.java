package com.garmetro.jkbl.module.examskill.fragment;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.c;

/**
 * Restarts the list at page 1. The presenter clears the old items when that page arrives.
 */
class RefreshListener implements c {

    final ExamSkillFragment fragment;

    RefreshListener(ExamSkillFragment examSkillFragment) {
        fragment = examSkillFragment;
    }

    @Override
    public void a_(h refreshLayoutApi) {
        fragment.presenter.initData();
    }
}
