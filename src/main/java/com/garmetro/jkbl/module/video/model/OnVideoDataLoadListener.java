/*
 * Callback that receives the loaded video list as a raw JSON string.
 */
package com.garmetro.jkbl.module.video.model;

public interface OnVideoDataLoadListener {
    void loadFinished(String json);
}
