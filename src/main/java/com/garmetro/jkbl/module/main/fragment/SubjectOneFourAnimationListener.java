/*
 * Swaps which of two sets of statistic widgets on SubjectOneFourFragment is visible once an
 * animation ends, choosing the set by the fragment's isExamPage flag. The two sets are paired slot
 * by slot. In each pair the outgoing view becomes INVISIBLE rather than GONE, so the layout keeps
 * its space. The incoming view becomes VISIBLE and runs the fragment's shared fadeInAnimation.
 * Start and repeat events do nothing.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.view.View;
import android.view.animation.Animation;

class SubjectOneFourAnimationListener implements Animation.AnimationListener {
  final SubjectOneFourFragment fragment;

  SubjectOneFourAnimationListener(SubjectOneFourFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // When isExamPage is true, the undo, error and done counts plus the random exercise and wrong
    // record entries fade in. Otherwise the average score, pass rate, average time, exam skill and
    // exam record views take their places.
    if (fragment.isExamPage) {
      // 练习统计
      fragment.lyAverageScore.setVisibility(View.INVISIBLE);
      fragment.lyUndoCount.setVisibility(View.VISIBLE);
      // All five incoming views in a branch are started with the one fadeInAnimation object held
      // by the fragment.
      fragment.lyUndoCount.startAnimation(fragment.fadeInAnimation);

      fragment.lyPassRate.setVisibility(View.INVISIBLE);
      fragment.lyErrorCount.setVisibility(View.VISIBLE);
      fragment.lyErrorCount.startAnimation(fragment.fadeInAnimation);

      fragment.lyAverageTime.setVisibility(View.INVISIBLE);
      fragment.lyDoneCount.setVisibility(View.VISIBLE);
      fragment.lyDoneCount.startAnimation(fragment.fadeInAnimation);

      fragment.tvExamSkill.setVisibility(View.INVISIBLE);
      fragment.tvRandomExercise.setVisibility(View.VISIBLE);
      fragment.tvRandomExercise.startAnimation(fragment.fadeInAnimation);

      fragment.tvExamRecord.setVisibility(View.INVISIBLE);
      fragment.tvMyWrongRecord.setVisibility(View.VISIBLE);
      fragment.tvMyWrongRecord.startAnimation(fragment.fadeInAnimation);
    } else {
      // 考试统计
      fragment.lyUndoCount.setVisibility(View.INVISIBLE);
      fragment.lyAverageScore.setVisibility(View.VISIBLE);
      fragment.lyAverageScore.startAnimation(fragment.fadeInAnimation);

      fragment.lyErrorCount.setVisibility(View.INVISIBLE);
      fragment.lyPassRate.setVisibility(View.VISIBLE);
      fragment.lyPassRate.startAnimation(fragment.fadeInAnimation);

      fragment.lyDoneCount.setVisibility(View.INVISIBLE);
      fragment.lyAverageTime.setVisibility(View.VISIBLE);
      fragment.lyAverageTime.startAnimation(fragment.fadeInAnimation);

      fragment.tvRandomExercise.setVisibility(View.INVISIBLE);
      fragment.tvExamSkill.setVisibility(View.VISIBLE);
      fragment.tvExamSkill.startAnimation(fragment.fadeInAnimation);

      fragment.tvMyWrongRecord.setVisibility(View.INVISIBLE);
      fragment.tvExamRecord.setVisibility(View.VISIBLE);
      fragment.tvExamRecord.startAnimation(fragment.fadeInAnimation);
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
