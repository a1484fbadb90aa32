/*
 * Declares two argument-free callbacks, one to show exams and one for exercises.
 */
package com.garmetro.jkbl.module.main.view;

public interface ISubjectOneFourView {
    void showExam();
    void showExercise();
}
