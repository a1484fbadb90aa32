/*
 * Forwards whatever payload it receives to handleSkillResponse, together with the RecyclerView to
 * fill. loadSkills passes it as the first argument of loadSubject2Skill, beside
 * SkillDataCacheCallback.
 */
package com.garmetro.jkbl.module.main.adapter;

import android.support.v7.widget.RecyclerView;

import com.garmetro.mylibrary.cache.DataCallback;

class SkillDataCallback implements DataCallback {
    final SubjectOneAdapter adapter;
    final RecyclerView recyclerView;

    SkillDataCallback(SubjectOneAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void callBack(Object o) {
        adapter.handleSkillResponse(o, recyclerView);
    }
}
