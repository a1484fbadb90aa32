/*
 * Issues GET requests for the exam-skill list against a single endpoint, passing the category and,
 * for later pages, the page number as query parameters.
 */
package com.garmetro.jkbl.module.examskill.model.Impl;

import com.google.gson.JsonObject;
import com.garmetro.jkbl.http.CommonHttpMgr;
import com.garmetro.jkbl.module.examskill.model.IExamSkillModel;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.utils.StringUtils;

import java.util.LinkedHashMap;

/**
 * describe：model层接口实现类
 */

public class ExamSkillModelImpl implements IExamSkillModel {

    @Override
    public void loadFirstPage(String model, ResponseCallback<JsonObject> response) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("model", model);
        // The first page sends only the model parameter, with no page number.
        CommonHttpMgr.loadUrlWithGet("https://api.mnks.cn/v1/toutiao/app_toutiao_info.php", map, false, response);
    }

    @Override
    public void loadMorePage(String model, int pageNum, ResponseCallback<JsonObject> response) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("model", model);
        // LinkedHashMap keeps insertion order, so model is put before pageNum; the page number is
        // converted to a string first.
        map.put("pageNum", StringUtils.toStr(pageNum));
        CommonHttpMgr.loadUrlWithGet("https://api.mnks.cn/v1/toutiao/app_toutiao_info.php", map, false, response);
    }
}
