/*
 * Stores the two ordered exercise id lists it receives onto the fragment.
 */
package com.garmetro.jkbl.module.main.fragment;

import java.util.List;

import rx.functions.Action1;

class SubjectOneFourListsCallback implements Action1 {
  final SubjectOneFourFragment fragment;

  SubjectOneFourListsCallback(SubjectOneFourFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    applyLists((List<List<String>>) o);
  }

  public void applyLists(List<List<String>> result) {
    // Only a two-element result is applied: index 0 becomes exerciseOrderData and index 1 becomes
    // exerciseOrderSortData. A null result or any other size leaves both fields unchanged.
    if (result != null && result.size() == 2) {
      fragment.exerciseOrderData = result.get(0);
      fragment.exerciseOrderSortData = result.get(1);
    }
  }
}
