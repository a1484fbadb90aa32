/*
 * Handles a pick in the sex list dialog: the position indexes the same list the dialog shows, so
 * position 0 sends "男" as the Sex field through updateUserInfo, and then the dialog closes.
 */
package com.garmetro.jkbl.module.main.activity;

import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;

import java.util.List;

/**
 * 设置
 */
class SexItemClickListener implements BaseRecycleAdapter.OnItemClickListener {
    final SettingActivity activity;
    final List sexItems;

    SexItemClickListener(SettingActivity activity, List sexItems) {
        this.activity = activity;
        this.sexItems = sexItems;
    }

    @Override
    public void onItemClick(int position) {
        activity.updateUserInfo("Sex", (String) sexItems.get(position));
        activity.sexDialog.dismiss();
    }

}
