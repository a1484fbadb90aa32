/*
 * Receives an image result: a Bitmap, a file path string, or null.
 */
package com.garmetro.mylibrary.cache;

public interface ImageCallback {
    void callBack(Object object);
}
