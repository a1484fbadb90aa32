/*
 * Builds the tab setup for the exam-skill screen. initData fills a title list and a fragment list
 * in the same order, five entries each, and hands both to the view, so title i labels fragment i.
 * Each fragment gets its own Bundle whose extra_model string carries the category code it is meant
 * for; clear does nothing.
 */
package com.garmetro.jkbl.module.examskill.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.module.examskill.fragment.ExamSkillFragment;
import com.garmetro.jkbl.module.examskill.view.IExamSkillActivityView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：presenter层实现类
 */

public class ExamSkillActivityPresenter implements IBasePresenter {
    /**
     * Used only to resolve the tab title strings.
     */
    private Context mContext;
    private IExamSkillActivityView mView;
    /**
     * Both lists are created anew on each initData call and stay null until then.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    public ExamSkillActivityPresenter(Context context, IExamSkillActivityView view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void initData() {
        // The title order here must match the fragment order below; reordering one without the
        // other mislabels the tabs.
        mTitleList = new ArrayList<>();
        mTitleList.add(mContext.getString(R.string.exam_skill_recommend));
        mTitleList.add(mContext.getString(R.string.exam_skill_theory));
        mTitleList.add(mContext.getString(R.string.exam_skill_subject_two));
        mTitleList.add(mContext.getString(R.string.exam_skill_subject_three));
        mTitleList.add(mContext.getString(R.string.exam_skill_tiro));

        mFragmentList = new ArrayList<>();
        //推荐
        ExamSkillFragment recommendExamSkillFragment = ExamSkillFragment.newInstance(true);
        // Arguments are set after newInstance, one Bundle per fragment, carrying the category code
        // under the key extra_model.
        Bundle recommendBundle = new Bundle();
        recommendBundle.putString("extra_model", "");
        recommendExamSkillFragment.setArguments(recommendBundle);
        mFragmentList.add(recommendExamSkillFragment);
        //理论知识
        ExamSkillFragment theoryExamSkillFragment = ExamSkillFragment.newInstance(true);
        Bundle theoryBundle = new Bundle();
        theoryBundle.putString("extra_model", "km14");
        theoryExamSkillFragment.setArguments(theoryBundle);
        mFragmentList.add(theoryExamSkillFragment);
        //科目二
        ExamSkillFragment subjectTwoExamSkillFragment = ExamSkillFragment.newInstance(true);
        Bundle subjectTwoBundle = new Bundle();
        subjectTwoBundle.putString("extra_model", "km2");
        subjectTwoExamSkillFragment.setArguments(subjectTwoBundle);
        mFragmentList.add(subjectTwoExamSkillFragment);
        //科目三
        ExamSkillFragment subjectThreeExamSkillFragment = ExamSkillFragment.newInstance(true);
        Bundle subjectThreeBundle = new Bundle();
        subjectThreeBundle.putString("extra_model", "km3");
        subjectThreeExamSkillFragment.setArguments(subjectThreeBundle);
        mFragmentList.add(subjectThreeExamSkillFragment);
        //新手上路
        ExamSkillFragment tiroExamSkillFragment = ExamSkillFragment.newInstance(true);
        Bundle tiroBundle = new Bundle();
        tiroBundle.putString("extra_model", "xss");
        tiroExamSkillFragment.setArguments(tiroBundle);
        mFragmentList.add(tiroExamSkillFragment);

        // Called only once both lists are complete, so the view receives five titles and five
        // fragments together.
        mView.initFragment(mFragmentList, mTitleList);
    }

    /**
     * Holds nothing to release; the lists stay referenced until the presenter itself is dropped.
     */
    @Override
    public void clear() {

    }
}
