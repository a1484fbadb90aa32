/*
 * Loads the exam-skill list for a category, either the first page or a numbered later page,
 * reporting through a callback.
 */
package com.garmetro.jkbl.module.examskill.model;

import com.google.gson.JsonObject;
import com.garmetro.mylibrary.network.ResponseCallback;

/**
 * describe：模块model层接口
 */

public interface IExamSkillModel {
    void loadFirstPage(String model, ResponseCallback<JsonObject> response);

    void loadMorePage(String model, int pageNum, ResponseCallback<JsonObject> response);
}
