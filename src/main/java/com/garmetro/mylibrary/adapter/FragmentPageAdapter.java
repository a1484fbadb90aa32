/*
 * Serves a fixed list of fragments to a ViewPager by position, with an optional title list that
 * may be shorter than the fragments.
 */
package com.garmetro.mylibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 一组 Fragment 的 ViewPager 适配器，可带页标题。
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private List<String> titles;

    public FragmentPageAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        // Notifies the pager so attached title strips read the new titles.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the title list, or any position when no titles are set, get a
        // null title.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
