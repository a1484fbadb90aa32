/*
 * Callback for home-screen content, through which a presenter passes video items or skill items or
 * reports that there is nothing to show.
 */
package com.garmetro.jkbl.module.main.view;

import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.module.video.bean.VideoBean;

import java.util.List;

public interface MainHomeCallback
{
    void showVideos(List<VideoBean.DataBean> dataList);

    void showSkills(List<ExamSkillBean> skillList);

    void showEmpty();
}
