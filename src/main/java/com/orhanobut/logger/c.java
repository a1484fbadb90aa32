/*
 * Static wrapper around one e instance. a(tag) first swaps in a new d and then delegates, and b
 * forwards with a null throwable.
 */
package com.orhanobut.logger;

public final class c {
    private c() {
        // no instance
    }

    private static e a = new d();

    public static f a(String tag) {
        a = new d();
        return a.a(tag);
    }

    public static void a(String message, Object... args) {
        a.a(message, args);
    }

    public static void b(String message, Object... args) {
        a.a(null, message, args);
    }
}
