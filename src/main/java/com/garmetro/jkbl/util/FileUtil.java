/*
 * File-system helpers that empty cache directories, measure file and folder sizes, and detect
 * image types. getImageType trusts a .jpg, .png or .gif suffix first. Otherwise it reads the first
 * four bytes through readFileHeaderHex and bytesToHex and matches the hex against known headers.
 * getFileSize walks directories through getDirSize and getFileLength, then scales the byte count
 * with formatSize.
 */
package com.garmetro.jkbl.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.garmetro.mylibrary.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件工具类
 */
public class FileUtil {

    /**
     * 清除程序缓存
     */
    public static void clearCache(Context context){
        deleteRecursively(context.getCacheDir());
    }

    /**
     * 清除程序外部私有目录下的缓存
     */
    public static void clearExternalCache(Context context){
        // The external cache is touched only when external storage reports MEDIA_MOUNTED.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            deleteRecursively(context.getExternalCacheDir());
        }
    }

    /**
     *清除指定目录下的所有缓存数据
     * @param path 路径
     */
    public static void clearDirectory(String path){
        deleteRecursively(new File(path));
    }

    /**
     * 递归删除目录下的文件
     */
    private static void deleteRecursively(File file){
        // Files at every depth are deleted, but no directory is removed, including the starting
        // one, so the tree of empty folders remains. A null or non-existent path does nothing.
        if(file == null) return;
        if(file.exists()){
            if(file.isDirectory()){
                for(File child:file.listFiles()){
                    if(child.isDirectory()){
                        deleteRecursively(child);
                    }else{
                        child.delete();
                    }
                }
            }
        }
    }

    public static long getFolderSize(File file) throws Exception
    {
        // Sums file lengths recursively. Any exception is printed, and the total reached so far is
        // returned.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++)
            {
                // 如果下面还有文件
                if (fileList[i].isDirectory())
                {
                    size = size + getFolderSize(fileList[i]);
                }
                else
                {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 判断文件类型（用后缀名和文件头—来判断文件类型）
     */
    public static String getImageType(String filePath) {
        String type = "";
        // An empty path returns an empty string at once.
        if (StringUtils.isEmpty(filePath)) {
            return type;
        }
        // The suffix checks are case-sensitive, so a file ending in .JPG falls through to header
        // reading.
        if (filePath.endsWith(".jpg")) {
            type = "jpg";
        } else if (filePath.endsWith(".png")) {
            type = "png";
        } else if (filePath.endsWith(".gif")) {
            type = "gif";
        } else {
            // typeCode is null when the file cannot be opened or read; the switch maps that to an
            // empty key so that no case matches.
            String typeCode = readFileHeaderHex(filePath);
            // 文件头读取失败时按未知类型处理
            switch (typeCode == null ? "" : typeCode) {
                // 常见的图片的文件头如下
                case "47494638":
                    type = "gif";
                    break;
                case "424D76D2":
                    type = "bmp";
                    break;
                case "FFD8FFE0":
                    type = "jpeg";
                    break;
                case "89504E47":
                    type = "png";
                    break;
                case "52494646":
                    type = "webp";
                    break;
            }
            // 比较常见的jpeg图片：FFD8FF 开头，第4个字节不定
            if (StringUtils.isEmpty(type) && typeCode != null && typeCode.startsWith("FFD8FF")) {
                type = "jpg";
            }

            if (StringUtils.isEmpty(type)) {
                type = "";
            }
        }
        return type;
    }

    /**
     * 获取文件的16进制文件头
     * 获取图片文件实际类型,通过图片文件头进行判断（返回文件头16进制）
     *
     * @param filepath 文件路径
     */
    public static String readFileHeaderHex(String filepath) {
        // Reads at most four bytes. If the file is shorter, the rest of the buffer stays zero, and
        // any exception returns null. The stream is closed in finally whether or not the read
        // succeeded.
        FileInputStream is = null;
        String value = null;
        try {
            is = new FileInputStream(filepath);
            byte[] buffer = new byte[4]; //一般前4个字节
            /*
             * int read() 从此输入流中读取一个数据字节。
             * int read(byte[] buffer) 从此输入流中将最多 buffer.length 个字节的数据读入一个 buffer 中。
             * int read(byte[] buffer,int byteOffset,int byteCount)
             * 将输入流中最多 byteCount 个字节的数据读入 byte 数组。尝试读取 byteCount 个字节，但读取的字节也可能小于该值。
             * 以整数形式返回实际读取的字节数。如果因为流位于文件末尾而没有可用的字节，则返回值 -1。
             */
            is.read(buffer, 0, buffer.length);
            value = bytesToHex(buffer);
        } catch (Exception e) {
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
        }
        return value;
    }
    /**
     * 将要读取文件头信息的文件的byte数组转换成string类型表示
     */
    public static String bytesToHex(byte[] src) {
        String value = null;
        // A null or empty array returns null.
        if (src != null && src.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < src.length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255, and a single hex digit gets
                // a leading zero, so each byte gives exactly two uppercase characters: 0x0A
                // becomes "0A".
                int v = src[i] & 0xFF;
                String hv = Integer.toHexString(v).toUpperCase();
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hv);
            }
            value = stringBuilder.toString();
        }
        return value;
    }

    /**
     * 获取文件或者目录大小
     *
     * @param filePath     地址
     * @param format：转大小 1=B 2=K 3=M 4=G
     */
    public static double getFileSize(String filePath, int format) {
        // Any exception while sizing is logged, and the size is reported as 0 in the requested
        // unit.
        File file = new File(filePath);
        long fileSize = 0;
        try {
            if (file.isDirectory()) {
                fileSize = getDirSize(file);
            } else {
                fileSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return formatSize(fileSize, format);
    }

    /**
     * 转 B K M G
     */
    private static double formatSize(long fileLength, int format) {
        // Rounds to two decimals with a US-locale format, so the dot separator parses back through
        // Double.valueOf. For example, 1536 bytes with format 2 gives 1536 / 1024.0 = 1.5. Any
        // format other than 1 to 4 returns 0.
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        double value = 0;
        switch (format) {
            case 1:
                value = Double.valueOf(df.format((double) fileLength));
                break;
            case 2:
                value = Double.valueOf(df.format(fileLength / 1024.0));
                break;
            case 3:
                value = Double.valueOf(df.format(fileLength / 1048576.0));
                break;
            case 4:
                value = Double.valueOf(df.format(fileLength / 1073741824.0));
                break;
        }
        return value;
    }

    /**
     * 获取目录文件大小
     */
    private static long getDirSize(File dir) throws Exception {
        long dirSize = 0;
        // Unlike getFolderSize, this method lets exceptions propagate to the catch in getFileSize.
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                dirSize += getDirSize(files[i]);
            } else {
                dirSize += getFileLength(files[i]);
            }
        }
        return dirSize;
    }

    /**
     * 获取文件大小
     */
    private static long getFileLength(File file) throws Exception {
        // The length comes from FileInputStream.available(). A missing file is created empty and
        // counts as 0 bytes.
        long fileLength = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                fileLength = fis.available();
            } finally {
                fis.close();
            }
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return fileLength;
    }
}
