package com.garmetro.jkbl.module.main.activity;

import java.util.List;

import rx.functions.Action1;

/**
 * Receives the compressed copies of the picked images; they are the files the feedback uploads.
 */
class ImageCompressSubscriber implements Action1<List<String>> {

    final FeedBackActivity activity;

    ImageCompressSubscriber(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<String> paths) {
        activity.uploadFiles.clear();
        activity.uploadFiles.addAll(paths);
    }
}
