/*
 * Wraps common Android file chores: checking and creating files and directories, copying from
 * disk, assets and raw resources, saving bitmaps as PNG, reading and writing text, hashing,
 * detecting MIME types and reporting free external storage. Most methods catch their own
 * exceptions and report failure by returning false, null or an empty string rather than throwing.
 * Several helpers call each other: copyFile and writeLogFile use isExistingFile and createFile,
 * writeStringToFile uses ensureFileExists, and getMimeType uses isEmptyString, FILE_SIGNATURES and
 * bytesToHex.
 */
package com.garmetro.mylibrary.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.garmetro.mylibrary.config.AppConfig;
import com.garmetro.mylibrary.tools.IoUtils;
import com.garmetro.mylibrary.tools.NetworkUtils;
import com.garmetro.mylibrary.util.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class FileUtils {
    /***
     * 判断assets中是否存在指定文件
     *
     * @param context
     * @param filePath    相对于assets文件夹的路径
     * @return
     */
    public static boolean assetExists(Context context, String filePath) {
        try {
            // Opening the asset is the existence test: a missing asset throws IOException, which
            // makes the method return false.
            InputStream in = context.getAssets().open(filePath);
            if (in != null) {
                IoUtils.closeQuietly(in);
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 创建文件
     *
     * @param path     文件目录
     * @param fileName 文件名
     * @return
     * @throws IOException
     */
    public static File createFile(String path, String fileName) throws IOException {
        File filePath = new File(path);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // The directory and name are joined with an explicit "/". The File is returned even when
        // mkdirs or createNewFile fails, so callers cannot tell creation succeeded from this
        // value.
        File file = new File(path + "/" + fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * 判断file是否存在，如果不存在则根据传入的file作为一个文件来进行文件创建操作
     */
    public static boolean ensureFileExists(File file) throws IOException {
        // An existing path returns true straight away, even if it is a directory. Otherwise the
        // parent directories are created first, because createNewFile fails when the parent is
        // missing.
        boolean exists = true;
        if (!file.exists()) {
            boolean dirCreated = true;
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                dirCreated = parentFile.mkdirs();
            }
            if (dirCreated)
                exists = file.createNewFile();
            else
                exists = false;
        }
        return exists;
    }

    /**
     * 创建文件目录
     *
     * @param dirPath
     * @return
     */
    public static File createDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 文件是否存在
     *
     * @param dirPath
     * @return
     */
    public static boolean isExistingFile(String dirPath, String fileName) {
        // The two strings are concatenated with no separator, so dirPath must already end with
        // one. For example, "/data/logs/" and "a.txt" gives "/data/logs/a.txt". Directories count
        // as not existing.
        File file = new File(dirPath + fileName);
        return file.exists() && !file.isDirectory();
    }

    /**
     * 文件是否存在
     *
     * @param file
     * @return
     */
    public static boolean isFileExisting(File file) {
        return file != null && file.exists();
    }

    /**
     * 保存图片
     *
     * @param filename     完整文件名（包含目录路径）
     * @param bitmap
     * @param createParent 是否创建父目录
     */
    public static void saveBitmap(String filename, Bitmap bitmap, boolean createParent) {
        // Delegates with quality 100.
        saveBitmapWithQuality(filename, bitmap, createParent, 100);
    }

    /**
     * 保存带有压缩数值的图片
     *
     * @param filename
     * @param bitmap
     * @param createParent
     * @param quality
     */
    public static void saveBitmapWithQuality(String filename, Bitmap bitmap, boolean createParent, int quality) {

        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(filename);
            // 文件已存在，不执行保存
            if (file.exists()) {
                return;
            }
            if (createParent) {
                File d = file.getParentFile();
                if (!d.exists()) {
                    d.mkdirs();
                    // The file is only pre-created when its parent directory was missing.
                    // Otherwise FileOutputStream creates the file itself.
                    file.createNewFile();
                }
            }
            fileOutputStream = new FileOutputStream(filename);
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, fileOutputStream);
        } catch (Exception e) {
            // Any failure, including a null bitmap, is printed and swallowed, so the caller gets
            // no signal.
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                ;
            }
        }
    }

    /**
     * bitmap to png
     *
     * @param bitmap
     * @param path
     * @throws IOException
     */
    public static void writeBitmapPng(Bitmap bitmap, String path) throws IOException {
        // A null bitmap is ignored silently.
        if (bitmap == null) {
            return;
        }

        File dest = new File(path);
        if (!dest.exists()) {
            // createNewFile sits outside the try, so an IOException here (for example, a missing
            // parent directory) propagates to the caller.
            dest.createNewFile();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            Logger.error(e.getMessage());
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * 删除文件
     *
     * @param dirPath  文件目录
     * @param fileName 文件名
     */
    public static boolean deleteFile(String dirPath, String fileName) {
        // The existence check concatenates dirPath and fileName, while the File below joins them
        // with a separator. Both refer to the same file only when dirPath ends with a separator.
        // The result of delete() is not checked, so true means only that the file existed.
        if (!FileUtils.isExistingFile(dirPath, fileName)) {
            return false;
        } else {
            File file = new File(dirPath, fileName);
            file.delete();
        }
        return true;
    }

    /**
     * 复制文件, copy by IO stream
     *
     * @param sourcePath
     * @param sourceFileName
     * @param destPath
     * @param destFileName
     * @return
     */
    public static boolean copyFile(String sourcePath, String sourceFileName,
                                   String destPath, String destFileName) {
        if (!FileUtils.isExistingFile(sourcePath, sourceFileName))
            return false;
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            File sourceFile = new File(sourcePath, sourceFileName);
            File destFile = new File(destPath, destFileName);
            // Creating the destination ensures its parent directories exist. FileOutputStream then
            // truncates any existing content, so an existing destination is overwritten.
            if (!FileUtils.isExistingFile(destPath, destFileName)) {
                FileUtils.createFile(destPath, destFileName);
            }

            fis = new FileInputStream(sourceFile);
            bis = new BufferedInputStream(fis);
            fos = new FileOutputStream(destFile);
            bos = new BufferedOutputStream(fos);

            // Data is copied in 8192-byte chunks until read returns -1. The final flush pushes the
            // last buffered bytes out before true is returned.
            byte[] b = new byte[8192];
            int i;
            while ((i = fis.read(b)) != -1) {
                bos.write(b, 0, i);
            }
            bos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(bis);
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(bos);
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * 拷贝raw资源文件到指定路径
     *
     * @param context
     * @param path
     * @param id
     * @throws Exception
     */
    public static void copyRawResourceToFile(Context context, String path, int id) throws Exception {
        if (TextUtils.isEmpty(path)) {
            Logger.error("copy file path is null!");
            throw new Exception("copy file path is null!");
        }

        File file = new File(path);

        if (file == null) {
            Logger.error("copy file to " + path + " error!");
            throw new Exception("copy file to " + path + " error!");
        }

        // An existing target is deleted and recreated, so the copy always starts from an empty
        // file. Only a new target needs its parent directories created.
        if (file.exists()) {
            file.delete();
        } else {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }

        try {
            file.createNewFile();
        } catch (IOException e) {
            Logger.error("copy file " + path + " create failed!:" + Log.getStackTraceString(e));
            throw new Exception("copy file " + path + " create failed!:" + Log.getStackTraceString(e));
        }

        Logger.debug("copy db file to " + path);
        InputStream in = null;
        FileOutputStream out = null;

        try {
            in = context.getApplicationContext().getResources().openRawResource(id);
            //打开目标文件
            out = new FileOutputStream(path);
            byte[] buffer = new byte[1024];
            int nRead = 0;
            // The loop stops at the first read that returns 0 or less. Streams are closed in
            // finally, but exceptions from the copy still reach the caller.
            while ((nRead = in.read(buffer)) > 0) {
                out.write(buffer, 0, nRead);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * 获取raw资源文件大小
     *
     * @param context
     * @param id
     * @return
     */
    public static int getRawResourceSize(Context context, int id) {
        int size = 0;
        try {
            InputStream in = context.getApplicationContext().getResources().openRawResource(id);
            try {
                // The size is whatever available() reports for the opened raw stream. Only
                // IOException is caught, and it leaves the size at 0.
                size = in.available();
            } finally {
                IoUtils.closeQuietly(in);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 读取assets文件夹下的文件
     */
    public static String readAssetText(Context mContext, String fileName) {
        String buffer = "";
        InputStream isRank = null;
        try {
            isRank = mContext.getAssets().open(fileName);
            InputStreamReader input = new InputStreamReader(isRank);
            BufferedReader reader = new BufferedReader(input);
            String line = "";
            StringBuffer buf = new StringBuffer("");
            // readLine strips line terminators, so each line is re-appended with "\n". For
            // example, "a\r\nb" becomes "a\nb\n". Bytes are decoded with the platform default
            // charset.
            while ((line = reader.readLine()) != null) {
                buf.append(line);
                buf.append("\n");
            }
            buffer = buf.toString();
            reader.close();
            input.close();
        } catch (Exception e) {
            Logger.debug("获取文件异常：" + e.getMessage());
        } finally {
            if (isRank != null) {
                try {
                    isRank.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // On any failure the method returns "" rather than null.
        return buffer;
    }


    /**
     * 写日志到本地文件
     * @param strInfo
     * @return
     */
    public static String writeLogFile(String strInfo){
        // The name has one-second resolution, so two calls within the same second write to the
        // same file, and the later one replaces the earlier content.
        DateFormat dateFormat = new SimpleDateFormat("MM-dd-HH-mm-ss");
        String name = "";
        try {
            name = "info-"+ dateFormat.format(new Date()) + ".log";
            String state = Environment.getExternalStorageState();
            //判断sdcard是否存在
            if(state.equals(Environment.MEDIA_MOUNTED)){
                if (!FileUtils.isExistingFile(AppConfig.logPath, name)) {
                    FileUtils.createFile(AppConfig.logPath, name);
                }
                // The path is built by plain concatenation, so AppConfig.logPath must end with a
                // separator for the write to reach the file createFile made.
                FileOutputStream fout = new FileOutputStream(AppConfig.logPath + name);
                fout.write(strInfo.getBytes());
                fout.close();
            }
        } catch (Exception e) {
            Log.e("FileHelper",Log.getStackTraceString(e));
            name = null;
        }
        return name;
    }


    /**
     * Returns true only when the file exists or could be created and the write finished. The text
     * is encoded with the platform default charset, and existing content is replaced. IOExceptions
     * are logged and yield false.
     */
    public static boolean writeStringToFile(String content, File file){
        boolean ret = false;
        try {
            boolean exists = FileUtils.ensureFileExists(file);
            if(exists){
                FileOutputStream fout = new FileOutputStream(file);
                fout.write(content.getBytes());
                fout.close();
                ret = true;
            }
        } catch (IOException e) {
            Logger.error(e);
        }

        return ret;
    }

    /**
     * Wraps the path in a File and delegates to readFileText.
     */
    public static String readFileToString(String path){
        return readFileText(new File(path));
    }

    public static String readFileText(File file){
        String data = "";
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read, then decoded as
            // UTF-8. For an empty file, the buffer has length 0, the read returns 0, and the
            // result is "". Any exception also yields "".
            int length = in.available();
            byte[] buffer = new byte[length];
            String charset = "";

            int len = in.read(buffer);
            if(len != -1){
                charset = "UTF-8";
                data = new String(buffer, charset);
            }
            in.close();

        } catch (Exception  e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(in);
        }
        return data;
    }

    /**
     * 读文件(原始资源文件)
     */
    public static String readRawResourceText(Context mContext,int id , String charset) {
        InputStreamReader isRank = null;
        BufferedReader reader = null;
        try {
            isRank = new InputStreamReader(mContext.getResources().openRawResource(id), charset);
            reader = new BufferedReader(isRank);
            String line = "";
            StringBuffer buf = new StringBuffer();
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator, so "a\nb" reads back as "ab".
                buf.append(line);
            }
            // The resource is decoded as charset. An unsupported name falls into the catch and
            // returns "".
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (reader != null){
                    reader.close();
                }
                if (isRank != null){
                    isRank.close();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 移动文件
     *
     * @param from
     * @param to
     */
    public static void moveFile(File from, File to) {
        // Does nothing if the source is missing. If the target already exists, it only logs and
        // leaves both files in place. The boolean from renameTo is discarded.
        if (from.exists()) {
            if (to.exists()) {
                Logger.debug(to.getName() + "已经存在！");
            } else {
                from.renameTo(to);
            }
        }
    }
    /**  
     * 转换文件大小,指定保留的小数位数 
     * @param size 
     * @param digit 
     * @return 
     */  
    public static String formatFileSize(double size,int digit){
        // Divides by 1024 until the value drops below 1024, then rounds half-up to digit places.
        // For example, 1536 with digit 1 gives 1.5 and "1.5KB". Values under 1024 skip rounding
        // and print the raw double, so 512 gives "512.0B".
        double d_b = 1024.00;
        double d_kb = size / d_b;
        if (d_kb < 1){
            return size + "B";
        }else{
            double d_mb = d_kb / d_b;
            if (d_mb < 1){
                return new BigDecimal(Double.toString(d_kb)).setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString()+"KB";
            }else{
                double d_gb = d_mb/d_b;
                if (d_gb < 1){
                    return new BigDecimal(Double.toString(d_mb)).setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString()+"MB";
                }else{
                    double d_tb = d_gb / d_b;
                    if (d_tb < 1){
                        return new BigDecimal(Double.toString(d_gb)).setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString()+"GB";
                    }else{
                        return new BigDecimal(Double.toString(d_tb)).setScale(digit, BigDecimal.ROUND_HALF_UP).toPlainString()+"TB";
                    }
                }
            }
        }
    }

    private static boolean isEmptyString(String str){
        // The literal text "null" also counts as empty, in addition to null and "".
        return str == null || "".equals(str) || "null".equals(str);
    }

    // 常用文件头,用于辅助判断文件类型
    public static final HashMap<String, String> FILE_SIGNATURES = new HashMap<String, String>();
    static {
        // Keys are uppercase hex prefixes that getMimeType matches against the start of the file's
        // hex header. Values are extensions passed to MimeTypeMap.
        FILE_SIGNATURES.put("FFD8FF", "jpg");
        FILE_SIGNATURES.put("89504E47", "png");
        FILE_SIGNATURES.put("47494638", "gif");
        FILE_SIGNATURES.put("49492A00", "tif");
        FILE_SIGNATURES.put("424D", "bmp");
        FILE_SIGNATURES.put("41433130", "dwg"); // CAD
        FILE_SIGNATURES.put("38425053", "psd");
        FILE_SIGNATURES.put("7B5C727466", "rtf"); // 日记本
        FILE_SIGNATURES.put("3C3F786D6C", "xml");
        FILE_SIGNATURES.put("68746D6C3E", "html");
        FILE_SIGNATURES.put("44656C69766572792D646174653A", "eml"); // 邮件
        FILE_SIGNATURES.put("D0CF11E0", "doc"); // doc, ppt, xls
        FILE_SIGNATURES.put("5374616E64617264204A", "mdb");
        FILE_SIGNATURES.put("252150532D41646F6265", "ps");
        FILE_SIGNATURES.put("255044462D312E", "pdf");
        FILE_SIGNATURES.put("504B0304", "zip");
        FILE_SIGNATURES.put("52617221", "rar");
        FILE_SIGNATURES.put("57415645", "wav");
        FILE_SIGNATURES.put("41564920", "avi");
        FILE_SIGNATURES.put("2E524D46", "rm");
        FILE_SIGNATURES.put("000001BA", "mpg");
        FILE_SIGNATURES.put("000001B3", "mpg");
        FILE_SIGNATURES.put("6D6F6F76", "mov");
        FILE_SIGNATURES.put("3026B2758E66CF11", "asf");
        FILE_SIGNATURES.put("4D546864", "mid");
        FILE_SIGNATURES.put("1F8B08", "gz");
    }

    /**
     * 获取文件的真实类型（MimeType）
     * @param filePath 文件地址
     * @param bufferBytes 文件数据
     */
    public static String getMimeType(String filePath , byte[] bufferBytes){
        String extendName = "";
        String mimeType = "";

        // 根据扩展名进行判断
        if (isEmptyString(filePath) || filePath.endsWith(".")){
            // A trailing dot means no extension. Otherwise the text after the last dot is
            // lowercased with Locale.US so the lookup does not depend on the device locale.
            extendName = "";
        }else{
            int dotPos = filePath.lastIndexOf(".");
            if (dotPos != -1)
                extendName = filePath.substring(dotPos+1).toLowerCase(Locale.US);
            else
                extendName = "";
        }

        if(!isEmptyString(extendName)){
            // If the extension is known to MimeTypeMap, the file content is never inspected.
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extendName);
            if(!isEmptyString(mimeType)){ // 成功返回结果
                return mimeType;
            }
        }

        // 通过文件头16进制进行文件类型判断
        String typeHex = "";
        byte[] bufferByte = bufferBytes;
        // 取前15个字节
        if(bufferBytes.length > 15){
            byte[] bufferHead = new byte[15];
            for (int i=0; i<15; i++)
                bufferHead[i] = bufferBytes[i];
            bufferByte = bufferHead;
        }
        typeHex = FileUtils.bytesToHex(bufferByte);
        if(!isEmptyString(typeHex)){
            boolean found = false;
            String type = "";
            // HashMap iteration order is unspecified. When more than one key is a prefix of the
            // header, which one wins is not fixed.
            Iterator iter = FILE_SIGNATURES.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                String value = (String) entry.getValue();
                if (typeHex.startsWith(key)) {
                    found = true;
                    type = value;
                    break;
                }
            }
            if(!isEmptyString(type) && found){
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);

                if(!isEmptyString(mimeType)){ // 成功返回结果
                    return mimeType;
                }
            }
        }

        // "text/plain" is the fallback for an unknown extension, an unmatched header, or a
        // signature whose extension MimeTypeMap does not know.
        return "text/plain";
    }


    /**
     * byte数组转换为16进制文本
     * @param bytes
     * @return
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        String typeString = null;
        if (bytes != null && bytes.length > 0){
            for (int i=0; i<bytes.length; i++){
                // Masking with 0xFF turns a negative byte into 0-255. For example, (byte)-1
                // becomes 255 and then "FF", and 10 becomes "A", which is padded to "0A".
                int v = bytes[i] & 0xFF;
                String hv = Integer.toHexString(v).toUpperCase();
                if(hv.length() < 2){// 补0
                    sb.append(0);
                }
                sb.append(hv);
            }
            typeString = sb.toString();
        }
        // Returns null rather than "" for null or empty input.
        return typeString;
    }

    /**
     * 获取文件的MD5值
     *
     * @param file
     * @return
     */
    public static String getFileMd5(File file) {
        // Directories and missing paths return null before any hashing.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            IoUtils.closeQuietly(in);
            return null;
        }
        // Signum 1 keeps the digest positive; the hex is lowercase and padded to 32 characters.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }

    /**
     * 获取流的MD5值
     *
     * @param in
     * @return
     */
    public static String getStreamMd5(InputStream in) {
        // The stream is fully consumed and closed here on both success and failure, so the caller
        // must not reuse it.
        if (in == null) {
            return null;
        }
        MessageDigest digest = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            IoUtils.closeQuietly(in);
            return null;
        }
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }

    /**
     * 判断SD卡是否可用
     *
     * @returns SD卡是否可用
     */
    public static boolean isSdCardMounted() {
        boolean flag = false;
        try {
            // Only the MEDIA_MOUNTED state counts as available; read-only mounts return false.
            flag = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * SD卡可用容量
     *
     * @returns 容量 单位：字节
     */
    @SuppressWarnings("deprecation")
    public static long getAvailableSdSize() {
        long freeBytesSize = 0;
        if (isSdCardMounted()) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            // Below API 18, the int-returning StatFs getters are used, and their product is
            // computed as long. From API 18, the long variants are used. Returns 0 when storage is
            // not mounted.
            if (Build.VERSION.SDK_INT < 18) {
                long blockSize = sf.getBlockSize();
                long availCount = sf.getAvailableBlocks();
                freeBytesSize = blockSize * availCount;
            } else {
                long blockSize = sf.getBlockSizeLong();
                long availCount = sf.getAvailableBlocksLong();
                freeBytesSize = blockSize * availCount;
            }
        }
        return freeBytesSize;
    }
}
