/*
 * Image callback that starts QQShareActivity in share mode 5 when the image lookup returns. It
 * forwards the target URL, summary and title as extras. A null result does nothing. An empty URL
 * falls back to share_image.png inside AppState.imagePath.
 */
package com.garmetro.jkbl.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.qqapi.QQShareActivity;
import com.garmetro.mylibrary.cache.ImageCallback;

final class QqShareCallbackMode5 implements ImageCallback {

    final Context context;
    final String targetUrl;
    final String summary;
    final String title;

    QqShareCallbackMode5(Context context, String targetUrl, String summary, String title) {
        this.context = context;
        this.targetUrl = targetUrl;
        this.summary = summary;
        this.title = title;
    }

    @Override
    public void callBack(Object data) {
        if (data != null) {
            // The callback value is cast straight to String with no type check.
            String imageUrl = (String) data;
            Intent intent = new Intent(context, QQShareActivity.class);
            if (!TextUtils.isEmpty(imageUrl))
                intent.putExtra("imageUrl", imageUrl);
            else
                intent.putExtra("imageUrl", AppState.imagePath + "/share_image.png");
            intent.putExtra("targetUrl", targetUrl);
            intent.putExtra("summary", summary);
            intent.putExtra("title", title);
            // This mode value is the only difference from QqShareCallbackMode4.
            intent.putExtra("mode", 5);
            context.startActivity(intent);
        }
    }
}
