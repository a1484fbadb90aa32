/*
 * Second debounced click forwarder for SubjectOneFourFragment. Debouncing happens in the base
 * class, and doClick just hands the view to onViewClicked.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubjectOneFourSecondClickListener extends DebouncingOnClickListener {
  final SubjectOneFourFragment_ViewBinding binding;

  final SubjectOneFourFragment fragment;

  SubjectOneFourSecondClickListener(
      SubjectOneFourFragment_ViewBinding binding, SubjectOneFourFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
