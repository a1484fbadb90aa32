/*
 * Static string and number helpers for app code. Most of them go through isEmpty, which treats
 * null, "" and whitespace-only text alike, so blank or unparseable input gives "", 0 or an empty
 * list instead of an exception. Parsing helpers catch NumberFormatException and return a fallback
 * value. The color helpers fall back to a second color string when the first cannot be used. The
 * remove helpers reuse isEmpty and each other.
 */
package com.garmetro.mylibrary.utils;

import android.graphics.Color;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * 检查字符串是否为空
     *
     * @param str 字符串
     * @return true：为空，false：不为空白
     */
    public static boolean isEmpty(String str) {
        // The trim check makes "   " count as empty. Every parse helper below depends on this
        // before it tries to convert.
        return str == null || "".equals(str) || "".equals(str.trim());
    }

    /**
     * 字符对象转字符
     *
     * @param obj：需要转换的对象
     * @return
     */
    public static String toStr(Object obj) {
        // A null argument gives "", not the text "null" that String.valueOf would produce for a
        // null object.
        return null == obj ? "" : String.valueOf(obj);
    }

    /**
     * int装箱转换为int
     *
     * @param value：需要转换的对象
     * @return
     */
    public static Integer integer2Int(Integer value) {
        // Null becomes 0, so callers never get a null back from this.
        return null == value ? 0 : value.intValue();
    }

    /**
     * 字符转换为int
     *
     * @param value：需要转换的对象
     * @return
     */
    public static int string2Int(String value) {
        int intvalue = 0;
        if (isEmpty(value)) {
            return 0;
        }
        try {
            // Integer.valueOf rejects surrounding spaces and values outside the int range, so " 5"
            // and "3000000000" both return 0. A real "0" cannot be told apart from a failure.
            intvalue = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            intvalue = 0;
        }
        return intvalue;
    }

    /**
     * 字符转换为float
     *
     * @param value：需要转换的对象
     * @return
     */
    public static float string2float(String value) {
        float floatValue = 0;
        if (isEmpty(value)) {
            return 0;
        }
        try {
            // Float.valueOf accepts surrounding whitespace and exponent forms, so " 1e3" gives
            // 1000.0. Unparseable text gives 0.
            floatValue = Float.valueOf(value);
        } catch (NumberFormatException e) {
            floatValue = 0;
        }
        return floatValue;
    }

    /**
     * 字符转换为Long(实参)
     *
     * @param value：需要转换的对象
     * @return
     */
    public static Long string2Long(String value) {
        Long longValue = null;
        try {
            // There is no isEmpty guard here. Null, blank or invalid text makes Long.valueOf throw
            // NumberFormatException, which turns into a null result. This is the only parse helper
            // that reports failure as null rather than 0.
            longValue = Long.valueOf(value);
        } catch (NumberFormatException e) {
            longValue = null;
        }
        return longValue;
    }

    /**
     * 字符转换为long
     *
     * @param value：需要转换的对象
     * @return
     */
    public static long string2long(String value) {
        long longValue = 0;
        if (isEmpty(value)) {
            return 0;
        }
        try {
            longValue = Long.valueOf(value);
        } catch (NumberFormatException e) {
            longValue = 0;
        }
        return longValue;
    }

    /**
     * 字符转换为集合
     *
     * @param str：需要转换的字符
     * @param splitChar：分隔符
     * @return
     */
    public static List<String> str2List(String str, String splitChar) {
        List<String> list = null;
        if (isEmpty(str)) {
            return new ArrayList<String>();
        }
        if (isEmpty(splitChar)) {
            list = new ArrayList<String>();
            list.add(str);
            return list;
        }
        // splitChar is a regular expression, so "." or "|" must be escaped. split drops trailing
        // empty parts, so "a,b,," gives [a, b]. Arrays.asList returns a fixed-size list: add and
        // remove throw UnsupportedOperationException on it, unlike the ArrayLists returned by the
        // earlier branches.
        String[] strs = str.split(splitChar);
        list = Arrays.asList(strs);
        return list;
    }

    /**
     * 根据正则表达式批量替换字符串
     *
     * @param sourceStr     需要被替换的字符
     * @param oldStr        需要被替换的字符的正则表达式
     * @param newStr        需要替换的字符
     * @param caseInsensive 大小写是否敏感，false：大小写敏感，true：大小写不敏感
     * @return
     */
    public static String replaceStr(String sourceStr, String oldStr, String newStr, boolean caseInsensive) {
        Matcher matcher;
        if (caseInsensive) {
            // toStr turns a null source into "", so null gives "". newStr is a replacement string,
            // where "$" and "\" have special meaning.
            matcher = Pattern.compile(oldStr, Pattern.CASE_INSENSITIVE).matcher(StringUtils.toStr(sourceStr));
        } else {
            matcher = Pattern.compile(oldStr).matcher(StringUtils.toStr(sourceStr));
        }
        return matcher.replaceAll(newStr);
    }

    /**
     * 替换字符串
     *
     * @param sourceStr 需要被替换的字符
     * @param oldStr    需要被替换的字符的正则表达式
     * @param newStr    需要替换的字符
     * @return
     */
    public static String replaceStr(String sourceStr, String oldStr, String newStr) {
        // This overload always matches without regard to case.
        return replaceStr(sourceStr, oldStr, newStr, true);
    }

    /**
     * 数据四舍五入
     *
     * @param num   需要转换的数据
     * @param scale 保留小数点位数
     * @return
     */
    public static double doubleFormat(double num, int scale) {
        BigDecimal bigDecimal = BigDecimal.valueOf(num);
        // BigDecimal.valueOf goes through Double.toString, so 2.675 at scale 2 becomes 2.68 rather
        // than the 2.67 its exact binary value would give. HALF_UP rounds ties away from zero:
        // -2.5 at scale 0 gives -3.0. A negative scale rounds left of the point: 1234.5 at scale
        // -2 gives 1200.0.
        bigDecimal = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * 字符转换为int
     *
     * @param str：需要转换的对象
     */
    public static int toInt(String str) {
        int intStr = 0;
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // Same parsing and zero fallbacks as string2Int.
            intStr = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            intStr = 0;
        }
        return intStr;
    }

    /**
     * 按内置正则移除匹配的内容
     *
     * @param str：需要移除的内容
     * @return
     */
    public static String removeHcTab(String str) {
        String result = "";
        if (isEmpty(str)) {
            result = "";
        } else {
            Pattern p = Pattern.compile("");
            result = p.matcher(str).replaceAll("");
        }
        return result;
    }

    /**
     * 按内置正则移除引号类字符
     *
     * @param str
     * @return
     */
    public static String removeQuotes(String str) {
        String result = "";
        if (isEmpty(str)) {
            result = "";
        } else {
            String regexp1, regexp2;
            regexp1 = "";
            regexp2 = "";
            result = str.replaceAll(regexp1, "").replaceAll(regexp2, "");
        }
        return result;
    }

    /**
     * 移除重复的字符串
     *
     * @param sourceStr ：需要移除的字符串
     * @param str       重复的字符串
     * @return
     */
    public static String removeRepeatStrSameStr(String sourceStr, String str) {
        if (!isEmpty(str)) {
            sourceStr = removeRepeatStr(sourceStr, str);
            if (isEmpty(sourceStr)) {
                sourceStr = "";
            } else {
                // str is used as a regular expression for splitting.
                String[] strArrys = sourceStr.split(str);
                if (strArrys != null && strArrys.length > 0) {
                    // Keeps the first occurrence of each non-blank piece, in order, and drops
                    // later duplicates and blank pieces.
                    List<String> list = new ArrayList<String>();
                    for (String str2 : strArrys) {
                        if (!isEmpty(str2)) {
                            if (!list.contains(str2)) {
                                list.add(str2);
                            }
                        }
                    }
                    StringBuilder resultStr = new StringBuilder();
                    if (str.startsWith("") && str.length() > 1) {
                        str = str.substring(1);
                    }
                    // Keeps a leading separator when the source began with one.
                    if (sourceStr.startsWith(str)) {
                        resultStr.append(str);
                    }
                    if (list != null && list.size() > 0) {
                        for (String str2 : list) {
                            resultStr.append(str2).append(str);
                        }
                        String aStr = resultStr.toString();
                        if ((!sourceStr.endsWith(str) || (sourceStr.endsWith(str) && sourceStr.length() == 1)) && !isEmpty(aStr) && aStr.length() > 1) {
                            aStr = aStr.substring(0, aStr.length() - 1);
                        }
                        sourceStr = aStr;
                    } else {
                        sourceStr = resultStr.toString();
                    }
                }
            }
        }
        return sourceStr;
    }


    public static String brFaultTolerant(String str) {
        String result = "";
        if (isEmpty(str)) {
            result = "";
        } else {
            result = str.replaceAll("", "").replaceAll("", "")
                    .replaceAll("", "").replaceAll("", "")
                    .replaceAll("", "").replaceAll("", "")
                    .replaceAll("", "").replaceAll("", "");
        }
        return result;
    }

    /**
     * 将字符转换为大写字符
     *
     * @param str：需要转换的对象
     * @return
     */
    public static String toUpperCase(String str) {
        // Blank input gives "", not the original whitespace. toUpperCase uses the default locale,
        // so results can differ by device locale.
        return isEmpty(str) ? "" : str.toUpperCase();
    }

    public static Boolean isEnglish(String charaString) {
        String ch = "";
        if (charaString.matches(ch))
            return true;
        else
            return false;
    }

    public static String getPinYin(String inputString) {
        // A null or empty token list leaves the builder empty, and the method then returns "".
        ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(inputString);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (HanziToPinyin.Token token : tokens) {
                // 类型 2 的记号取转换结果，其余取原文
                if (token.type == 2) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        if (!isEmpty(sb.toString())) {
            // The first character is removed when it fails isEmpty's counterpart here, isEnglish.
            // The whole result is then lowercased.
            if (!isEnglish(sb.substring(0, 1))) {
                sb.replace(0, 1, "");
            }
        }
        return sb.toString().toLowerCase();
    }

    /**
     * 将字符转换为小写字符
     *
     * @param str：需要转换的对象
     * @return
     */
    public static String toLowerCase(String str) {
        // As with toUpperCase, blank input gives "" and the default locale applies.
        return isEmpty(str) ? "" : str.toLowerCase();
    }

    /**
     * 比较两个字符转串是否相等。
     *
     * @param str1：需要比较的字符串1
     * @param str2：需要比较的字符串2
     * @return ture相等，false不相等。
     */
    public static boolean equalsForNoLowerUpper(String str1, String str2) {
        if (str1 == null && str2 == null) {
            return true;
        } else {
            // Because toLowerCase maps null and blank text to "", (null, "  ") and ("", null) both
            // count as equal, as well as ("Ab", "aB").
            return toLowerCase(str1).equals(toLowerCase(str2));
        }
    }

    /**
     * 检测手机号是否合法
     *
     * @param phoneNumber 需要检测的手机号
     * @return
     */
    public static boolean isPhone(String phoneNumber) {
        boolean isRight = false;
        Pattern p = Pattern.compile("\\d{11}");
        if (phoneNumber == null || "".equals(phoneNumber)) {
            return isRight;
        } else if (phoneNumber.length() == 11 && p.matcher(phoneNumber).matches()) {
            // The regex has already ensured eleven ASCII digits, so this parse cannot fail. Only a
            // first two-digit value from 13 to 19 is accepted: "13800000000" passes and
            // "12800000000" does not.
            int phoneNumberTemp = Integer.valueOf(phoneNumber.substring(0, 2));
            if (phoneNumberTemp > 12 && phoneNumberTemp <= 19) {
                isRight = true;
            }
        }
        return isRight;
    }

    /**
     * 校验手机或座机号码
     *
     * @param tel
     * @return
     */
    public static boolean checkTelephone(String tel) {
        boolean checkResult = true;
        if (!TextUtils.isDigitsOnly(tel)) {
            // Hyphens and whitespace are stripped only when the raw text is not all digits. Length
            // is never checked, so "010-1234 5678" passes, and so does "12".
            tel = tel.replaceAll("[-\\s]", "");
            if (!TextUtils.isDigitsOnly(tel)) {
                checkResult = false;
            }
        }
        return checkResult;
    }

    /**
     * 判断字符串是否存在中文
     *
     * @param str：需要判断的内容
     * @return
     */
    public static Boolean isChinese(String str) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 移除重复的字符串
     *
     * @param sourceStr ：需要移除的字符串
     * @param str       重复的字符串
     * @return
     */
    public static String removeRepeatStr(String sourceStr, String str) {
        if (isEmpty(sourceStr)) {
            sourceStr = "";
        } else {
            if (!isEmpty(str)) {
                Pattern p = Pattern.compile("" + str + "");
                Matcher m = p.matcher(sourceStr);
                sourceStr = m.replaceAll(str);
            }
        }

        return sourceStr;
    }

    /**
     * join
     */
    public static String join(List<String> arrayList, String splitTag) {
        StringBuilder sb = new StringBuilder();
        String s;
        for (int i = 0; i < arrayList.size(); i++) {
            s = arrayList.get(i);
            // No separator is written before a null element, and StringBuilder appends the null
            // itself as "null". For example, ["a", null, "b"] joined with "," gives "anull,b".
            if (s != null && i > 0) {
                sb.append(splitTag);
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * String转long
     */
    public static long toLong(String l) {
        long intStr = 0;
        if (isEmpty(l)) {
            return 0;
        }
        try {
            // Same zero fallbacks as string2long.
            intStr = Long.valueOf(l);
        } catch (NumberFormatException e) {
            intStr = 0;
        }
        return intStr;
    }

    /**
     * 判断一个字符串是否是int类型的
     *
     * @param istr String
     * @return true/false
     */
    public static boolean isInt(String istr) {
        boolean result = false;
        if (isEmpty(istr)) {
            return result;
        }
        Pattern pattern;
        pattern = Pattern.compile("");
        if (pattern.matcher(istr).matches())// 检查是否为数字
        {
            result = true;
        }
        return result;
    }

    public static String convertFullNum2HalfNum(String fullNumStr) {
        String halfNumStr = "";
        if (isEmpty(fullNumStr)) {
            return halfNumStr;
        } else {
            halfNumStr = fullNumStr
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", " ");
        }
        return halfNumStr;
    }

    public static String convertNum2ChineseCharacters(String numStr) {
        String resultChineseCharactersStr = "";
        if (isEmpty(numStr)) {
            return resultChineseCharactersStr;
        } else {
            resultChineseCharactersStr = numStr
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "");
        }
        return resultChineseCharactersStr;
    }

    public static String getFixedLenRandomStr(int len) {
        Random r = new Random();
        if (len <= 0) {
            // A non-positive length is replaced by a random length from 1 to 10.
            len = r.nextInt(10) + 1;
        }
        String[] strA = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // Each position draws an index uniformly over the whole table.
            sb.append(strA[r.nextInt(strA.length)]);
        }
        String randomStr = sb.toString();
        return randomStr;
    }

    public static String getRandomHex(int len) {
        String randomStr = "";
        Random r = new Random();
        // A length of 0 or less, or above 100, falls back to 8.
        if (len <= 0 || len > 100) {
            len = 8;
        }
        String[] strA = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(strA[r.nextInt(strA.length)]);
        }
        randomStr = sb.toString();
        return randomStr;
    }

    /**
     * 转换16进制字符为颜色Id，不合法时使用默认颜色
     *
     * @param htmlColor
     * @return
     */
    public static int hexToColor(String htmlColor, String defaultColor) {
        String hexStr = "";
        int colorInt;
        if (Pattern.matches(hexStr, htmlColor)) {
            colorInt = Color.parseColor(htmlColor);
        } else {
            // Color.parseColor throws IllegalArgumentException for text it cannot parse. The
            // default is not caught here, so it must be a color that parses.
            colorInt = Color.parseColor(defaultColor);
        }
        return colorInt;
    }

    public static String getFirstChinese(String inputStr) {
        String result = "";
        String chinaStr = "";
        if (!isEmpty(inputStr)) {
            for (int i = 0; i < inputStr.length(); i++) {
                // Checks one UTF-16 unit at a time and returns the first that matches.
                String subStr = inputStr.substring(i, i + 1);
                if (subStr.matches(chinaStr)) {
                    return subStr;
                }
            }
        }
        return result;
    }

    /**
     * 字符串后四位
     *
     * @param str
     * @return
     */
    public static String subStringPost4(String str) {
        String strResult = "";
        if (!isEmpty(str)) {
            int len = str.length();
            // For example, "6222021234" gives "1234", "123" is returned whole, and blank input
            // gives "".
            if (len <= 4) {
                strResult = str;
            } else {
                strResult = str.substring(len - 4, len);
            }
        }
        return strResult;
    }

    /**
     * 去掉首尾的指定字符
     *
     * @param strOri
     * @return
     */
    public static String removeStartEndStr(String strOri, String strStartEndStr) {
        if (!isEmpty(strOri)) {
            if (strOri.startsWith(strStartEndStr)) {
                // At most one character is cut from each end, whatever the length of
                // strStartEndStr. For example, (",a,b,", ",") gives "a,b". A lone "," becomes ""
                // in this step, and the isEmpty check then skips the end step.
                if (strOri.length() > 1) {
                    strOri = strOri.substring(1);
                } else {
                    strOri = "";
                }
            }
            if (!isEmpty(strOri)) {
                if (strOri.endsWith(strStartEndStr)) {
                    if (strOri.length() > 1) {
                        strOri = strOri.substring(0, strOri.length() - 1);
                    } else {
                        strOri = "";
                    }
                }
            }
        }
        return strOri;
    }

    /**
     * 转换16进制字符为颜色Id，解析失败时使用默认颜色
     *
     * @param htmlColor
     * @return
     */
    public static int getColorId(String htmlColor, String defaultColor) {
        if (!htmlColor.startsWith("")) {
            htmlColor = "" + htmlColor;
        }
        if (!defaultColor.startsWith("")) {
            defaultColor = "" + defaultColor;
        }
        int colorInt = 0;
        try {
            colorInt = Color.parseColor(htmlColor);
        } catch (Exception e) {
            colorInt = Color.parseColor(defaultColor);
        }
        return colorInt;
    }

    /**
     * 转换16进制字符为颜色Id
     *
     * @param htmlColor
     * @return
     */
    public static int getColorId(String htmlColor) {
        return getColorId(htmlColor, "");
    }

    /**
     * 按 UTF-8 解码 URL 参数，无法解码时原样返回
     */
    public static String decodeUrl(String str) {
        if (isEmpty(str)) {
            // Blank input is returned as is, except null, which becomes "". So "  " stays "  ".
            return toStr(str);
        }
        try {
            // URLDecoder turns "+" into a space and decodes %XX escapes, so "a%20b+c" gives "a b
            // c". A malformed escape such as a lone "%" throws, and the original text is then
            // returned unchanged.
            return java.net.URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }
}
