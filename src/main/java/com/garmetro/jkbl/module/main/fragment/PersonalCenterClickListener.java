/*
 * Forwards clicks from views wired by PersonalCenterFragment_ViewBinding to the fragment's
 * onViewClicked, while ButterKnife's debouncing base drops a repeat click that arrives before the
 * previous one has been dispatched.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalCenterClickListener extends DebouncingOnClickListener {
  final PersonalCenterFragment_ViewBinding binding;

  final PersonalCenterFragment fragment;

  PersonalCenterClickListener(
      PersonalCenterFragment_ViewBinding binding, PersonalCenterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
