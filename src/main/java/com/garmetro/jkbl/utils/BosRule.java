/*
 * Builds the object key under which a local file is stored in the bucket, according to one of two
 * naming rules. Both rules hash the file name together with the current time, so two calls for the
 * same file produce different keys.
 */
package com.garmetro.jkbl.utils;

import com.garmetro.jkbl.common.UserInfoDefault;
import com.garmetro.mylibrary.utils.SecretUtils;
import com.garmetro.mylibrary.utils.StringUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class BosRule {
    public static final String BOS_SQ = "bos_sq";
    public static final String BOS_FB = "bos_fb";




    /**
     * @param rule bos命名规则
     * @param filePath 文件地址
     * @return bos文件相对地址
     */
    public static String getValue(String rule, String filePath) {
        // Any rule other than the two constants returns filePath unchanged. BOS_SQ gives
        // "type/aa/bb/cc/dd/rest/img": a hash such as "abcdefghij" becomes
        // "jpg/ab/cd/ef/gh/ij/img". BOS_FB gives "fb/<year>/<hash>.<ext>", where ext is the text
        // after the last dot in the name. A name without a dot, or an empty hash, leaves filePath
        // unchanged.
        File file=new File(filePath);
        String prefix="";
        switch (rule) {
            case BOS_SQ:
                String type=FiltUtilsTemp.getFileType(filePath);
                 prefix=SecretUtils.MD5(UserInfoDefault.getSQH()+file.getName()+System.currentTimeMillis());
                if(!StringUtils.isEmpty(prefix)){
                    prefix=prefix.toLowerCase(Locale.US);
                    prefix=prefix.substring(0, 2)+"/"+prefix.substring(2, 4)+"/"+prefix.substring(4, 6)+"/"+prefix.substring(6, 8)+"/"+prefix.substring(8, prefix.length());
                    filePath=type+"/"+prefix+"/img";
                }
                break;
            case BOS_FB:
                prefix="fb/";
                int year= Calendar.getInstance().get(Calendar.YEAR);
                prefix=prefix+Integer.toString(year)+"/";
                String[] str=file.getName().split("\\.");
                String fName=SecretUtils.MD5(file.getName()+System.currentTimeMillis());
                if(str.length>=2 && !StringUtils.isEmpty(fName)){
                    fName=fName.toLowerCase(Locale.US);
                    filePath=prefix+fName+"."+str[str.length-1];
                }
                break;
            default:
                break;
        }
        return filePath;
    }
}
