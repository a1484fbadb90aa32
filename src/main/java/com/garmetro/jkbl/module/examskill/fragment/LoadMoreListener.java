/*
 * Forwards a load-more gesture to the presenter, which advances its page counter before fetching
 * the next page.
 */
package com.garmetro.jkbl.module.examskill.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {

    final ExamSkillFragment fragment;

    LoadMoreListener(ExamSkillFragment examSkillFragment) {
        fragment = examSkillFragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayoutApi) {
        fragment.presenter.loadNextPage();
    }

}
