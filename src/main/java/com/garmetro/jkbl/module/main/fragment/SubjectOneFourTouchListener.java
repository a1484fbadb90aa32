/*
 * Implements MainActivity.TouchListener by feeding each event to the fragment's gestureDetector.
 * It returns the detector's result, which is true when the detector consumed the event.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.view.MotionEvent;

import com.garmetro.jkbl.module.main.activity.MainActivity;

class SubjectOneFourTouchListener implements MainActivity.TouchListener {
  final SubjectOneFourFragment fragment;

  SubjectOneFourTouchListener(SubjectOneFourFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean handleTouch(MotionEvent event) {
    return fragment.gestureDetector.onTouchEvent(event);
  }
}
