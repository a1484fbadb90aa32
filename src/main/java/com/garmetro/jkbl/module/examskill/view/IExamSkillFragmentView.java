/*
 * View side of one exam-skill tab, given the full accumulated list on first load and after each
 * further page.
 */
package com.garmetro.jkbl.module.examskill.view;

import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;

import java.util.List;

/**
 * describe：fragment视图接口
 */

public interface IExamSkillFragmentView {
    void loadFirstPage(List<ExamSkillBean> list);

    void loadMorePage(boolean hasMore, List<ExamSkillBean> list);
}
