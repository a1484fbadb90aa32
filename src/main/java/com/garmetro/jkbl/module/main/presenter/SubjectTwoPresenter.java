/*
 * Drives the subject-two home page. Videos come from a per-car-type cache with a bundled asset as
 * fallback, and skill articles come from a loader whose callbacks both call handleSkillResponse.
 * Videos are ready when initData returns, while skills arrive later.
 */
package com.garmetro.jkbl.module.main.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillResponseBean;
import com.garmetro.jkbl.module.main.view.MainHomeCallback;
import com.garmetro.jkbl.module.main.callback.Subject2SkillLoader;
import com.garmetro.jkbl.module.main.callback.impl.SubjectTwoSkillFetcher;
import com.garmetro.jkbl.module.video.bean.VideoBean;
import com.garmetro.jkbl.util.JsonResultUtil;
import com.garmetro.jkbl.util.DateUtil;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.storage.FileUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubjectTwoPresenter implements IBasePresenter {
    private Context context;
    private MainHomeCallback view;

    private Subject2SkillLoader dataSource;
    private List<VideoBean.DataBean> videoList = new ArrayList<>();
    private List<ExamSkillBean> skillList = new ArrayList<>();

    public SubjectTwoPresenter(Context context, MainHomeCallback view) {
        this.context = context;
        this.view = view;
        dataSource = new SubjectTwoSkillFetcher();
    }

    @Override
    public void initData() {
        // 刷新视频界面
        loadVideos();
        // 刷新考试技巧界面
        loadSkills();
    }

    /**
     * 从缓存中读取视频数据
     */
    public void loadVideos() {
        // Cleared first, so repeated loads replace the list rather than append to it.
        videoList.clear();
        // For a car type named N, the cache key is "vod_km2_sp_new_2_N" and the asset is
        // "km23/json/vod_km2_sp_N.json"; the asset is read only when the cached value is empty.
        String fileName = "km23/json/vod_km2_sp_" + AppState.carType.name + ".json";
        String json = SQLiteManager.getInstance().getUserKvValue("vod_km2_sp_new_2_" + AppState.carType.name, (Date) null);
        if (StringUtils.isEmpty(json)) {
            json = FileUtils.readAssetText(context, fileName);
        }
        VideoBean result = JsonUtils.fromJson(json, VideoBean.class);
        // Bad JSON or no data array leaves the list empty; showVideos is still called.
        if (result != null && result.getData() != null) {
            videoList.addAll(result.getData());
        }
        for (VideoBean.DataBean bean : videoList) {
            if (!bean.getLimg().startsWith("file:///android_asset/")) {
                bean.setLimg("file:///android_asset/km23/img/" + bean.getLimg());
            }
            if (!bean.getIntro().startsWith("file:///android_asset/")) {
                bean.setIntro("file:///android_asset/km23/" + bean.getIntro());
            }
        }
        view.showVideos(videoList);
    }

    /**
     * 刷新考试技巧界面
     */
    private void loadSkills() {
        // 数据获取
        dataSource.loadSubject2Skill(new Km2ResponseCallback(this), new Km2ErrorCallback(this));
    }

    final  void handleSkillResponse(Object lastStatus) {
        // The raw result is checked as a generic JSON object; a failing status ends the call and
        // leaves the previous list and view untouched.
        JsonObject obj = JsonUtils.fromJson(lastStatus, JsonObject.class);
        if (!JsonResultUtil.isSuccess(obj)) {
            return;
        }
        ExamSkillResponseBean result = JsonUtils.fromJson(obj.toString(), ExamSkillResponseBean.class);
        // A response with no data array skips the clear, so any earlier skills stay and are shown
        // again.
        if (result != null && result.getData() != null) {
            List<ExamSkillResponseBean.DataBean> temp =result.getData();
            skillList.clear();
            for (ExamSkillResponseBean.DataBean item : temp) {
                //转换成Model集合
                ExamSkillBean bean = new ExamSkillBean(item);

                // With three or more entries, such as three image paths, the bean becomes type 2
                // and keeps the list; otherwise it is type 0 when there is no single image and
                // type 1 when there is.
                List<String> imageList = StringUtils.str2List(item.getImgs(), "\\|");
                if (imageList.size() >= 3) {
                    bean.setType(2);
                    bean.setImageList(imageList);
                } else if (StringUtils.isEmpty(item.getImg())) {
                    bean.setType(0);
                } else {
                    bean.setType(1);
                }

                // Dates of ten or more characters are converted to friendly text; anything shorter
                // becomes an empty string.
                if (!StringUtils.isEmpty(item.getViewdt()) && item.getViewdt().length() > 9) {
                    bean.setDate(DateUtil.friendlyTimeFromText(item.getViewdt()));
                } else {
                    bean.setDate("");
                }

                skillList.add(bean);
            }
        }

        // An empty list after parsing shows the empty page instead of the list.
        if (skillList.size() > 0) {
            view.showSkills(skillList);
        } else {
            view.showEmpty();
        }
    }

    @Override
    public void clear() {

    }
}
