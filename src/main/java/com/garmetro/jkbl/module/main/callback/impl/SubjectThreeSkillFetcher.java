/*
 * Implements the subject-three loader by asking NetCache for stored data under a key and then
 * issuing a GET for the same key. The request sends the package name as appcode and a page size of
 * 5. The local lookup is started before the network request, and the two results reach the caller
 * through separate callbacks.
 */
package com.garmetro.jkbl.module.main.callback.impl;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.module.main.callback.Subject3SkillLoader;
import com.garmetro.mylibrary.cache.DataCallback;
import com.garmetro.mylibrary.cache.NetCache;
import com.garmetro.mylibrary.cache.YBNetCacheMethod;
import com.garmetro.mylibrary.cache.YBNetCacheOperation;

import java.util.LinkedHashMap;

public class SubjectThreeSkillFetcher implements Subject3SkillLoader {
    @Override
    public void loadSubject3Skill(DataCallback callback, DataCallback networkCallback) {
        NetCache.fetchLocal("subject_three_exam_skill", callback);

        String url = "https://api.examapp.example/v1/toutiao/app_toutiao_info.php";
        LinkedHashMap<String, String> subEntity = new LinkedHashMap<>();
        subEntity.put("appcode", AppState.packageName);
        subEntity.put("pageSize", "5");
        // The key must match the fetchLocal key above so both calls refer to the same entry; 15 *
        // 60 * 1000 is 900000 ms, or 15 minutes.
        NetCache.request("subject_three_exam_skill",
                YBNetCacheMethod.YBNetCacheMethodGet,
                url,
                subEntity,
                false,
                15 * 60 * 1000,
                YBNetCacheOperation.YBNetCacheFetchData,
                networkCallback);
    }
}
