/*
 * Loads the subject-three exam-skill list in two steps under one cache key. First it reads
 * whatever is cached locally and passes it to the first callback. Then it issues a GET request,
 * and that result goes to the second callback. The request sends the app's package name and a page
 * size of five.
 */
package com.garmetro.jkbl.module.main.model.Impl;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.main.model.ISubjectThreeModel;
import com.garmetro.mylibrary.cache.DataCallback;
import com.garmetro.mylibrary.cache.YBNetCacheHandler;
import com.garmetro.mylibrary.cache.YBNetCacheMethod;
import com.garmetro.mylibrary.cache.YBNetCacheOperation;

import java.util.LinkedHashMap;

public class SubjectThreeModelImpl implements ISubjectThreeModel {
    @Override
    public void loadExamSkill(DataCallback loadFullLocaleCacheSucess, DataCallback loadFullNetCacheSucess) {
        YBNetCacheHandler.fetchData("subject_three_exam_skill",loadFullLocaleCacheSucess);
        String url = "https://api.driving-exam.example/v1/toutiao/app_toutiao_info.php";
        // LinkedHashMap keeps the parameters in insertion order, appcode first and pageSize
        // second.
        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
        parameters.put("appcode",AppState.packageName);
        parameters.put("pageSize","5");
        // cache valid for 15 minutes
        YBNetCacheHandler.fetchData("subject_three_exam_skill", YBNetCacheMethod.YBNetCacheMethodGet,url,
                parameters,false,900000L,YBNetCacheOperation.YBNetCacheFetchData,loadFullNetCacheSucess);
    }
}
