/*
 * Drives the subject-three home page: a video list read from a per-car-type cache or a bundled
 * asset, and exam-skill articles fetched through a loader. The loader's success and failure
 * callbacks both end in handleSkillResponse. Videos load synchronously in initData, while skills
 * arrive later through the callbacks.
 */
package com.garmetro.jkbl.module.main.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillBean;
import com.garmetro.jkbl.module.examskill.bean.ExamSkillResponseBean;
import com.garmetro.jkbl.module.main.view.MainHomeView;
import com.garmetro.jkbl.module.main.callback.Subject3SkillLoader;
import com.garmetro.jkbl.module.main.callback.impl.SubjectThreeSkillFetcher;
import com.garmetro.jkbl.module.video.bean.VideoBean;
import com.garmetro.jkbl.util.JsonResultUtil;
import com.garmetro.jkbl.util.DateUtil;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.storage.FileUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubjectThreePresenter implements IBasePresenter {
    private Context context;
    private MainHomeView view;

    private Subject3SkillLoader dataSource;
    private List<VideoBean.DataBean> videoList = new ArrayList<>();
    private List<ExamSkillBean> skillList = new ArrayList<>();

    public SubjectThreePresenter(Context context, MainHomeView view) {
        this.context = context;
        this.view = view;
        // 准备数据源,这里策略模式指定了实现类
        dataSource = new SubjectThreeSkillFetcher();
    }

    @Override
    public void initData() {

        // 刷新视频界面
        loadVideos();

        // 刷新考试技巧界面
        loadSkills();

    }

    /**
     * 刷新视频界面
     */
    public void loadVideos() {
        videoList.clear();
        // For a car type named N, the cached key is "vod_km3_sp_new_2_N" and the fallback asset is
        // "km23/json/vod_km3_sp_N.json".
        String fileName = "km23/json/vod_km3_sp_" + AppState.carType.name + ".json";
        String json = SQLiteManager.getInstance().getUserKvValue("vod_km3_sp_new_2_" + AppState.carType.name, (Date) null);
        // The stored value wins; the bundled asset is read only when it is empty.
        if (StringUtils.isEmpty(json)) {
            json = FileUtils.readAssetText(context, fileName);
        }
        VideoBean result = JsonUtils.fromJson(json, VideoBean.class);
        // Unparseable JSON or a missing data array leaves the list empty, and the view is still
        // given it.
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
        dataSource.loadSubject3Skill(new Km3ResponseCallback(this), new Km3ErrorCallback(this));
    }

    final void handleSkillResponse(Object lastStatus) {
        //解析一下最外层数据，以便区分
        JsonObject obj = JsonUtils.fromJson(lastStatus, JsonObject.class);
        // A response that fails the status check, such as error info routed here, returns without
        // touching skillList or the view.
        if (!JsonResultUtil.isSuccess(obj)) {
            //注意------对于非正常的数据，直接退出
            return;
        }
        ExamSkillResponseBean result = JsonUtils.fromJson(obj.toString(), ExamSkillResponseBean.class);
        //判断服务端的数据是否为空
        if (result != null && result.getData() != null) {
            List<ExamSkillResponseBean.DataBean> temp = result.getData();
            skillList.clear();
            for (ExamSkillResponseBean.DataBean item : temp) {
                ExamSkillBean bean = new ExamSkillBean(item);

                List<String> imageList = StringUtils.str2List(item.getImgs(), "\\|");
                // Three or more images give the multi-image type 2; otherwise an empty single
                // image gives type 0 and any other gives type 1.
                if (imageList.size() >= 3) {
                    bean.setType(2);
                    bean.setImageList(imageList);
                } else if (StringUtils.isEmpty(item.getImg())) {
                    bean.setType(0);
                } else {
                    bean.setType(1);
                }

                // Only a view date longer than nine characters is turned into friendly text; a
                // shorter or empty one shows as blank.
                if (!StringUtils.isEmpty(item.getViewdt()) && item.getViewdt().length() > 9) {
                    bean.setDate(DateUtil.friendlyTimeFromText(item.getViewdt()));
                } else {
                    bean.setDate("");
                }

                skillList.add(bean);
            }
        }
        //注意-------返回空数据 显示空白页面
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
