/*
 * Creates the app's folders on external storage, named after the package, and writes downloaded
 * response bodies to files. initDirs builds each relative path under the package folder and, when
 * the SD card is mounted, creates any that are missing. It stores their absolute paths in static
 * fields and adds a .nomedia marker. getDataPath runs initDirs lazily on first use, and when no
 * card is mounted every path stays null.
 */
package com.garmetro.jkbl.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.garmetro.jkbl.config.AppConfigHolder;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.utils.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class StorageUtil {
    /**
     * rootPath serves as the initialization check in getDataPath, so initDirs runs again on each
     * call while it stays null, as when no card is mounted.
     */
    private static String rootPath = null;    //SD卡根目录
    private static String dataPath = null;    //数据目录
    private static String imagePath = null;   //图片目录
    private static String exportPath = null;  //导出目录
    private static String downloadPath = null;//下载目录
    private static String tempPath = null;    //临时目录

    /**
     * May return null if the card is missing or directory setup throws before dataPath is
     * assigned.
     */
    public static String getDataPath(Context context) {
        if (rootPath == null) {
            initDirs(context);
        }
        return dataPath;
    }

    public static void initDirs(Context context) {
        // The package name sets the folder; the literal is used only when package info cannot be
        // read.
        PackageInfo packageInfo = AppUtils.getPackageInfo(context);
        String packageName = "com.garmetro.ybjk";
        if (packageInfo != null) {
            packageName = packageInfo.packageName;
        }
        // Leading and trailing separators let each path be appended to the storage root, e.g. root
        // /storage/emulated/0 with temp gives /storage/emulated/0/<package>/temp/.
        String rootPath = File.separator + packageName + File.separator;
        // The pairing is as written: dataPath uses AppConfigHolder.imageDir, imagePath fileDir,
        // exportPath cacheDir and downloadPath dbDir.
        String dataPath = rootPath + AppConfigHolder.imageDir + File.separator;
        String imagePath = rootPath + AppConfigHolder.fileDir + File.separator;
        String exportPath = rootPath + AppConfigHolder.cacheDir + File.separator;
        String downloadPath = rootPath + AppConfigHolder.dbDir + File.separator;
        String tempPath = rootPath + "temp" + File.separator;
        try {
            // Without a mounted card nothing is created or assigned, so callers see null paths.
            if (FileUtils.isSdCardMounted()) {
                File root = Environment.getExternalStorageDirectory();
                //根目录

                File rootFile = new File(root.getAbsolutePath() + rootPath);
                if (!rootFile.exists()) {
                    // mkdirs also creates any missing parent folders.
                    rootFile.mkdirs();
                }
                // java.io.File drops the trailing separator, so the stored path ends in the
                // package name and not in a slash.
                StorageUtil.rootPath = rootFile.getPath();
                //导出目录

                File exportFile = new File(root.getAbsolutePath() + exportPath);
                if (!exportFile.exists()) {
                    exportFile.mkdirs();
                }
                StorageUtil.exportPath = exportFile.getPath();
                //数据目录

                File dataFile = new File(root.getAbsolutePath() + dataPath);
                if (!dataFile.exists()) {
                    dataFile.mkdirs();
                }
                StorageUtil.dataPath = dataFile.getPath();
                //图片目录

                File imageFile = new File(root.getAbsolutePath() + imagePath);
                if (!imageFile.exists()) {
                    imageFile.mkdirs();
                }
                StorageUtil.imagePath = imageFile.getPath();
                //下载目录

                File downloadFile = new File(root.getAbsolutePath() + downloadPath);
                if (!downloadFile.exists()) {
                    downloadFile.mkdirs();
                }
                StorageUtil.downloadPath = downloadFile.getPath();
                //临时目录

                File tempFile = new File(root.getAbsolutePath() + tempPath);
                if (!tempFile.exists()) {
                    tempFile.mkdirs();
                }
                StorageUtil.tempPath = tempFile.getPath();
                //避免媒体库扫描
                File pictureFile = new File(root.getAbsolutePath() + rootPath + "/.nomedia");
                if (!pictureFile.exists()) {
                    try {
                        pictureFile.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure stops setup part-way, and fields assigned before it keep their values.
            e.printStackTrace();
        }
    }

    /**
     * 网络文件写入磁盘
     */
    public static boolean writeBodyToFile(ResponseBody body, String path) {
        // Copies the body in 4096-byte chunks until read returns -1. Returns true after a flush
        // and false on any IOException, including failure to create the file, so the parent folder
        // must already exist.
        try {
            File futureStudioIconFile = new File(path);
            if (!futureStudioIconFile.exists()) {
                // This only ensures the file exists; FileOutputStream below truncates any older
                // content anyway.
                futureStudioIconFile.createNewFile();
            }

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                }

                outputStream.flush();

                return true;
            } catch (FileNotFoundException fnfe) {
                return false;
            } catch (IOException ioe) {
                return false;
            } finally {
                // Streams are closed on every path; a close failure escapes to the outer catch and
                // turns even a completed copy into false.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
