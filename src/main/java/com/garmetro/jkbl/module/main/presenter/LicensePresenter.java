/*
 * Builds the four subject tabs of the licence screen. initData creates a title list and a fragment
 * list in the same order and passes both to ILicenseView.initLicenseView. Position i in one list
 * belongs with position i in the other, so a tab's label and its page stay paired only while the
 * two add sequences match. Subjects one and four share SubjectOneFourFragment and are told apart
 * by a SubjectType argument; subjects two and three use their own fragment classes.
 */
package com.garmetro.jkbl.module.main.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.IBasePresenter;
import com.garmetro.jkbl.module.main.fragment.SubjectOneFourFragment;
import com.garmetro.jkbl.module.main.fragment.SubjectThreeFragment;
import com.garmetro.jkbl.module.main.fragment.SubjectTwoFragment;
import com.garmetro.jkbl.module.main.view.ILicenseView;
import com.garmetro.jkbl.type.SubjectType;

import java.util.ArrayList;
import java.util.List;

public class LicensePresenter implements IBasePresenter {
    private Context mContext;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private ILicenseView mView;

    public LicensePresenter(Context context, ILicenseView view) {
        this.mContext = context;
        this.mView = view;
    }
    @Override
    public void initData() {


        mTitleList = new ArrayList<>();
        mTitleList.add(mContext.getString(R.string.subject_license_subject_one));
        mTitleList.add(mContext.getString(R.string.subject_license_subject_two));
        mTitleList.add(mContext.getString(R.string.subject_license_subject_three));
        mTitleList.add(mContext.getString(R.string.subject_license_subject_four));

        mFragmentList = new ArrayList<>();

        SubjectOneFourFragment subjectOneFragment = SubjectOneFourFragment.newInstance(true);
        Bundle bundleOne = new Bundle();
        // The extra_subject_type key is how this fragment learns it shows subject one; the same
        // class given FOUR below shows subject four.
        bundleOne.putSerializable("extra_subject_type", SubjectType.ONE);
        subjectOneFragment.setArguments(bundleOne);
        mFragmentList.add(subjectOneFragment);

        SubjectTwoFragment subjectTwoFragment = SubjectTwoFragment.newInstance(true);
        mFragmentList.add(subjectTwoFragment);

        SubjectThreeFragment subjectThreeFragment = SubjectThreeFragment.newInstance(true);
        mFragmentList.add(subjectThreeFragment);

        SubjectOneFourFragment subjectFourFragment = SubjectOneFourFragment.newInstance(true);
        Bundle bundleFour = new Bundle();
        bundleFour.putSerializable("extra_subject_type", SubjectType.FOUR);
        subjectFourFragment.setArguments(bundleFour);
        mFragmentList.add(subjectFourFragment);

        // Both lists are built anew on each initData call, so calling it again hands the view
        // fresh fragment instances.
        mView.initLicenseView(mFragmentList,mTitleList);


    }

    @Override
    public void clear() {

    }
}
