/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout of SmartRefreshLayout 1.x (no
 * registry here serves it). A working container around one content view: pulling the content down
 * from its top starts a refresh (header shown, OnRefreshListener called), pulling it up from its
 * bottom starts a load-more (footer shown, OnLoadMoreListener called) unless there is no more data.
 * The app ends them with finishRefresh / finishLoadMore / finishLoadMoreWithNoMoreData, and
 * resetNoMoreData allows load-more again.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Runs pulls as a three-state machine (idle, refreshing, loading). onInterceptTouchEvent and
 * pullDirection pick a direction only from idle, past the touch slop, at the content's scroll edge
 * and with a listener set. onTouchEvent shifts the content by half the drag. An ACTION_UP released
 * at least 60dp out goes through setState, which shows the header or footer, lays out again and
 * calls the listener. The finish calls return to idle only from the matching state.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private View header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = IDLE;
    private boolean noMoreData;

    private final int touchSlop;
    private final float triggerDistance;
    private float startY;
    /** +1 while pulling down, -1 while pulling up, 0 when no pull is under way. */
    private int pull;
    private float dragOffset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header);
        }
        header = refreshHeader.getView();
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter refreshFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = refreshFooter;
        footer.setNoMoreData(noMoreData);
        footer.getView().setVisibility(noMoreData ? VISIBLE : GONE);
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            setState(IDLE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            setState(IDLE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        if (footer != null) {
            footer.setNoMoreData(true);
        }
        if (state == LOADING) {
            setState(IDLE);
        } else {
            updateChildren();
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        if (footer != null) {
            footer.setNoMoreData(false);
        }
        updateChildren();
        return this;
    }

    private void setState(int newState) {
        state = newState;
        updateChildren();
        if (newState == REFRESHING && refreshListener != null) {
            refreshListener.onRefresh(this);
        } else if (newState == LOADING && loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void updateChildren() {
        if (header != null) {
            header.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        }
        if (footer != null) {
            footer.getView().setVisibility(state == LOADING || noMoreData ? VISIBLE : GONE);
        }
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pull = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                pull = pullDirection(ev.getY() - startY);
                return pull != 0;
            default:
                return false;
        }
    }

    /** The pull a move of dy starts: down at the content's top, up at its bottom, else none. */
    private int pullDirection(float dy) {
        if (state != IDLE || content == null || Math.abs(dy) <= touchSlop) {
            return 0;
        }
        if (dy > 0 && refreshListener != null && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < 0 && loadMoreListener != null && !noMoreData && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (pull == 0) {
                    pull = pullDirection(dy);
                }
                // In this stub only the content moves while dragging, and the header stays hidden
                // until a refresh starts, unlike the library, which pulls the header into view
                // along with the content.
                dragOffset = pull > 0 ? Math.max(0, dy / 2) : pull < 0 ? Math.min(0, dy / 2) : 0;
                if (content != null) {
                    content.setTranslationY(dragOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(dragOffset) >= triggerDistance;
                int released = pull;
                pull = 0;
                dragOffset = 0;
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (release && released > 0) {
                    setState(REFRESHING);
                } else if (release && released < 0) {
                    setState(LOADING);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content && child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
                used += child.getMeasuredHeight();
            }
        }
        if (content != null && content.getVisibility() != GONE) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - used), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = 0;
        if (header != null && header.getVisibility() != GONE) {
            header.layout(0, 0, width, header.getMeasuredHeight());
            top = header.getMeasuredHeight();
        }
        if (content != null && content.getVisibility() != GONE) {
            content.layout(0, top, width, top + content.getMeasuredHeight());
            top += content.getMeasuredHeight();
        }
        if (footer != null && footer.getView().getVisibility() != GONE) {
            View view = footer.getView();
            view.layout(0, top, width, top + view.getMeasuredHeight());
        }
    }
}
