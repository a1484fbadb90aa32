package com.garmetro.jkbl.module.examskill.model;

import com.google.gson.JsonObject;
import com.garmetro.mylibrary.http.IHttpResponse;

/**
 * describe：模块model层接口
 */

public interface IExamSkillModel {
    void loadFirstPage(String model, IHttpResponse<JsonObject> response);

    void loadMorePage(String model, int pageNum, IHttpResponse<JsonObject> response);
}
