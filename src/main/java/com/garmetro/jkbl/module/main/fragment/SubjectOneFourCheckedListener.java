/*
 * Maps the exercise/exam radio toggle onto the fragment's presenter. Checking rb_exercise calls
 * expand and checking rb_exam calls collapse. Any other id, including -1 when the group is
 * cleared, does nothing.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.widget.RadioGroup;

import com.garmetro.jkbl.R;

class SubjectOneFourCheckedListener implements RadioGroup.OnCheckedChangeListener {
  final SubjectOneFourFragment fragment;

  SubjectOneFourCheckedListener(SubjectOneFourFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.rb_exercise:
        fragment.presenter.expand();
        break;
      case R.id.rb_exam:
        fragment.presenter.collapse();
        break;
      default:
        break;
    }
  }
}
