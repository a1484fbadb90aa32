/*
 * RecyclerView adapter for a side list of knowledge items that shows each AppExamKnow's name. The
 * selected row is marked with bold text, a background colour and a visible divider. A row click
 * goes through SideKnowledgeClickListener, which reports the position to the registered
 * OnItemClickListener2, stores it as selectedPosition and redraws every row. The selection starts
 * at row 0.
 */
package com.garmetro.jkbl.module.knowledge.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.greendao.AppExamKnow;

import java.util.List;

public class SideKnowledgeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AppExamKnow> items;
    /**
     * Stays null until setOnItemClickListener is called. While it is null, a row click does
     * nothing and does not change the selection either.
     */
    OnItemClickListener2 itemClickListener;
    /**
     * Index of the highlighted row. SideKnowledgeClickListener writes it and bindHolder reads it.
     */
    int selectedPosition;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SideKnowledgeViewHolder) holder, position);
    }

    public class SideKnowledgeViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView titleView;
        private View divider;

        public SideKnowledgeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.side_knowledge_item);
            titleView = itemView.findViewById(R.id.side_knowledge_tv);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public SideKnowledgeAdapter(Context context, List<AppExamKnow> items) {
        this.context = context;
        this.items = items;
        this.selectedPosition = 0;
    }

    public SideKnowledgeViewHolder createHolder(ViewGroup parent, int viewType) {//在此实现布局
        View v = LayoutInflater.from(context).inflate(R.layout.item_side_knowledge, parent, false);
        return new SideKnowledgeViewHolder(v);
    }

    public void bindHolder(SideKnowledgeViewHolder holder, final int position) {
        // Holders are not reused. Without this, a holder that was once selected would keep the
        // exercise_bg background, because the else branch below does not reset it.
        holder.setIsRecyclable(false);
        String name = items.get(position).getName();
        holder.titleView.setText(name);
        if (selectedPosition == position) {
            holder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.container.setBackgroundResource(R.color.exercise_bg);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setTypeface(Typeface.DEFAULT);
            holder.divider.setVisibility(View.GONE);
        }
        // Each bind sets a new listener that captures this row's position.
        holder.container.setOnClickListener(new SideKnowledgeClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }
}
