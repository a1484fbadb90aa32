/*
 * Handles a tap on one title: with a bound ViewPager it only moves the pager, whose page callbacks
 * then update the indicator; without one it selects the indicator item directly and refreshes the
 * navigator. In both cases the user's item listener, if set, runs afterwards with the same
 * position.
 */
package com.garmetro.yblayout.widget;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

    final TitleAdapter adapter;
    final int position;

    TitleClickListener(TitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.menu.viewPager != null) {
            // viewPagerSmooth comes from the view_pager_smooth attribute and defaults to true.
            adapter.menu.viewPager.setCurrentItem(position, adapter.menu.viewPagerSmooth);
        } else {
            //没有ViewPager
            adapter.menu.magicIndicator.onPageSelected(position);
            adapter.menu.navigator.notifyDataSetChanged();
        }
        if (adapter.menu.itemClickListener != null) {
            adapter.menu.itemClickListener.onItemClick(v, position);
        }
    }

}
