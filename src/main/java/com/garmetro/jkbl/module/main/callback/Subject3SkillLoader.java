/*
 * Loads subject-three skill data through separate local and network callbacks.
 */
package com.garmetro.jkbl.module.main.callback;

import com.garmetro.mylibrary.cache.DataCallback;

public interface Subject3SkillLoader {
    void loadSubject3Skill(DataCallback localCallback, DataCallback networkCallback);
}
