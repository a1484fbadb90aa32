/*
 * Loads subject-two skill data through separate local and network callbacks.
 */
package com.garmetro.jkbl.module.main.callback;

import com.garmetro.mylibrary.cache.DataCallback;

public interface Subject2SkillLoader {
    void loadSubject2Skill(DataCallback localCallback, DataCallback networkCallback);
}
