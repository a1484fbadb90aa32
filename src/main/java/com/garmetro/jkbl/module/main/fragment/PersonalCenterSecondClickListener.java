/*
 * Second debounced click forwarder for PersonalCenterFragment. Every click it accepts goes to the
 * same onViewClicked, so that method must tell views apart by id.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalCenterSecondClickListener extends DebouncingOnClickListener {
  final PersonalCenterFragment_ViewBinding binding;

  final PersonalCenterFragment fragment;

  PersonalCenterSecondClickListener(
      PersonalCenterFragment_ViewBinding binding, PersonalCenterFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
