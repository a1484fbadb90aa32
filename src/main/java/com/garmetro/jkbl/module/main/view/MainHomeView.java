/*
 * View contract for the home screen that receives video and skill lists or an empty-state signal.
 */
package com.garmetro.jkbl.module.main.view;

import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.module.video.bean.VideoBean;

import java.util.List;

public interface MainHomeView
{
	void showVideos(List<VideoBean.DataBean> dataList);

	void showSkills(List<ExamSkillBean> skillList);

	void showEmpty();
}
