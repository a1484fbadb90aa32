/*
 * String helpers that extend StringUtils: a prefix test, PNG encoding of a bitmap, and formatting
 * of a number to at most two decimals, padded to two whenever any decimal remains.
 */
package com.garmetro.jkbl.util;

import android.graphics.Bitmap;

import com.garmetro.mylibrary.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 文字格式化工具类
 */
public class TextFormatUtil extends StringUtils {

    /**
     * 判断是否是字符头
     *
     * @param string 原字符串 abc
     * @param prefix 判断该字符串是否是字符串头a
     * @return boolean
     */
    public static boolean isPrefixOf(String string, String prefix) {
        // An empty string or an empty prefix returns false, unlike startsWith with an empty
        // prefix.
        if (isEmpty(string) || isEmpty(prefix)) {
            return false;
        }
        return string.startsWith(prefix);
    }

    public static byte[] compressToPngBytes(Bitmap bitmap, boolean destroy) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // The bitmap can be recycled here because compress has already written every byte into
        // baos.
        if (destroy)
            bitmap.recycle();
        byte[] bitmapBytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapBytes;
    }

    /**
     * 四舍五入(保留两位小数)
     */
    public static String formatDecimal(double doubleNum) {
        // Keeps up to three decimals with grouping commas, e.g. 1234.5678 -> "1,234.567". The
        // third decimal is then rounded by hand.
        DecimalFormat df = new DecimalFormat("###,###.###");
        // DOWN truncates past the third decimal, so 1.2349 becomes 1.234, and only that third
        // digit decides the rounding below.
        df.setRoundingMode(RoundingMode.DOWN);
        String numTemp = df.format(doubleNum);
        String[] numTemps = numTemp.split("\\.");
        String numBack = "0";

        // Examples: 1.5 gives "1.50" and 2.375 gives "2.38", while 7.0 formats as "7" with no dot
        // and is returned as "7".
        if (numTemps != null && numTemps.length>0) {
            if (numTemps.length == 2) {
                String str1 = numTemps[0];//整数
                String str2 = numTemps[1];//小数
                if (str2.length() == 1) {
                    str2 =  str2 + "0";
                    numBack = str1 + "." + str2;
                } else if (str2.length() == 2) {
                    numBack = str1 + "." + str2;
                } else if (str2.length() > 2) {
                    int str2Temp = Integer.parseInt(str2.substring(2, 3));
                    if (str2Temp > 4){
                        int str2Temp2 = Integer.parseInt(str2.substring(1, 2)) + 1;
                        // A carry out of the second decimal moves into the first: 2.796875
                        // truncates to 2.796 and gives "2.80".
                        if(str2Temp2 == 10){
                            str2Temp2 = Integer.parseInt(str2.substring(0, 1)) + 1;
                            // A carry from the first digit moves into the integer, e.g. "2.996" ->
                            // "3.00".
                            if (str2Temp2 == 10) {
                                // The integer part is ungrouped, moved one step away from zero and
                                // regrouped: -2.99609375 gives "-3.00" and 999.99609375 gives
                                // "1,000.00".
                                str1 = df.format(Long.parseLong(str1.replace(",", "")) + (str1.startsWith("-") ? -1 : 1));
                                str2 = "00";
                            } else {
                                str2 = String.valueOf(str2Temp2) + "0";
                            }
                            numBack = str1 + "." + str2;
                        } else {
                            str2 =  String.valueOf(Integer.parseInt(str2.substring(0, 1))) + String.valueOf(str2Temp2);
                            numBack = str1 + "." + str2;
                        }
                    } else {
                        numBack = str1 + "." + str2.substring(0, 2);
                    }
                }
            }
            else {
                numBack = numTemps[0];
            }
        }

        return numBack;
    }
}
