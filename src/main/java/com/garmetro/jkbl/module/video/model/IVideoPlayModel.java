/*
 * Contract for loading video list data and reporting it through a callback.
 */
package com.garmetro.jkbl.module.video.model;

import android.content.Context;

public interface IVideoPlayModel {
    void loadVideoData(Context context, OnVideoDataLoadListener listener);
}
