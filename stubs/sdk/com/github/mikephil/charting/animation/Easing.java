/*
 * Stand-in for com.github.mikephil.charting.animation.Easing of MPAndroidChart 2.x (no registry
 * here serves that API): the easing names the charts' animate calls take.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
