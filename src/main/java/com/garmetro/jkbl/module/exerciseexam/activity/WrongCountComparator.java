/*
 * Orders map entries by their Integer value, largest first.
 */
package com.garmetro.jkbl.module.exerciseexam.activity;

import java.util.Comparator;
import java.util.Map;

/**
 * 知识点按出错题数从多到少排列
 */
class WrongCountComparator implements Comparator<Map.Entry<String, Integer>> {
    final ResultExerciseActivity activity;

    WrongCountComparator(ResultExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Map.Entry<String, Integer> left, Map.Entry<String, Integer> right) {
        // Swapping the operands reverses the natural order, so for values 3 and 5 the 5 sorts
        // first. A null value throws NullPointerException.
        return right.getValue().compareTo(left.getValue());
    }
}
