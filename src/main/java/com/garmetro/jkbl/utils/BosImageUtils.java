/*
 * Moves images through a two-step life in the bucket. uploadImages puts local files under a "tmp/"
 * key prefix and reports their names without that prefix. doImageHandler later takes those names,
 * as a JSON array, and either copies each object to its permanent key and then deletes the
 * temporary copy, or only deletes it. Both methods do their work inside an Observable that is
 * handed to AsyncUtils.subscribeAndObserve together with the caller's callback. Client-side errors
 * are retried, while server-side errors are handled differently in each method.
 */
package com.garmetro.jkbl.utils;

import android.graphics.BitmapFactory;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.google.gson.reflect.TypeToken;
import com.garmetro.jkbl.module.main.bean.ImgsBean;
import com.garmetro.mylibrary.http.IHttpResponse;
import com.garmetro.mylibrary.log.RLog;
import com.garmetro.mylibrary.utils.AsyncUtils;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class BosImageUtils {

    /**
     * rule chooses the BosRule naming scheme. The callback receives one ImgsBean for each file
     * that was uploaded successfully, in input order.
     */
    public static void uploadImages(final String rule, final List<String> list, IHttpResponse<List<ImgsBean>> iHttpResponse) {
        Observable<List<ImgsBean>> observable = Observable.create(new Observable.OnSubscribe<List<ImgsBean>>() {
            @Override
            public void call(Subscriber<? super List<ImgsBean>> subscriber) {
                BosClient bosClient = BosClientFactory.getBosClient();
                List<ImgsBean> images = new ArrayList<>();
                // 连续失败5次后停止上传
                int counts = 0;
                // counts holds the number of consecutive client failures. Once it reaches 5 the
                // loop ends early, and files that were not reached are dropped without any error.
                for (int i = 0; counts < 5 && i < list.size(); i++) {
                    String filePath = list.get(i);
                    final File file = new File(filePath);
                    String type = FiltUtilsTemp.getFileType(filePath);
                    // A file whose type cannot be determined is skipped without being uploaded.
                    if (!StringUtils.isEmpty(type)) {
                        String destName = BosRule.getValue(rule, filePath);
                        destName = "tmp/" + destName;
                        try {
                            ObjectMetadata meta = new ObjectMetadata();
                            meta.setContentType("image/" + type);
                            bosClient.putObject(BosClientFactory.BUCKET_NAME, destName, file, meta);
                            RLog.d("putObject destName:" + destName + " file:" + file.getAbsolutePath() + " file type:"+ type);
                        } catch (BceServiceException e) {
                            // 当用户发起请求时，如果服务端发生错误，抛出 BceServiceException
                            RLog.e(e);
                            // A server error skips this file for good. It is not retried and
                            // leaves counts unchanged.
                            continue;
                        } catch (BceClientException e) {
                            // 当用户发起请求时，如果客户端发生错误，抛出 BceClientException，重试当前文件
                            i -= 1;
                            counts += 1;
                            RLog.d("send post uploadImages reload "+destName);
                            continue;
                        }
                        counts = 0;
                        // Stores the name without the staging prefix, so "tmp/jpg/ab/cd/x/img"
                        // becomes "jpg/ab/cd/x/img", which is the form doImageHandler expects.
                        // replace removes every occurrence of "tmp/", not only the leading one.
                        destName = destName.replace("tmp/", "");
                        RLog.d("send post success " + destName);
                        ImgsBean imgsBean = new ImgsBean();
                        imgsBean.setN(destName);
                        imgsBean.setE(type);
                        imgsBean.setS(file.length() + "");
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // Reads only the image header to get its width and height, without
                        // decoding any pixels.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(filePath, opts);
                        imgsBean.setH(opts.outHeight);
                        imgsBean.setW(opts.outWidth);
                        images.add(imgsBean);
                    }
                }
                // Emits the list even when it is partial. Failed files appear only in the log.
                subscriber.onNext(images);
                subscriber.onCompleted();
            }
        });
        AsyncUtils.subscribeAndObserve(observable, iHttpResponse);
    }



    /**
     * images is the JSON array produced from uploadImages' beans. When isClose is true each object
     * is promoted to its permanent key before the temporary copy is deleted; otherwise the
     * temporary copy is only deleted.
     */
    public static void doImageHandler(final String images, final boolean isClose, IHttpResponse<String> iHttpResponse) {
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    List<ImgsBean> mBosList = JsonUtils.fromJson(images, new TypeToken<ArrayList<ImgsBean>>() {
                    });
                    // A null or empty list emits the input string unchanged and touches no
                    // objects.
                    if (mBosList == null || mBosList.size() == 0) {
                        subscriber.onNext(images);
                        subscriber.onCompleted();
                        return;
                    }
                    BosClient bosClient = BosClientFactory.getBosClient();
                    int counts = 0;
                    // Holds the most recent server error, so the remaining files are still
                    // processed before that error is rethrown at the end.
                    BceServiceException failed = null;
                    for (int i = 0; counts < 5 && i < mBosList.size(); i++) {
                        String filePath = mBosList.get(i).getN();
                        try {
                            if (isClose) {
                                // 从tmp目录拷贝到正式目录
                                bosClient.copyObject(BosClientFactory.BUCKET_NAME, "tmp/" + filePath, BosClientFactory.BUCKET_NAME, filePath);
                            }
                            bosClient.deleteObject(BosClientFactory.BUCKET_NAME, "tmp/" + filePath);
                        } catch (BceServiceException bse) {
                            RLog.e(bse);
                            failed = bse;
                            continue;
                        } catch (BceClientException bce) {
                            RLog.e(bce);
                            // Pauses for 5 seconds before retrying. The retry runs the copy again
                            // as well as the delete.
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            i -= 1;
                            counts += 1;
                            RLog.d("后台发帖 文件操作失败，重新执行" + filePath);
                            // The fifth consecutive client failure aborts the whole batch with
                            // that exception, which is then delivered through onError.
                            if (counts == 5) {
                                RLog.e(bce.getMessage());
                                throw bce;
                            }
                            continue;
                        }
                        RLog.d("后台发帖 Image操作成功" + filePath);
                        counts = 0;
                    }
                    if (failed != null) {
                        throw failed;
                    }
                } catch (Exception e) {
                    RLog.e("后台发帖 图片操作图片异常" + e.toString());
                    subscriber.onError(e);
                    return;
                }
                // On success the original JSON string is passed on unchanged.
                subscriber.onNext(images);
                subscriber.onCompleted();
            }
        });
        AsyncUtils.subscribeAndObserve(observable, iHttpResponse);
    }
}
