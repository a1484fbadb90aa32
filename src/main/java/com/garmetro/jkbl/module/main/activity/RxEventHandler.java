/*
 * Handles events from the activity's event stream. Code 258 opens the image picker, and code 259
 * deletes the image at the position carried as the event value. All codes are logged, and any
 * other code causes no action.
 */
package com.garmetro.jkbl.module.main.activity;

import com.garmetro.mylibrary.event.EventFactory;
import com.garmetro.mylibrary.util.Logger;

import rx.functions.Action1;

class RxEventHandler implements Action1 {

    final FeedBackActivity activity;

    RxEventHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        handleRxEvent((EventFactory) o);
    }

    public void handleRxEvent(EventFactory event) {
        Logger.info("Rx key = " + event.getCode() + " value = " + event.getValue());
        switch (event.getCode()) {
            case 258:
                activity.openImagePicker();
                break;
            case 259:
                // Unboxing to int makes the removes below call List.remove(int), so they remove by
                // index and not by value. selectedPhotos and uploadFiles are trimmed only when
                // that index exists in selectedPhotos.
                int position = (Integer) event.getValue();
                if (position < activity.selectedPhotos.size()) {
                    activity.selectedPhotos.remove(position);
                    activity.uploadFiles.remove(position);
                }
                activity.imagePaths.remove(position);
                activity.updateImageCount();
                activity.imageAdapter.notifyDataSetChanged();
                break;
        }
    }
}
