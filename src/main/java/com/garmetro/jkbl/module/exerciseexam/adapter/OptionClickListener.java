/*
 * Handles a tap on an option by delegating to the adapter's onOptionClick with this page's holder
 * and the tapped view. It then records this holder and position as the adapter's current page.
 */
package com.garmetro.jkbl.module.exerciseexam.adapter;

import android.view.View;

/**
 * 选项点击监听
 */
class OptionClickListener implements View.OnClickListener {
    final PracticeTestPagerAdapter adapter;
    final PracticeTestPagerAdapter.PracticeItemHolder holder;
    final int position;

    OptionClickListener(PracticeTestPagerAdapter practiceTestPagerAdapter, PracticeTestPagerAdapter.PracticeItemHolder practiceItemHolder, int pos) {
        adapter = practiceTestPagerAdapter;
        holder = practiceItemHolder;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        // onOptionClick runs before currentHolder and position are updated, so during that call
        // those fields still describe the previously touched page.
        adapter.onOptionClick(holder, v);
        adapter.currentHolder = holder;
        adapter.position = position;
    }
}
