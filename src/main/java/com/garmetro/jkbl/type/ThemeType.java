/*
 * Display themes, each carrying an index equal to its declaration order.
 */
package com.garmetro.jkbl.type;

public enum ThemeType {
    DAY(0), EYE(1), NIGHT(2), CLASSICAL(3), WOMEN(4);
    public int index = 0;

    ThemeType(int index) {
        this.index = index;
    }
}
