/*
 * Builds the five tabs of the exam-skill screen: a title list and a fragment list, filled in the
 * same order and handed together to the view. Each fragment receives its model value under
 * extra_model. ExamSkillFragment reads that value to choose what its presenter requests, so titles
 * and fragments pair by index.
 */
package com.garmetro.jkbl.module.examskill.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.module.examskill.fragment.ExamSkillFragment;
import com.garmetro.jkbl.module.examskill.view.TabView;

import java.util.ArrayList;
import java.util.List;

public class TabPresenter implements IBasePresenter {

    private TabView view;
    private Context context;

    private List<String> titles;
    private List<Fragment> fragments;

    public TabPresenter(Context context,TabView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void initData() {
        titles = new ArrayList<>();
        titles.add(context.getString(R.string.exam_skill_recommend));
        titles.add(context.getString(R.string.exam_skill_theory));
        titles.add(context.getString(R.string.exam_skill_subject_two));
        titles.add(context.getString(R.string.exam_skill_subject_three));
        titles.add(context.getString(R.string.exam_skill_tiro));

        // Index i of fragments must match index i of titles; for example, index 1 pairs the theory
        // title with the km14 model.
        fragments = new ArrayList<>();
        ExamSkillFragment recommend = ExamSkillFragment.newInstance(true);
        Bundle bundle_recommend = new Bundle();
        bundle_recommend.putString("extra_model","");
        recommend.setArguments(bundle_recommend);
        fragments.add(recommend);

        ExamSkillFragment theory = ExamSkillFragment.newInstance(true);
        Bundle bundle_theory = new Bundle();
        bundle_theory.putString("extra_model","km14");
        theory.setArguments(bundle_theory);
        fragments.add(theory);

        ExamSkillFragment subjectTwo = ExamSkillFragment.newInstance(true);
        Bundle bundle_km2 = new Bundle();
        bundle_km2.putString("extra_model","km2");
        subjectTwo.setArguments(bundle_km2);
        fragments.add(subjectTwo);

        ExamSkillFragment subjectThree = ExamSkillFragment.newInstance(true);
        Bundle bundle_km3 = new Bundle();
        bundle_km3.putString("extra_model","km3");
        subjectThree.setArguments(bundle_km3);
        fragments.add(subjectThree);

        ExamSkillFragment tiro = ExamSkillFragment.newInstance(true);
        Bundle bundle_tiro = new Bundle();
        bundle_tiro.putString("extra_model","xss");
        tiro.setArguments(bundle_tiro);
        fragments.add(tiro);

        // Both lists are rebuilt on every initData call, so calling it again produces new
        // fragments rather than reusing the earlier ones.
        view.showTabs(fragments,titles);
    }

    @Override
    public void clear() {

    }
}
