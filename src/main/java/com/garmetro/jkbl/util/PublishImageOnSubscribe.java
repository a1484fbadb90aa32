/*
 * Observable source that finalizes a post's images. It parses the post JSON into ImgsBean entries;
 * for each name it optionally copies tmp/<name> to <name> in the same bucket, then deletes
 * tmp/<name>. The post content is passed through unchanged on success, and also when the list is
 * null or empty. Any exception caught here ends in onError rather than onNext.
 */
package com.garmetro.jkbl.util;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.garmetro.jkbl.module.main.bean.ImgsBean;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.utils.JsonUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class PublishImageOnSubscribe implements Observable.OnSubscribe {

    final String postContent;
    final boolean copyToPermanent;

    PublishImageOnSubscribe(String postContent, boolean copyToPermanent) {
        this.postContent = postContent;
        this.copyToPermanent = copyToPermanent;
    }

    @Override
    public void call(Object subscriber) {
        processPostImages((Subscriber) subscriber);
    }

    public void processPostImages(Subscriber<? super String> subscriber) {
        try {
            List<ImgsBean> imgs = JsonUtils.fromJson(postContent, new ImgsListToken(this));
            if (imgs == null || imgs.size() == 0) {
                subscriber.onNext(postContent);
                subscriber.onCompleted();
                return;
            }
            int retry = 0;//重试次数
            // A service error does not stop the loop. Only the last one is kept and rethrown after
            // all images are tried, so the other images still get processed.
            BceServiceException failed = null;
            com.baidubce.services.bos.BosClient bosClient = BosConfig.getBosClient();
            for (int index = 0; retry < 5 && index < imgs.size(); index++) {
                String file = imgs.get(index).getN();
                String key = "tmp/" + file;
                try {
                    //复制到永久目录
                    if (copyToPermanent)
                        bosClient.copyObject(BosConfig.bucketName, key, BosConfig.bucketName, file);
                    bosClient.deleteObject(BosConfig.bucketName, key);
                } catch (BceServiceException e) {
                    Logger.error(e);
                    failed = e;
                    continue;
                } catch (BceClientException e) {
                    Logger.error(e);
                    try {
                        // A client error waits five seconds and repeats the same image, and the
                        // fifth consecutive one is thrown. Example: three failures followed by a
                        // success on one image cost about 15 seconds and reset retry to 0.
                        Thread.sleep(5 * 1000);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    index--;
                    retry++;
                    Logger.debug("后台发帖 文件操作失败，重新执行" + file);
                    if (retry == 5) {
                        Logger.error(e.getMessage());
                        throw e;
                    }
                    continue;
                }
                Logger.debug("后台发帖 Image操作成功" + file);
                retry = 0;
            }
            if (failed != null) {
                throw failed;
            }

        } catch (Exception ex) {
            Logger.error("后台发帖 图片操作图片异常" + ex.toString());
            subscriber.onError(ex);
            return;
        }
        subscriber.onNext(postContent);
        subscriber.onCompleted();
    }
}
