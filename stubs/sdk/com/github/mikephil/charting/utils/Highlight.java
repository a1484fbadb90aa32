/*
 * Stand-in for com.github.mikephil.charting.utils.Highlight of MPAndroidChart 2.x (no registry here
 * serves that API): the type the charts' highlightValues takes.
 */
package com.github.mikephil.charting.utils;

public class Highlight {
}
