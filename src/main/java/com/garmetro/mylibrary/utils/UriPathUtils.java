/*
 * Turns the Uri in an image-picker result Intent into a file path, directly for file Uris and
 * through a content resolver query otherwise.
 */
package com.garmetro.mylibrary.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 从选图返回的 Intent 取出图片的文件路径。
 */
public class UriPathUtils {

    /**
     * file:// 直接取路径，content:// 从媒体库查出文件路径；取不到时为 null
     */
    public static String getPathFromIntent(Intent data, Context context) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        // file Uris already carry the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other schemes are queried for the media DATA column holding the file path.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null; getColumnIndexOrThrow throws if the provider lacks that
            // column.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            // finally closes the cursor on every path, including a throw.
            cursor.close();
        }
    }
}
