/*
 * Contract for the sticky grid: neighbouring items with equal getHeaderId values form one group,
 * and getHeaderView builds that group's header view.
 */
package com.garmetro.jkbl.widget.exerciseexam.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 分组网格的适配器：相邻且 headerId 相同的条目归入同一组，每组前显示 getHeaderView 给出的标题行。
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {

    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
