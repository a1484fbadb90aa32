/*
 * Static helpers shared across the app: reporting caught exceptions, filtering question base ids
 * against the local database, dimming views by theme, building image URLs and opening the image
 * viewer, rendering HTML with images from assets, the network or Base64 data, keeping share
 * counters, and packing device and user details into one encoded string. The class keeps no fields
 * of its own. State lives in the GreenDaoManager key-value store, in SharedUtil preferences and in
 * the Variable globals. The share counters depend on call order: initShareCount seeds the stored
 * counts and updateShareCount raises them afterwards. The two fromHtml paths differ in one way:
 * only the TextView variant can fetch http images, and it does so inside an Observable.
 */
package com.garmetro.jkbl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.GarmeTroApplication;
import com.garmetro.jkbl.common.UserInfoDefault;
import com.garmetro.jkbl.common.Variable;
import com.garmetro.jkbl.db.GreenDaoManager;
import com.garmetro.jkbl.module.image.ImageDetailActivity;
import com.garmetro.jkbl.module.login.bean.UserInfo;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.type.ThemeType;
import com.garmetro.mylibrary.file.FileHelper;
import com.garmetro.mylibrary.file.SharedUtil;
import com.garmetro.mylibrary.http.BaseHttpMgr;
import com.garmetro.mylibrary.http.IHttpResponse;
import com.garmetro.mylibrary.log.RLog;
import com.garmetro.mylibrary.utils.AppToolUtils;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.SecretUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.utils.TimeUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.Subscriber;

public class GarmeTroUtils {

    /**
     * Reports the title with no cause attached.
     */
    public static void postException(String title) {
        postException(title, null);
    }

    /**
     * Wraps the title, and the cause if given, in a new Exception, so the crash report carries the
     * title as its message and the original stack as its cause. A null or empty title skips
     * reporting entirely, even when e is non-null.
     */
    public static void postException(String title, Throwable e) {
        if (!StringUtils.isEmpty(title)) {
            Exception ex;
            if (e != null) {
                ex = new Exception(title, e);
            } else {
                ex = new Exception(title);
            }
            CrashReport.postCatchedException(ex);// bugly代码
        }
    }

    /**
     * 验证BaseIds,返回本地存在的id
     *
     * @return 存在的id, format=id,id,id
     * @param baseIds
     */
    public static String verifyBaseIds(String baseIds) {
        // Empty input returns "" without querying the database.
        if (StringUtils.isEmpty(baseIds)) {
            return "";
        }
        // Splits on commas. Duplicates and blank pieces are kept as they are and passed to the
        // query.
        String[] baseIdArray = baseIds.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(baseIdArray));
        List<String> result = new ArrayList<>();
        // result starts as a full copy of the input. list is then cut down to the ids missing
        // locally, and those are removed from result, so the kept ids stay in input order.
        result.addAll(list);
        // existIds holds the ids found in the local question table. If it is null, list stays
        // whole and every id is removed below, so the method returns "".
        List<String> existIds = GreenDaoManager.instance().getQuestionInBaseId(list);
        if (existIds != null) {
            // Example: "a,b,c" with existIds [a,c] leaves list as [b], so result becomes [a,c] and
            // the method returns "a,c". When the sizes match, every id is taken as present and
            // nothing is removed.
            if (existIds.size() != list.size()) {
                for (String id : existIds) {
                    list.remove(id);
                }
            } else {
                list.clear();
            }
        }
        result.removeAll(list);//去除不存在的id，留下存在的id
        // Appends each id with a trailing comma, then drops the final comma.
        StringBuilder returnIds = new StringBuilder();
        for (String id : result) {
            returnIds.append(id + ",");
        }
        if (returnIds.length() > 0) {
            returnIds = returnIds.deleteCharAt(returnIds.length() - 1);
        }
        return returnIds.toString();
    }

    /**
     * 权限判断，当前始终返回false
     * @param boards
     * @return
     */
    public static boolean isPower(String boards) {
        return false;
    }

    /**
     * 更新View控件透明度
     *
     * @param view
     */
    public static void updateViewWithThemeMode(View view) {
        // A null view is ignored. The alpha follows Variable.THEME_MODE as it stands at the time
        // of the call.
        if (view == null) return;
        if (Variable.THEME_MODE == ThemeType.NIGHT) {
            view.setAlpha(0.4f);
        } else if (Variable.THEME_MODE == ThemeType.EYE) {
            view.setAlpha(0.9f);
        } else {
            view.setAlpha(1.0f);
        }
    }

    /**
     * A non-empty url that does not start with "http" (so not http or https) gets the fixed host
     * prefix. Null or empty input becomes "".
     */
    public static String getImageUrl(String url){
        if (!StringUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = "http://img.example/" + url;
            }
        } else {
            url = "";
        }
        return url;
    }

    /**
     * 获取图片地址
     *
     * @return
     */
    public static String getImageUrl() {
        // The chosen host is cached in preferences under "image_server_path", so the random pick
        // happens only once and later calls reuse it.
        String imageServerPath = SharedUtil.getString(GarmeTroApplication.getApplication(), "image_server_path");
        if (TextUtils.isEmpty(imageServerPath)) {
            imageServerPath = Variable.IMAGE_URL;
            Random random = new Random();
            // Example: i = 2 turns "ww1" into "ww3". If IMAGE_URL contains no "ww1", the value is
            // stored unchanged.
            int i = random.nextInt(4);//随机取值 0--3
            String replace = imageServerPath.replace("ww1", "ww" + (i + 1));//最终服务器取值范围为 ww1- ww4
            SharedUtil.putString(GarmeTroApplication.getApplication(), "image_server_path", replace);
            imageServerPath = replace;
        }
        return imageServerPath;
    }

    /**
     * 单张图片预览
     */
    public static void imageBrowse(Context context, String imageUrl) {
        // context must be an Activity, because it is cast below to set the fade transition.
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("photo_url", imageUrl);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * 单张图片预览
     */
    public static void imageBrowse(Context context, String imageUrl, String defImageUrl) {
        // Same as the single-argument viewer, but also passes defImageUrl under "default_image"
        // for the detail screen to use.
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("photo_url", imageUrl);
        intent.putExtra("default_image", defImageUrl);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * When content contains "http", parsing runs inside an Observable handed to
     * BaseHttpMgr.subscribeAndObserve, so remote images can be fetched while Html.fromHtml runs,
     * and the text is set from the IHttpResponse callbacks. Any other content goes through the
     * synchronous fromHtml, where http images are skipped.
     */
    public static void fromHtml(final Context context, final TextView textView, final String content, final int width) {
        if (StringUtils.isEmpty(content) || textView == null) return;
        if (content.contains("http")) {
            Observable<Object> observable = Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    Spanned spanned = Html.fromHtml(content, new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable d = null;
                            if (!TextUtils.isEmpty(source)) {
                                try {
                                    Bitmap bitmap = null;
                                    // Sources with the kmy/, kms/ or zgz/ prefixes map to bundled
                                    // assets. Example: "kmy/12.jpg" becomes "images/exam/12.jpg",
                                    // and if that asset is missing, "images/exam/12.webp" is
                                    // opened instead. replace acts on every occurrence in the
                                    // string, not only the prefix.
                                    if (source.startsWith("kmy/") || source.startsWith("kms/") || source.startsWith("zgz/")) {
                                        String path = "images/";
                                        source = path + source.replace("kmy/", "exam/").replace("kms/", "exam/").replace("zgz/", "exam/");
                                        if (!FileHelper.isAssetsFileExists(context, source)) {
                                            source = source.replace(".jpg", ".webp").replace(".png", ".webp");
                                        }
                                        InputStream is = context.getAssets().open(source);
                                        try {
                                            bitmap = BitmapFactory.decodeStream(is);
                                        } finally {
                                            is.close();
                                        }
                                    } else if (source.startsWith("http")) {
                                        // A remote image is read straight into a Drawable, so
                                        // bitmap stays null and the BitmapDrawable step is
                                        // skipped.
                                        URL url = new URL(source);
                                        InputStream in = url.openStream();
                                        try {
                                            d = Drawable.createFromStream(in, "");// 从网络获取drawable资源
                                        } finally {
                                            in.close();
                                        }
                                    } else {
                                        // Any other source is treated as a Base64 data URI. The
                                        // greedy regex strips everything from "data:image" through
                                        // the last "base64", and the remainder is decoded.
                                        byte[] bis = Base64.decode(source.replaceAll("data:image.*base64", ""), Base64.DEFAULT);
                                        bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                                    }
                                    if (bitmap != null) {
                                        d = new BitmapDrawable(context.getResources(), bitmap);
                                    }
                                    if (d != null) {
                                        int w, h;
                                        // With a positive width, the image is scaled to that width
                                        // and keeps its aspect ratio. Example: width 600 on a
                                        // 300x200 drawable gives f = 2.0 and bounds of 600x400.
                                        // Otherwise the intrinsic size is used.
                                        if (width > 0) {
                                            w = width;
                                            float f = width * 1.0f / d.getIntrinsicWidth();
                                            h = (int) (d.getIntrinsicHeight() * f);
                                        } else {
                                            w = d.getIntrinsicWidth();
                                            h = d.getIntrinsicHeight();
                                        }
                                        d.setBounds(0, 0, w, h);// 设置图片大小
                                    }
                                } catch (Exception e) {
                                    // The failure goes to the subscriber's onError. getDrawable
                                    // still returns whatever d holds, so Html.fromHtml carries on
                                    // with the rest of the content.
                                    subscriber.onError(e);
                                }
                            }
                            return d;
                        }
                    }, null);
                    // Emits the parsed text once. This block does not call onCompleted.
                    subscriber.onNext(spanned);
                }

            });
            BaseHttpMgr.subscribeAndObserve(observable, new IHttpResponse<Object>() {
                @Override
                public void onError(Throwable e) {
                    RLog.e(e);
                    // Fallback: shows the raw content with img tags and <br/> removed. The
                    // non-greedy pattern cuts each tag at its first ">", and any other markup
                    // stays as literal text.
                    textView.setText(content.replaceAll("<img src=.+?>", "").replaceAll("<img src='.+?>'", "").replaceAll("<br/>", ""));
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(Object o) {
                    // Only a Spanned result is applied to the TextView.
                    if (o != null && o instanceof Spanned) {
                        textView.setText((Spannable) o);
                    }
                }
            });
        } else {
            textView.setText(fromHtml(context, content, width));
        }
    }

    /**
     * 转换html
     *
     * @param content
     * @param width   图片需要的宽度
     * @return
     */
    public static Spanned fromHtml(final Context context, final String content, final int width) {
        // This variant loads no network images: http sources return null at once. Empty content
        // yields an empty SpannableString. Exceptions are printed, and whatever d holds is
        // returned.
        Spanned spanned;
        if (!StringUtils.isEmpty(content)) {
            spanned = Html.fromHtml(content, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable d = null;
                    if (TextUtils.isEmpty(source)) return d;

                    try {
                        Bitmap bitmap;
                        if (source.startsWith("kmy/") || source.startsWith("kms/") || source.startsWith("zgz/")) {
                            String path = "images/";
                            source = path + source.replace("kmy/", "exam/").replace("kms/", "exam/").replace("zgz/", "exam/");
                            if (!FileHelper.isAssetsFileExists(context, source)) {
                                source = source.replace(".jpg", ".webp").replace(".png", ".webp");
                            }
                            InputStream is = context.getAssets().open(source);
                            try {
                                bitmap = BitmapFactory.decodeStream(is);
                            } finally {
                                is.close();
                            }
                        } else if (source.startsWith("http")) {
                            return d;
                        } else {
                            byte[] bis = Base64.decode(source.replaceAll("data:image.*base64", ""), Base64.DEFAULT);
                            bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                        }
                        if (bitmap != null) {
                            d = new BitmapDrawable(context.getResources(), bitmap);
                        }
                        // Uses the same width scaling as the asynchronous path. Example: width 600
                        // on a 300x200 bitmap gives bounds of 600x400.
                        int w, h;
                        if (width > 0) {
                            w = width;
                            float f = width * 1.0f / d.getIntrinsicWidth();
                            h = (int) (d.getIntrinsicHeight() * f);
                        } else {
                            w = d.getIntrinsicWidth();
                            h = d.getIntrinsicHeight();
                        }
                        d.setBounds(0, 0, w, h);// 设置图片大小
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return d;
                }
            }, null);
        } else {
            spanned = new SpannableString("");
        }
        return spanned;
    }

    /**
     * A width of 0 keeps each image at its intrinsic size.
     */
    public static Spanned fromHtml(Context context, String source) {
        return fromHtml(context, source, 0);
    }

    /**
     * Maps SubjectType.index to the display label of the exam subject. Indices not listed here,
     * such as 2 or 3, give "".
     */
    public static String getSubjectName(SubjectType subjectType) {
        if (subjectType.index == 1) return "科目一";
        if (subjectType.index == 4) return "科目四";
        if (subjectType.index == 5) return "教练员";
        if (subjectType.index == 6) return "客运";
        if (subjectType.index == 7) return "货运";
        if (subjectType.index == 8) return "危险品";
        if (subjectType.index == 9) return "出租车";
        if (subjectType.index == 10) return "网约车";
        return "";
    }

    /**
     * Seeds each of the six share keys with its default count, from 6 down to 1, only where no
     * value is stored yet, so calling this again does not reset counts.
     */
    public static void initShareCount() {
        String wxsession = GreenDaoManager.instance().getUserAppKvValue("kShareToWXSession", null);
        if (StringUtils.isEmpty(wxsession)) {
            GreenDaoManager.instance().insertOrUpdateUserAppKvData("kShareToWXSession", "6");
        }
        String wxtimeline = GreenDaoManager.instance().getUserAppKvValue("kShareToWXTimeline", null);
        if (StringUtils.isEmpty(wxtimeline)) {
            GreenDaoManager.instance().insertOrUpdateUserAppKvData("kShareToWXTimeline", "5");
        }
        String qq = GreenDaoManager.instance().getUserAppKvValue("kShareToQQ", null);
        if (StringUtils.isEmpty(qq)) {
            GreenDaoManager.instance().insertOrUpdateUserAppKvData("kShareToQQ", "4");
        }
        String weibo = GreenDaoManager.instance().getUserAppKvValue("kShareToWeibo", null);
        if (StringUtils.isEmpty(weibo)) {
            GreenDaoManager.instance().insertOrUpdateUserAppKvData("kShareToWeibo", "3");
        }
        String wxfav = GreenDaoManager.instance().getUserAppKvValue("kShareToWXFav", null);
        if (StringUtils.isEmpty(wxfav)) {
            GreenDaoManager.instance().insertOrUpdateUserAppKvData("kShareToWXFav", "2");
        }
        String qzone = GreenDaoManager.instance().getUserAppKvValue("kShareToQzone", null);
        if (StringUtils.isEmpty(qzone)) {
            GreenDaoManager.instance().insertOrUpdateUserAppKvData("kShareToQzone", "1");
        }
    }

    /**
     * Raises the stored count for key by one. A missing value takes the setShareCount seed
     * instead, which is one above the initShareCount default. Example: a missing "kShareToQQ"
     * becomes "5", that is 4 + 1. If parsing throws, the old string is written back unchanged.
     */
    public static void updateShareCount(String key) {
        String sValue = GreenDaoManager.instance().getUserAppKvValue(key, null);
        if (StringUtils.isEmpty(sValue)) {
            sValue = setShareCount(key);
        } else {
            try {
                int value = StringUtils.toInt(sValue);
                sValue = StringUtils.toStr(value + 1);
            } catch (Exception e) {
                RLog.e(e);
            }
        }
        GreenDaoManager.instance().insertOrUpdateUserAppKvData(key, sValue);
    }

    /**
     * Each seed is one higher than the matching initShareCount default, as if seeding and one
     * increment happened together. Unknown keys start at "0".
     */
    private static String setShareCount(String key) {
        String sValue = "0";
        switch (key) {
            case "kShareToWXSession":
                sValue = "7";
                break;
            case "kShareToWXTimeline":
                sValue = "6";
                break;
            case "kShareToQQ":
                sValue = "5";
                break;
            case "kShareToWeibo":
                sValue = "4";
                break;
            case "kShareToWXFav":
                sValue = "3";
                break;
            case "kShareToQzone":
                sValue = "2";
                break;
        }
        return sValue;
    }


    /**
     * Collects device, app, network, screen and tiku/drive fields, plus user fields when logged
     * in, into a map. The map is serialised to JSON, and the Base64 of its UTF-8 bytes is
     * returned.
     */
    public static String getAppInfo() {
        String brand = Build.BRAND;//品牌
        String osVersion = Build.VERSION.RELEASE;
        String imei = AppToolUtilsTemp.getDeviceId(GarmeTroApplication.getApplication());
        String deviceName = Build.MODEL;//手机型号
        String model = Build.MODEL;//手机型号
        String os = "android";//操作系统
        String appName = GarmeTroApplication.getApplication().getString(R.string.app_name);
        String appVersion = Variable.APP_VERSION_CODE;
        String appCode = Variable.PACKAGE_NAME;


        // Logged-out callers send "" for every user field, because these defaults are never
        // overwritten.
        String userSQH = "";
        String userSQHKEY = "";
        String userUserName = "";
        String userUserNameKEY = "";
        String userNickName = "";
        String userSex = "";
        String userAge = "";
        String userPhoto = "";
        String userRealName = "";
        String userMobileTel = "";
        // Copies user fields only for a logged-in user. The age is derived from the birthday,
        // parsed with the pattern yyyy-MM-dd.
        if (UserInfoDefault.isLoginFlg()) {
            UserInfo userInfo = UserInfoDefault.returnValues();
            userSQH = StringUtils.toStr(userInfo.getSQH());
            userSQHKEY = userInfo.getSQHKEY();
            userUserName = userInfo.getUserName();
            userUserNameKEY = userInfo.getUserNameKEY();
            userNickName = userInfo.getNickName();
            userSex = userInfo.getSex();
            userPhoto = userInfo.getPhoto();
            userRealName = userInfo.getRealName();
            userMobileTel = userInfo.getMobileTel();

            int ageByBirthday = TimeUtils.getAgeByBirthday(TimeUtils.stringToDateObject(userInfo.getBirthDay(), "yyyy-MM-dd"));
            userAge = ageByBirthday + "";
        }
        String netWorkModel = AppToolUtils.GetNetworkType();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("imei", imei);
        paramsMap.put("os", os);
        paramsMap.put("appCode", appCode);
        paramsMap.put("appVersion", appVersion);
        paramsMap.put("userTiku", Variable.SUBJECT_TYPE.name);
        paramsMap.put("userDrive", Variable.CAR_TYPE.name);
        paramsMap.put("wlan", netWorkModel);
        paramsMap.put("screenHeight", Variable.HEIGHT + "");
        paramsMap.put("screenWidth", Variable.WIDTH + "");
        paramsMap.put("osVersion", osVersion);
        paramsMap.put("appName", appName);
        paramsMap.put("userNickName", StringUtils.toStr(userNickName));
        paramsMap.put("userSex", StringUtils.toStr(userSex));
        paramsMap.put("userAge", StringUtils.toStr(userAge));//用户年龄
        paramsMap.put("userPhoto", StringUtils.toStr(userPhoto));
        paramsMap.put("brand", brand);
        paramsMap.put("deviceName", deviceName);
        paramsMap.put("model", model);
        paramsMap.put("channelName", Variable.BAIDUMOBAD_CHANNEL);

        paramsMap.put("userSQH", StringUtils.toStr(userSQH));
        paramsMap.put("userSQHKEY", StringUtils.toStr(userSQHKEY));
        paramsMap.put("userUserName", StringUtils.toStr(userUserName));
        paramsMap.put("userUserNameKEY", StringUtils.toStr(userUserNameKEY));
        paramsMap.put("userRealName", StringUtils.toStr(userRealName));
        paramsMap.put("userMobileTel", StringUtils.toStr(userMobileTel));
        // UTF-8 is a standard charset on every Java platform, so the fallback to "" is not
        // expected to run.
        String sParams = JsonUtils.toJson(paramsMap);
        String appInfo;
        try {
            appInfo = SecretUtils.encodeBase64(sParams.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            appInfo = "";
        }
        return appInfo;
    }
}
