/*
 * Debounced click forwarder for views bound by SubjectOneFourFragment_ViewBinding. Each accepted
 * click is passed unchanged to the fragment's onViewClicked, which dispatches on the view's id.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubjectOneFourClickListener extends DebouncingOnClickListener {
  final SubjectOneFourFragment_ViewBinding binding;

  final SubjectOneFourFragment fragment;

  SubjectOneFourClickListener(
      SubjectOneFourFragment_ViewBinding binding, SubjectOneFourFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
