/*
 * Static helpers, most of which route in-app links. openLink and openLinkWithTitle sort a link
 * into web, app-scheme or other; app-scheme links are parsed into an Intent and passed to
 * handleDeepLink, which dispatches on the URI host to login, web, share, exam, version, knowledge
 * and listen screens. Share actions go through the private builders shareToWeChat, shareToQQ and
 * shareToQZone, while share counters are seeded and incremented in the SQLite user key-value
 * store. The static fields updateDialog and moreDialog persist between calls, so a later link can
 * close the dialog an earlier one opened. The remaining helpers stand alone and read shared
 * settings from AppState and UserSession: HTML rendering, theme alpha and colors, error reporting,
 * device-info encoding, key derivation and overlay window parameters.
 */
package com.garmetro.jkbl.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garmetro.jkbl.R;
import com.garmetro.jkbl.GarmeTroApplication;
import com.garmetro.jkbl.base.BaseActivity;
import com.garmetro.jkbl.bean.ThemeBean;
import com.garmetro.jkbl.bean.VersionBean;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.common.UserSession;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.examskill.activity.ExamSkillActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ChapterSelectActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.ExerciseAndExamActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.PracticeTestIndexActivity;
import com.garmetro.jkbl.module.exerciseexam.activity.StatisticsActivity;
import com.garmetro.jkbl.module.image.ImageDetailActivity;
import com.garmetro.jkbl.module.knowledge.KnowledgeActivity;
import com.garmetro.jkbl.module.listensubject.activity.ListenSubjectActivity;
import com.garmetro.jkbl.module.login.activity.LoginActivity;
import com.garmetro.jkbl.module.login.bean.UserInfo;
import com.garmetro.jkbl.module.main.activity.FeedBackActivity;
import com.garmetro.jkbl.module.main.activity.MainActivity;
import com.garmetro.jkbl.module.web.activity.LinkWebActivity;
import com.garmetro.jkbl.qqapi.QQShareActivity;
import com.garmetro.jkbl.qqapi.QQZoneShareActivity;
import com.garmetro.jkbl.type.ADType;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.type.ThemeType;
import com.garmetro.jkbl.utils.AppToolUtilsTemp;
import com.garmetro.jkbl.wbapi.WBShareActivity;
import com.garmetro.jkbl.widget.dialog.CustomDialog;
import com.garmetro.jkbl.widget.dialog.CustomDialogBean;
import com.garmetro.jkbl.widget.dialog.MoreDialog;
import com.garmetro.jkbl.widget.view.CustomTagHandler;
import com.garmetro.jkbl.wxapi.WXEntryActivity;
import com.garmetro.mylibrary.cache.ImageCache;
import com.garmetro.mylibrary.utils.AsyncUtils;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.storage.PreferencesHelper;
import com.garmetro.mylibrary.utils.AppUtils;
import com.garmetro.mylibrary.utils.DateUtils;
import com.garmetro.mylibrary.tools.HashUtils;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.tools.NetworkUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.widget.CompatToast;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Observable;

/**
 * 链接跳转工具类
 */
public class LinkUtils {

    /**
     * 上报通用错误
     *
     * @param errorMessage
     */
    public static void reportError(String errorMessage) {
        // Delegates with a null cause, so the posted exception carries only the message.
        reportError(errorMessage, (Throwable) null);
    }

    /**
     * 上报通用错误
     *
     * @param errorMessage
     * @param e
     */
    public static void reportError(String errorMessage, Throwable e) {
        // An empty or null message suppresses the report entirely, even when a throwable is
        // supplied. Otherwise the message is wrapped in a new Exception, with e as its cause when
        // present, and posted as a caught exception; nothing is thrown back to the caller.
        if (!StringUtils.isEmpty(errorMessage)) {
            if (e != null) {
                CrashReport.postCatchedException(new Exception(errorMessage, e));
            } else {
                CrashReport.postCatchedException(new Exception(errorMessage));
            }

        }
    }

    /**
     * 按本地缓存的查询结果筛选给定的题号
     *
     * @param itemIds 逗号分隔的题号
     * @return 逗号分隔的筛选结果
     */
    public static String getCachedItems(String itemIds) {
        // Keeps, in input order, only the ids that the database reports as existing, and rejoins
        // them with commas. Example: "1,2,3" with existing ["1","3"] gives "1,3". A null or empty
        // input returns "" without querying the database.
        String items = "";
        if (StringUtils.isEmpty(itemIds)) {
            return items;
        }
        String[] temp = itemIds.split(",");
        // tempList ends up holding the ids to drop, and resultList is the full copy they are
        // dropped from.
        List<String> tempList = new ArrayList<>(Arrays.asList(temp));
        List<String> resultList = new ArrayList<>();
        resultList.addAll(tempList);
        List<String> cachedIndexes = SQLiteManager.getInstance().getExistingBaseIds(tempList);
        // When the lookup returns null, tempList keeps every id, so every id is removed and the
        // result is "".
        if (cachedIndexes != null) {
            // Only the counts are compared: equal sizes are treated as every id being cached, so
            // nothing is dropped. Otherwise each cached id removes a single occurrence from
            // tempList. With duplicates, "1,1" and existing ["1"] leaves one "1" in tempList, and
            // removeAll then strips both copies, giving "".
            if (cachedIndexes.size() != tempList.size()) {
                for (String itemId : cachedIndexes) {
                    tempList.remove(itemId);
                }
            } else {
                tempList.clear();
            }
        }

        // removeAll deletes every occurrence of each listed id, not just one.
        resultList.removeAll(tempList);
        StringBuilder sb = new StringBuilder();
        for (String itemId : resultList) {
            sb.append(itemId + ",");
        }
        // Drops the comma appended after the last id; an empty result stays "".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        items = sb.toString();
        return items;
    }

    /**
     * 检查当前登录用户的手机号是否是测试账号
     * @param mobileNumber
     */
    public static boolean isTestAccount(String mobileNumber) {
        // Reads the logged-in user's number from UserSession, three times, and returns true only
        // when it equals one of three fixed values.
        if ("13800000001".equals(UserSession.getMobileTel2()) || "13800000002".equals(UserSession.getMobileTel2())
                || "13800000003".equals(UserSession.getMobileTel2())) {
            return true;
        }
        return false;
    }

    /**
     * 按主题类型设置透明度
     *
     * @param context
     * @param view
     */
    public static void applyThemeAlpha(Context context, View view) {
        if (view != null) {
            // The persisted "night_mode" preference takes precedence over AppState.themeType: when
            // it equals NIGHT's index, the view is dimmed to 0.5 whatever the in-memory theme is.
            // Otherwise NIGHT gives 0.5, EYE gives 0.9 and every other theme gives full opacity. A
            // null view is ignored.
            if (PreferencesHelper.getIntWithDefault(context, "night_mode", ThemeType.DAY.index) == ThemeType.NIGHT.index) {
                view.setAlpha(0.5f);
            } else if (AppState.themeType == ThemeType.NIGHT) {
                view.setAlpha(0.5f);
            } else if (AppState.themeType == ThemeType.EYE) {
                view.setAlpha(0.9f);
            } else {
                view.setAlpha(1f);
            }
        }
    }

    /**
     * 图片服务器地址
     */
    public static String getImageServerPath() {
        // The chosen path is stored in preferences, so the random pick happens once and every
        // later call returns the same value.
        String imageSavePath = PreferencesHelper.getString(GarmeTroApplication.getInstance(), "image_server_path");
        if (TextUtils.isEmpty(imageSavePath)) {
            int max = 4;
            int min = 1;
            Random random = new Random();
            // nextInt(4) yields 0 to 3, so randomNum is 1 to 4. For example, 2 turns each "ww1" in
            // AppState.examFilePath into "ww2". A path without "ww1" is stored unchanged.
            int randomNum = random.nextInt(max) + min;
            imageSavePath = AppState.examFilePath.replace("ww1", "ww" + randomNum);
            PreferencesHelper.putString(GarmeTroApplication.getInstance(), "image_server_path", imageSavePath);
        }
        return imageSavePath;
    }

    /**
     * 查看大图
     *
     * @param context
     * @param imgPath
     */
    public static void openImageDetail(Context context, String imgPath, String defaultImage) {
        // After the screen starts, the context is cast to Activity to apply the fade transition,
        // so callers must pass an Activity context or the cast throws ClassCastException.
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("photo_url", imgPath);
        intent.putExtra("default_image", defaultImage);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * Parses HTML with AssetImageGetter for images. A CustomTagHandler built from the view's
     * current text colors is added only when a TextView is given; with a null view, Html.fromHtml
     * gets a null tag handler. An empty or null source yields an empty SpannableString rather than
     * null, so the result can be set on a view directly.
     */
    public static Spanned buildHtmlSpanned(Context context, String source, int rectWidth, TextView textView) {
        Spanned spanned;
        if (!StringUtils.isEmpty(source)) {
            ColorStateList colorStateList = null;
            if(textView != null) {
                colorStateList = textView.getTextColors();
            }
            CustomTagHandler tagHandler = null;
            if (textView != null) {
                tagHandler = new CustomTagHandler(context, colorStateList);
            }
            spanned = Html.fromHtml(source
                    , new AssetImageGetter(context, rectWidth)
                    , tagHandler);
        } else {
            spanned = new SpannableString("");
        }
        return spanned;
    }

    /**
     * html特殊标签处理
     * @param context
     * @param textView
     * @param source
     * @param rectWidth 图片缩放宽度
     */
    public static void setHtmlText(Context context, TextView textView, String source, int rectWidth) {
        // An empty source or a null view returns without touching the view, so its previous text
        // stays.
        if (StringUtils.isEmpty(source)) {
            return;
        }
        if (textView == null) {
            return;
        }
        // On the asynchronous path, HtmlObservable builds the text and AsyncUtils delivers it to
        // TextViewSubscriber together with the source string. Strings without "http" are converted
        // synchronously on the calling thread.
        if (source.contains("http")) { //可能含有图片地址,需要异步加载
            AsyncUtils.subscribeAndObserve(Observable.create(new HtmlObservable(source, context, rectWidth)),
                    new TextViewSubscriber(textView, source));
        } else {
            textView.setText(LinkUtils.htmlToSpanned(context, source, rectWidth));
        }
    }


    /**
     * html特殊标签处理
     * @param context
     * @param source
     * @param rectWidth 图片缩放宽度
     */
    public static Spanned htmlToSpanned(Context context, String source, int rectWidth) {
        Spanned spanned;
        // Unlike buildHtmlSpanned, this variant uses ViewImageGetter and passes no tag handler, so
        // custom tags get no extra handling. Empty or null input gives an empty SpannableString.
        if (!StringUtils.isEmpty(source)) {
            spanned = Html.fromHtml(source
                    , new ViewImageGetter(context, rectWidth)
                    , null);
        } else {
            spanned = new SpannableString("");
        }
        return spanned;
    }

    /**
     * 将html内容进行处理,替换所有的特殊标签
     *
     * @param content
     */
    public static Spanned htmlToSpanned(Context context, String content) {
        // Passes 0 as the image width, which is forwarded unchanged to ViewImageGetter.
        return LinkUtils.htmlToSpanned(context, content, 0);
    }

    /**
     * 初始化默认的分享设置
     */
    public static void initDefaultShareSettings() {
        // Seeds six share counters, kShareToWXSession through kShareToQzone, with the descending
        // values 6 to 1 in the order the keys appear here. A key is written only when its stored
        // value is empty, so counts already accumulated survive repeated calls.
        String shareWXSession = SQLiteManager.getInstance().getUserKvValue("kShareToWXSession", (Date) null);
        if (StringUtils.isEmpty(shareWXSession)) {
            SQLiteManager.getInstance().putUserKv("kShareToWXSession", "6");
        }
        String shareWXTimeline = SQLiteManager.getInstance().getUserKvValue("kShareToWXTimeline", (Date) null);
        if (StringUtils.isEmpty(shareWXTimeline)) {
            SQLiteManager.getInstance().putUserKv("kShareToWXTimeline", "5");
        }
        String shareQQ = SQLiteManager.getInstance().getUserKvValue("kShareToQQ", (Date) null);
        if (StringUtils.isEmpty(shareQQ)) {
            SQLiteManager.getInstance().putUserKv("kShareToQQ", "4");
        }
        String shareToWeibo = SQLiteManager.getInstance().getUserKvValue("kShareToWeibo", (Date) null);
        if (StringUtils.isEmpty(shareToWeibo)) {
            SQLiteManager.getInstance().putUserKv("kShareToWeibo", "3");
        }
        String shareToWXFav = SQLiteManager.getInstance().getUserKvValue("kShareToWXFav", (Date) null);
        if (StringUtils.isEmpty(shareToWXFav)) {
            SQLiteManager.getInstance().putUserKv("kShareToWXFav", "2");
        }
        String shareToQzone = SQLiteManager.getInstance().getUserKvValue("kShareToQzone", (Date) null);
        if (StringUtils.isEmpty(shareToQzone)) {
            SQLiteManager.getInstance().putUserKv("kShareToQzone", "1");
        }
    }

    /**
     * Reads the stored counter. When it is empty, the per-key default from defaultShareCount is
     * written instead of an incremented value; otherwise the value plus one is written. For
     * example, a stored "6" becomes "7". If the conversion throws, the error is logged and the
     * original string is written back unchanged.
     */
    public static void incrementShareCount(String shareKey) {
        String shareToFriends = SQLiteManager.getInstance().getUserKvValue(shareKey, (Date) null);
        if (StringUtils.isEmpty(shareToFriends)) {
            shareToFriends = defaultShareCount(shareKey);
        } else {
            try {
                int current = StringUtils.toInt(shareToFriends);
                shareToFriends = StringUtils.toStr(current + 1);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        SQLiteManager.getInstance().putUserKv(shareKey, shareToFriends);
    }

    private static String defaultShareCount(String shareKey) {
        // Each default is one above the seed that initDefaultShareSettings writes for the same
        // key. For kShareToWXSession the seed is 6 and the default is 7, so a first increment on
        // an unseeded key gives the same value as one increment on a seeded key. Keys not listed
        // start at "0".
        String defalutCount = "0";
        switch (shareKey) {
            case "kShareToWXSession":
                defalutCount = "7";
                break;
            case "kShareToWXTimeline":
                defalutCount = "6";
                break;
            case "kShareToQQ":
                defalutCount = "5";
                break;
            case "kShareToWeibo":
                defalutCount = "4";
                break;
            case "kShareToWXFav":
                defalutCount = "3";
                break;
            case "kShareToQzone":
                defalutCount = "2";
                break;
            default:
                break;
        }
        return defalutCount;
    }

    /**
     * 获取主题规划的相关颜色信息
     *
     * @param context
     */
    public static ThemeBean.KYBThemeModeDayStandardBean getThemeStandardBean(Context context) {
        // Returns null when AppState.themeBean is not loaded or the theme type matches no case. As
        // in applyThemeAlpha, the "night_mode" preference overrides AppState.themeType and selects
        // the night bean.
        ThemeBean themeBean = AppState.themeBean;
        ThemeBean.KYBThemeModeDayStandardBean bean = null;
        if (themeBean != null) {
            if (PreferencesHelper.getIntWithDefault(context, "night_mode", ThemeType.DAY.index) == ThemeType.NIGHT.index) {
                bean = themeBean.getKYBThemeModeNight();
            } else {
                switch (AppState.themeType) {
                    case DAY:
                        bean = themeBean.getKYBThemeModeDayStandard();
                        break;
                    case NIGHT:
                        bean = themeBean.getKYBThemeModeNight();
                        break;
                    case EYE:
                        bean = themeBean.getKYBThemeModeDayEye();
                        break;
                    case WOMEN:
                        bean = themeBean.getKYBThemeModeDayFemal();
                        break;
                    case CLASSICAL:
                        bean = themeBean.getKYBThemeModeDayTraditional();
                        break;
                    default:
                        break;
                }
            }
        }
        return bean;
    }

    /**
     * 构建设备信息并加密
     */
    public static String buildEncryptedDeviceInfo() {
        // Collects device and app fields, plus user fields when logged in, into a map. The map is
        // serialized to JSON, and the JSON's UTF-8 bytes are passed through
        // HashUtils.encodeBase64. An UnsupportedEncodingException is printed and leaves the result
        // "".
        String brand = Build.BRAND;
        String osversion = Build.VERSION.RELEASE;
        String deviceId = AppToolUtilsTemp.getDeviceId(GarmeTroApplication.getInstance());
        String device = Build.MODEL;
        // deviceName and model both come from Build.MODEL, so the two keys always carry the same
        // value.
        String model = Build.MODEL;
        String appName = GarmeTroApplication.getInstance().getString(R.string.app_name_temp);
        String appVersion = AppState.versionCode;
        String appCode = AppState.packageName;
        String userSQH = "";
        String userSQHKEY = "";
        String userUserName = "";
        String userUserNameKEY = "";
        String nickName = "";
        String sex = "";
        String age = "";
        String photo = "";
        String realName = "";
        String mobileTel = "";
        // For a guest every user field stays "", so the JSON carries the same key set whether or
        // not anyone is logged in.
        if (UserSession.isLoggedIn()) {
            UserInfo currentUser = UserSession.getCurrentUser();
            userSQH = StringUtils.toStr(currentUser.getSQH());
            userSQHKEY = currentUser.getSQHKEY();
            userUserName = currentUser.getUserName();
            userUserNameKEY = currentUser.getUserNameKEY();
            nickName = currentUser.getNickName();
            sex = currentUser.getSex();
            photo = currentUser.getPhoto();
            realName = currentUser.getRealName();
            mobileTel = currentUser.getMobileTel();
            // Age is computed from the birthday parsed with the pattern yyyy-MM-dd, then turned
            // into a string by concatenation.
            age = DateUtils.getAge(DateUtils.parseDate(currentUser.getBirthDay(), "yyyy-MM-dd")) + "";
        }
        String wlan = NetworkUtils.getNetworkType();

        Map<String, String> params = new HashMap<>();
        params.put("imei", deviceId);
        params.put("os", "android");
        params.put("appCode", appCode);
        params.put("appVersion", appVersion);
        params.put("userTiku", AppState.subjectType.name);
        params.put("userDrive", AppState.carType.name);
        params.put("wlan", wlan);
        params.put("screenHeight", AppState.screenHeight + "");
        params.put("screenWidth", AppState.screenWidth + "");
        params.put("osVersion", osversion);
        params.put("appName", appName);
        params.put("userNickName", StringUtils.toStr(nickName));
        params.put("userSex", StringUtils.toStr(sex));
        params.put("userAge", StringUtils.toStr(age));
        params.put("userPhoto", StringUtils.toStr(photo));
        params.put("brand", brand);
        params.put("deviceName", device);
        params.put("model", model);
        params.put("channelName", AppState.channel);
        params.put("userSQH", StringUtils.toStr(userSQH));
        params.put("userSQHKEY", StringUtils.toStr(userSQHKEY));
        params.put("userUserName", StringUtils.toStr(userUserName));
        params.put("userUserNameKEY", StringUtils.toStr(userUserNameKEY));
        params.put("userRealName", StringUtils.toStr(realName));
        params.put("userMobileTel", StringUtils.toStr(mobileTel));
        String json = JsonUtils.toJson(params);
        String encryptedJson = "";
        try {
            encryptedJson = HashUtils.encodeBase64(json.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return encryptedJson;
    }

    /**
     * Dispatches an app-scheme URI on its lowercased host to one of eleven actions: login,
     * feedback, url, fsurl, share, directshare, exam, version, toutiao, knowledge and listen. Any
     * other host does nothing, and query parameters supply each action's details. A null intent or
     * data, or an empty scheme or host, returns at once; this also covers the null intent that
     * openLinkWithTitle passes after a failed parse.
     */
    public static void handleDeepLink(Context context, Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        String uriString = intent.getDataString();
        // 获取APP自定义scheme
        String scheme = intent.getScheme();
        // 跳转具体页面的动作
        String action = intent.getData().getHost();

        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(action)) {
            return;
        }
        // Lowercasing makes host matching case-insensitive, so "EXAM" is handled as "exam". The
        // scheme is lowercased but not otherwise compared here.
        scheme = scheme.toLowerCase();
        action = action.toLowerCase();

        Intent dispatchIntent = null;
        if ("login".equals(action)) {
            // The target link comes from the "v" parameter, or from the text after the login/
            // prefix. Logged-in users go straight to openLink; everyone else reaches LoginActivity
            // with the link in the "url" extra.
            String linkPath = getParamOrPath(uriString, AppState.appSchemePrefix + "login/", intent);
            if (UserSession.isLoggedIn()) {
                openLink(context, linkPath);
            } else {
                dispatchIntent = new Intent(context, LoginActivity.class);
                dispatchIntent.putExtra("url", linkPath);
                context.startActivity(dispatchIntent);
            }
        } else if ("feedback".equals(action)) {
            // The raw "extra" query value is forwarded under FeedBackActivity's own key, and is
            // null when the parameter is absent.
            final String extra = intent.getData().getQueryParameter("extra");
            dispatchIntent = new Intent(context, FeedBackActivity.class);
            dispatchIntent.putExtra(FeedBackActivity.extraKey, extra);
            context.startActivity(dispatchIntent);
        } else if ("url".equals(action)) {
            // The "url" and "fsurl" branches build the same LinkWebActivity intent and differ only
            // in the prefix that getParamOrPath strips. The title extra is added only when
            // non-empty.
            String linkPath = getParamOrPath(uriString, AppState.appSchemePrefix + "url/", intent);
            final String title = intent.getData().getQueryParameter("title");
            final String model = intent.getData().getQueryParameter("model");
            final String bgcolor = intent.getData().getQueryParameter("bgcolor");
            dispatchIntent = new Intent(context, LinkWebActivity.class);
            dispatchIntent.putExtra("extra_url", linkPath);
            if (!StringUtils.isEmpty(title)) {
                dispatchIntent.putExtra("extra_title", title);
            }
            context.startActivity(dispatchIntent);
        } else if ("fsurl".equals(action)) {
            String linkPath = getParamOrPath(uriString, AppState.appSchemePrefix + "fsurl/", intent);
            final String title = intent.getData().getQueryParameter("title");
            final String model = intent.getData().getQueryParameter("model");
            final String bgcolor = intent.getData().getQueryParameter("bgcolor");
            dispatchIntent = new Intent(context, LinkWebActivity.class);
            dispatchIntent.putExtra("extra_url", linkPath);
            if (!StringUtils.isEmpty(title)) {
                dispatchIntent.putExtra("extra_title", title);
            }
            context.startActivity(dispatchIntent);
        } else if ("share".equals(action)) {
            //支持更多按钮
            final String shareModel = intent.getData().getQueryParameter("model");
            String buttons = intent.getData().getQueryParameter("item");
            final String shareImage = intent.getData().getQueryParameter("img");
            final String shareIntro = intent.getData().getQueryParameter("intro");
            final String shareUrl = intent.getData().getQueryParameter("url");
            final String shareTitle = intent.getData().getQueryParameter("title");

            final String shareStitle = intent.getData().getQueryParameter("stitle");
            final String shareSintro = intent.getData().getQueryParameter("sintro");
            final String shareType = intent.getData().getQueryParameter("shareType");
            final String shareDataUrl = intent.getData().getQueryParameter("shareDataUrl");

            // These keys are what MoreDialog receives; absent query parameters are stored as null
            // values.
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("share_text", shareIntro);
            dataMap.put("share_title", shareTitle);
            dataMap.put("share_url", shareUrl);
            dataMap.put("share_image_url", shareImage);

            dataMap.put("dialog_stitle", shareStitle);
            dataMap.put("dialog_sintro", shareSintro);
            dataMap.put("share_type", shareType);
            dataMap.put("SHARE_TYPE_URL", shareDataUrl);

            // moreDialog is static, so a dialog left open by an earlier share link is dismissed
            // before the new one replaces the reference.
            if (moreDialog != null && moreDialog.isShowing()) {
                moreDialog.dismiss();
            }

            // The "url" model ignores any "item" parameter and always offers the copy, refresh and
            // browser buttons.
            if (!StringUtils.isEmpty(shareModel) && "url".equals(shareModel)) {
                buttons = "copyurl|refresh|browser";
            }

            // Custom buttons are built only for the models "adv" and "url". Any other model, or an
            // empty item string, gives a MoreDialog with a null button list.
            if (!StringUtils.isEmpty(shareModel) && ("adv".equals(shareModel) || "url".equals(shareModel))) {
                if (!StringUtils.isEmpty(buttons)) {
                    final List<Integer> resId = new ArrayList<>();
                    final List<String> buttonName = new ArrayList<>();
                    // "item" is either a single token or a pipe-separated list. Each recognized
                    // token adds an icon and a label at matching positions, and unknown tokens are
                    // skipped. Example: "refresh|foo|copyurl" yields refresh, then copy, in that
                    // order.
                    if (buttons.contains("|")) {
                        String[] btns = buttons.split("\\|");
                        int btnsNumber = 0;
                        if (btns != null && (btnsNumber = btns.length) > 0) {
                            for (String btn : btns) {
                                if ("copyurl".equals(btn)) {
                                    resId.add(R.drawable.ic_more_copy);
                                    buttonName.add("复制");
                                } else if ("refresh".equals(btn)) {
                                    resId.add(R.drawable.ic_more_refresh);
                                    buttonName.add("刷新");
                                } else if ("browser".equals(btn)) {
                                    resId.add(R.drawable.ic_more_browser);
                                    buttonName.add("浏览器中打开");
                                }
                            }
                        }
                    } else {
                        if ("copyurl".equals(buttons)) {
                            resId.add(R.drawable.ic_more_copy);
                            buttonName.add("复制");
                        } else if ("refresh".equals(buttons)) {
                            resId.add(R.drawable.ic_more_refresh);
                            buttonName.add("刷新");
                        } else if ("browser".equals(buttons)) {
                            resId.add(R.drawable.ic_more_browser);
                            buttonName.add("浏览器中打开");
                        }
                    }
                    List<Map<String, Object>> dataList = new ArrayList<>();
                    // resId and buttonName grow in step, so index i pairs a label with its icon.
                    // The label itself is the flag handed to ActionClickListener, together with
                    // the share URL.
                    for (int index = 0; index < resId.size(); index++) {
                        Map<String, Object> item = new HashMap<>();
                        item.put("buttonName", buttonName.get(index));
                        item.put("buttonDrawable", resId.get(index));
                        String flag = buttonName.get(index);
                        item.put("onClickListener", new ActionClickListener(flag, shareUrl, context));
                        dataList.add(item);
                    }
                    moreDialog = new MoreDialog(context, dataMap, dataList);
                } else {
                    moreDialog = new MoreDialog(context, dataMap, null);
                }
            } else {
                moreDialog = new MoreDialog(context, dataMap, null);
            }
            // Every path through this branch assigns moreDialog before this call, so it is not
            // null here.
            moreDialog.show();
        } else if ("directshare".equals(action)) {
            String loginString = intent.getData().getQueryParameter("login");
            // The share proceeds unless login is "y" (case-insensitive) and nobody is logged in.
            // In that case the whole URI string goes to LoginActivity under "extra_user_info".
            if (!"y".equalsIgnoreCase(loginString) || UserSession.isLoggedIn()) {
                final String shareModel = intent.getData().getQueryParameter("model");
                final String shareTitle = intent.getData().getQueryParameter("title");
                final String shareText = intent.getData().getQueryParameter("intro");
                final String shareImage = intent.getData().getQueryParameter("img");
                // These session and app values fill the {sqh}, {photo}, {nick}, {km}, {cx},
                // {mobile} and {sex} placeholders in both the mini-program path and the share URL.
                final String sqh = UserSession.getSqhString();
                final String photo = UserSession.getPhoto2();
                final String nick = UserSession.getNickName2();
                final String km = AppState.subjectType.name;
                final String cx = AppState.carType.name;
                final String mobile = UserSession.getMobileTel2();
                final String sex = UserSession.getSex2();

                String xcxPath = intent.getData().getQueryParameter("xcxPath");
                // The value is rebuilt from its default-charset bytes, URL-decoded, and decoded
                // again with StringUtils.decodeUrl before substitution. Any exception is swallowed
                // and leaves xcxPath at the last value successfully assigned. An absent parameter
                // stays null, and a null substitution value makes replace throw, leaving the
                // decoded but unsubstituted path.
                try {
                    xcxPath = new String(xcxPath.getBytes(), "UTF-8");
                    xcxPath = URLDecoder.decode(xcxPath, "UTF-8");
                    xcxPath = StringUtils.decodeUrl(xcxPath);
                    //把相应的参数值进行替换
                    xcxPath = xcxPath.replace("{sqh}", sqh)
                            .replace("{photo}", photo).replace("{nick}", nick)
                            .replace("{km}", km).replace("{cx}", cx)
                            .replace("{mobile}", mobile).replace("{sex}", sex);
                } catch (Exception e) {

                }
                final String xcxid = intent.getData().getQueryParameter("xcxid");

                String shareUrl = intent.getData().getQueryParameter("url");
                // The share URL goes through the same decoding and placeholder substitution, with
                // the same swallow-on-error behavior.
                try {
                    shareUrl = new String(shareUrl.getBytes(), "UTF-8");
                    shareUrl = URLDecoder.decode(shareUrl, "UTF-8");
                    shareUrl = StringUtils.decodeUrl(shareUrl);
                    //把相应的参数值进行替换
                    shareUrl = shareUrl.replace("{sqh}", sqh)
                            .replace("{photo}", photo).replace("{nick}", nick)
                            .replace("{km}", km).replace("{cx}", cx)
                            .replace("{mobile}", mobile).replace("{sex}", sex);
                } catch (Exception e) {

                }
                final String shareType = intent.getData().getQueryParameter("shareType");
                final String shareDataUrl = intent.getData().getQueryParameter("shareDataUrl");
                // A null model is mapped to "" so the string switch does not throw; unrecognized
                // models start nothing.
                switch (shareModel == null ? "" : shareModel) {
                    case "wxxcx":
                        // The mini-program share sends xcxid and the substituted path to
                        // WXEntryActivity, always with wxModel 0.
                        Intent intent_wxxcxshare = new Intent(context, WXEntryActivity.class);
                        intent_wxxcxshare.putExtra("sentType", "mini_project");
                        intent_wxxcxshare.putExtra("xcxid", xcxid);
                        intent_wxxcxshare.putExtra("url", xcxPath);
                        intent_wxxcxshare.putExtra("shareImage", shareImage);
                        intent_wxxcxshare.putExtra("title", shareTitle);
                        intent_wxxcxshare.putExtra("sentText", shareText);
                        intent_wxxcxshare.putExtra("wxModel", 0);
                        context.startActivity(intent_wxxcxshare);
                        break;
                    case "wxsession":
                    case "wxtimeline":
                    case "wxfav":
                        // The three models share one builder, which gives each its own wxModel
                        // value.
                        shareToWeChat(context, shareModel, shareTitle, shareText, shareImage, shareUrl, shareType, shareDataUrl);
                        break;
                    case "qq":
                        shareToQQ(context, shareTitle, shareText, shareImage, shareUrl, shareType, shareDataUrl);
                        break;
                    case "qzone":
                        shareToQZone(context, shareTitle, shareText, shareImage, shareUrl, shareType, shareDataUrl);
                        break;
                    case "weibo":
                        Intent intent_weibo = new Intent(context, WBShareActivity.class);
                        // Empty intro text falls back to the title. "music" and "video" send
                        // shareDataUrl as the link, "img" sends shareDataUrl as the image, and
                        // other types use shareUrl and shareImage.
                        intent_weibo.putExtra("shareText", StringUtils.isEmpty(shareText) ? shareTitle : shareText);
                        if ("music".equals(shareType) || "video".equals(shareType)) {
                            intent_weibo.putExtra("shareUrl", shareDataUrl);
                        } else {
                            intent_weibo.putExtra("shareUrl", shareUrl);
                        }
                        if ("img".equals(shareType)) {
                            intent_weibo.putExtra("shareImage", shareDataUrl);
                        } else {
                            intent_weibo.putExtra("shareImage", shareImage);
                        }
                        context.startActivity(intent_weibo);
                        break;
                    default:
                        break;
                }
            } else {
                dispatchIntent = new Intent(context, LoginActivity.class);
                dispatchIntent.putExtra("extra_user_info", uriString);
                context.startActivity(dispatchIntent);
            }
        } else if ("exam".equals(action)) {
            final String mK = intent.getData().getQueryParameter("mk");
            final String km = intent.getData().getQueryParameter("km");
            final String cX = intent.getData().getQueryParameter("cx");
            final String baseId = intent.getData().getQueryParameter("baseid");
            String title = intent.getData().getQueryParameter("title");
            String zId = intent.getData().getQueryParameter("zid");

            // Every exam parameter, title and zid included, is URL-decoded before any comparison.
            final String decodeMk = StringUtils.decodeUrl(mK);
            final String decodeKm = StringUtils.decodeUrl(km);
            final String decodeCx = StringUtils.decodeUrl(cX);
            final String decodeBaseId = StringUtils.decodeUrl(baseId);
            title = StringUtils.decodeUrl(title);
            zId = StringUtils.decodeUrl(zId);
            // With no module but a baseid, the link opens that question set directly as exam_type
            // 8 with CLEAR_TOP, and skips all routing below.
            if (StringUtils.isEmpty(decodeMk) && !StringUtils.isEmpty(decodeBaseId)) {
                Intent intent_knowledge = new Intent(context, ExerciseAndExamActivity.class);
                intent_knowledge.putExtra("exam_type", 8);
                intent_knowledge.putExtra("baseid", decodeBaseId);
                intent_knowledge.putExtra("title", title);

                intent_knowledge.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent_knowledge);
                return;
            }

            // Maps subject tokens to tab positions: km2 gives 1, km3 gives 2, km4 or kms gives 3,
            // nz gives 4, and anything else stays 0.
            int currentItemIndex = 0;
            if ("km2".equals(decodeKm)) {
                currentItemIndex = 1;
            } else if ("km3".equals(decodeKm)) {
                currentItemIndex = 2;
            } else if ("km4".equals(decodeKm) || "kms".equals(decodeKm)) {
                currentItemIndex = 3;
            } else if ("nz".equals(decodeKm)) {
                currentItemIndex = 4;
            }

            // 科目二、科目三、拿证固定进入首页对应栏目,其余无模块时同样进入首页
            if ("km2".equals(decodeKm) || "km3".equals(decodeKm) || "nz".equals(decodeKm)
                    || StringUtils.isEmpty(decodeMk)) {
                // The main screen opens at item 1, with the subject's tab passed as "kjzItem". For
                // example, km=km3 gives kjzItem 2 whatever the module is.
                Intent intent_jiaokezheng = new Intent(context, MainActivity.class);
                intent_jiaokezheng.putExtra("currentItemIndex", 1);
                intent_jiaokezheng.putExtra("kjzItem", currentItemIndex);
                intent_jiaokezheng.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent_jiaokezheng);
                return;
            }

            // subjectType starts as ONE, and the switch only ever sets ONE or FOUR, so from here
            // on it is always one of those two.
            SubjectType subjectType = SubjectType.ONE;
            if (!StringUtils.isEmpty(decodeKm)) {
                switch (decodeKm) {
                    case "km1":
                    case "kmy":
                        subjectType = SubjectType.ONE;
                        break;
                    case "km4":
                    case "kms":
                        subjectType = SubjectType.FOUR;
                        break;
                }
            }

            // Missing or unrecognized cx tokens keep CAR.
            CarType carType = CarType.CAR;
            if (!StringUtils.isEmpty(decodeCx)) {
                switch (decodeCx) {
                    case "xc":
                        carType = CarType.CAR;
                        break;
                    case "mtc": //"mtc":"摩托车"
                        carType = CarType.MOTOR;
                        break;
                    case "kc": //:"kc":"客车"
                        carType = CarType.BUS;
                        break;
                    case "zgz": //:"zgz":"资格证"
                        carType = CarType.CERTIFICATE;
                        break;
                    case "hc": //:"hc":"货车"
                        carType = CarType.TRUCK;
                        break;
                }
            }

            Intent dispatchIntent_exam = null;
            // decodeMk is non-empty here because the empty case returned above. Modules not
            // listed, and "ctlx", leave the intent null, which leads to the main-screen branch
            // further down.
            switch (decodeMk) {
                case "mnks":
                    dispatchIntent_exam = new Intent(context, PracticeTestIndexActivity.class);
                    break;
                case "sxlx":
                    // In every module, only an empty title receives the default practice name; a
                    // null title stays null.
                    if (title != null && title.isEmpty()) {
                        title = "顺序练习";
                    }
                    dispatchIntent_exam = new Intent(context, ExerciseAndExamActivity.class);
                    dispatchIntent_exam.putExtra("exam_type", 2);
                    dispatchIntent_exam.putExtra("baseid", decodeBaseId);
                    dispatchIntent_exam.putExtra("title", title);
                    break;
                case "sjlx":
                    if (title != null && title.isEmpty()) {
                        title = "随机练习";
                    }
                    dispatchIntent_exam = new Intent(context, ExerciseAndExamActivity.class);
                    dispatchIntent_exam.putExtra("exam_type", 5);
                    dispatchIntent_exam.putExtra("baseid", decodeBaseId);
                    dispatchIntent_exam.putExtra("title", title);
                    break;
                case "zjlx":
                    if (title != null && title.isEmpty()) {
                        title = "章节练习";
                    }
                    // Without a zid the user first picks a chapter in ChapterSelectActivity; with
                    // a zid the practice opens directly on that chapter, carrying the baseid.
                    if (StringUtils.isEmpty(zId)) {
                        dispatchIntent_exam = new Intent(context, ChapterSelectActivity.class);
                        dispatchIntent_exam.putExtra("title", title);
                        dispatchIntent_exam.putExtra("exam_type", 3);
                    } else {
                        dispatchIntent_exam = new Intent(context, ExerciseAndExamActivity.class);
                        dispatchIntent_exam.putExtra("exam_type", 3);
                        dispatchIntent_exam.putExtra("zid", zId);
                        dispatchIntent_exam.putExtra("title", title);
                        dispatchIntent_exam.putExtra("baseid", decodeBaseId);
                    }

                    break;
                case "ctlx":
                    break;
                case "ctj":
                    if (title != null && title.isEmpty()) {
                        title = "错题练习";
                    }
                    // The wrong-question module always goes through ChapterSelectActivity with
                    // exam_type 7. A zid adds both the zid and the baseid, the latter as
                    // "target_baseid".
                    dispatchIntent_exam = new Intent(context, ChapterSelectActivity.class);
                    if (StringUtils.isEmpty(zId)) {
                        dispatchIntent_exam.putExtra("exam_type", 7);
                    } else {
                        dispatchIntent_exam.putExtra("exam_type", 7);
                        dispatchIntent_exam.putExtra("zid", zId);
                        dispatchIntent_exam.putExtra("target_baseid", decodeBaseId);
                    }
                    dispatchIntent_exam.putExtra("title", title);
                    break;
                case "qhlx":
                    if (subjectType != SubjectType.ONE && subjectType != SubjectType.FOUR) break;
                    if (title != null && title.isEmpty()) {
                        title = "强化练习";
                    }
                    // Without a zid the reinforcement practice uses the fixed chapter id "qh500"
                    // and carries no baseid.
                    if (StringUtils.isEmpty(zId)) {
                        dispatchIntent_exam = new Intent(context, ExerciseAndExamActivity.class);
                        dispatchIntent_exam.putExtra("zid", "qh500");
                    } else {
                        dispatchIntent_exam = new Intent(context, ExerciseAndExamActivity.class);
                        dispatchIntent_exam.putExtra("zid", zId);
                        dispatchIntent_exam.putExtra("baseid", decodeBaseId);
                    }
                    dispatchIntent_exam.putExtra("exam_type", 6);
                    dispatchIntent_exam.putExtra("title", title);
                    break;
                case "lxtj":
                    // "lxtj" opens StatisticsActivity without a type, while "ksjl" passes
                    // statistics_type 1.
                    dispatchIntent_exam = new Intent(context, StatisticsActivity.class);
                    break;
                case "ksjl":
                    dispatchIntent_exam = new Intent(context, StatisticsActivity.class);
                    dispatchIntent_exam.putExtra("statistics_type", 1);
                    break;
                case "yztlx":
                    if (title != null && title.isEmpty()) {
                        title = "已做题练习";
                    }
                    // "yztlx" and "wztlx" both use exam_type 4 and differ only in key_special_id,
                    // 601 versus 602.
                    dispatchIntent_exam = new Intent(context, ExerciseAndExamActivity.class);
                    dispatchIntent_exam.putExtra("exam_type", 4);
                    dispatchIntent_exam.putExtra("key_special_id", 601);
                    dispatchIntent_exam.putExtra("title", title);
                    break;
                case "wztlx":
                    if (title != null && title.isEmpty()) {
                        title = "未做题练习";
                    }
                    dispatchIntent_exam = new Intent(context, ExerciseAndExamActivity.class);
                    dispatchIntent_exam.putExtra("exam_type", 4);
                    dispatchIntent_exam.putExtra("key_special_id", 602);
                    dispatchIntent_exam.putExtra("title", title);
                    break;
            }

            if (dispatchIntent_exam != null) {
                // The intent is launched, with car and subject attached, only when this test is
                // false. Because subjectType is always ONE or FOUR, the test reduces to whether
                // carType is CERTIFICATE. For example, cx=zgz matches the test and nothing opens,
                // while cx=hc opens normally.
                if ((carType == CarType.CERTIFICATE && (subjectType == SubjectType.ONE || subjectType == SubjectType.FOUR))
                        || (carType != CarType.CERTIFICATE && (subjectType != SubjectType.ONE && subjectType != SubjectType.FOUR))) {

                } else {
                    dispatchIntent_exam.putExtra("car", carType);
                    dispatchIntent_exam.putExtra("subject", subjectType);
                    context.startActivity(dispatchIntent_exam);
                }
            } else {
                // Uses the same subject-to-tab mapping as currentItemIndex; the main screen opens
                // on item 1 with that tab.
                int kjzType = 0;
                if (!StringUtils.isEmpty(decodeKm)) {
                    switch (decodeKm) {
                        case "km1":
                        case "kmy":
                            kjzType = 0;
                            break;
                        case "km2":
                            kjzType = 1;
                            break;
                        case "km3":
                            kjzType = 2;
                            break;
                        case "km4":
                        case "kms":
                            kjzType = 3;
                            break;
                        case "nz":
                            kjzType = 4;
                            break;
                    }
                }

                Intent intent_kjz = new Intent(context, MainActivity.class);
                intent_kjz.putExtra("currentItemIndex", 1);
                intent_kjz.putExtra("kjzItem", kjzType);
                intent_kjz.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent_kjz);
            }
        } else if ("version".equals(action)) {
            // Each query value falls back to AppState.versionInfo only when it is empty and that
            // info is loaded; otherwise it stays as read, possibly null.
            VersionBean versionBean = AppState.versionInfo;
            String updateInfo = intent.getData().getQueryParameter("content");
            if (StringUtils.isEmpty(updateInfo) && versionBean != null) {
                updateInfo = versionBean.getUpdateInfo();
            }
            String url = intent.getData().getQueryParameter("url");
            if (StringUtils.isEmpty(url) && versionBean != null) {
                url = versionBean.getUrl();
            }
            String version = intent.getData().getQueryParameter("version");
            if (StringUtils.isEmpty(version) && versionBean != null) {
                version = versionBean.getVersionName();
            }
            String build = intent.getData().getQueryParameter("build");
            if (StringUtils.isEmpty(build) && versionBean != null) {
                int versionCode = versionBean.getVersionCode();
                build = StringUtils.toStr(versionCode);
            }
            // Compares numeric build codes. Build "120" against a current "118" shows the update
            // dialog, while an equal or lower code shows only the latest-version toast.
            int onlineVersionCode = StringUtils.toInt(build);
            int currentVersionCode = StringUtils.toInt(AppState.versionCode);
            if (onlineVersionCode <= currentVersionCode) {
                //不需要升级
                CompatToast.getInstance(context).show("已经是最新版本");
            } else {
                if (updateDialog != null && updateDialog.isShowing()) {
                    // The old dialog's activity may be gone, and then dismiss throws.
                    try {
                        updateDialog.dismiss();
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
                // The dialog reference is cleared and rebuilt on every call, so the dialog is
                // always built on the context passed this time, not one from an earlier link.
                updateDialog = null;
                if (updateDialog == null) {
                    CustomDialogBean bean = new CustomDialogBean();
                    bean.setTitle(context.getString(R.string.warm_prompt));
                    bean.setContent(updateInfo);
                    bean.setLeftButton("取消");
                    // Cancel only dismisses, while the update button opens the resolved url
                    // through OpenUrlClickListener.
                    bean.setLeftClickListener(new DismissClickListener());
                    bean.setRightButton("立即更新");
                    bean.setRightClickListener(new OpenUrlClickListener(context, url));
                    updateDialog = new CustomDialog(context, bean);
                }
                updateDialog.show();
            }
        } else if ("toutiao".equals(action)) {
            String subjectStr = intent.getData().getQueryParameter("model");
            // The model is forwarded as "extra_model" only when non-empty; otherwise
            // ExamSkillActivity starts without it.
            Intent dispatch = new Intent(context, ExamSkillActivity.class);
            if (!StringUtils.isEmpty(subjectStr)) {
                dispatch.putExtra("extra_model", subjectStr);
            }
            context.startActivity(dispatch);
        } else if ("knowledge".equals(action)) {
            String knowId = intent.getData().getQueryParameter("kid");
            String carTypeStr = intent.getData().getQueryParameter("cx");
            String subjectTypeStr = intent.getData().getQueryParameter("km");
            // A missing or empty km or cx falls back to the name of the current AppState subject
            // or car type.
            if (subjectTypeStr == null || subjectTypeStr.isEmpty()) {
                subjectTypeStr = AppState.subjectType.name;
            }
            if (carTypeStr == null || carTypeStr.isEmpty()) {
                carTypeStr = AppState.carType.name;
            }
            Intent intent_knowledge = new Intent(context, KnowledgeActivity.class);
            intent_knowledge.putExtra("know_id", knowId);
            intent_knowledge.putExtra("subject_type", subjectTypeStr);
            intent_knowledge.putExtra("car_type", carTypeStr);
            context.startActivity(intent_knowledge);
        } else if ("listen".equals(action)) {
            String subjectStr = intent.getData().getQueryParameter("km");
            String carTypeStr = intent.getData().getQueryParameter("cx");
            String baseIds = intent.getData().getQueryParameter("baseid");
            String title = intent.getData().getQueryParameter("title");
            // Unlike the knowledge branch, these values are forwarded raw, with no fallback. The
            // context is cast to Activity for the slide transition, so it must be one.
            Intent intent_listen = new Intent(context, ListenSubjectActivity.class);
            intent_listen.putExtra("km", subjectStr);
            intent_listen.putExtra("cx", carTypeStr);
            intent_listen.putExtra("base_ids", baseIds);
            intent_listen.putExtra("title", title);
            context.startActivity(intent_listen);
            ((Activity)context).overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        }
    }

    /**
     * Delegates with an empty title.
     */
    public static void openLink(Context context, String link) {
        LinkUtils.openLinkWithTitle(context, link, "");
    }

    /**
     * Rewrites the link's scheme with resolveUrlPrefix, then routes it: http and https links open
     * the in-app web page, app-scheme links are parsed and passed to handleDeepLink, and anything
     * else is offered to the system as ACTION_VIEW. An empty result returns without action.
     */
    public static void openLinkWithTitle(Context context, String link, String title) {
        String resolvedLink = resolveUrlPrefix(link);
        if (StringUtils.isEmpty(resolvedLink)) {
            return;
        }
        if (resolvedLink.startsWith("http://")
                || resolvedLink.startsWith("https://")
                ) {
            // The web page receives the original link, not the rewritten one.
            LinkUtils.openWebPage(context, link, title);
        } else if (LinkUtils.isAppLink(resolvedLink)) {
            Intent intent = null;
            try {
                // A URISyntaxException leaves intent null, and handleDeepLink then returns without
                // doing anything.
                intent = Intent.parseUri(resolvedLink, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
            }
            LinkUtils.handleDeepLink(context, intent);
        } else {
            try {
                // Exceptions, such as an ActivityNotFoundException when no app handles the URI,
                // are swallowed, so an unhandled link does nothing.
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 转换地址,若服务端外链地址的scheme与客户端配置的scheme不一致时,将前缀换成客户端配置的应用内scheme.
     *
     * @param rawUrl
     */
    public static String resolveUrlPrefix(String rawUrl) {
        if (StringUtils.isEmpty(rawUrl)) {
            return rawUrl;
        }
        if (!TextUtils.equals(AppState.appScheme, AppState.appSchemePrefix)
                && rawUrl.contains(AppState.appScheme)) {
            return rawUrl.replace(AppState.appScheme, AppState.appSchemePrefix);
        }
        return rawUrl;
    }

    public static void openWebPage(Context context, String url, String title) {
        // Requires a BaseActivity context, because the cast in startAnimActivity throws
        // ClassCastException otherwise.
        Intent linkIntent = new Intent(context, LinkWebActivity.class);
        linkIntent.putExtra("extra_url", url);
        linkIntent.putExtra("extra_title", title);
        ((BaseActivity) context).startAnimActivity(linkIntent);
    }

    /**
     * 检测url是否为app环境的链接
     *
     * @param uriString
     */
    public static boolean isAppLink(String uriString) {
        // Accepts either the server scheme or the local prefix, so a link is recognized both
        // before and after resolveUrlPrefix rewrites it.
        return !StringUtils.isEmpty(uriString) &&
                (uriString.startsWith(AppState.appScheme)
                        || uriString.startsWith(AppState.appSchemePrefix));
    }

    /**
     * 兼容新旧链接规范从参数或者地址中获取原链接
     *
     * @param uriString
     * @param path
     * @param intent
     */
    public static String getParamOrPath(String uriString, String path, Intent intent) {
        // A non-empty "v" parameter wins. Otherwise the prefix is cut from the full URI, so path +
        // "rest" yields "rest". When uriString is null or equals path, the empty or null "v" value
        // is returned. intent.getData() must be non-null.
        String oldVersionLink = intent.getData().getQueryParameter("v");
        if (TextUtils.isEmpty(oldVersionLink)) {
            if (uriString != null && !uriString.equals(path)) {
                return uriString.replace(path, "");
            }
        }
        return oldVersionLink;
    }


    private static void shareToWeChat(Context context, String shareModel, String title, String intro
            , String shareImage, String shareUrl, String shareType, String shareDataUrl) {
        // sentType starts as "web" and is overridden by the type checks below. "img" sends
        // shareDataUrl as the image with sentType "image"; "music" or "video" send shareDataUrl as
        // the url with the type itself as sentType.
        Intent intent = new Intent(context, WXEntryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("sentText", intro);
        intent.putExtra("sentType", "web");
        // Session, timeline and favorites map to wxModel 0, 1 and 2; any other model falls back to
        // 0.
        if ("wxsession".equals(shareModel)) {
            intent.putExtra("wxModel", 0);
        } else if ("wxtimeline".equals(shareModel)) {
            intent.putExtra("wxModel", 1);
        } else if ("wxfav".equals(shareModel)) {
            intent.putExtra("wxModel", 2);
        } else {
            intent.putExtra("wxModel", 0);
        }
        if ("img".equals(shareType)) {
            intent.putExtra("sentType", "image");
            intent.putExtra("shareImage", shareDataUrl);
        } else {
            intent.putExtra("shareImage", shareImage);
        }
        if ("music".equals(shareType) || "video".equals(shareType)) {
            intent.putExtra("sentType", shareType);
            intent.putExtra("url", shareDataUrl);
        } else {
            intent.putExtra("url", shareUrl);
        }
        context.startActivity(intent);
    }

    private static void shareToQQ(Context context, String title, String intro, String shareImage
            , String shareUrl, String shareType, String shareDataUrl) {
        // Image shares first load shareDataUrl through ImageCache and continue in
        // QqShareCallbackMode5 with the URL, intro and title. Every other type starts
        // QQShareActivity directly.
        if ("img".equals(shareType)) {
            ImageCache.loadImage(shareDataUrl
                    , 604800000L
                    , new QqShareCallbackMode5(context, shareUrl, intro, title));
        } else {
            Intent intent = new Intent(context, QQShareActivity.class);
            // Without an image URL, the fallback is share_image.png under AppState.imagePath.
            if (!TextUtils.isEmpty(shareImage)) {
                intent.putExtra("imageUrl", shareImage);
            } else {
                intent.putExtra("imageUrl"
                        , AppState.imagePath + "/share_image.png");
            }
            intent.putExtra("summary", intro);
            intent.putExtra("title", title);
            // Music also sets mode 2. The following check then assigns the same data URL as target
            // again, so music and video link to shareDataUrl while other types link to shareUrl.
            if ("music".equals(shareType)) {
                intent.putExtra("targetUrl", shareDataUrl);
                intent.putExtra("mode", 2);
            }

            if ("music".equals(shareType) || "video".equals(shareType)) {
                intent.putExtra("targetUrl", shareDataUrl);
            } else {
                intent.putExtra("targetUrl", shareUrl);
            }
            context.startActivity(intent);
        }
    }

    private static void shareToQZone(Context context, String title, String intro, String shareImage
            , String shareUrl, String shareType, String shareDataUrl) {
        // Three routes: images load through ImageCache into QqShareCallbackMode4, music goes
        // through QQShareActivity with mode 3 and shareDataUrl as target, and everything else goes
        // through QQZoneShareActivity.
        if ("img".equals(shareType)) {
            ImageCache.loadImage(shareDataUrl
                    , 604800000L
                    , new QqShareCallbackMode4(context, shareUrl, intro, title));
        } else if ("music".equals(shareType)) {
            Intent intent = new Intent(context, QQShareActivity.class);
            if (!TextUtils.isEmpty(shareImage)) {
                intent.putExtra("imageUrl", shareImage);
            } else {
                intent.putExtra("imageUrl"
                        , AppState.imagePath + "/share_image.png");
            }
            intent.putExtra("targetUrl", shareDataUrl);
            intent.putExtra("summary", intro);
            intent.putExtra("title", title);
            intent.putExtra("mode", 3);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, QQZoneShareActivity.class);
            if (!TextUtils.isEmpty(shareImage)) {
                intent.putExtra("imageUrl", shareImage);
            } else {
                intent.putExtra("imageUrl"
                        , AppState.imagePath + "/share_image.png");
            }

            // In the QZone activity, only video swaps the target to shareDataUrl; plain web shares
            // keep shareUrl.
            if ("video".equals(shareType)) {
                intent.putExtra("targetUrl", shareDataUrl);
            } else {
                intent.putExtra("targetUrl", shareUrl);
            }
            intent.putExtra("summary", intro);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    /**
     * Wraps every occurrence of each keyword in a red span. Keywords separated by "|" are each
     * highlighted, but a string containing "|" that splits into a single part, such as "a|",
     * highlights nothing. content must be non-null whenever a keyword is given, since replace is
     * called on it.
     */
    public static String highlightKeywords(String content, String keywords) {
        List<String> keywordList = new ArrayList<>();
        if (!StringUtils.isEmpty(keywords) && keywords.contains("|")) {
            String[] temp = keywords.split("\\|");
            if (temp.length > 1) {
                keywordList = new ArrayList<>(Arrays.asList(temp));
            }
        } else {
            if (!StringUtils.isEmpty(keywords)) {
                keywordList.add(keywords);
            }
        }

        if (keywordList.size() > 0) {
            for (String keyword : keywordList) {
                content = content.replace(keyword
                        , "<span style=\"color: #ff0000;\">" + keyword + "</span>");
            }
            keywordList.clear();
        }
        return content;
    }

    public static boolean isPracticeModeName(String activityTitle) {
        // These seven names are the default titles that the exam deep link assigns to its practice
        // modules, so an exact match identifies one of those screens. A null or empty title
        // returns false.
        String[] values = new String[]{"顺序练习"
                , "随机练习"
                , "章节练习"
                , "已做题练习"
                , "未做题练习"
                , "强化练习"
                , "错题练习"
        };
        if (activityTitle == null || activityTitle.isEmpty()) {
            return false;
        }
        for (String value : values) {
            if (value.equals(activityTitle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the process's activity records by reflection on the mActivities map of
     * android.app.ActivityThread, and returns the activity of the first record whose paused flag
     * is false. The map's iteration order decides which one when several are unpaused. Returns
     * null when none is unpaused, or after one of the five caught reflection exceptions is
     * printed.
     */
    public static Activity getCurrentActivity() {
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 检查当前版本是否高于线上版本
     */
    public static boolean hasNewVersion() {
        // The online code defaults to 0 when the app control data is absent, so any positive local
        // code then counts as higher. Only a strictly greater local code returns true; equal codes
        // give false.
        int onlineVersionCode = 0;
        if (AppState.appControl != null && AppState.appControl.getData() != null) {
            onlineVersionCode = StringUtils.toInt(AppState.appControl.getData().getOnlineVersion());
        }
        int currentVersionCode = StringUtils.toInt(AppState.versionCode);
        return currentVersionCode > onlineVersionCode;
    }

    /**
     * Static, so the next version link can dismiss this dialog before building a new one.
     */
    static CustomDialog updateDialog;

    /**
     * Static, so each share link can dismiss the dialog shown by the previous one.
     */
    static MoreDialog moreDialog;

    /**
     * 使用默认的密码加密规则进行解密
     *
     * @param encryptText
     * @param basicKey
     */
    public static String decryptWithKey(String encryptText, String basicKey) {
        // An empty derived key returns the input unchanged. A decryption failure is logged and
        // also returns the original text, because encryptText is replaced only on success.
        String theKey = deriveKey(basicKey);
        if (!StringUtils.isEmpty(theKey)) {
            try {
                encryptText = HashUtils.decrypt(encryptText, theKey);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        return encryptText;
    }

    /**
     * 根据基础key进行更复杂的加密运算
     *
     * @param basicKey
     */
    public static String deriveKey(String basicKey) {
        // Derives the key in four steps: hash the input with HashUtils.md5, take characters 10 to
        // 17 and lowercase them, hash that again, and take and lowercase characters 10 to 17 of
        // the second hash. The result is always 8 characters. An empty input, or an empty or short
        // intermediate hash, returns "".
        String defaultKey = "";
        if (StringUtils.isEmpty(basicKey)) {
            return defaultKey;
        }
        String currentWollKey = HashUtils.md5(basicKey);
        if (StringUtils.isEmpty(currentWollKey)) {
            return defaultKey;
        }
        if (currentWollKey == null || currentWollKey.length() < 18) {
            return defaultKey;
        }
        // substring(10, 18) takes exactly 8 characters, indices 10 through 17, which is why both
        // hashes must be at least 18 long.
        currentWollKey = currentWollKey.substring(10, 18).toLowerCase();
        String tempMd5 = HashUtils.md5(currentWollKey);
        if (StringUtils.isEmpty(tempMd5)) {
            return defaultKey;
        }
        if (tempMd5 == null || tempMd5.length() < 18) {
            return defaultKey;
        }
        tempMd5 = tempMd5.substring(10, 18);
        if (StringUtils.isEmpty(tempMd5)) {
            return defaultKey;
        }
        return tempMd5.toLowerCase();
    }

    public static String prepareListenShareIcon() {
        String imagePath;
        String imageDir;
        // One random index selects the matching drawable and file name, so the saved file always
        // pairs with its icon.
        int[] resArray = {R.drawable.listen_share_icon1, R.drawable.listen_share_icon2, R.drawable.listen_share_icon3};
        String[] nameArray = {"ic_listen_subject_1.png", "ic_listen_subject_2.png", "ic_listen_subject_3.png"};
        Random random = new Random();
        int index = random.nextInt(resArray.length);
        String name = nameArray[index];
        int resId = resArray[index];
        imagePath = AppState.imagePath + name;
        imageDir = AppState.imagePath;
        // Both branches decode the drawable and save it at quality 70. An existing file is deleted
        // first, so each call rewrites the file with a freshly picked icon, and the returned path
        // always names that file.
        if (FileUtils.isExistingFile(imageDir, name)) {
            FileUtils.deleteFile(imageDir, name);
            Bitmap srcBitmap = BitmapFactory.decodeResource(GarmeTroApplication.getInstance().getResources(), resId);
            FileUtils.saveBitmapWithQuality(imagePath, srcBitmap, true, 70);
        } else {
            Bitmap srcBitmap = BitmapFactory.decodeResource(GarmeTroApplication.getInstance().getResources(), resId);
            FileUtils.saveBitmapWithQuality(imagePath, srcBitmap, true, 70);
        }
        return imagePath;
    }

    public static ADType getAdType() {
        // Returns VIVO_AD only when the network is available and the channel equals one fixed
        // channel string, ignoring case; every other case returns NONE.
        if (!NetworkUtils.isNetworkAvailable()) {
            return ADType.NONE;
        }
        if ("dev.vivo.com.cn".equalsIgnoreCase(AppState.channel)) {
            return ADType.VIVO_AD;
        }
        return ADType.NONE;
    }

    public static WindowManager.LayoutParams buildOverlayLayoutParams(Context context) {
        WindowManager mWm = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE));
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        // A panel window that is not focusable and not touch-modal, so it takes no key input and
        // touches outside it pass to the windows behind. It is anchored top-left at full width.
        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Settings.Global exists from API 17, so this branch needs that level before reading the
        // setting. A nonzero "force_fsg_nav_bar" keeps the full screen height; otherwise, and on
        // every other device, the navigation bar height is subtracted. Example: screenHeight 1920
        // with a 120-pixel bar gives 1800.
        if (RomUtil.isMiui() && Build.VERSION.SDK_INT
                >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int changedSize = 0;
            // 开启全面屏手势时不扣除导航栏高度
            if (Settings.Global.getInt(context.getContentResolver()
                    , "force_fsg_nav_bar", 0) != 0) {
                changedSize = 0;
            } else {
                changedSize = AppUtils.getNavigationBarHeight(context);
            }
            mParams.height = AppState.screenHeight - changedSize;
        } else {
            mParams.height = AppState.screenHeight - AppUtils.getNavigationBarHeight(context);
        }
        return mParams;
    }

}
