/*
 * Forwards whatever payload it receives to handleSkillResponse, together with the RecyclerView to
 * fill. loadSkills passes it as the second argument of loadSubject2Skill, beside
 * SkillDataCallback.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.support.v7.widget.RecyclerView;

import com.garmetro.mylibrary.cache.DataCallback;

class SkillDataCacheCallback implements DataCallback {
    final SubjectOneAdapter adapter;
    final RecyclerView recyclerView;

    SkillDataCacheCallback(SubjectOneAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void callBack(Object o) {
        adapter.handleSkillResponse(o, recyclerView);
    }
}
