/*
 * Three answer states: NONE, ERROR and RIGHT.
 */
package com.garmetro.jkbl.type;

public enum AnswerStatus {
    NONE, ERROR, RIGHT
}
