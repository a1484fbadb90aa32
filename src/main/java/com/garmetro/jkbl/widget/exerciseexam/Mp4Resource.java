/*
 * Maps a video file name to one of the bundled raw video resources and to an android.resource Uri.
 * The name is looked up in a list of names that runs index-for-index parallel to a list of
 * resource ids.
 */
package com.garmetro.jkbl.widget.exerciseexam;

import android.content.Context;
import android.net.Uri;

import com.garmetro.jkbl.R;
import com.garmetro.mylibrary.util.Logger;

public class Mp4Resource {

    Context context = null;
    /**
     * Index i here must correspond to index i in mp4String. Adding or reordering an entry in only
     * one of the two arrays breaks the lookup.
     */
    int[] resources = {R.raw.dh1, R.raw.dh2, R.raw.dh3_3_1_3, R.raw.dh3_3_1_7, R.raw.dh3_3_1_8, R.raw.dh3_3_2_16,
            R.raw.dh3_3_2_4, R.raw.dh3_4_1_11, R.raw.dh3_4_1_13, R.raw.dh3_4_1_14, R.raw.dh3_4_1_4, R.raw.dh3_4_1_8,
            R.raw.dh3_4_1_9, R.raw.dh3_4_2_11, R.raw.dh3, R.raw.dh4_1_2_5, R.raw.dh4_1_2_8, R.raw.dh4_2_2_2, R.raw.dh4, R.raw.dh5,
            R.raw.dh6, R.raw.dh7, R.raw.dh8, R.raw.kms_1, R.raw.kms_2, R.raw.kms_3,R.raw.kms_3_3_1_3,
            R.raw.kms_3_3_1_7,R.raw.kms_3_3_1_8,R.raw.kms_3_3_2_4,R.raw.kms_3_3_2_16,
            R.raw.kms_3_4_1_4,R.raw.kms_3_4_1_8,R.raw.kms_3_4_1_9,R.raw.kms_3_4_1_11,R.raw.kms_3_4_1_13,R.raw.kms_3_4_1_14,R.raw.kms_3_4_2_11,R.raw.kms_4,
            R.raw.kms_4_1_2_5,R.raw.kms_4_1_2_8,R.raw.kms_4_2_2_2,R.raw.kms_5,R.raw.kms_6,R.raw.kms_7,R.raw.kms_8};
    String[] mp4String = {"dh1", "dh2",  "dh3_3_1_3", "dh3_3_1_7", "dh3_3_1_8", "dh3_3_2_16",
            "dh3_3_2_4", "dh3_4_1_11", "dh3_4_1_13", "dh3_4_1_14", "dh3_4_1_4", "dh3_4_1_8",
            "dh3_4_1_9", "dh3_4_2_11", "dh3", "dh4_1_2_5", "dh4_1_2_8", "dh4_2_2_2", "dh4",
            "dh5", "dh6", "dh7", "dh8", "kms_1", "kms_2", "kms_3", "kms_3_3_1_3", "kms_3_3_1_7",
            "kms_3_3_1_8", "kms_3_3_2_4", "kms_3_3_2_16",
            "kms_3_4_1_4", "kms_3_4_1_8", "kms_3_4_1_9", "kms_3_4_1_11","kms_3_4_1_13", "kms_3_4_1_14",
            "kms_3_4_2_11", "kms_4", "kms_4_1_2_5", "kms_4_1_2_8",
            "kms_4_2_2_2", "kms_5", "kms_6", "kms_7","kms_8"
    };

    /**
     * Must be called before getUri, which needs the package name.
     */
    public void setContext(Context context) {
        this.context = context;

    }

    public int getMp4Resource(String mp4file) {
        int ret = 0;
        Logger.debug("mp4file=" + mp4file);
        // Strips ".flv" and ".mp4" anywhere in the name and then turns the remaining dots into
        // underscores. For example, "dh3.3.1.3.mp4" becomes "dh3_3_1_3", which matches index 2 and
        // returns R.raw.dh3_3_1_3.
        mp4file = mp4file.replace(".flv", "").replace(".mp4", "").replace(".", "_");
        Logger.debug("mp4file=" + mp4file);

        for (int i = 0; i < mp4String.length; i++) {
            if (mp4String[i].equals(mp4file)) {
                ret = resources[i];
                break;
            }
        }

        // Returns 0 when no name matches.
        return ret;
    }

    public String getMp4ResourceName(String mp4file) {
        mp4file = mp4file.replace(".flv", "").replace(".mp4", "");

        if (!mp4file.startsWith("dh")) {
            mp4file = "dh" + mp4file;
        }

        mp4file = mp4file.replace(".", "_");
        return mp4file;
    }

    public Uri getUri(String mp4file) {
        int id = getMp4Resource(mp4file);
        // A result of 0 from getMp4Resource means no match, so in that case null is returned
        // instead of a Uri.
        if (id > 0) return Uri.parse("android.resource://" + context.getPackageName() + "/" + id);
        return null;
    }

}
