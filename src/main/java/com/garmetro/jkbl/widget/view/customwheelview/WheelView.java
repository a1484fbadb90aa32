/*
 * Draws adapter items in rows around a centred selection band and lets the user drag through them.
 * Each touch move adds to mScrollOffset. Whenever the offset passes half a row, the current index
 * moves by one and the offset drops back by a full row, so onDraw places rows relative to
 * mCurrentItem plus only the leftover offset. Releasing or cancelling the touch sets the offset to
 * zero, which snaps the wheel to the current item. Cyclic mode wraps indices with a modulo;
 * otherwise they are clamped to the item range.
 */
package com.garmetro.jkbl.widget.view.customwheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择控件：上下拖动切换当前项，松手后停在最近的一项；选中项居中并加深显示
 */
public class WheelView extends View {

    private WheelAdapter mAdapter;
    /**
     * Number of rows the view asks for; onMeasure makes the height this many row heights plus
     * padding.
     */
    private int mVisibleItems = 5;
    private boolean mCyclic;
    private int mCurrentItem;
    /**
     * Pixels dragged past the current item, positive when the finger moved up toward later items;
     * setCurrentItem zeroes it.
     */
    private float mScrollOffset;
    private float mLastY;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
        setItemTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // The old index may not exist in the new data, so the selection and offset restart at the
        // first item.
        mCurrentItem = 0;
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    /**
     * @param size 文字大小，单位 sp
     */
    public void setItemTextSize(int size) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (mCyclic) {
            // Wraps negative values as well: with 12 items, -1 gives ((-1 % 12) + 12) % 12 = 11,
            // and 13 gives 1.
            index = ((index % count) + count) % count;
        } else {
            // Non-cyclic indices are clamped, so -3 becomes 0 and 20 with 12 items becomes 11.
            index = Math.max(0, Math.min(index, count - 1));
        }
        mCurrentItem = index;
        mScrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    /**
     * Each row is twice the text size in pixels, so the default 18sp text gives rows 36sp tall.
     */
    private int getItemHeight() {
        return (int) (mTextPaint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth();
        if (mAdapter != null) {
            // Width fits the adapter's maximum length measured in widths of "0", plus two more as
            // a margin.
            width = Math.max(width, (int) (mTextPaint.measureText("0") * (mAdapter.getMaximumLength() + 2)));
        }
        int height = getItemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines are one row height apart around the vertical centre and frame the selected
        // row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mLinePaint);
        // One extra row beyond each edge is drawn so rows sliding in during a drag already exist;
        // with 5 visible items half is 3, covering rows -3 to 3.
        int half = mVisibleItems / 2 + 1;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifts the baseline so the text's ascent-to-descent box is centred on y rather than
        // sitting on it.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Subtracting the offset moves every row up while the finger drags up.
            float y = centerY + i * itemHeight - mScrollOffset;
            // Only row 0, the current item, is dark, even partway through a drag.
            mTextPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(mAdapter.getItem(index), centerX, y + baseline, mTextPaint);
        }
    }

    /**
     * Consumes the whole gesture; an empty adapter returns false so the parent handles the touch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return false;
        }
        int itemHeight = getItemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                if (getParent() != null) {
                    // Keeps parents such as scroll containers from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes mLastY - y positive, growing the offset toward later
                // items.
                mScrollOffset += mLastY - event.getY();
                mLastY = event.getY();
                // Loops so a fast move can pass several rows. With a 60px row and an offset of
                // 100: 100 >= 30 gives 40 and index +1, 40 >= 30 gives -20 and index +2, then the
                // second loop stops at -20. At a non-cyclic end canMove fails and the offset keeps
                // the extra drag until release.
                while (mScrollOffset >= itemHeight / 2f && canMove(1)) {
                    mScrollOffset -= itemHeight;
                    setCurrentItemKeepOffset(mCurrentItem + 1);
                }
                while (mScrollOffset <= -itemHeight / 2f && canMove(-1)) {
                    mScrollOffset += itemHeight;
                    setCurrentItemKeepOffset(mCurrentItem - 1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to whichever item became current during the drag.
                mScrollOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Cyclic wheels can always move; otherwise the next index must stay inside the items.
     */
    private boolean canMove(int step) {
        int next = mCurrentItem + step;
        return mCyclic || (next >= 0 && next < getItemsCount());
    }

    /**
     * setCurrentItem zeroes the offset, so the leftover drag is saved and restored around it.
     */
    private void setCurrentItemKeepOffset(int index) {
        float offset = mScrollOffset;
        setCurrentItem(index);
        mScrollOffset = offset;
    }
}
