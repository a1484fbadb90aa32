/*
 * Callbacks through which the list presenter delivers a first page or the grown list.
 */
package com.garmetro.jkbl.module.examskill.view;

import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;

import java.util.List;

public interface ExamSkillView {
    void showItems(List<ExamSkillBean> items);

    void appendItems(boolean hasMore, List<ExamSkillBean> items);
}
