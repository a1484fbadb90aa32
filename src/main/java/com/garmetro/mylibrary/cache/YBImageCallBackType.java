/*
 * Marks which of two forms an image cache result takes when it reaches its receiver.
 */
package com.garmetro.mylibrary.cache;

/**
 * 图片缓存回调收到的结果：文件路径或 Bitmap。
 */
public enum YBImageCallBackType {
    FilePathType, BitmapType
}
