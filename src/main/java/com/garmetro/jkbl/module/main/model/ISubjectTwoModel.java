/*
 * Loads exam-skill data, passing local-cache and network results to separate callbacks.
 */
package com.garmetro.jkbl.module.main.model;

import com.garmetro.mylibrary.cache.DataCallback;

public interface ISubjectTwoModel{

    void loadExamSkill(DataCallback loadFullLocaleCacheSucess, DataCallback loadFullNetCacheSucess);
}
