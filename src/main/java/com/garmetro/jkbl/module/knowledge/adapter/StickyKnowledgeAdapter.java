/*
 * Feeds a sticky-header grid in which each item is one group of knowledge points, drawn as a
 * LabelsView of tappable labels. Item count and ids come from groupedList, with one entry per
 * group. Header titles come from knowledgeList at the same index, so knowledgeList.get(i) names
 * group i. Because getHeaderId returns the position, each group sits under its own header. Tapping
 * a label opens a tips dialog through LabelTipsClickListener.
 */
package com.garmetro.jkbl.module.knowledge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.greendao.AppExamKnow;
import com.garmetro.jkbl.widget.exerciseexam.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class StickyKnowledgeAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    Context context;
    private List<AppExamKnow> knowledgeList;
    /**
     * Package-visible, like context, so LabelTipsClickListener can look up the tapped item and
     * build its dialog.
     */
    List<List<AppExamKnow>> groupedList;

    public StickyKnowledgeAdapter(Context context, List<AppExamKnow> knowledgeList, List<List<AppExamKnow>> groupedList) {
        this.context = context;
        this.knowledgeList = knowledgeList;
        this.groupedList = groupedList;
    }

    @Override
    public int getCount() {
        return groupedList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;
        // Both branches inflate a new row view and set the labels and click listener for this
        // position. The recycled branch only reuses the holder object taken from convertView's
        // tag.
        if (convertView == null) {
            LabelsHolder holder = new LabelsHolder();
            v = LayoutInflater.from(context).inflate(R.layout.knowledge_labels, null);
            holder.labelsView = (LabelsView) v.findViewById(R.id.knowledge_labels);
            holder.labelsView.setLabels(groupedList.get(position), new KnowledgeLabelTextProvider(this));
            // The listener captures position so that a label click maps back to this group.
            holder.labelsView.setOnLabelClickListener(new LabelTipsClickListener(this,position));
            v.setTag(holder);
        } else {
            LabelsHolder holder = (LabelsHolder) convertView.getTag();
            v = LayoutInflater.from(context).inflate(R.layout.knowledge_labels, null);
            holder.labelsView = (LabelsView) v.findViewById(R.id.knowledge_labels);
            holder.labelsView.setLabels(groupedList.get(position), new KnowledgeLabelTextProviderForRecycledView(this));
            holder.labelsView.setOnLabelClickListener(new LabelTipsClickListenerForRecycledView(this,position));
            v.setTag(holder);
        }
        return v;
    }

    @Override
    public long getHeaderId(int position) {
        // Each position gets its own id, so the grid starts a new header before every group.
        return position;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        StickyHeaderHolder holder;
        // Header views are reused. The holder, colour and bold style are set once when the view is
        // inflated, and only the title text is updated on each call.
        if (convertView == null) {
            holder = new StickyHeaderHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.answer_sheet_sticky_header_layout, parent, false);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.answer_sheet_sticky_header_layout);
            holder.titleView = (TextView) convertView.findViewById(R.id.answer_sheet_sticky_tv);
            holder.titleView.setTextColor(Color.parseColor("#4a4a4a"));
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            convertView.setTag(holder);
        } else {
            holder = (StickyHeaderHolder) convertView.getTag();
        }
        // The title is looked up at the same position as the group, so knowledgeList needs at
        // least as many entries as groupedList.
        AppExamKnow header = knowledgeList.get(position);
        String name = header.getName();
        holder.titleView.setText(name);
        return convertView;
    }

    /**
     * Caches the header's views in its tag so that a reused header skips findViewById.
     */
    public static class StickyHeaderHolder {
        public RelativeLayout container;
        public TextView titleView;
    }

    /**
     * Holds the row's LabelsView in the row view's tag.
     */
    private class LabelsHolder{
        public LabelsView labelsView;
    }

}
