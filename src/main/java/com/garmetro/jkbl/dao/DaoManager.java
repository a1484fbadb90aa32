/*
 * Lazily opens two greenDAO databases, a base one and a user one, and hands out one master and one
 * session for each from static fields. A session getter builds its master first when needed, so
 * callers may ask for either in any order. The clear methods drop the session and close the
 * database, and the next getter call opens it again. Database names are read from AppState, so
 * they must be set before the first getter runs.
 */
package com.garmetro.jkbl.dao;

import android.content.Context;

import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.greendao.BaseDaoMaster;
import com.garmetro.jkbl.greendao.BaseDaoSession;
import com.garmetro.jkbl.greendao.UserDaoMaster;
import com.garmetro.jkbl.greendao.UserDaoSession;

/**
 * 懒加载
 * 功能描述: 如果session已经存在, 直接返回一个单例对象
 */
public class DaoManager {
    /**
     * Each database keeps one master and one session, created on first request and reused until
     * the matching clear method runs. The methods are synchronized: the main thread and the list
     * loaders' worker threads ask for them at once, and each database gets one connection.
     */
    private static BaseDaoMaster baseMaster = null;
    private static UserDaoMaster userMaster = null;
    private static BaseDaoSession baseSession = null;
    private static UserDaoSession userSession = null;

    /**
     * 主数据库
     */
    public static synchronized BaseDaoMaster getBaseMaster(Context context) {
        // The helper opens a writable database on the first call only; later calls return the
        // cached master even when a different context is passed.
        if (baseMaster == null) {
            BaseDaoMaster.OpenHelper helper = new BaseDaoMaster.DevOpenHelper(context, AppState.baseDbName, null);
            baseMaster = new BaseDaoMaster(helper.getWritableDatabase());
        }
        return baseMaster;
    }

    /**
     * 用户数据库
     */
    public static synchronized UserDaoMaster getUserMaster(Context context) {
        if (userMaster == null) {
            UserDaoMaster.OpenHelper helper = new UserDaoMaster.DevOpenHelper(context, AppState.userDbName, null);
            userMaster = new UserDaoMaster(helper.getWritableDatabase());
        }
        return userMaster;
    }

    public static synchronized BaseDaoSession getBaseSession(Context context) {
        if (baseSession == null) {
            // The nested call to the synchronized getter is allowed because Java monitors are
            // reentrant on the same thread.
            if (baseMaster == null) {
                baseMaster = getBaseMaster(context);
            }
            baseSession = baseMaster.newSession();
        }
        return baseSession;
    }

    public static synchronized UserDaoSession getUserSession(Context context) {
        if (userSession == null) {
            if (userMaster == null) {
                userMaster = getUserMaster(context);
            }
            userSession = userMaster.newSession();
        }
        return userSession;
    }

    /**
     * 清理主数据库session
     */
    public static synchronized void clearBaseSession() {
        // The session is cleared before the database is closed, and each step is skipped when its
        // field is already null.
        if (baseSession != null) {
            baseSession.clear();
            baseSession = null;
        }
        if (baseMaster != null) {
            baseMaster.getDatabase().close();
            baseMaster = null;
        }
    }

    /**
     * 清理用户数据库session
     */
    public static synchronized void clearUserSession() {
        // Same order as clearBaseSession, applied to the user database.
        if (userSession != null) {
            userSession.clear();
            userSession = null;
        }
        if (userMaster != null) {
            userMaster.getDatabase().close();
            userMaster = null;
        }
    }
}
