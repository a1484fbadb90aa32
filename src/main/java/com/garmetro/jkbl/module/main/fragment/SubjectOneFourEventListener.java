/*
 * Handles values delivered through an RxJava Action1. Each value is cast to EventFactory and
 * dispatched by its code.
 */
package com.garmetro.jkbl.module.main.fragment;

import com.garmetro.mylibrary.event.EventFactory;

import rx.functions.Action1;

class SubjectOneFourEventListener implements Action1 {
  final SubjectOneFourFragment fragment;

  SubjectOneFourEventListener(SubjectOneFourFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    handleEvent((EventFactory) o);
  }

  /**
   * Six codes call refreshStatistics. 50001 and 50002 expand or collapse through the presenter, as
   * the radio toggle does, and other codes are ignored. A value that is not an EventFactory makes
   * the cast in call throw ClassCastException.
   */
  public void handleEvent(EventFactory factory) {
    // event codes that require refreshing the statistics or switching the mode
    switch (factory.getCode()) {
      case 1:
      case 3:
      case 260:
      case 20001:
      case 20002:
      case 20003:
        fragment.refreshStatistics();
        break;
      case 50001:
        fragment.presenter.expand();
        break;
      case 50002:
        fragment.presenter.collapse();
        break;
      default:
        break;
    }
  }
}
