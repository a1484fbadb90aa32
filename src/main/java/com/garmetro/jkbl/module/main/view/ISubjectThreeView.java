/*
 * Declares callbacks that give the view a video list and an exam-skill list, plus one that hides
 * the exam-skill view.
 */
package com.garmetro.jkbl.module.main.view;

import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.module.video.bean.VideoBean;

import java.util.List;

public interface ISubjectThreeView {

    void initVideoView(List<VideoBean.DataBean> videoList);

    void initExamSkillView(List<ExamSkillBean> examSkillList);

    void hideExamSkillView();
}
