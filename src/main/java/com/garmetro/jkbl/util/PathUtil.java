/*
 * Builds the object-storage key for an uploaded file from its upload category. Any category other
 * than the two handled returns the local absolute path unchanged.
 */
package com.garmetro.jkbl.util;

import com.garmetro.jkbl.common.UserSession;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.utils.StringUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class PathUtil {
    /**
     * 解析上传文件名路径
     * @param pathType      bos服务器文件上传类别
     * @param fileAbsPath   本地文件绝对路径
     * @return  bos文件路径, 无法生成时返回原路径
     */
    public static String resolveUploadPath(String pathType, String fileAbsPath) {
        File f = new File(fileAbsPath);
        String key = fileAbsPath;
        switch (pathType) {
            case "bos_fb":
                // bos_fb keys look like fb/<year>/<lowercase md5 of the name plus current
                // millis>.<extension>. The extension is the text after the last dot, and a name
                // without a dot keeps the local path.
                String date = Integer.toString(Calendar.getInstance().get(Calendar.YEAR));
                String folder = "fb/" + date + "/";
                String[] splits = f.getName().split("\\.");
                String randomString = HashUtils.md5(f.getName() + System.currentTimeMillis());
                if (splits.length >= 2 && !StringUtils.isEmpty(randomString))
                    key = folder + randomString.toLowerCase(Locale.US) + "." + splits[splits.length - 1];
                break;
            case "bos_sq":
                String imgType = FileUtil.getImageType(fileAbsPath);
                String sqhString = HashUtils.md5(UserSession.getSqhString() + f.getName()
                        + System.currentTimeMillis());
                if (!StringUtils.isEmpty(sqhString)) {
                    sqhString = sqhString.toLowerCase(Locale.US);
                    // The lowercased hash is split into four two-character folders plus the rest:
                    // a hash starting a1b2c3d4e5 for a png gives png/a1/b2/c3/d4/e5.../img. The
                    // hash must have at least eight characters.
                    key = sqhString.substring(0, 2) + "/" + sqhString.substring(2, 4) + "/"
                            + sqhString.substring(4, 6) + "/" + sqhString.substring(6, 8) + "/"
                            + sqhString.substring(8, sqhString.length()) + "/" + "img";
                    key = imgType + "/" + key;
                }
                break;
        }
        return key;
    }
}
