/*
 * Pins a header view over the top of an expandable list and keeps it in step with scrolling. The
 * list registers itself as its own scroll listener. On each scroll it turns the first visible row
 * into a group and child position and asks the adapter, which must implement IDockingController,
 * whether the header is docked, being pushed up, or hidden. The header is never added as a child:
 * this class measures, lays out, draws and hit-tests it by hand. A touch that starts and ends on
 * the docked header with little vertical movement toggles that group open or closed.
 */
package com.garmetro.jkbl.widget.dockingexpandable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.garmetro.jkbl.widget.dockingexpandable.controller.IDockingController;
import com.garmetro.jkbl.widget.dockingexpandable.controller.IDockingHeaderUpdateListener;

/**
 * Dockinged header expandablelistview
 * 
 */
public class DockingExpandableListView extends ExpandableListView implements
        AbsListView.OnScrollListener {

    /**
     * Optional. When set, it is called before each docked or docking layout with the header, the
     * group and its expanded flag, so the caller can rebind the header's contents.
     */
    private IDockingHeaderUpdateListener mListener;

    /**
     * Not attached as a child view, so nothing draws or lays it out unless the overrides below do
     * it.
     */
    private View mDockingHeader;
    /**
     * Written only by updateDockingHeader. dispatchDraw, onInterceptTouchEvent and onTouchEvent
     * read it, and it decides whether the header is drawn and can be touched.
     */
    private boolean mDockingHeaderVisible;

    private int mDockingHeaderWidth;
    private int mDockingHeaderHeight;
    /**
     * Starts as HIDDEN, so a tap cannot toggle a group before the first scroll update has set the
     * state.
     */
    private int mDockingHeaderState = IDockingController.DOCKING_HEADER_HIDDEN;
    /**
     * Raw screen coordinates of the ACTION_DOWN (x1, y1) and ACTION_UP (x2, y2) on the header.
     * Only the y pair decides whether the gesture counts as a tap.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;

    public DockingExpandableListView(Context context) {
        this(context, null);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DockingExpandableListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        // AbsListView holds a single scroll listener, so a later setOnScrollListener call replaces
        // this one and the header stops updating.
        super.setOnScrollListener(this);
    }

    /**
     * set the dockinged header to list
     * 
     * @param header
     */
    public void setDockingHeader(View header,
            IDockingHeaderUpdateListener listener) {
        // Nothing requests a new layout here, so the header's size is only picked up on the next
        // measure pass.
        this.mDockingHeader = header;
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (null != mDockingHeader) {
            // Measured against the list's own specs, so the header can take the list's full width.
            // The cached width and height are reused by every later layout in updateDockingHeader.
            this.measureChild(mDockingHeader, widthMeasureSpec,
                    heightMeasureSpec);
            mDockingHeaderWidth = mDockingHeader.getMeasuredWidth();
            mDockingHeaderHeight = mDockingHeader.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (null != mDockingHeader) {
            // Pinned at the list's top-left corner. The docking state may move it again after a
            // scroll.
            mDockingHeader.layout(0, 0, mDockingHeaderWidth,
                    mDockingHeaderHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the list rows so that it covers whatever row lies beneath it.
        super.dispatchDraw(canvas);
        if (this.mDockingHeaderVisible) {
            drawChild(canvas, mDockingHeader, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // do nothing
    }

    /**
     * listview scrolling , and update the docking views
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Turns the flat adapter position into a packed position. The child part is -1 when the
        // first visible row is a group row rather than a child row.
        long packedPositon = getExpandableListPosition(firstVisibleItem);
        int visibleGroupPos = ExpandableListView.getPackedPositionGroup(packedPositon);
        int visibleChildPos = ExpandableListView.getPackedPositionChild(packedPositon);
        updateDockingHeader(visibleGroupPos, visibleChildPos);
    }

    private void updateDockingHeader(int groupPosition, int childPosition) {
        // With no adapter, or one that is not a controller, the previous state and visibility are
        // left unchanged.
        if (null == getExpandableListAdapter()
                || !(getExpandableListAdapter() instanceof IDockingController)) {
            return;
        }

        IDockingController listener = (IDockingController) getExpandableListAdapter();
        mDockingHeaderState = listener.getDockingState(groupPosition,
                childPosition);

        switch (mDockingHeaderState) {
        case IDockingController.DOCKING_HEADER_DOCKED:// 停靠上边界
            // If no header was set, the listener is still called and receives a null view.
            if (mListener != null) {
                mListener.onUpdate(mDockingHeader, groupPosition,
                        isGroupExpanded(groupPosition));
            }

            if (null != mDockingHeader) {
                // Measured again because the listener may have changed the header's content, with
                // each size capped by the size cached in onMeasure.
                mDockingHeader.measure(MeasureSpec.makeMeasureSpec(
                        mDockingHeaderWidth, MeasureSpec.AT_MOST), MeasureSpec
                        .makeMeasureSpec(mDockingHeaderHeight,
                                MeasureSpec.AT_MOST));
                mDockingHeader.layout(0, 0, mDockingHeaderWidth,
                        mDockingHeaderHeight);

                mDockingHeaderVisible = true;
            }

            break;
        case IDockingController.DOCKING_HEADER_DOCKING:// 允许停靠上边界，也允许隐藏
            if (mListener != null) {
                mListener.onUpdate(mDockingHeader, groupPosition,
                        isGroupExpanded(groupPosition));
            }

            int marginTop = 0;
            final View firstVisibleEventItem = getChildAt(0);
            // If the first visible row's bottom is above the header's height, the next group is
            // pushing in. For example, with a header height of 60 and a row bottom of 40,
            // marginTop is -20, so the header spans -20 to 40 and its bottom edge tracks that row.
            final boolean scrollUpAuth = firstVisibleEventItem.getBottom() < mDockingHeaderHeight;
            if (scrollUpAuth) {
                marginTop = firstVisibleEventItem.getBottom()
                        - mDockingHeaderHeight;
            }

            if (null != mDockingHeader) {
                mDockingHeader.measure(MeasureSpec.makeMeasureSpec(
                        mDockingHeaderWidth, MeasureSpec.AT_MOST), MeasureSpec
                        .makeMeasureSpec(mDockingHeaderHeight,
                                MeasureSpec.AT_MOST));
                mDockingHeader.layout(0, marginTop, mDockingHeaderWidth,
                        mDockingHeaderHeight + marginTop);

                mDockingHeaderVisible = true;

            }

            break;
        case IDockingController.DOCKING_HEADER_HIDDEN:// 隐藏
            // Only drawing and touch handling stop here. The header keeps its last layout.
            mDockingHeaderVisible = false;
            break;
        default:
            break;
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mDockingHeaderVisible) {
                // getDrawingRect gives the header's bounds in its own coordinates starting at 0,0.
                // These match the list's coordinates only while the header sits at 0,0, as it does
                // when docked.
                Rect dockingHeaderRect = new Rect();
                mDockingHeader.getDrawingRect(dockingHeaderRect);
                if (dockingHeaderRect.contains((int) ev.getX(), (int) ev.getY())
                        && mDockingHeaderState == IDockingController.DOCKING_HEADER_DOCKED) {
                    // Taking the ACTION_DOWN here stops the row under the docked header from
                    // receiving it, so onTouchEvent handles the gesture instead.
                    return true;
                }
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mDockingHeaderVisible) {
            Rect dockingHeaderRect = new Rect();
            mDockingHeader.getDrawingRect(dockingHeaderRect);

            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true keeps the later events of this gesture, including ACTION_UP,
                // coming to this view.
                if (dockingHeaderRect.contains((int) ev.getX(), (int) ev.getY())) {
                    x1 = ev.getRawX();
                    y1 = ev.getRawY();
                    return true;
                }

                break;

            case MotionEvent.ACTION_UP:
                // The group is taken from the first visible row, which is the same group the
                // header was last updated for.
                long packedPositon = getExpandableListPosition(getFirstVisiblePosition());
                int groupPosition = ExpandableListView
                        .getPackedPositionGroup(packedPositon);

                if (dockingHeaderRect.contains((int) ev.getX(), (int) ev.getY())
                        && mDockingHeaderState == IDockingController.DOCKING_HEADER_DOCKED) {
                    x2 = ev.getRawX();
                    y2 = ev.getRawY();

                    // Absolute vertical travel between down and up. For example, a down at 300 and
                    // an up at 303 gives 3 and toggles the group, while an up at 310 gives 10 and
                    // falls through to normal list handling.
                    float yOffset = (y1 > y2) ? (y1 - y2) : (y2 - y1);
                    if (yOffset < 5) {
                        if (!isGroupExpanded(groupPosition)) {
                            expandGroup(groupPosition);
                        } else {
                            collapseGroup(groupPosition);
                        }
                        return true;
                    }
                }
                break;

            default:
                break;
            }
        }

        return super.onTouchEvent(ev);
    }
}
