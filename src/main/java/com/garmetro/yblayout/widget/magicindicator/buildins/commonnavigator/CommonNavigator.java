/*
 * Builds title views and an indicator from its adapter into one of two inflated layouts, then
 * tracks the pager through a NavigatorHelper. Pager callbacks come in from MagicIndicator.
 * onPageScrolled updates the helper and the indicator and scrolls the title row; the helper in
 * turn calls onSelected, onEnter, onLeave and onDeselected, which are routed to the title at that
 * index. Title geometry is rebuilt into mPositionDataList on each layout and given to the
 * indicator, so indicator placement and scrolling need at least one layout.
 */
package com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetro.yblayout.R;
import com.garmetro.yblayout.widget.magicindicator.NavigatorHelper;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.garmetro.yblayout.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from the adapter with its indicator below. In adjust mode the titles share the
 * width equally; otherwise they keep their own width and the row scrolls so the current title stays
 * centred.
 */
public class CommonNavigator extends FrameLayout implements NavigatorHelper.NavigatorScrollListener {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    /**
     * Holds the page count, current index and scroll mode, and decides which title callbacks fire.
     */
    private final NavigatorHelper mNavigatorHelper = new NavigatorHelper();
    private boolean mAdjustMode;
    /**
     * One entry per title view in child order, rebuilt on every layout.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<PositionData>();

    public CommonNavigator(Context context) {
        super(context);
        // Registered at once so helper state changes reach the titles.
        mNavigatorHelper.setNavigatorScrollListener(this);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Setting the same adapter again does nothing; call notifyDataSetChanged to rebuild from
        // it.
        if (mAdapter == adapter) {
            return;
        }
        mAdapter = adapter;
        notifyDataSetChanged();
    }

    public void setAdjustMode(boolean adjustMode) {
        // Takes effect at the next notifyDataSetChanged, which chooses the layout and title
        // widths.
        mAdjustMode = adjustMode;
    }

    /**
     * Builds the titles and the indicator again from the adapter. The selection is kept and shown
     * again at the next layout.
     */
    public void notifyDataSetChanged() {
        if (mAdapter == null) {
            return;
        }
        // The page count goes to the helper first, and the title loop below reads it back from
        // there.
        mNavigatorHelper.setPageCount(mAdapter.getCount());
        // Clears the previous inflation; inflate attaches the new layout to this view.
        removeAllViews();
        View root = LayoutInflater.from(getContext()).inflate(
                mAdjustMode ? R.layout.pager_navigator_layout_no_scroll : R.layout.pager_navigator_layout, this);
        mScrollView = (HorizontalScrollView) root.findViewById(R.id.scroll_view);
        mTitleContainer = (LinearLayout) root.findViewById(R.id.title_container);
        mIndicatorContainer = (FrameLayout) root.findViewById(R.id.indicator_container);

        for (int i = 0, count = mNavigatorHelper.getPageCount(); i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp;
            if (mAdjustMode) {
                // Zero width with weight 1 gives every title an equal share of the row.
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Title views from the adapter must be Views, or this cast throws.
            mTitleContainer.addView((View) titleView, lp);
        }
        // The indicator is optional; a null one leaves the indicator container empty.
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator != null) {
            mIndicatorContainer.addView((View) mIndicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * super.onLayout runs first so titles have their final positions before they are read.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // Titles and indicator only know their places after a layout, so the current page is
        // shown again here.
        if (mNavigatorHelper.getScrollMode() == 0) {
            onPageSelected(mNavigatorHelper.getCurrentIndex());
            onPageScrolled(mNavigatorHelper.getCurrentIndex(), 0.0f, 0);
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0, count = mTitleContainer.getChildCount(); i < count; i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            if (v instanceof TextView) {
                TextView textView = (TextView) v;
                Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
                // Measures the text so the indicator can fit the text rather than the whole title.
                int contentWidth = (int) textView.getPaint().measureText(textView.getText().toString());
                int contentHeight = (int) (metrics.bottom - metrics.top);
                // Centres the text box in the title: a title 120 wide at left 40 with text 80 wide
                // gives content 60 to 140.
                data.mContentLeft = data.mLeft + (data.width() - contentWidth) / 2;
                data.mContentRight = data.mContentLeft + contentWidth;
                data.mContentTop = data.mTop + (v.getHeight() - contentHeight) / 2;
                data.mContentBottom = data.mContentTop + contentHeight;
            } else {
                // Any other title view counts as wholly content.
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        mNavigatorHelper.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // mScrollView is checked because the adjust-mode layout may not provide one, and the list
        // stays empty until the first layout.
        if (mScrollView != null && !mPositionDataList.isEmpty() && position >= 0) {
            int last = mPositionDataList.size() - 1;
            // Both indices are clamped, so on the last page the next title is the current one and
            // the row stays put.
            PositionData current = mPositionDataList.get(Math.min(last, position));
            PositionData next = mPositionDataList.get(Math.min(last, position + 1));
            // Scroll so the title's centre lands mid-view: a centre at 500 in a 400-wide view
            // gives 300; halfway to a title centred at 700 gives 300 + 200 * 0.5 = 400.
            float scrollTo = current.horizontalCenter() - mScrollView.getWidth() * 0.5f;
            float nextScrollTo = next.horizontalCenter() - mScrollView.getWidth() * 0.5f;
            mScrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * positionOffset), 0);
        }
    }

    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        // The helper works out which titles to select and deselect and calls back into this view.
        mNavigatorHelper.onPageSelected(position);
    }

    /**
     * The pager's scroll state (idle 0, dragging 1, settling 2) is the helper's scroll mode.
     */
    public void onPageScrollStateChanged(int state) {
        if (mAdapter == null) {
            return;
        }
        // Also makes onLayout re-show the current page only while the mode is 0.
        mNavigatorHelper.setScrollMode(state);
    }

    private IPagerTitleView titleAt(int index) {
        // Out-of-range indices and a navigator not yet built give null, so helper callbacks for
        // them are ignored.
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        IPagerTitleView title = titleAt(index);
        if (title != null) {
            title.onSelected(index, totalCount);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        IPagerTitleView title = titleAt(index);
        if (title != null) {
            title.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        IPagerTitleView title = titleAt(index);
        if (title != null) {
            title.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        IPagerTitleView title = titleAt(index);
        if (title != null) {
            title.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }
}
