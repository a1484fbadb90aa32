package com.garmetro.jkbl.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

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
        // External cache is only touched while external storage is mounted.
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
        // Deletes files only. Emptied subdirectories and the directory itself remain.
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

    /**
     * Sums file lengths recursively. Any exception inside is printed, and the size counted so far
     * is returned.
     */
    public static long getFolderSize(File file) throws Exception
    {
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

}
