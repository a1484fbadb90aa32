/*
 * Tracks the logged-in user: a boolean login flag lives in preferences, and the user object lives
 * in a static cache backed by the user key-value store of SQLiteManager. setCurrentUser writes the
 * cache and the store. For a non-null user it also records the sqh and keys, updates AppState and
 * sets the flag. getCurrentUser checks the flag, then the cache, then the store. The accessors all
 * go through getCurrentUser, so while logged out they read fields of a blank UserInfo.
 */
package com.garmetro.jkbl.common;

import com.garmetro.jkbl.GarmeTroApplication;
import com.garmetro.jkbl.dao.SQLiteManager;
import com.garmetro.jkbl.module.login.bean.UserInfo;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.storage.PreferencesHelper;

/**
 * 用户管理相关
 */
public class UserSession {

    /**
     * Filled lazily from the store by getCurrentUser.
     */
    private static UserInfo currentUser;

    public static boolean isLoggedIn() {
        return PreferencesHelper.getBoolean(GarmeTroApplication.getInstance(), "login_flag", false);
    }
    public static void setLoggedIn(boolean loggedIn) {
        PreferencesHelper.putBoolean(GarmeTroApplication.getInstance(), "login_flag", loggedIn);
    }

    public static String getSqhString() {
        return StringUtils.toStr(getCurrentUser().getSQH());
    }

    public static String getSqhKey() {
        return getCurrentUser().getSQHKEY();
    }
    public static String getNickName2() {
        return getCurrentUser().getNickName();
    }
    public static String getPhoto2() {
        return getCurrentUser().getPhoto();
    }
    public static String getSex2() {
        return getCurrentUser().getSex();
    }
    public static String getBirthDay2() {
        return getCurrentUser().getBirthDay();
    }
    public static String getMobileTel2() {
        return getCurrentUser().getMobileTel();
    }
    public static String getUserAppLinks2() {
        return StringUtils.toStr((Object) getCurrentUser().getUserAppLinks());
    }
    private static void saveCurrentUser() {
        SQLiteManager.getInstance().putUserKv("user_info", currentUser);
    }

    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
        // Runs before the null check, so setCurrentUser(null) stores null under user_info but
        // leaves the login flag as it was.
        saveCurrentUser();
        if (user != null) {
            int sqh = user.getSQH();
            String sqhKey = "0";
            // A null or empty SQHKEY is saved as "0" for the last-login key, while
            // current_user_sqhkey below gets the raw value.
            if(!StringUtils.isEmpty(user.getSQHKEY())){
                sqhKey = user.getSQHKEY();
            }else {
                sqhKey = "0";
            }
            AppState.currentSqh = sqh;
            AppState.lastSqh = AppState.currentSqh;

            SQLiteManager.getInstance().putUserKv("user_last_login_sqh", StringUtils.toStr(sqh));
            SQLiteManager.getInstance().putUserKv("user_last_login_sqhkey", StringUtils.toStr((Object) sqhKey));

            SQLiteManager.getInstance().putUserKv("current_user", user.getSQH());

            SQLiteManager.getInstance().putUserKv("current_user_sqhkey", user.getSQHKEY());
            SQLiteManager.getInstance().putUserKv("user_jsonInfo_sqh_" + user.getSQH(), user);
            SQLiteManager.getInstance().putUserKv("user_last_login_name", user.getMobileTel());
            setLoggedIn(true);
        }
    }


    public static UserInfo getCurrentUser() {

        if (!isLoggedIn()) {
            // When logged out, each call gives a fresh UserInfo rather than the cache, so edits
            // made to it are not kept.
            return new UserInfo();
        }
        if (currentUser == null) {
            currentUser = (UserInfo) SQLiteManager.getInstance().getUserKvObject("user_info", null, UserInfo.class);
        }
        if (currentUser == null) {
            currentUser = new UserInfo();
        }
        return currentUser;
    }
}
