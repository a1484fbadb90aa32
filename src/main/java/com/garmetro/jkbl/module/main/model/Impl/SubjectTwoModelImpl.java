/*
 * Loads the subject-two exam-skill list in two steps under the key subject_two_exam_skill. First
 * the locally cached copy goes to the first callback. Then a GET request follows, and its result
 * goes to the second callback. It calls the same URL with the same parameters as the subject-three
 * model; only the cache key differs.
 */
package com.garmetro.jkbl.module.main.model.Impl;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.main.model.ISubjectTwoModel;
import com.garmetro.mylibrary.cache.DataCallback;
import com.garmetro.mylibrary.cache.YBNetCacheHandler;
import com.garmetro.mylibrary.cache.YBNetCacheMethod;
import com.garmetro.mylibrary.cache.YBNetCacheOperation;

import java.util.LinkedHashMap;

public class SubjectTwoModelImpl implements ISubjectTwoModel{

    @Override
    public void loadExamSkill(DataCallback loadFullLocaleCacheSucess, DataCallback loadFullNetCacheSucess) {
        YBNetCacheHandler.fetchData("subject_two_exam_skill",loadFullLocaleCacheSucess);
        String url = "https://api.driving-exam.example/v1/toutiao/app_toutiao_info.php";
        // LinkedHashMap keeps the parameters in insertion order, appcode first and pageSize
        // second.
        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
        parameters.put("appcode",AppState.packageName);
        parameters.put("pageSize","5");
        // cache valid for 15 minutes
        YBNetCacheHandler.fetchData("subject_two_exam_skill", YBNetCacheMethod.YBNetCacheMethodGet,url,
                parameters,false,900000L,YBNetCacheOperation.YBNetCacheFetchData,loadFullNetCacheSucess);
    }
}
