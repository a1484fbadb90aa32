/*
 * Cache-library callback that hands whatever data it receives to the fragment's showExamSkills,
 * which renders it into mSkillsRecyclerView.
 */
package com.garmetro.jkbl.module.main.fragment;

import com.garmetro.mylibrary.cache.DataCallback;

class SubjectOneFourCacheCallback implements DataCallback {
  final SubjectOneFourFragment fragment;

  SubjectOneFourCacheCallback(SubjectOneFourFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void callBack(Object data) {
    fragment.showExamSkills(data, fragment.mSkillsRecyclerView);
  }
}
