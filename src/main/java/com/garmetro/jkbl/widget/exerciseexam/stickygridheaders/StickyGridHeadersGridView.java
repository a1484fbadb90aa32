/*
 * A GridView that wraps a StickyGridHeadersSimpleAdapter in StickyGridHeadersWrapperAdapter, which
 * adds a header row before each group and pads each group's last row. The grid keeps the wrapper
 * in step with the column count. It also maps clicked cells back to the caller's positions, and it
 * keeps the header of the group at a given cell for getStickiedHeader.
 */
package com.garmetro.jkbl.widget.exerciseexam.stickygridheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 分组网格：适配器是 StickyGridHeadersSimpleAdapter 时，每组前插入占满一行的标题，组尾补齐空格。
 * setSelection 等用的是插入标题后的位置；点击回调给出原适配器的位置。
 */
public class StickyGridHeadersGridView extends GridView {

    private StickyGridHeadersWrapperAdapter wrapperAdapter;
    // Set by GridView's constructor through setNumColumns (numColumns, 1 when not given); an
    // initialiser here would run after it and undo it.
    private int requestedColumns;
    private View stickiedHeader;

    public StickyGridHeadersGridView(Context context) {
        super(context);
        // Done in every constructor so children may draw outside their own bounds; header cells
        // are measured wider than one column.
        setClipChildren(false);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // Zero and negative values such as AUTO_FIT (-1) become 1, because the wrapper needs at
        // least one column to build its rows.
        requestedColumns = numColumns > 0 ? numColumns : 1;
        if (wrapperAdapter != null) {
            wrapperAdapter.setNumColumns(requestedColumns);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter is shown as is, and wrapperAdapter is cleared so click mapping and
        // sticky headers turn off.
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            wrapperAdapter = new StickyGridHeadersWrapperAdapter(getContext(), this,
                    (StickyGridHeadersSimpleAdapter) adapter, requestedColumns);
            super.setAdapter(wrapperAdapter);
        } else {
            wrapperAdapter = null;
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The wrapper is read when the click happens, so a listener set before setAdapter
                // still maps positions.
                int adapterPosition = wrapperAdapter == null ? position : wrapperAdapter.toAdapterPosition(position);
                // Header and filler cells map to -1 and are not reported; the id passed on is the
                // wrapper's, which for item cells is the delegate's id.
                if (adapterPosition >= 0) {
                    listener.onItemClick(parent, view, adapterPosition, id);
                }
            }
        });
    }

    /**
     * 滚动时记下顶行所在组的标题（getStickiedHeader 给出）。
     */
    public void scrollChanged(int firstVisibleItem) {
        // The previous header view is passed back as convertView so the delegate can reuse it; the
        // result is null without a wrapper or past the last cell.
        stickiedHeader = wrapperAdapter == null ? null : wrapperAdapter.headerView(firstVisibleItem, stickiedHeader, this);
    }

    public View getStickiedHeader() {
        return stickiedHeader;
    }
}
