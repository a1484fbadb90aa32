/*
 * Adapter for a list of strings, where each row's text goes into tv_item of the layout passed as
 * layoutId, so that layout must contain tv_item.
 */
package com.garmetro.jkbl.widget.dialog;

import android.content.Context;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleAdapter;
import com.garmetro.jkbl.widget.view.CustomRecycleView.BaseRecycleHolder;

import java.util.List;

/**
 * CustomListDialog 的列表：每项一行文字
 */
public class CustomListAdapter extends BaseRecycleAdapter<String> {

    public CustomListAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(BaseRecycleHolder holder, String item) {
        // The item string is passed through as is, with no null check.
        holder.setText(R.id.tv_item, item);
    }
}
