/*
 * Shows a row of subject tabs above a view pager whose pages come from the presenter. When the
 * lazy view is created, the layout is inflated and bound, the presenter is made, listeners are
 * attached and the presenter is asked for data. The presenter answers through setPages, which
 * builds the adapter, links the scroll menu to the pager and restores the page index that was last
 * saved.
 */
package com.garmetro.jkbl.module.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.base.LazyFragment;
import com.garmetro.jkbl.module.main.view.LicenseView;
import com.garmetro.jkbl.module.main.presenter.LicenseSubjectPresenter;
import com.garmetro.jkbl.widget.exerciseexam.PracticeViewPager;
import com.garmetro.mylibrary.adapter.FragmentPageAdapter;
import com.garmetro.mylibrary.storage.PreferencesHelper;
import com.garmetro.yblayout.widget.YBScrollMenu;

import java.util.List;

/**
 * Des 科目切换
 */
public class LicenseFragment extends LazyFragment implements LicenseView
{
    @BindView(R.id.yb_scroll_menu)
    YBScrollMenu mYbScrollMenu;
    @BindView(R.id.license_vp)
    PracticeViewPager mVpLicense;

    private FragmentPageAdapter pageAdapter;
    private LicenseSubjectPresenter presenter;

    /**
     * The flag is kept in the arguments bundle, which the framework restores when the fragment is
     * recreated.
     */
    public static LicenseFragment newInstance(boolean lazyLoad)
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        LicenseFragment fragment = new LicenseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_license);
        mUnbinder = ButterKnife.bind(this, getContentView());
        initViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {
        presenter = new LicenseSubjectPresenter(mContext,this);
    }

    @Override
    protected void setListeners() {
        mVpLicense.setCanScroll(false);
        mVpLicense.addOnPageChangeListener(new LicensePageChangeListener(this));
    }

    @Override
    protected void initData() {
        presenter.initData();
    }

    @Override
    public void setPages(List<Fragment> pageList, List<String> titleList) {
        pageAdapter = new FragmentPageAdapter(getChildFragmentManager(), pageList);
        pageAdapter.setTitles(titleList);
        mVpLicense.setAdapter(pageAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        mVpLicense.setOffscreenPageLimit(3);

        mYbScrollMenu.setTitle(titleList);
        mYbScrollMenu.bindViewPager(mVpLicense);

        // Falls back to page 0 when nothing is stored, and ViewPager clamps an index past the last
        // page to the last one.
        int pageIndex = PreferencesHelper.getIntWithDefault(mContext, "main_license_item", 0);
        mVpLicense.setCurrentItem(pageIndex);
    }
}
