/*
 * CoordinatorLayout behavior for a NestedScrollView that collapses and expands the rl_header view
 * by moving its translationY between 0 and -(header height - collapsed height). The collapsed
 * height is the common_len_0_5px dimension. Nested pre-scroll moves the header up and leftover
 * scroll moves it back down. The scroll view follows the header's bottom edge through
 * onDependentViewChanged, which also scales and fades the header. When dragging stops or an upward
 * fling begins, onUserStopDragging snaps the header to a bound with a Scroller that FlingRunnable
 * steps frame by frame. layoutDependsOn must see the header before the other callbacks run, since
 * they all reach it through a weak reference.
 */
package com.garmetro.jkbl.widget.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.garmetro.jkbl.R;

import java.lang.ref.WeakReference;

/**
 * Header 上拉行为
 */

public class HeaderScrollingBehavior extends CoordinatorLayout.Behavior<NestedScrollView> {
    /**
     * Shared with FlingRunnable, which polls it each frame. It is otherwise changed here only by
     * startScroll and by abortAnimation when a new drag begins.
     */
    Scroller scroller;
    /**
     * Created in the constructor, so it posts to the looper of the thread that inflates the
     * behavior.
     */
    Handler handler;

    boolean isExpanded = false;
    /**
     * Both flags are also written by FlingRunnable when an animation ends. isScrolling stays true
     * from startScroll until then, which stops onStopNestedScroll from starting a second snap on
     * top of a running one.
     */
    boolean isScrolling = false;

    private Runnable flingRunnable = new FlingRunnable(this); // Animates the header frame by frame to its target position
    /**
     * Weak, so the behavior does not keep the header alive. get() returns null until
     * layoutDependsOn has matched the header.
     */
    private WeakReference<View> dependentView;

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
    }

    public boolean isExpanded() { return isExpanded; }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, NestedScrollView child, View dependency) {
        if (dependency != null && dependency.getId() == R.id.rl_header) {
            // Stored on every match, so the reference follows the current header instance.
            dependentView = new WeakReference<>(dependency);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, NestedScrollView child, int layoutDirection) {
        if (((CoordinatorLayout.LayoutParams) child.getLayoutParams()).height == CoordinatorLayout.LayoutParams.MATCH_PARENT) {
            // Height is MATCH_PARENT. Layout the child manually, leaving room for the collapsed header.
            int top = 0;
            // The bottom edge stops at the parent height minus the collapsed height.
            // onDependentViewChanged then moves the child down below the header.
            child.layout(0, top, parent.getWidth(), (int) (parent.getHeight() - getDependentViewCollapsedHeight()));
            return true;
        }
        // Let the parent lay it out by default otherwise.
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, NestedScrollView child, View dependency) {
        Resources resources = getDependentView().getResources();
        // Collapse progress of the header
        float progression = 1 - Math.abs(dependency.getTranslationY() / (dependency.getHeight() - resources.getDimension(R.dimen.common_len_0_5px)));

        // Translate the ScrollView
        child.setTranslationY(dependency.getHeight() + dependency.getTranslationY());

        // The scale equals progression. With a 200 px header, a 20 px collapsed height and
        // translation -90, progression is 1 - 90/180 = 0.5, so the header is drawn at half size
        // and half opacity. At translation 0 it is full size and opaque.
        dependency.setScaleX(1 - (1 - progression));
        dependency.setScaleY(1 - (1 - progression));

        // Change the alpha
        dependency.setAlpha(progression);
        return true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, NestedScrollView child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are taken; horizontal ones pass through.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, NestedScrollView child, View directTargetChild, View target, int nestedScrollAxes) {
        // A new drag stops any snap in progress, so the finger takes over the header from where it
        // is.
        scroller.abortAnimation();
        isScrolling = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, NestedScrollView child, View target, int dx, int dy, int[] consumed) {
        // Use 'consumed' to telegraph to the system how much of the scroll will be used by manual onNestedScroll() calls.
        if (dy < 0) return; // Only upward scrolls collapse the header here.
        View header = getDependentView();
        // dy is positive when the content scrolls up, so the header moves up by the same amount.
        float newTranslation = header.getTranslationY() - dy;
        // A move applies only while the result stays above the collapsed bound. A step that would
        // reach or pass the bound is skipped and left for the scroll view, so the header can stop
        // short of the bound until the snap on release closes the gap. Example: bound -180,
        // translation -170, dy 15 gives -185, so nothing moves.
        if (newTranslation > -(header.getHeight() - getDependentViewCollapsedHeight())) {
            header.setTranslationY(newTranslation);
            // Claiming all of dy keeps the scroll view from scrolling its own content while the
            // header moves.
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, NestedScrollView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Downward scroll left over by the scroll view expands the header.
        if (dyUnconsumed > 0) return;
        View header = getDependentView();
        // A negative dyUnconsumed, from pulling down past the top of the content, raises the
        // translation toward 0.
        float newTranslation = header.getTranslationY() - dyUnconsumed;
        // Kept below 0 so the header never moves past its resting position. A step that would
        // reach 0 or more is dropped.
        if (newTranslation < 0) header.setTranslationY(newTranslation);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, NestedScrollView child, View target, float velocityX, float velocityY) {
        // Only a positive velocityY starts a snap here. Returning false lets the scroll view fling
        // its own content as well.
        if (velocityY > 0) {
            onUserStopDragging(velocityY);
        }
        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, NestedScrollView child, View target) {
        // After a plain drag this snaps using the minimum velocity, but not while a fling
        // animation is already running.
        if (!isScrolling) onUserStopDragging(800);
    }

    /**
     * Returns whether an animation started; neither caller uses the result.
     */
    private boolean onUserStopDragging(float velocity) {
        View header = getDependentView();
        float translation = header.getTranslationY();
        final float targetTranslation = -(header.getHeight() - getDependentViewCollapsedHeight());
        // An exact float comparison: a header resting exactly on a bound needs no animation.
        if (translation == 0 || translation == targetTranslation) {
            return false; // The view has been totally flinged to its top or down. No further actions needed.
        } else {
            float absTranslation = Math.abs(translation);
            boolean isFlingUp;
            // At or below 800 the header snaps to the nearer bound, and a tie counts as up.
            // Example: bound -180, translation -100 is 100 from 0 and 80 from the bound, so it
            // snaps up to -180.
            if (Math.abs(velocity) <= 800) { // Tend to fling to the nearest bound when the velocity is too low.
                velocity = 800;
                isFlingUp = absTranslation >= Math.abs(translation - targetTranslation);
            } else {
                // Faster flings follow the sign of the velocity: positive collapses the header and
                // negative expands it.
                isFlingUp = velocity > 0;
            }
            // The duration is inversely proportional to speed: a velocity of 800 gives 1250 ms and
            // 4000 gives 250 ms.
            final int duration = (int) (1E6f / Math.abs(velocity));
            // Start scrolling to top or down immediately.
            scroller.startScroll(0, (int) translation, 0, (int) ((isFlingUp ? targetTranslation : 0) - translation), duration);
            // FlingRunnable then animates from the current translation to the chosen bound and
            // lowers isScrolling when the scroller finishes.
            handler.post(flingRunnable);
            isScrolling = true;
            return true;
        }
    }

    private float getDependentViewCollapsedHeight() {
        Resources resources = getDependentView().getResources();
        return resources.getDimension(R.dimen.common_len_0_5px);
    }

    /**
     * Callers use the result directly, so the header must have been matched by layoutDependsOn and
     * must still be alive.
     */
    final View getDependentView() {
        return dependentView.get();
    }
}
