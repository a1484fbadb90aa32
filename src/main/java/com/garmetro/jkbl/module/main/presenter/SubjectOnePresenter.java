/*
 * Switches a subject page between exercise and exam mode: each method tells ISubjectOneFourView to
 * show the mode, then records it in isExercise, which starts as exercise.
 */
package com.garmetro.jkbl.module.main.presenter;

import android.content.Context;

import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.module.main.view.ISubjectOneFourView;

public class SubjectOnePresenter implements IBasePresenter {
    private Context mContext;
    private ISubjectOneFourView mView;

    /**
     * True means exercise mode is showing; false means exam mode.
     */
    private boolean isExercise = true;
    public SubjectOnePresenter(Context context, ISubjectOneFourView view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void initData() {

    }

    /**
     * 显示练习模式
     */
    public void showExercise() {
        mView.showExercise();
        isExercise = true;
    }
    /**
     * 显示考试模式
     */
    public void showExam() {
        mView.showExam();
        isExercise = false;
    }


    @Override
    public void clear() {

    }
}
