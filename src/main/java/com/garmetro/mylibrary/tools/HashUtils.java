/*
 * Static helpers for an MD5 lowercase hex digest and for Base64 without line breaks, plus the two
 * methods described on them.
 */
package com.garmetro.mylibrary.tools;

import android.util.Base64;

import com.garmetro.mylibrary.util.Logger;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * 摘要与编码：MD5（小写十六进制，也用作缓存文件名）和 Base64。
 */
public class HashUtils {

    public static String md5(String text) {
        try {
            // Hashes the UTF-8 bytes, so the same text always gives the same digest whatever the
            // platform default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking makes each byte unsigned and %02x pads it, so 0x0a gives "0a" and every
                // digest is 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger.error(e);
            // Failure, including null text, is logged and gives an empty string rather than an
            // exception.
            return "";
        }
    }

    public static String encodeBase64(byte[] bytes) {
        // NO_WRAP keeps the whole encoding on a single line with no trailing newline.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 解密。本工程不带解密算法：总是抛出异常，调用方捕获后保留原文。
     */
    public static String decrypt(String text, String key) throws GeneralSecurityException {
        throw new GeneralSecurityException("no cipher in this build");
    }

    /**
     * 考试结果摘要。接收它的服务不在本工程中，只写入日志。
     */
    public static void submitJson(String json) {
        Logger.info(json);
    }
}
