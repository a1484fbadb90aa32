/*
 * Second cache callback with the same effect as SubjectOneFourCacheCallback: the received data is
 * passed to showExamSkills for mSkillsRecyclerView.
 */
package com.garmetro.jkbl.module.main.fragment;

import com.garmetro.mylibrary.cache.DataCallback;

class SubjectOneFourSecondCacheCallback implements DataCallback {
  final SubjectOneFourFragment fragment;

  SubjectOneFourSecondCacheCallback(SubjectOneFourFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void callBack(Object data) {
    fragment.showExamSkills(data, fragment.mSkillsRecyclerView);
  }
}
