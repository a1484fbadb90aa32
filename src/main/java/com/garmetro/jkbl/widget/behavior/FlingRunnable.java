/*
 * Drives one Scroller animation of the header: each frame it copies the scroller's current Y to
 * the header's translation and posts itself again on the behavior's handler. When the scroller
 * finishes, it sets isExpanded to whether the header sits away from 0 and clears isScrolling, so a
 * later drag stop can start a new snap.
 */
package com.garmetro.jkbl.widget.behavior;

class FlingRunnable implements Runnable {
    final HeaderScrollingBehavior behavior;

    FlingRunnable(HeaderScrollingBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void run() {
        if (behavior.scroller.computeScrollOffset()) {
            behavior.getDependentView().setTranslationY(behavior.scroller.getCurrY());
            behavior.handler.post(this); // Post again until the scroll has finished.
        } else {
            behavior.isExpanded = behavior.getDependentView().getTranslationY() != 0;
            behavior.isScrolling = false;
        }
    }
}
