/*
 * Starts the two object-storage image steps as RxJava Observables and hands each one to
 * AsyncUtils.subscribeAndObserve with the caller's callback. uploadImages puts local files under
 * tmp/ keys and reports them as ImgsBean entries. publishPostImages reads those entries from the
 * post JSON, then either copies each one out of tmp/ and deletes the temporary copy, or only
 * deletes it.
 */
package com.garmetro.jkbl.util;

import com.garmetro.jkbl.module.main.bean.ImgsBean;
import com.garmetro.mylibrary.network.ResponseCallback;
import com.garmetro.mylibrary.utils.AsyncUtils;

import java.util.List;

import rx.Observable;

public class BosImageTask {
    /**
     * @param pathType bos服务器 文件上传类别
     * @param imgs     选择的图片 绝对路径集合
     */
    public static void uploadImages(String pathType, List<String> imgs, ResponseCallback<List<ImgsBean>> callback) {
        AsyncUtils.subscribeAndObserve(Observable.create(new ImageUploadOnSubscribe(imgs, pathType)), callback);
    }

    /**
     * @param postContent     发帖内容 json字符串
     * @param moveToPermanent 是否复制到永久目录
     */
    public static void publishPostImages(String postContent, boolean moveToPermanent, ResponseCallback<String> callback) {
        AsyncUtils.subscribeAndObserve(Observable.create(new PublishImageOnSubscribe(postContent, moveToPermanent)), callback);
    }
}
