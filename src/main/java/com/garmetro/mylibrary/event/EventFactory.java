/*
 * Immutable pair of an int code and an optional value, built only through the two create
 * factories.
 */
package com.garmetro.mylibrary.event;

/**
 * 总线上的事件：事件码和可选的值。
 */
public class EventFactory {
    private final int code;
    private final Object value;

    private EventFactory(int code, Object value) {
        this.code = code;
        this.value = value;
    }

    public static EventFactory create(int code) {
        // The value is null for code-only events, so receivers check it before use.
        return new EventFactory(code, null);
    }

    public static EventFactory create(int code, Object value) {
        return new EventFactory(code, value);
    }

    public int getCode() {
        return code;
    }

    public Object getValue() {
        return value;
    }
}
