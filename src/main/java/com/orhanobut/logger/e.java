/*
 * Interface with three methods, the target of c's static calls.
 */
package com.orhanobut.logger;

public interface e {

    f a(String tag);

    void a(String message, Object... args);

    void a(Throwable throwable, String message, Object... args);
}
