/*
 * Wraps a notifyDataSetChanged call on one SpecialExerciseExpandableAdapter so updateChildren can
 * post the refresh through its Handler.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

/**
 * 通知Adapter更新数据的Runnable
 */
class NotifyDataSetChangedRunnable implements Runnable {
    final SpecialExerciseExpandableAdapter adapter;

    NotifyDataSetChangedRunnable(SpecialExerciseExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
