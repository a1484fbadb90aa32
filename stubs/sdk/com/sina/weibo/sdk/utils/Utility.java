/*
 * Stand-in for com.sina.weibo.sdk.utils.Utility of the Weibo SDK (no registry here serves it).
 */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {

    /** A fresh id for a share part. */
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
