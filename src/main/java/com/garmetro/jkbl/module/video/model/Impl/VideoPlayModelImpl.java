/*
 * Loads the video list JSON from a bundled asset chosen by the current subject and car type names,
 * such as vod_<subject>_sp_<car>.json under km23/json. It passes the text to the listener
 * synchronously, on the calling thread, before returning.
 */
package com.garmetro.jkbl.module.video.model.Impl;

import android.content.Context;

import com.garmetro.jkbl.common.Variable;
import com.garmetro.jkbl.module.video.model.IVideoPlayModel;
import com.garmetro.jkbl.module.video.model.OnVideoDataLoadListener;
import com.garmetro.mylibrary.file.FileHelper;

public class VideoPlayModelImpl implements IVideoPlayModel {
    @Override
    public void loadVideoData(Context context, OnVideoDataLoadListener listener) {
        String url = "km23/json/vod_" + Variable.SUBJECT_TYPE.name + "_sp_" + Variable.CAR_TYPE.name + ".json";
        String json = FileHelper.getTextFromAsset(context, url);
        listener.loadFinished(json);
    }
}
