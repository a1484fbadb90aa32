/*
 * Enumerates ad source choices, including SELF and NONE values.
 */
package com.garmetro.jkbl.type;

public enum ADType {
    BAIDU_AD, XUNFEI_AD, GDT_AD, CHE300_AD, VIVO_AD, SELF, NONE
}
