/*
 * Forwards each check change on an answer option to ExercisePagerAdapter.submitAnswer, passing the
 * row holder, exam, item position and option list captured at construction.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.widget.CompoundButton;

import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;

import java.util.List;

class AnswerCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final ExercisePagerAdapter outer;
        final ExercisePagerAdapter.ExerciseViewHolder holder;
        final AppExam exam;
        final int position;
        final List items;

        AnswerCheckedListener(ExercisePagerAdapter adapter, ExercisePagerAdapter.ExerciseViewHolder exerciseViewHolder,
                              AppExam appExam, int itemPosition, List optList) {
            this.outer = adapter;
            this.holder = exerciseViewHolder;
            this.exam = appExam;
            this.position = itemPosition;
            this.items = optList;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
            // The checked flag is not passed on, so checking and unchecking both call submitAnswer
            // alike.
            outer.submitAnswer(holder, exam, position, items);
        }
    }
