package com.garmetro.jkbl.base;

/**
 * 截屏回调接口
 */
public interface IScreenshotCallBack {

    /**
     * 截屏触发
     * @param imagePath
     */
    void screenshotTaken(String imagePath);
}
