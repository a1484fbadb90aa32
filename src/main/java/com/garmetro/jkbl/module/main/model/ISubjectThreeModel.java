package com.garmetro.jkbl.module.main.model;

import com.garmetro.mylibrary.cache.YBNetCacheComplete;

/**
 * The first callback receives cached data and the second receives the network result.
 */
public interface ISubjectThreeModel {
    void loadExamSkill(YBNetCacheComplete loadFullLocaleCacheSucess, YBNetCacheComplete loadFullNetCacheSucess);
}
