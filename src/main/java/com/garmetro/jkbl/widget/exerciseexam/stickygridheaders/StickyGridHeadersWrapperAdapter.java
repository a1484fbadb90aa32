/*
 * Expands a grouped adapter into a flat list of grid cells for a GridView. rebuild walks the
 * delegate once and records each cell's kind and the delegate position it draws. The lookup
 * methods read those two parallel lists, so the delegate's observer and setNumColumns rebuild them
 * whenever the data or the column count changes. Header cells are wrapped in HeaderFillerView,
 * which stretches a row's first cell to the full grid width, and item cells come unchanged from
 * the delegate.
 */
package com.garmetro.jkbl.widget.exerciseexam.stickygridheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 把分组适配器展开成网格位置：每组一行标题（首格为标题，其余为占位），组内条目，组尾补空格。
 */
class StickyGridHeadersWrapperAdapter extends BaseAdapter {

    private static final int KIND_ITEM = 0;
    private static final int KIND_HEADER = 1;
    private static final int KIND_HEADER_FILLER = 2;
    private static final int KIND_ITEM_FILLER = 3;

    private final Context context;
    private final View grid;
    private final StickyGridHeadersSimpleAdapter delegate;
    /**
     * Must be at least 1, since rebuild takes a remainder by it; the grid view never passes less.
     */
    private int numColumns;
    /**
     * 每个网格位置的种类，及其对应的原适配器位置（标题和占位取组内首个/末个条目，占位按它画成不可见以保持行高）。
     */
    private final List<Integer> kinds = new ArrayList<>();
    private final List<Integer> refs = new ArrayList<>();

    StickyGridHeadersWrapperAdapter(Context context, View grid, StickyGridHeadersSimpleAdapter delegate, int numColumns) {
        this.context = context;
        this.grid = grid;
        this.delegate = delegate;
        this.numColumns = numColumns;
        // Each delegate change rebuilds the cell lists before notifying the grid, so the grid
        // never reads stale cell positions.
        delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rebuild();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                rebuild();
                notifyDataSetInvalidated();
            }
        });
        // Built at once so getCount is correct before the first change notice.
        rebuild();
    }

    void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        // The number and placement of cells depend on the column count, so the grid must be told
        // after a rebuild.
        rebuild();
        notifyDataSetChanged();
    }

    private void add(int kind, int ref) {
        kinds.add(kind);
        refs.add(ref);
    }

    /**
     * For 3 columns and header ids A,A,A,A,B the cells run: a header row (header and 2 fillers,
     * ref 0), items 0-2, item 3 with 2 item fillers (ref 3), a header row for B (ref 4), then item
     * 4 with 2 fillers; 15 cells in all, and every group starts on a fresh row.
     */
    private void rebuild() {
        kinds.clear();
        refs.clear();
        int count = delegate.getCount();
        int i = 0;
        while (i < count) {
            long headerId = delegate.getHeaderId(i);
            add(KIND_HEADER, i);
            for (int c = 1; c < numColumns; c++) {
                add(KIND_HEADER_FILLER, i);
            }
            int inGroup = 0;
            // Only neighbouring equal ids join a group; ids A,B,A give three groups, each with its
            // own header row.
            while (i < count && delegate.getHeaderId(i) == headerId) {
                add(KIND_ITEM, i);
                i++;
                inGroup++;
            }
            // rest is how many cells the group's last row already fills: 4 items in 3 columns
            // leave rest 1, so 2 fillers close the row, while 6 items leave 0 and need none.
            int rest = inGroup % numColumns;
            if (rest != 0) {
                for (int c = rest; c < numColumns; c++) {
                    // Fillers point at the group's last item, so getView renders a real item view
                    // of the same type, which is then hidden.
                    add(KIND_ITEM_FILLER, i - 1);
                }
            }
        }
    }

    int toAdapterPosition(int position) {
        // In the 3-column example in rebuild, cell 6 gives 3, and header, filler or out-of-range
        // cells give -1.
        return position >= 0 && position < kinds.size() && kinds.get(position) == KIND_ITEM ? refs.get(position) : -1;
    }

    View headerView(int position, View convertView, ViewGroup parent) {
        // Every cell's ref lies in its own group, so any grid position yields the header of the
        // group it belongs to; out of range gives null.
        return position >= 0 && position < refs.size() ? delegate.getHeaderView(refs.get(position), convertView, parent) : null;
    }

    @Override
    public int getCount() {
        return kinds.size();
    }

    @Override
    public Object getItem(int position) {
        return kinds.get(position) == KIND_ITEM ? delegate.getItem(refs.get(position)) : null;
    }

    @Override
    public long getItemId(int position) {
        return kinds.get(position) == KIND_ITEM ? delegate.getItemId(refs.get(position)) : -1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Some cells are disabled: isEnabled turns off every header and filler cell.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return kinds.get(position) == KIND_ITEM && delegate.isEnabled(refs.get(position));
    }

    @Override
    public int getViewTypeCount() {
        // One extra type, 0, is shared by header and header-filler cells; delegate types are
        // shifted up by one, so 2 delegate types give types 0 to 2.
        return delegate.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int kind = kinds.get(position);
        if (kind == KIND_HEADER || kind == KIND_HEADER_FILLER) {
            return 0;
        }
        int type = delegate.getItemViewType(refs.get(position));
        // IGNORE_ITEM_VIEW_TYPE passes through unshifted so the list still does not recycle those
        // views.
        return type == IGNORE_ITEM_VIEW_TYPE ? type : type + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int kind = kinds.get(position);
        int ref = refs.get(position);
        View view;
        if (kind == KIND_HEADER || kind == KIND_HEADER_FILLER) {
            // Views recycled for type 0 come from this branch; the header inside the holder goes
            // back to the delegate as its convertView.
            HeaderFillerView holder = convertView instanceof HeaderFillerView ? (HeaderFillerView) convertView : new HeaderFillerView(context);
            View old = holder.getChildCount() > 0 ? holder.getChildAt(0) : null;
            View header = delegate.getHeaderView(ref, old, holder);
            // The child is replaced only when the delegate returned a different view, so a reused
            // header is not detached and added again.
            if (header != old) {
                holder.removeAllViews();
                holder.addView(header);
            }
            // Set on every bind, because a holder recycled from a filler may now serve a header,
            // or the reverse.
            holder.fullWidth = kind == KIND_HEADER;
            view = holder;
        } else {
            view = delegate.getView(ref, convertView, parent);
        }
        // Fillers are INVISIBLE, not GONE, so they keep their cell's space; recycled views keep
        // their last visibility, hence it is set each time.
        view.setVisibility(kind == KIND_HEADER || kind == KIND_ITEM ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    /**
     * 标题格：宽度取整个网格的宽度，盖住同一行的占位格（占位格画同一标题但不可见，行高一致）。
     */
    private class HeaderFillerView extends FrameLayout {

        boolean fullWidth;

        HeaderFillerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (fullWidth) {
                // Full grid width minus padding, e.g. a 1080 px grid with 24 px on each side gives
                // 1032 px, in place of the single column width the grid asked for.
                int width = grid.getMeasuredWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
