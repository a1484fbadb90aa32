/*
 * Observable source that queries SQLiteManager for ORDER exercise ids, filtered by the global
 * AppState.carType and the fragment's subjectType. It emits the query result as one
 * List<List<String>>.
 */
package com.garmetro.jkbl.module.main.fragment;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.type.ExerciseType;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

class SubjectOneFourListsLoader implements Observable.OnSubscribe {
  final SubjectOneFourFragment fragment;

  SubjectOneFourListsLoader(SubjectOneFourFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(Object o) {
    emitLists((Subscriber<? super List<List<String>>>) o);
  }

  public void emitLists(Subscriber<? super List<List<String>>> subscriber) {
    // Only onNext is called here, so a subscriber receives one value and no completion signal.
    subscriber.onNext(SQLiteManager.getInstance().getExerciseIds(AppState.carType, fragment.subjectType, ExerciseType.ORDER));
  }
}
