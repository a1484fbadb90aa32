package com.garmetro.jkbl.module.examskill.fragment;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.a;

/**
 * Requests the following page. The presenter advances its page counter before sending.
 */
class LoadMoreListener implements a {

    final ExamSkillFragment fragment;

    LoadMoreListener(ExamSkillFragment examSkillFragment) {
        fragment = examSkillFragment;
    }

    @Override
    public void a(h refreshLayoutApi) {
        fragment.presenter.loadNextPage();
    }

}
