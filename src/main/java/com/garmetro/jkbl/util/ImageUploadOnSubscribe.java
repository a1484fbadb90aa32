/*
 * Observable source that uploads local image files to object storage under a tmp/ prefix. For each
 * uploaded file it emits one ImgsBean holding the key without the prefix, the type, the byte size
 * and the pixel size. Files whose type cannot be found, or whose upload the service rejects, are
 * skipped. A shared retry counter repeats the same file after a client-side error and resets on
 * each success, so five client errors in a row end the loop. Whatever was collected is then
 * emitted and the stream completes.
 */
package com.garmetro.jkbl.util;

import android.graphics.BitmapFactory;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.garmetro.jkbl.module.main.bean.ImgsBean;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class ImageUploadOnSubscribe implements Observable.OnSubscribe {

    final List files;
    final String pathType;

    ImageUploadOnSubscribe(List files, String pathType) {
        this.files = files;
        this.pathType = pathType;
    }

    @Override
    public void call(Object subscriber) {
        uploadFiles((Subscriber) subscriber);
    }

    public void uploadFiles(Subscriber<? super List<ImgsBean>> subscriber) {
        int retry = 0;//重试次数
        com.baidubce.services.bos.BosClient bosClient = BosConfig.getBosClient();
        List<ImgsBean> imgs = new ArrayList<>();
        // Example: if file 2 hits client errors three times and then succeeds, retry goes 1, 2, 3
        // and back to 0. index is stepped back each time, so file 2 is attempted again.
        for (int index = 0; retry < 5 && index < files.size(); index++) {
            String file = (String) files.get(index);
            File f = new File(file);
            String imgType = FileUtil.getImageType(file);
            if (StringUtils.isEmpty(imgType)) continue;
            String destName = "tmp/" + PathUtil.resolveUploadPath(pathType, file);
            try {
                com.baidubce.services.bos.model.ObjectMetadata putObjectRequest = new com.baidubce.services.bos.model.ObjectMetadata();
                putObjectRequest.setContentType("image/" + imgType);
                bosClient.putObject(BosConfig.bucketName, destName, f, putObjectRequest);
                Logger.debug("putObject destName:" + destName + " file:" + f.getAbsolutePath() + " file type:" + imgType);
            } catch (BceServiceException e) {
                Logger.error(e);
                continue;
            } catch (BceClientException e) {
                index--;
                retry++;
                Logger.debug("send post uploadImages reload " + destName);
                continue;
            }
            destName = destName.replace("tmp/", "");
            Logger.debug("send post success " + destName);
            ImgsBean imgsBean = new ImgsBean();
            imgsBean.setN(destName);
            imgsBean.setE(imgType);
            imgsBean.setS(f.length() + "");
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Decoding with inJustDecodeBounds reads only width and height, without allocating
            // pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, opts);
            imgsBean.setH(opts.outHeight);
            imgsBean.setW(opts.outWidth);
            imgs.add(imgsBean);
            retry = 0;
        }
        subscriber.onNext(imgs);
        subscriber.onCompleted();
    }
}
