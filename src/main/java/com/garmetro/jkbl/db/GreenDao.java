/*
 * Lazily opens and caches, in static fields, one writable greenDAO master and one session for each
 * of two databases, base and user, named by Variable. The session getters build the master first
 * when it is absent, so callers can ask for a session directly. The release methods clear the
 * session's cache, close the database and null both fields, so the next getter call reopens the
 * file.
 */
package com.garmetro.jkbl.db;

import android.content.Context;

import com.garmetro.jkbl.common.Variable;
import com.garmetro.jkbl.greendao.BaseDaoMaster;
import com.garmetro.jkbl.greendao.BaseDaoSession;
import com.garmetro.jkbl.greendao.UserDaoMaster;
import com.garmetro.jkbl.greendao.UserDaoSession;

public class GreenDao {
    /**
     * Static, so one per process; null until the first getter call and again after releaseBase.
     */
    private static BaseDaoMaster mBaseDaoMaster;
    private static BaseDaoSession mBaseDaoSession;
    private static UserDaoMaster mUserDaoMaster;
    private static UserDaoSession mUserDaoSession;

    public static BaseDaoMaster getBaseDaoMaster(Context context) {
        if (null == mBaseDaoMaster) {
            // DevOpenHelper in greenDAO drops and recreates all tables when the schema version
            // rises, so stored rows do not survive an upgrade; the null argument is the cursor
            // factory.
            BaseDaoMaster.OpenHelper devOpenHelper = new BaseDaoMaster.DevOpenHelper(context, Variable.DATABASE_NAME_BASE, null);
            // getWritableDatabase creates or opens the file on the calling thread.
            mBaseDaoMaster = new BaseDaoMaster(devOpenHelper.getWritableDatabase());
        }
        return mBaseDaoMaster;
    }

    public static UserDaoMaster getUserDaoMaster(Context context) {
        if (null == mUserDaoMaster) {
            UserDaoMaster.OpenHelper devOpenHelper = new UserDaoMaster.DevOpenHelper(context, Variable.DATABASE_NAME_USER, null);
            mUserDaoMaster = new UserDaoMaster(devOpenHelper.getWritableDatabase());
        }
        return mUserDaoMaster;
    }

    public static BaseDaoSession getBaseDaoSession(Context context) {
        if (null == mBaseDaoSession) {
            // getBaseDaoMaster already checks for null, so this check only skips a call.
            if (null == mBaseDaoMaster) {
                mBaseDaoMaster = getBaseDaoMaster(context);
            }
            mBaseDaoSession = mBaseDaoMaster.newSession();
        }

        return mBaseDaoSession;
    }

    public static UserDaoSession getUserDaoSession(Context context) {

        if (null == mUserDaoSession) {
            if (null == mUserDaoMaster) {
                mUserDaoMaster = getUserDaoMaster(context);
            }
            mUserDaoSession = mUserDaoMaster.newSession();
        }

        return mUserDaoSession;
    }


    public static void releaseBase() {
        if (null != mBaseDaoSession) {
            // clear() empties the session's identity cache, so entities loaded before the release
            // are not handed out again.
            mBaseDaoSession.clear();
            mBaseDaoSession = null;
        }
        if (null != mBaseDaoMaster) {
            mBaseDaoMaster.getDatabase().close();
        }
        // Set outside the check so the field is null whether or not a master existed.
        mBaseDaoMaster = null;
    }

    /**
     * Same steps as releaseBase, for the user database.
     */
    public static void releaseUser() {
        if (null != mUserDaoSession) {
            mUserDaoSession.clear();
            mUserDaoSession = null;
        }
        if (null != mUserDaoMaster) {
            mUserDaoMaster.getDatabase().close();
        }
        mUserDaoMaster = null;
    }
}
