/*
 * Forwards pull-to-refresh to the presenter's initData, which resets paging to page one and
 * fetches again.
 */
package com.garmetro.jkbl.module.examskill.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final ExamSkillFragment fragment;

    RefreshListener(ExamSkillFragment examSkillFragment) {
        fragment = examSkillFragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayoutApi) {
        fragment.presenter.initData();
    }
}
