/*
 * An IOException with one fixed message, so callbacks can tell a missing network from other I/O
 * errors by type.
 */
package com.garmetro.mylibrary.exception;

import java.io.IOException;

/**
 * 没有网络时交给请求回调的错误。
 */
public class NetException extends IOException {
    public NetException() {
        super("network unavailable");
    }
}
