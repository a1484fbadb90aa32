/*
 * A RecyclerView adapter over a list, inflating either one fixed layout or a per-item layout
 * chosen by MultiTypeSupport, with subclasses filling each item in convert. When a
 * MultiTypeSupport is given, its layout id serves as the view type, and onCreateViewHolder
 * inflates that id directly. Item clicks reach OnItemClickListener with the holder's current
 * position.
 */
package com.garmetro.jkbl.widget.view.CustomRecycleView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, one layout for every item or one per item chosen by a
 * MultiTypeSupport; subclasses fill each item in convert.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private int mLayoutId;
    private MultiTypeSupport<T> mTypeSupport;
    private OnItemClickListener mItemClickListener;

    public BaseRecycleAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public BaseRecycleAdapter(Context context, List<T> datas, MultiTypeSupport<T> typeSupport) {
        // -1 is never inflated: with a type support set, onCreateViewHolder takes the layout from
        // viewType.
        this(context, datas, -1);
        mTypeSupport = typeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        if (mTypeSupport != null) {
            // The view type is the layout id itself.
            return mTypeSupport.getLayoutId(mDatas.get(position), position);
        }
        // Without a type support every item has the same type, 0, and mLayoutId is used.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseRecycleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // For a type support returning R.layout ids, viewType is that id, so no lookup table is
        // needed.
        int layoutId = mTypeSupport != null ? viewType : mLayoutId;
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseRecycleHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecycleHolder holder, int position) {
        convert(holder, mDatas.get(position));
        // Attached while binding, so only holders bound after setOnItemClickListener get a click
        // action; a listener set later reaches existing rows once they are rebound.
        if (mItemClickListener != null) {
            holder.setOnIntemClickListener(new ItemClickAction(mItemClickListener, holder));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but getItemViewType and onBindViewHolder still read mDatas,
        // so they need a list whenever the count is above zero.
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(BaseRecycleHolder holder, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ItemClickAction implements View.OnClickListener {
        final OnItemClickListener listener;
        final BaseRecycleHolder holder;

        ItemClickAction(OnItemClickListener listener, BaseRecycleHolder holder) {
            this.listener = listener;
            this.holder = holder;
        }

        /**
         * getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a holder no longer in the
         * adapter, and that value is passed on.
         */
        @Override
        public void onClick(View v) {
            // The holder's current position, so a moved item reports where it is now.
            listener.onItemClick(holder.getAdapterPosition());
        }
    }
}
