/*
 * Builds the four subject pages of the license screen and hands them to the view as parallel lists
 * of fragments and titles. initData must run before the view has any pages. Subjects one and four
 * reuse one fragment class, which is told apart by a serialized subject-type argument.
 */
package com.garmetro.jkbl.module.main.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.module.main.view.LicenseView;
import com.garmetro.jkbl.module.main.fragment.SubjectOneFourFragment;
import com.garmetro.jkbl.module.main.fragment.SubjectThreeFragment;
import com.garmetro.jkbl.module.main.fragment.SubjectTwoFragment;
import com.garmetro.jkbl.type.SubjectType;

import java.util.ArrayList;
import java.util.List;

public class LicenseSubjectPresenter implements IBasePresenter {
    private Context context;

    private LicenseView view;

    private List<String> titles;

    private List<Fragment> fragments;

    public LicenseSubjectPresenter(Context context, LicenseView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void initData() {
        //准备标题
        titles = new ArrayList<>();
        // Titles are added in the same order as the fragments below, so index i of each list
        // describes the same page.
        titles.add(context.getString(R.string.subject_license_subject_one));
        titles.add(context.getString(R.string.subject_license_subject_two));
        titles.add(context.getString(R.string.subject_license_subject_three));
        titles.add(context.getString(R.string.subject_license_subject_four));

        //准备fragments
        fragments = new ArrayList<>();
        SubjectOneFourFragment subject1Fragment = SubjectOneFourFragment.newInstance(true);
        // This argument tells the shared fragment class which subject it shows.
        Bundle args = new Bundle();
        args.putSerializable("extra_subject_type", SubjectType.ONE);
        subject1Fragment.setArguments(args);
        fragments.add(subject1Fragment);
        fragments.add(SubjectTwoFragment.newInstance(true));
        fragments.add(SubjectThreeFragment.newInstance(true));
        SubjectOneFourFragment subject4Fragment = SubjectOneFourFragment.newInstance(true);
        // A fresh Bundle keeps subject four's type from being written into the bundle that subject
        // one already holds.
        args = new Bundle();
        args.putSerializable("extra_subject_type", SubjectType.FOUR);
        subject4Fragment.setArguments(args);
        fragments.add(subject4Fragment);
        // The view receives both lists together, four entries each.
        view.setPages(fragments, titles);
    }

    @Override
    public void clear() {

    }
}
