/*
 * A HorizontalScrollView that lets its single child be pulled left once the content is scrolled to
 * either end, then snaps it back when the finger lifts. onFinishInflate captures the child.
 * commonOnTouch shifts the child by half of each leftward move and records its original bounds in
 * mRect. It also keeps a running drag distance, dir, and reports it to the ScrollCallBack. A
 * non-empty mRect marks a drag in progress. On ACTION_UP, resetPosition restores the bounds and
 * fires Callback, then FinishCallBack. A ScrollCallBack must be set before any drag, because it is
 * invoked without a null check.
 */
package com.garmetro.jkbl.widget.originalvideoview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;

public class BounceScrollView extends HorizontalScrollView {
    /**
     * The first child, captured after inflation. Touch handling is skipped entirely while it is
     * null.
     */
    private View mView;
    /**
     * Empty means no drag is in progress. It is filled on the first leftward overscroll step and
     * emptied by resetPosition.
     */
    private Rect mRect = new Rect(); // 用于记录正常的布局位置
    private boolean isFirst = true;
    private Callback mCallback;
    private boolean isCalled;//是否回调过

    private int lastX;
    /**
     * Drag distance in pixels passed to ScrollCallBack. It is clamped so it never goes below 0.
     */
    private int dir = 0;
    private ScrollCallBack mScrollCallBack;
    private FinishCallBack mFinishCallBack;

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 根据 XML 生成视图工作完成.该函数在生成视图的最后调用，在所有子视图添加完之后。
     * 即使子类覆盖了 onFinishInflate 方法，也应该调用父类的方法，使该方法得以执行。
     */
    @Override
    protected void onFinishInflate() {
        // 获取唯一一个孩子
        if (getChildCount() > 0) {
            mView = getChildAt(0);
        }
        super.onFinishInflate();
    }


    /**
     * 为 View 指定范围内的 touch 事件。
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (mView != null) {
            commonOnTouch(ev);
        }
        return super.onTouchEvent(ev);
    }

    @SuppressWarnings("deprecation")
    private void commonOnTouch(MotionEvent ev) {
        // The raw action is compared, so multi-touch pointer actions do not match either case and
        // fall to default.
        int action = ev.getAction();
        int currX = (int) ev.getX();
        switch (action) {
            case MotionEvent.ACTION_UP:
                // 手指松开时进行还原
                if (!mRect.isEmpty()) {
                    resetPosition();
                }
                isFirst = true;
                break;
            case MotionEvent.ACTION_MOVE:

                // Negative when the finger moves left, positive when it moves right.
                int change = currX - lastX;

                // The first MOVE after construction or a finger lift has no usable lastX, so its delta
                // is forced to 0.
                if (isFirst) {
                    isFirst = false;
                    change = 0;
                }
                lastX = currX;
                // 慢慢拖动
                boolean isNeedMove = isNeedMove();
                if (isNeedMove) {
                    // Only leftward finger motion pulls the child. For example, a finger moving
                    // from x=300 to x=260 gives change=-40, so the child shifts 20 px left and dir
                    // becomes 20; the step below then subtracts change, so 60 is reported.
                    if (change < 0) {
                        if (mRect.isEmpty()) {
                            // Bounds are captured only once, before the first shift, so later
                            // shifts accumulate and resetPosition can restore the untouched
                            // layout.
                            mRect.set(mView.getLeft(), mView.getTop(),
                                    mView.getRight(), mView.getBottom());
                        }
                        // 移动布局
                        mView.layout(mView.getLeft() + change / 2, mView.getTop(),
                                mView.getRight() + change / 2, mView.getBottom());
                        // Resets dir to the total shift applied so far, measured from the original
                        // right edge.
                        dir = mRect.right - mView.getRight();
                    }
                }

                // Reports only while a drag is in progress and the finger actually moved.
                // Rightward moves shrink dir toward 0 but do not move the child back before
                // release.
                if (!mRect.isEmpty()) {
                    if (change != 0) {
                        dir -= change;
                        if (dir <= 0) dir = 0;

                        mScrollCallBack.callback(dir);

                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 回缩到正常位置
     */
    private void resetPosition() {
        // 开启动画
        TranslateAnimation anim = new TranslateAnimation(mView.getLeft(),
                mRect.left, 0, 0); // 从偏移到原始位置
        // The child's layout is restored immediately below; the animation only draws the return
        // over 200 ms.
        anim.setDuration(200);
        anim.setFillAfter(true);
        mView.startAnimation(anim);
        // 设置回到正常的布局位置
        mView.layout(mRect.left, mRect.top, mRect.right, mRect.bottom);

        // Emptying the rect ends the drag, so the next overscroll captures fresh bounds. Both
        // callbacks then run in a fixed order: Callback first, FinishCallBack second.
        mRect.setEmpty();
        isFirst = true;//还原
        isCalled = false;//还原

        if (mCallback != null) mCallback.callback();
        if (mFinishCallBack != null) mFinishCallBack.callback();
    }

    /**
     * 是否需要移动布局（滚动到最左或最右时）
     */
    public boolean isNeedMove() {
        // offset is the largest possible scrollX. For example, a 1000 px child in a 400 px view
        // gives 600, so scrollX of 0 or 600 counts as being at an end.
        int offset = mView.getMeasuredWidth() - getWidth();
        int scrollX = getScrollX();
        if (scrollX == 0) {
            return true;
        }
        //否则应该offset==getScrollX()
        if (scrollX == offset) {
            return true;
        }
        return false;
    }

    public interface Callback {
        void callback();
    }

    public void setCallBack(Callback callback) {
        mCallback = callback;
    }

    /**
     * Receives the current drag distance in pixels, which is never negative.
     */
    public interface ScrollCallBack {
        void callback(int dir);
    }

    public void setScrollCallBack(ScrollCallBack callback) {
        mScrollCallBack = callback;
    }

    public interface FinishCallBack {
        void callback();
    }

    /**
     * The FinishCallBack runs after Callback on each release that ends a drag. Passing null
     * disables it.
     */
    public void setFinishCallBack(FinishCallBack callback) {
        mFinishCallBack = callback;
    }
}
