/*
 * Writes a byte array to a file as the body of an Rx observable. It emits the file's absolute
 * path, or null when the file cannot be created or the write fails.
 */
package com.garmetro.mylibrary.cache;

import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.tools.IoUtils;
import com.garmetro.mylibrary.util.Logger;

import java.io.File;
import java.io.FileOutputStream;

import rx.Observable;
import rx.Subscriber;

final class FileSaver implements Observable.OnSubscribe<String> {
    final File file;
    final byte[] data;

    FileSaver(File file, byte[] data) {
        this.file = file;
        this.data = data;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        writeToFile(subscriber);
    }

    public void writeToFile(Subscriber<? super String> subscriber) {
        FileOutputStream outputStream = null;
        try {
            // If ensureFileExists fails, null is emitted and no error is raised.
            if (!FileUtils.ensureFileExists(file)) {
                subscriber.onNext(null);
            } else {
                outputStream = new FileOutputStream(file);
                outputStream.write(data);
                subscriber.onNext(file.getAbsolutePath());
            }
        } catch (Exception exp) {
            Logger.error(exp);
            subscriber.onNext(null);
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
        // Completion is sent after the result on both the success and the failure paths.
        subscriber.onCompleted();
    }

}
