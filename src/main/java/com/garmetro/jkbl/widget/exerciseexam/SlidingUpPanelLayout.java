/*
 * A slide-up panel layout that installs its own scroll-position helper, so a GridView set as the
 * scrollable view reports how far it has scrolled. Other views, or no view at all, fall back to
 * the parent library's calculation. setScrollableView records the view for the helper to read, and
 * every constructor installs the helper.
 */
package com.garmetro.jkbl.widget.exerciseexam;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.sothree.slidinguppanel.ScrollableViewHelper;

/**
 * 滑动面板，为 GridView 计算滚动位置
 */

public class SlidingUpPanelLayout extends com.sothree.slidinguppanel.SlidingUpPanelLayout {


    /**
     * Same view passed to setScrollableView. It stays null until that call, and while null the
     * helper always defers to the parent.
     */
    View mScrollableView;

    public SlidingUpPanelLayout(Context context) {
        super(context);
        init();
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setScrollableViewHelper(new ScrollableViewHelper() {
            @Override
            public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
                if (mScrollableView != null) {
                    if (mScrollableView instanceof GridView) {
                        GridView gv = (GridView) mScrollableView;
                        // A grid with no adapter is reported as scrolled by 0.
                        if (gv.getAdapter() == null) {
                            return 0;
                        }

                        View item = gv.getChildAt(0);
                        // At position 0 this returns how far the row has moved up past the grid's
                        // top padding. An empty grid has no child 0 and counts as unscrolled, so it
                        // does not fail here.
                        if (gv.getFirstVisiblePosition() == 0) {
                            return item == null ? 0 : gv.getPaddingTop() - item.getTop();
                        } else {
                            // Past position 0, the offset is estimated as position times the first
                            // visible child's height, minus that child's top. For example,
                            // position 3 with height 100 and top -20 gives 3*100 - (-20) = 320.
                            return gv.getFirstVisiblePosition() * item.getHeight() - item.getTop();
                        }
                    }

                }


                return super.getScrollableViewScrollPosition(scrollableView, isSlidingUp);
            }

        });
    }

    @Override
    public void setScrollableView(View scrollableView) {
        super.setScrollableView(scrollableView);
        mScrollableView = scrollableView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
