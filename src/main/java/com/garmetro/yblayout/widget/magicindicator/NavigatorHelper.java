/*
 * Turns pager-style scroll and selection callbacks into per-item events for a
 * NavigatorScrollListener: onEnter and onLeave with a percent while scrolling, and onSelected and
 * onDeselected on selection. It keeps per-index progress and deselected flags, both cleared by
 * setPageCount, plus the current and previous index. With scrollMode 0 every scroll callback snaps
 * the current item fully in and all others fully out; any other mode moves the two items at either
 * side of the offset. The loops run up to pageCount, so the count must be set before callbacks
 * arrive.
 */
package com.garmetro.yblayout.widget.magicindicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class NavigatorHelper {

    /**
     * True once onDeselected has been sent for an index and false after onSelected, so each item
     * is deselected only once until it is selected again.
     */
    private SparseBooleanArray deselectedFlags = new SparseBooleanArray();
    /**
     * Holds how far each item has left: a select frame stores 1 minus its enter percent and a
     * deselect frame stores its leave percent, so 1 means fully left and the 0 default means fully
     * in.
     */
    private SparseArray<Float> enterPercents = new SparseArray<Float>();


    private float lastPositionOffset;
    private int currentIndex;
    private int lastIndex;
    private int pageCount;
    private int scrollMode;
    private NavigatorScrollListener navigatorListener;
    private boolean followTouch;

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        boolean leftToRight; // position的字面意思是左边的item下标
        // Position and offset are folded into one number, for example 2 and 0.25 give 2.25, and
        // compared with the previous value to get the direction.
        float currentPositionOffset = position + positionOffset;
        leftToRight = lastPositionOffset <= currentPositionOffset;

        if (scrollMode != 0) {
            if (currentPositionOffset == lastPositionOffset) {
                return;
            }
            int nextPosition = position + 1;
            boolean normalDispatch;
            // A zero offset while moving right means the pager just landed, for example going from
            // 1.8 to 2.0; item 1 is then the one leaving and item 2 enters by 1 minus 0.
            if (positionOffset == 0 && leftToRight) {
                // 偏移为0且向右时，离开的是前一项
                normalDispatch = false;
                nextPosition = position - 1;
            } else {
                normalDispatch = true;
            }

            // 除正在切换的两项外，其余未完全离开的项全部离开
            for (int deselected = 0; deselected < pageCount; deselected++) {
                if (deselected != position && deselected != nextPosition
                        && enterPercents.get(deselected, 0f) != 1f) {
                    dispatchDeselectFrame(deselected, 1f, leftToRight, true);
                }
            }

            if (normalDispatch) {
                if (leftToRight) {
                    // Moving from 2.0 to 2.25 makes item 2 leave by 0.25 and item 3 enter by 0.25.
                    dispatchDeselectFrame(position, positionOffset, true, false);
                    dispatchSelectFrame(nextPosition, positionOffset, true, false);
                } else {
                    // Moving left to 1.75 makes item 2 leave by 0.25 and item 1 enter by 0.25.
                    dispatchDeselectFrame(nextPosition, 1.0f - positionOffset, false, false);
                    dispatchSelectFrame(position, 1.0f - positionOffset, false, false);
                }
            } else {
                dispatchDeselectFrame(nextPosition, 1.0f - positionOffset, true, false);
                dispatchSelectFrame(position, 1.0f - positionOffset, true, false);
            }
        } else { // scrollMode为0时，当前项完整进入，其余项完整离开
            for (int i = 0; i < pageCount; i++) {
                if (i != currentIndex) {
                    if (!deselectedFlags.get(i)) {
                        notifyDeselected(i);
                    }
                    float leavePercent = enterPercents.get(i, 0f);
                    if (leavePercent != 1f) {
                        dispatchDeselectFrame(i, 1f, false, true);
                    }
                }
            }
            dispatchSelectFrame(currentIndex, 1f, false, true);
            notifySelected(currentIndex);
        }
        // The value is saved only after dispatch, so the next call compares against it to find the
        // direction.
        lastPositionOffset = currentPositionOffset;
    }

    private void dispatchSelectFrame(int index, float enterPercent, boolean leftToRight, boolean force) {
        // Unless forced, an enter frame is sent only while following touch, for the current index,
        // or in scrollMode 1.
        if (followTouch || (index == currentIndex) || (scrollMode == 1) || force) {
            if (navigatorListener != null) {
                navigatorListener.onEnter(index, pageCount, enterPercent, leftToRight);
            }
            enterPercents.put(index, 1.0f - enterPercent);
        }
    }

    private void dispatchDeselectFrame(int index, float leavePercent, boolean leftToRight, boolean force) {
        // Leave frames are also allowed for the previous index and for the current item's direct
        // neighbours that have not fully left.
        if (followTouch || (index == lastIndex) || (scrollMode == 1)
                || ((index == currentIndex - 1 || index == currentIndex + 1) && (enterPercents.get(index, 0f) != 1f)) || force) {
            if (navigatorListener != null) {
                navigatorListener.onLeave(index, pageCount, leavePercent, leftToRight);
            }
            enterPercents.put(index, leavePercent);
        }
    }

    private void notifySelected(int index) {
        if (navigatorListener != null) {
            navigatorListener.onSelected(index, pageCount);
        }
        deselectedFlags.put(index, false);
    }

    private void notifyDeselected(int index) {
        if (navigatorListener != null) {
            navigatorListener.onDeselected(index, pageCount);
        }
        deselectedFlags.put(index, true);
    }

    public void onPageSelected(int position) {
        // The previous index is kept because dispatchDeselectFrame lets it through so it can
        // animate out.
        lastIndex = currentIndex;
        currentIndex = position;
        notifySelected(currentIndex);
        // 其余尚未取消选中的项全部取消选中
        for (int i = 0; i < pageCount; i++) {
            if (i == currentIndex) {
                continue;
            }
            if (!deselectedFlags.get(i)) {
                notifyDeselected(i);
            }
        }
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void setNavigatorScrollListener(NavigatorScrollListener listener) {
        this.navigatorListener = listener;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int count) {
        pageCount = count;
        // A new count drops all per-index state, so every item starts out treated as not
        // deselected and fully in.
        deselectedFlags.clear();
        enterPercents.clear();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getScrollMode() {
        return scrollMode;
    }

    public interface NavigatorScrollListener {

        void onSelected(int index, int totalCount); // 选中

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight); // 进入导航

        void onDeselected(int index, int totalCount); // 取消选中

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight); // 离开导航
    }
}
