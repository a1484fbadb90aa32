/*
 * Holds a single quiet-close helper suited to finally blocks.
 */
package com.garmetro.mylibrary.tools;

import java.io.Closeable;

public class IoUtils {

    /**
     * 关闭流，null 和关闭时的异常都被忽略
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
