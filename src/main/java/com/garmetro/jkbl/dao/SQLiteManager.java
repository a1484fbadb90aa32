/*
 * Manages two SQLite databases reached through DaoManager sessions. The base database holds
 * questions, categories, knowledge points, analyses and files; the user database holds practice
 * records, error and collection rows, exam records and key-value settings. initDatabases has to
 * run before the other methods can find the files: it copies bundled raw resources, checks the
 * base copy against the bundle's MD5, and moves the previous file back if a replacement cannot be
 * verified. Most reads and writes go through queryBase, queryUser, execBase and execUser, which
 * log and report SQL errors instead of throwing. Most user-side queries are scoped to the current
 * user number in AppState.lastSqh.
 */
package com.garmetro.jkbl.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.GarmeTroApplication;
import com.garmetro.jkbl.common.AppState;
import com.garmetro.jkbl.greendao.AppExamBase;
import com.garmetro.jkbl.greendao.AppExamCtj;
import com.garmetro.jkbl.greendao.AppExamFx;
import com.garmetro.jkbl.greendao.AppExamKnow;
import com.garmetro.jkbl.greendao.AppExamLx;
import com.garmetro.jkbl.greendao.AppExamLxCount;
import com.garmetro.jkbl.greendao.AppExamZx;
import com.garmetro.jkbl.greendao.AppFile;
import com.garmetro.jkbl.greendao.AppFileDao;
import com.garmetro.jkbl.greendao.AppKv;
import com.garmetro.jkbl.greendao.BaseDaoSession;
import com.garmetro.jkbl.greendao.UserAppKv;
import com.garmetro.jkbl.greendao.UserDaoSession;
import com.garmetro.jkbl.module.exerciseexam.bean.AppBase;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExam;
import com.garmetro.jkbl.module.exerciseexam.bean.AppExamKs;
import com.garmetro.jkbl.module.exerciseexam.bean.ExamRuleBean;
import com.garmetro.jkbl.module.exerciseexam.bean.ReportBean;
import com.garmetro.jkbl.type.CarType;
import com.garmetro.jkbl.type.ExerciseType;
import com.garmetro.jkbl.type.SubjectType;
import com.garmetro.jkbl.util.LinkUtils;
import com.garmetro.mylibrary.tools.NetworkUtils;
import com.garmetro.mylibrary.cache.NetCache;
import com.garmetro.mylibrary.util.Logger;
import com.garmetro.mylibrary.storage.FileUtils;
import com.garmetro.mylibrary.storage.PreferencesHelper;
import com.garmetro.mylibrary.utils.DateUtils;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.widget.CompatToast;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The single instance does not hold a database of its own. It asks DaoManager for a session on
 * every call, so once initDatabases clears a cached session, later calls use whatever session
 * DaoManager hands out next. The fields lastSql, mode and examRuleJson are instance state shared
 * by every caller of the singleton.
 */
public class SQLiteManager {

    /**
     * Captured once, when the singleton is built. getBaseSession, getUserSession and getExamRule
     * use it, while initDatabases fetches the application instance again itself.
     */
    private Context appContext = GarmeTroApplication.getInstance();
    /**
     * Written only by getInstance.
     */
    private static SQLiteManager instance;

    /**
     * Creates the singleton lazily. The outer null check skips the lock once the instance exists.
     * The inner check, made while holding the class lock, stops two threads that both saw null
     * from building two instances.
     */
    public static SQLiteManager getInstance() {
        if (instance == null) {
            synchronized (SQLiteManager.class) {
                if (instance == null) {
                    instance = new SQLiteManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the bundled user and base databases into the app's databases folder when they are
     * missing. It also replaces the base database when its content differs from the bundle, and
     * runs update scripts. Paths come from getDatabasePath, the files the open helpers open.
     */
    public boolean initDatabases() {
        Logger.debug("SQLiteManager init");
        Context context = GarmeTroApplication.getInstance();
        // flag1 tracks the user database and starts true, so a user file that is already present
        // counts as ready. flag2 tracks the base database and starts false. It becomes true only
        // after a successful first copy, an MD5 match with the bundle, or a completed replacement
        // or rollback.
        boolean flag1 = true;
        boolean flag2 = false;
        // Free space is read once and reused by all three space checks below. Each copy needs at
        // least twice the size of its raw resource, so a bundled database of 30 MB requires 60 MB
        // free.
        long missSpace = FileUtils.getAvailableSdSize();
        String strPathPass = context.getDatabasePath(AppState.userDbName).getPath();
        File filePass = new File(strPathPass);
        if (!filePass.exists()) {
            // When the user file is absent, a copy is tried only if there is room for it;
            // otherwise the no-space branch below runs.
            if (missSpace >= (FileUtils.getRawResourceSize(context, R.raw.jkbl_user) * 2)) {
                int copyDBCount = 0;
                // Makes up to three copy attempts. Trace: attempt 1 throws, copyDBCount is 1 and
                // below 3, so the loop continues. Attempt 2 succeeds and the loop breaks with
                // flag1 still true. If attempt 3 throws as well, flag1 becomes false.
                while (true) {
                    copyDBCount++;
                    try {
                        FileUtils.copyRawResourceToFile(context, strPathPass, R.raw.jkbl_user);
                        //复制成功后重新init
                        DaoManager.clearUserSession();
                        Logger.debug("user db copy success:" + context.getDatabasePath(AppState.userDbName));
                    } catch (Exception e) {
                        Logger.error(e);
                        LinkUtils.reportError("User库不存在，拷贝失败：" + NetworkUtils.getNetworkType() + e.getMessage());
                        if (copyDBCount < 3) {
                            continue;
                        } else {
                            flag1 = false;
                        }
                        break;
                    }
                    Logger.debug("user db copy success:" + context.getDatabasePath(AppState.userDbName) + ",copyDBCount:" + copyDBCount);
                    // The success is reported only when it needed more than one attempt, so a
                    // first-try copy is logged but not reported.
                    if (copyDBCount > 1) {
                        LinkUtils.reportError("User库升级，拷贝成功。这是第" + copyDBCount + "次拷贝才成功。");
                    }
                    break;
                }
            } else {
                // Without enough room no copy is attempted. The user sees a toast, the shortage is
                // reported with the free size, and flag1 is set to false.
                CompatToast.getInstance(context).show("手机空间不足，请清理后使用！");
                LinkUtils.reportError("User库不存在，拷贝失败：" + NetworkUtils.getNetworkType() + "磁盘空间不足，可用磁盘大小：" + missSpace);
                flag1 = false;
            }
        }
        // Checked again after the copy block. Whenever the user file exists at this point,
        // including a file left behind by a copy attempt that threw, the user update scripts (type
        // 2) run and flag1 is forced to true, replacing any false set above.
        if (filePass.exists()) {
            runUpdateScripts(context, 2);
            flag1 = true;
        }
        String pathUnpass = context.getDatabasePath(AppState.baseDbName).getPath();
        File fileUnpass = new File(pathUnpass);
        // The base database uses the same three-attempt copy as the user database, except that
        // flag2 becomes true only on the success path.
        if (!fileUnpass.exists()) {
            if (missSpace >= (FileUtils.getRawResourceSize(context, R.raw.jkbl_base) * 2)) {
                int copyDBCount = 0;
                while (true) {
                    copyDBCount++;
                    try {
                        FileUtils.copyRawResourceToFile(context, pathUnpass, R.raw.jkbl_base);
                        //复制成功后重新init
                        DaoManager.clearBaseSession();
                        Logger.debug("base db copy success:" + context.getDatabasePath(AppState.baseDbName));
                    } catch (Exception e) {
                        Logger.error(e);
                        LinkUtils.reportError("Base库不存在，拷贝失败：" + NetworkUtils.getNetworkType() + e.getMessage());
                        if (copyDBCount < 3) {
                            continue;
                        } else {
                            flag2 = false;
                        }
                        break;
                    }
                    Logger.debug("base db copy success:" + context.getDatabasePath(AppState.baseDbName) + ",copyDBCount:" + copyDBCount);
                    if (copyDBCount > 1) {
                        LinkUtils.reportError("Base库升级，拷贝成功。这是第" + copyDBCount + "次拷贝才成功。");
                    }
                    // Only a copy that completed sets flag2 here. The MD5 check below still runs
                    // on the fresh file.
                    flag2 = true;
                    break;
                }
            } else {
                CompatToast.getInstance(context).show("手机空间不足，请清理后使用！");
                LinkUtils.reportError("Base库不存在，拷贝失败：" + NetworkUtils.getNetworkType() + "磁盘空间不足，可用磁盘大小：" + missSpace);
                flag2 = false;
            }
        }
        // This check also runs right after a fresh copy. The file's MD5 is compared with the MD5
        // of the bundled stream: a file that was just copied matches and skips replacement, while
        // an older or altered file goes to the replace path.
        if (fileUnpass.exists()) {
            InputStream is = context.getResources().openRawResource(R.raw.jkbl_base);
            // A null file MD5 fails this test and takes the replace path, just like a mismatch.
            if (FileUtils.getFileMd5(fileUnpass) != null && (FileUtils.getFileMd5(fileUnpass).equals(FileUtils.getStreamMd5(is)))) {
                // 说明文件已经是新版本，不进行升级操作
                flag2 = true;
            } else {
                // Replacing the file needs the same free space as a first copy. If there is not
                // enough, nothing is changed, no toast is shown, and flag2 stays false.
                if (missSpace >= (FileUtils.getRawResourceSize(context, R.raw.jkbl_base) * 2)) {
                    // The current base file is first moved to a sibling named cache in the same
                    // folder, so it can be moved back if the new copy cannot be verified.
                    final File BASE_CACHE_TEMP = new File(fileUnpass.getParentFile().getAbsolutePath() + "/", "cache");
                    FileUtils.moveFile(fileUnpass, BASE_CACHE_TEMP);
                    boolean updateSuccess = false;
                    int copyDBCount = 0;
                    // Uses the same three-attempt copy as above. updateSuccess becomes true as
                    // soon as one copy completes without throwing.
                    while (true) {
                        copyDBCount++;
                        try {
                            FileUtils.copyRawResourceToFile(context, pathUnpass, R.raw.jkbl_base);
                            updateSuccess = true;
                        } catch (Exception e) {
                            Logger.error(e);
                            LinkUtils.reportError("Base库升级，拷贝失败" + copyDBCount + "：" + NetworkUtils.getNetworkType() + e.getMessage());
                            if (copyDBCount < 3) {
                                continue;
                            } else {
                                updateSuccess = false;
                            }
                            break;
                        }
                        Logger.debug("base db copy success:" + context.getDatabasePath(AppState.baseDbName) + ",copyDBCount:" + copyDBCount);
                        if (copyDBCount > 1) {
                            LinkUtils.reportError("Base库升级，拷贝成功。这是第" + copyDBCount + "次拷贝才成功。");
                            updateSuccess = true;
                        }
                        break;
                    }
                    // A completed copy is accepted only if its MD5 now equals the bundle's and the
                    // base session sees at least nine tables. Otherwise updateSuccess is cleared
                    // and the rollback below runs.
                    if (updateSuccess) {
                        InputStream is2 = context.getResources().openRawResource(R.raw.jkbl_base);
                        if (FileUtils.getFileMd5(fileUnpass) != null && FileUtils.getFileMd5(fileUnpass).equals(FileUtils.getStreamMd5(is2)) && countTables(context) >= 9) {
                            // 升级成功
                        } else {
                            // 升级失败
                            updateSuccess = false;
                        }
                    }
                    // Rollback: the new file, if there is one, is deleted and the backup is moved
                    // back into place. The restored file is accepted only when
                    // getExistingBaseCount finds at least one question row in it.
                    if (!updateSuccess) {
                        // 回退到升级前的数据
                        if (fileUnpass.exists()) {
                            fileUnpass.delete();
                        }
                        FileUtils.moveFile(BASE_CACHE_TEMP, fileUnpass);
                        // 回退后的库中有题目数据则视为回退成功
                        if (getExistingBaseCount(context) > 0) {
                            // Type 0 selects neither script resource in runUpdateScripts.
                            runUpdateScripts(context, 0);
                            updateSuccess = true;
                        }
                    }
                    // Reached after a verified replacement or an accepted rollback. The cached
                    // base session is cleared, the cache backup is deleted if it still exists, and
                    // flag2 becomes true. If the restored file has no question rows, the session
                    // is not cleared and flag2 stays false.
                    if (updateSuccess) {
                        DaoManager.clearBaseSession();
                        if (BASE_CACHE_TEMP.exists()) {
                            BASE_CACHE_TEMP.delete();
                        }
                        flag2 = true;
                    }
                }
            }
        }
        // Returns true only if both databases are ready. Example: a user file that exists together
        // with a base file whose replacement and rollback both failed gives false.
        return flag2 && flag1;
    }

    // 1：执行base库升级脚本，2：执行user库升级脚本
    public void runUpdateScripts(Context context, int type) {
        // json stays empty for any type other than 1 or 2, so no script resource is read in that
        // case.
        String json = "";
        if (type == 1) {
            json = FileUtils.readRawResourceText(context, R.raw.jkbl_base_update, "utf-8");
        } else if (type == 2) {
            json = FileUtils.readRawResourceText(context, R.raw.jkbl_user_update, "utf-8");
        }
        // The script resource is a JSON object. Each key is a version number held as a string, and
        // each value is a block of SQL statements.
        JsonObject objScripts = (JsonObject) JsonUtils.fromJson(json, JsonObject.class);
        if (objScripts != null) {
            for (Map.Entry<String, JsonElement> scripts : objScripts.entrySet()) {
                // Only versions above the stored db_version preference run. The default is -1, so
                // every version runs when the preference has never been set. Example: keys "3" and
                // "4" with db_version 3 run only "4". This method reads the preference but never
                // writes it.
                if (StringUtils.toInt(scripts.getKey()) > PreferencesHelper.getIntWithDefault(context, "db_version", -1)) {
                    String script = objScripts.get(scripts.getKey()).getAsString();
                    if (StringUtils.isEmpty(script)) {
                        continue;
                    }
                    // Statements are cut at every semicolon, so a script must not put a semicolon
                    // inside a string literal. Empty pieces, such as the one after a trailing
                    // semicolon, are skipped.
                    List<String> sql = Arrays.asList(script.split(";"));
                    for (String temp : sql) {
                        if (StringUtils.isEmpty(temp)) {
                            continue;
                        }
                        try {
                            if (type == 1) {
                                getBaseSession().getDatabase().execSQL(temp);
                            } else if (type == 2) {
                                getUserSession().getDatabase().execSQL(temp);
                            }
                        } catch (Exception e) {
                            Logger.error(e);
                            LinkUtils.reportError(NetworkUtils.getNetworkType() + "sql执行失败：" + "sql:" + temp + "，原因：" + e.getMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts question rows in app_exam_base through the base session. The limit applies to the
     * single aggregate row, so it does not cap the count. Any failure to get a session, run the
     * query or read the cursor gives 0, which initDatabases treats as an unusable rollback.
     */
    public int getExistingBaseCount(Context context) {
        int baseCnt = 0;
        String cntSql = "select count(1) from app_exam_base limit 1";
        Cursor cursor;
        try {
            cursor = DaoManager.getBaseSession(context).getDatabase().rawQuery(cntSql, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        baseCnt = cursor.getInt(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LinkUtils.reportError(NetworkUtils.getNetworkType() + "sql执行失败：" + "sql:" + cntSql + "，原因：" + e.getMessage());
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseCnt;
    }

    /**
     * Counts the sqlite_master entries of type table in the base database, returning 0 when the
     * query fails. initDatabases requires at least 9 after replacing the base file. Unlike the
     * instance helpers, this method is static and takes its session from DaoManager using the
     * context passed in.
     */
    public static int countTables(Context context) {
        int baseCnt = 0;
        String cntSql = "SELECT count(1) FROM sqlite_master WHERE type='table'";
        Cursor cursor = null;
        try {
            cursor = DaoManager.getBaseSession(context).getDatabase().rawQuery(cntSql, null);
            if (cursor != null && cursor.moveToFirst()) {
                baseCnt = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LinkUtils.reportError(NetworkUtils.getNetworkType() + "sql执行失败：" + "sql:" + cntSql + "，原因：" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return baseCnt;
    }

    /**
     * The session is looked up on each call rather than stored here, so a session that DaoManager
     * has replaced is used by the next query.
     */
    private BaseDaoSession getBaseSession() {
        return DaoManager.getBaseSession(appContext);
    }

    private UserDaoSession getUserSession() {
        return DaoManager.getUserSession(appContext);
    }

    /**
     * Returns null instead of throwing when the query fails, after logging and reporting the SQL.
     * Every caller must check for null and close any cursor it receives.
     */
    private Cursor queryBase(String sql, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = getBaseSession().getDatabase().rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            Logger.error(e);
            logSqlError(sql, e);
        }
        return cursor;
    }


    /**
     * Empty SQL is ignored. A null bindArgs selects the execSQL overload without arguments.
     * Failures are logged and reported but never rethrown, so to the caller a failed write looks
     * the same as a successful one.
     */
    private void execBase(String sql, Object[] bindArgs) {
        if (StringUtils.isEmpty(sql)) {
            return;
        }
        try {
            if (bindArgs != null) {
                getBaseSession().getDatabase().execSQL(sql, bindArgs);
            } else {
                getBaseSession().getDatabase().execSQL(sql);
            }
        } catch (Exception e) {
            Logger.error(e);
            logSqlError(sql, e);
        }
    }

    /**
     * The user-database version of queryBase, with the same rule: null on failure, and the caller
     * closes the cursor.
     */
    private Cursor queryUser(String sql, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = getUserSession().getDatabase().rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            Logger.error(e);
            logSqlError(sql, e);
        }
        return cursor;
    }

    /**
     * The user-database version of execBase: empty SQL is skipped and failures are swallowed after
     * reporting.
     */
    private void execUser(String sql, Object[] bindArgs) {
        if (StringUtils.isEmpty(sql)) {
            return;
        }
        try {
            if (bindArgs != null) {
                getUserSession().getDatabase().execSQL(sql, bindArgs);
            } else {
                getUserSession().getDatabase().execSQL(sql);
            }
        } catch (Exception e) {
            Logger.error(e);
            logSqlError(sql, e);
        }
    }

    /**
     * The report text combines the current network type, the failing SQL and the exception
     * message.
     */
    private void logSqlError(String sql, Exception e) {
        LinkUtils.reportError(NetworkUtils.getNetworkType() + "sql执行失败：" + "sql:" + sql + "，原因：" + e.getMessage());
    }

    /**
     * Builds a quoted SQL literal for the IN lists used below. sqlEscapeString wraps the text in
     * single quotes and doubles any quote inside it, so O'Hara becomes 'O''Hara'. String.valueOf
     * turns a null id into the four letters null before it is quoted.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Reads one app_kv row by exact key. An empty key or a missing row gives null. app_exp,
     * app_cdt and app_udt are stored as epoch milliseconds in text form.
     */
    public UserAppKv getUserKv(String key, Date refreshDate) {
        UserAppKv appKv = null;
        if (!StringUtils.isEmpty(key)) {
            String sql = "select * from app_kv where app_key = ?";
            Cursor cursor = queryUser("" + sql, new String[]{key});
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        long appKvId = cursor.getLong(cursor.getColumnIndex("id"));
                        String appVal = cursor.getString(cursor.getColumnIndex("app_val"));
                        String appExp = cursor.getString(cursor.getColumnIndex("app_exp"));
                        String appCdt = cursor.getString(cursor.getColumnIndex("app_cdt"));
                        String appUdt = cursor.getString(cursor.getColumnIndex("app_udt"));
                        // Expiry rule: with no refreshDate, or no stored expiry, the row is
                        // returned. Otherwise the row is returned only while refreshDate is not
                        // later than the expiry. Example: expiry at 12:00 with refreshDate 13:00
                        // gives null; refreshDate 11:00 gives the row.
                        if (refreshDate == null || StringUtils.isEmpty(appExp) || !refreshDate.after(new Date(StringUtils.toLong(appExp)))) {
                            appKv = new UserAppKv();
                            appKv.setId(appKvId);
                            appKv.setApp_key(key);
                            appKv.setApp_val(appVal);
                            if (!StringUtils.isEmpty(appCdt)) {
                                // Long.valueOf throws on a non-numeric timestamp. The finally
                                // block still closes the cursor, and the exception leaves the
                                // method.
                                appKv.setApp_cdt(new Date(Long.valueOf(appCdt)));
                            }
                            if (!StringUtils.isEmpty(appUdt)) {
                                appKv.setApp_udt(new Date(Long.valueOf(appUdt)));
                            }
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return appKv;
    }

    public String getUserKvValue(String key, Date refreshDate) {
        UserAppKv appKv = getUserKv(key, refreshDate);
        if (appKv != null) {
            return appKv.getApp_val();
        } else {
            return null;
        }
    }

    /**
     * Returns null when the row is missing, expired or has an empty value. Otherwise the stored
     * JSON is decoded into cls with JsonUtils.
     */
    public Object getUserKvObject(String key, Date refreshDate, Class cls) {
        UserAppKv appKv = getUserKv(key, refreshDate);
        if (appKv == null || StringUtils.isEmpty(appKv.getApp_val())) {
            return null;
        }
        return JsonUtils.fromJson(appKv.getApp_val(), cls);
    }

    /**
     * Insert-or-update keyed by app_key. The first matching id is read, and id 0 means no row
     * exists. The app_cdt and app_udt of the passed object are never read: both come from the
     * clock, and an update keeps the stored app_cdt while setting a new app_udt.
     */
    public void saveUserKv(UserAppKv appKv) {
        int id = 0;
        Cursor cursor = queryUser("select id from app_kv where app_key=?", new String[]{appKv.getApp_key()});
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    id = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // A missing expiry defaults to one hundred years from now. It is set on the passed object,
        // so the caller sees it afterwards.
        if (appKv.getApp_exp() == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 100);
            appKv.setApp_exp(calendar.getTime());
        }
        long currentTime = new Date().getTime();
        if (id == 0) {
            // The timestamps are concatenated into the SQL as numbers, while the key and value are
            // bound as arguments.
            execUser("insert into app_kv (app_key,app_val,app_exp,app_cdt,app_udt) values(?,?," + appKv.getApp_exp().getTime() + "," + currentTime + "," + currentTime + ")", new Object[]{appKv.getApp_key(), appKv.getApp_val()});
        } else {
            execUser("update app_kv set app_val = ?,app_exp = " + appKv.getApp_exp().getTime() + " ,app_udt = " + currentTime + " where id = ?", new Object[]{appKv.getApp_val(), id});
        }
    }

    /**
     * Stores the object as the JSON text produced by JsonUtils.toJson; getUserKvObject reads it
     * back given a class.
     */
    public void putUserKv(String key, Object object) {
        putUserKv(key, JsonUtils.toJson(object));
    }

    public void putUserKv(String key, String value) {
        UserAppKv appKv = new UserAppKv();
        appKv.setApp_key(key);
        appKv.setApp_val(value);
        saveUserKv(appKv);
    }

    /**
     * Deletes by exact key. An empty key does nothing.
     */
    public void deleteUserKv(String key) {
        if (!StringUtils.isEmpty(key)) {
            execUser("delete from app_kv where app_key =?", new Object[]{key});
        }
    }

    /**
     * Returns the subset of the given ids that exist in app_exam_base, in database order. Each id
     * is quoted with sqlLiteral. Example: ["a1","zz"] with only a1 stored builds BaseID in
     * ('a1','zz') and returns ["a1"]. A null or empty list returns an empty list without running a
     * query.
     */
    public List<String> getExistingBaseIds(List<String> baseIds) {
        List<String> result = new ArrayList<>();
        if (baseIds != null && baseIds.size() > 0) {
            StringBuilder baseIdBuffer = new StringBuilder();
            for (String id : baseIds) {
                baseIdBuffer.append(sqlLiteral(id) + ",");
            }
            // Drops the trailing comma. The builder is never empty here because the list had at
            // least one id.
            String whereStr = " BaseID in (" + (baseIdBuffer.length() > 0 ? baseIdBuffer.deleteCharAt(baseIdBuffer.length() - 1) : baseIdBuffer).toString() + ")";
            Cursor cursor = queryBase("select BaseID from app_exam_base where " + whereStr, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            String baseId = cursor.getString(cursor.getColumnIndex("BaseID"));
                            result.add(baseId);
                        } while (cursor.moveToNext());
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 查询是否有收藏（按照uid+carType+subjectType+sortid+baseid）
     */
    public boolean isCollected(AppExam e) {
        // Only rows with Status 1 count as collected. Car type, subject and BaseID are bound only
        // when non-empty, and a SortID of 0 adds no category filter, so each field the exam
        // carries narrows the match. Any matching row with a non-zero id makes the result true.
        boolean isCollected = false;
        if (e != null && !TextUtils.isEmpty(e.getBaseID())) {
            int ctjID = 0;
            Cursor cursor;
            StringBuffer ctjSql = new StringBuffer();
            List<String> ctjArgs = new ArrayList<>();
            ctjSql.append("select id from app_exam_ctj where SQH=" + AppState.lastSqh + " and Status = 1");
            if (!TextUtils.isEmpty(e.getCarType())) {
                ctjSql.append(" and DriveType=?");
                ctjArgs.add(e.getCarType());
            }
            if (!TextUtils.isEmpty(e.getSubjectType())) {
                ctjSql.append(" and TikuID=?");
                ctjArgs.add(e.getSubjectType());
            }
            if (e.getSortID() != 0) {
                ctjSql.append(" and SortID=" + e.getSortID());
            }
            if (!TextUtils.isEmpty(e.getBaseID())) {
                ctjSql.append(" and  BaseID=?");
                ctjArgs.add(e.getBaseID());
            }
            cursor = queryUser(ctjSql.toString(), ctjArgs.toArray(new String[0]));
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        ctjID = cursor.getInt(0);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            if (ctjID != 0) {
                isCollected = true;
            } else {
                isCollected = false;
            }
        }
        return isCollected;
    }

    public String getLastSql() {
        return lastSql;
    }

    /**
     * mode is set only at its declaration, so this returns 1.
     */
    public int getMode() {
        return this.mode;
    }

    /**
     * Called by the practice screen only in mode 3; mode stays 1 here, so there is nothing to reload.
     */
    public void reloadExamData(CarType carType, SubjectType subjectType) {
    }

    /**
     * Same as getPcaFilter called with an empty table alias.
     */
    public String getPcaFilter() {
        return getPcaFilter("");
    }

    // 目前不追加地区题的过滤条件
    public String getPcaFilter(String t) {
        // The alias argument is not used, so every (pca = 0 ...) clause built in this class
        // reduces to pca = 0.
        return "";
    }

    /**
     * Rule JSON used by getExamRule. Once read from the bundled resource it stays on the
     * singleton, and later calls skip the read.
     */
    String examRuleJson = "";


    /**
     * 获取练习题目的BaseID和SortID
     */
    public List<List<String>> getExerciseIds(CarType carType, SubjectType subjectType, ExerciseType exerciseType) {
        // Returns two parallel lists, ids first and SortIDs second; index i in both comes from the
        // same row. Subject and car names are matched with LIKE '%name%', so a name contained in a
        // longer stored value also matches.
        List<List<String>> listIds = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        List<String> sortIds = new ArrayList<>();
        Cursor cursor;
        StringBuilder sql = new StringBuilder();
        sql.append("select BaseID,SortID from app_exam_base where TikuID like '%" + subjectType.name
                + "%' and DriveType like '%" + carType.name
                + "%' AND (pca = 0" + getPcaFilter() + ")");
        // ORDER sorts questions by category and then by Taxi. Every other exercise type gets a
        // fresh random order from SQLite on each call.
        if (exerciseType == ExerciseType.ORDER) {
            sql.append(" order by sortID ASC,TAXI ASC");
        } else {
            sql.append(" order by random()");
        }
        lastSql = sql.toString();
        cursor = queryBase(sql.toString(), null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        ids.add(cursor.getString(cursor.getColumnIndex("BaseID")));
                        sortIds.add(cursor.getString(cursor.getColumnIndex("SortID")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                cursor.close();
            }
        }
        listIds.add(ids);
        listIds.add(sortIds);
        return listIds;
    }

    /**
     * The last question-list SQL built by the listing methods. It is shared by all callers of the
     * singleton and overwritten by each such call; getLastSql returns it.
     */
    private String lastSql;
    /**
     * Never reassigned in this class; getMode returns it.
     */
    private int mode = 1;

    /**
     * 获取各种练习范围模式的数据
     */
    public List<String> getBaseIdsByMode(CarType carType, SubjectType subjectType, int modeId) {
        List<String> baseIds;
        // This mode returns a fixed comma-separated id list without touching the database, so its
        // ids are not filtered by car type, subject or pca.
        if (modeId == 201710) {
            baseIds = new ArrayList<>();
            String baseIdsBL = "a8bec,cce92,f68ba,a0252,d058b,f8dde,e1e40,b733e,b812d,aea74,e417f,beca3,f7c37,bff53,a0c66,c87c0,f0175,e996e,f1b8f,b20eb,c5b0f,e72f8,d57bf,fffcc,de5e6,ef8b1,b20f2,e3834,cb709,fc06f,a4af2,e376f,d79a1,acd5a,ba00b,d5399,f8091,c218a,d67d2,a740f,d324d,fa535,a1ffa,bcbed,e7755,cc3f0,aaef0,b6c1d,a3f35,ebed2,f8175,bebd6,cdf38,f8679,ccf4a,f1c28,bf561,b1477,babb5,ac9f8,f2f75,fbc74,c0f8d,c72e1,bc708,d9ac6,ea6fa,da81e,df72f,faa0e,addb6,c8ac1,a8a27,f3548,f634b,ec2cf,a4d17,e68d1,eff90,d51b1,bdfee,e0dc2,e421a,b8a92,e1b62,d01d0,cc671,c153a,fc9cf,df350,d2c22,df916,c5d21,f765e,aa2d4,a9d8d,c2b36,ca016,b4e29,ac2fa,e4599,b83cd,f586d,ef7bf,b0c07,fc6d2,eeec7,e720e";
            baseIds.addAll(Arrays.asList(baseIdsBL.split(",")));
        } else {
            baseIds = new ArrayList<>();
            Cursor cursor;
            StringBuilder sql = new StringBuilder();
            sql.append("select b.BaseID from app_exam_base b where b.TikuID like '%" + subjectType.name
                    + "%' and b.drivetype like '%" + carType.name
                    + "%' AND (b.pca = 0 " + getPcaFilter("b") + ")");
            // Other modes split into a group and a value: modeId / 100 picks the group and the
            // remainder is the filter. Example: 302 gives group 3 and filter 2, which adds b.tx =
            // 2; 104 gives group 1 and filter 4, which adds b.EasyRank = 4.
            int type = modeId / 100;
            int filter = modeId - type * 100;
            switch (type) {
                case 1:
                    sql.append(" and b.EasyRank = " + filter);
                    break;
                case 2:
                    // Group 2 looks for the whole modeId inside SpecialID with LIKE, so 205 also
                    // matches a SpecialID that contains 2051.
                    sql.append(" and b.SpecialID like '%" + modeId + "%'");
                    break;
                case 3:
                    sql.append(" and b.tx = " + filter);
                    break;
                case 4:
                    // Group 4: filter 1 selects questions whose tp column is empty; any other
                    // filter selects those with a non-empty tp.
                    if (filter == 1) {
                        sql.append(" and b.tp = ''");
                    } else {
                        sql.append(" and b.tp != ''");
                    }
                    break;
                case 5:
                    // Group 5 decides by the full modeId. 501 to 504 look for the letters A to D
                    // anywhere in the answer; 505 and 506 require one exact answer text. Any other
                    // 5xx id adds no answer filter.
                    switch (modeId) {
                        case 501:
                            sql.append(" and b.da like '%A%'");
                            break;
                        case 502:
                            sql.append(" and b.da like '%B%'");
                            break;
                        case 503:
                            sql.append(" and b.da like '%C%'");
                            break;
                        case 504:
                            sql.append(" and b.da like '%D%'");
                            break;
                        case 505:
                            sql.append(" and b.da = '正确'");
                            break;
                        case 506:
                            sql.append(" and b.da = '错误'");
                            break;
                    }
                    break;
                case 6:
                    // Group 6 replaces the whole query. 601 keeps questions the user has
                    // practiced, as listed by getLxBaseIds; any other 6xx id keeps the questions
                    // not yet practiced. With no practice records the IN list is empty, which
                    // SQLite accepts, so 601 returns nothing and the others return every question.
                    List<String> lxBaseIds = getLxBaseIds(carType, subjectType);
                    StringBuilder builder = new StringBuilder();
                    for (String baseid : lxBaseIds) {
                        builder.append(sqlLiteral(baseid) + ",");
                    }
                    if (builder.length() > 0) {
                        builder = builder.deleteCharAt(builder.length() - 1);
                    }
                    sql = new StringBuilder();
                    if (modeId == 601) {
                        sql.append("select BaseID from app_exam_base where TikuID like '%" + subjectType.name
                                + "%' and drivetype like '%" + carType.name
                                + "%' and baseid in (" + builder.toString()
                                + ") AND (pca=0 " + getPcaFilter() + ")");
                    } else {
                        sql.append("select BaseID from app_exam_base where TikuID like '%" + subjectType.name
                                + "%' and drivetype like '%" + carType.name
                                + "%' and baseid not in (" + builder.toString() + ") AND (pca=0 "
                                + getPcaFilter() + ")");
                    }
                    break;
            }
            // Group numbers other than 1 to 6 leave the query filtered only by car type, subject
            // and pca. The SQL is saved for getLastSql before it runs.
            lastSql = sql.toString();
            cursor = queryBase(sql.toString(), null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            String baseId = cursor.getString(cursor.getColumnIndex("BaseID"));
                            baseIds.add(baseId);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    Logger.error(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return baseIds;
    }

    /**
     * Reads the strengthen value for this car type and subject without an expiry check, because
     * refreshDate is null.
     */
    public UserAppKv getStrengthenKv(CarType carType, SubjectType subjectType) {
        String key = "app_kv_strengthen";
        UserAppKv appKv = getUserKv(key + "_" + carType.name + "_" + subjectType.name, null);
        return appKv;
    }

    /**
     * Builds the key in the same format that getStrengthenKv reads. The creation and update dates
     * set here are not written, because saveUserKv stamps both from the clock; the hundred-year
     * expiry is written.
     */
    public UserAppKv saveStrengthenKv(CarType carType, SubjectType subjectType, String appVal) {
        UserAppKv appKvRes = new UserAppKv();
        appKvRes.setApp_key("app_kv_strengthen_" + carType.name + "_" + subjectType.name);
        appKvRes.setApp_val(appVal);
        Calendar cal = Calendar.getInstance();
        appKvRes.setApp_cdt(cal.getTime());
        appKvRes.setApp_udt(cal.getTime());
        cal.add(Calendar.YEAR, 100);
        appKvRes.setApp_exp(cal.getTime());
        saveUserKv(appKvRes);
        return appKvRes;
    }

    public List<String> getCtjBaseIds(CarType carType, SubjectType subjectType, int sortId) {
        // Works in two steps. First, BaseIDs are gathered from Status 1 rows in app_exam_ctj for
        // this user, car type (exact match) and subject (LIKE). Then only those ids still present
        // in app_exam_base for the car, subject and pca 0 are returned, in base-database order. A
        // sortId of 0 means every category.
        List<String> baseIds = new ArrayList<>();
        String sqlLx = "select BaseID from app_exam_ctj where Status = 1 and TikuID like '%" + subjectType.name
                + "%' and DriveType = '" + carType.name + "' and SQH = " + AppState.lastSqh;
        if (sortId != 0) {
            sqlLx += " and SortID = " + sortId;
        }
        Cursor cursor = queryUser(sqlLx, null);
        StringBuilder builder = new StringBuilder();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String baseId = cursor.getString(cursor.getColumnIndex("BaseID"));
                        builder.append(sqlLiteral(baseId) + ",");
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Removes the trailing comma. With no collected rows the list stays empty, and the second
        // query matches nothing.
        if (builder.length() > 0) {
            builder = builder.deleteCharAt(builder.length() - 1);
        }
        // The second query is also stored as the text that getLastSql will return.
        lastSql = "select BaseID from app_exam_base where TikuID like '%" + subjectType.name
                + "%' and DriveType like '%" + carType.name
                + "%' and (pca=0 " + getPcaFilter() + ") AND baseId in (" + builder.toString() + ")";
        cursor = queryBase(lastSql, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String baseId = cursor.getString(cursor.getColumnIndex("BaseID"));
                        baseIds.add(baseId);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return baseIds;
    }

    /**
     * 查询科目、车型对应的所有题目数目
     */
    public int countBaseExams(CarType carType, SubjectType subjectType) {
        // The count is read from the first row. Returning inside the try block still runs the
        // finally block, which closes the cursor. A failed query gives 0.
        String sql = "select count(1) from app_exam_base where TikuID like '%" + subjectType.name
                + "%' and DriveType like '%" + carType.name
                + "%' AND (pca = 0 " + getPcaFilter() + ")";
        Cursor cursor = queryBase(sql, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 发现-数据统计，【顺序练习】的数据
     */
    public List<ReportBean> getSortReport(CarType carType, SubjectType subjectType) {
        // Each category in app_exam_sort is joined with its question count per SortID. Rows are
        // numbered from 1 in SortID order, and a final total row with order "0" and SortId 0 is
        // appended. Example: categories with 120 and 80 questions give rows 1 and 2 and a total of
        // 200.
        List<ReportBean> listReport = new ArrayList<>();
        Cursor cursor = null;
        cursor = queryBase("select s.TikuID as TikuID,s.sortId as SortID,s.SortName as SortName,b.sortNum as sortNum from app_exam_sort s,"
                + "(select sortID,count(1) sortNum from app_exam_base b where TikuID like '%" + subjectType.name + "%' and drivetype like '%" + carType.name + "%' group by SortID) b"
                + " where s.sortid = b.sortid and s.TikuID like '%" + subjectType.name + "%' "
                + "and drivetype like '%" + carType.name + "%' AND (s.pca = 0 " + getPcaFilter("s") + ") ORDER by s.sortid", null);
        int totalCount = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int i = 0;
                    do {
                        // Counts arrive as text and are parsed. A NumberFormatException ends the
                        // loop; the rows built so far are kept, and the total row still sums them.
                        int sortNum = Integer.valueOf(cursor.getString(cursor.getColumnIndex("sortNum")));
                        totalCount += sortNum;
                        i++;
                        ReportBean bean = new ReportBean();
                        bean.setReportOrder(i + "");
                        bean.setSortId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("SortID"))));
                        bean.setReportName(cursor.getString(cursor.getColumnIndex("SortName")));
                        bean.setReportCount(sortNum);
                        listReport.add(bean);
                    } while (cursor.moveToNext());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        ReportBean bean = new ReportBean();
        bean.setReportOrder("0");
        bean.setSortId(0);
        bean.setReportName("全部试题");
        bean.setReportCount(totalCount);
        listReport.add(bean);
        return listReport;
    }

    /**
     * 获取练习记录
     */
    public List<AppExamLx> getLxRecords(CarType carType, SubjectType subjectType) {
        // First reads the practice records for this user, car type and subject and collects their
        // ids. Then only records whose question still exists in the base database for the car,
        // subject and pca 0 are returned, in base-cursor order. Several records with the same id
        // are all kept.
        List<AppExamLx> listRes = new ArrayList<>();
        List<AppExamLx> lxList = new ArrayList<>();
        String sqlLx = "select BaseID as baseId,BaseDa as baseDa,UserDa as userDa from app_exam_lx "
                + "where sqh=" + AppState.lastSqh + " "
                + "and DriveType='" + carType.name + "' "
                + "and TikuID='" + subjectType.name + "'";
        StringBuilder baseIdStr = new StringBuilder();
        Cursor cursor = queryUser(sqlLx, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        AppExamLx lx = new AppExamLx();
                        String baseId = cursor.getString(cursor.getColumnIndex("baseId"));
                        String baseDa = cursor.getString(cursor.getColumnIndex("baseDa"));
                        String userDa = cursor.getString(cursor.getColumnIndex("userDa"));
                        lx.setBaseID(baseId);
                        lx.setBaseDa(baseDa);
                        lx.setUserDa(userDa);
                        baseIdStr.append(sqlLiteral(baseId) + ",");
                        lxList.add(lx);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        if (baseIdStr.length() > 0) {
            baseIdStr = baseIdStr.deleteCharAt(baseIdStr.length() - 1);
        }
        String sql = "select BaseID "
                + "from app_exam_base "
                + "where TikuID like '%" + subjectType.name + "%' and DriveType like '%" + carType.name + "%' and (pca = 0 " + getPcaFilter() + ") AND baseId in (" + baseIdStr.toString() + ")";
        cursor = queryBase(sql, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String baseId = cursor.getString(cursor.getColumnIndex("BaseID"));
                        for (AppExamLx lx : lxList) {
                            if (TextUtils.equals(lx.getBaseID(), baseId)) {
                                listRes.add(lx);
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // Clears the temporary list; listRes keeps its own references to the records it holds.
        lxList.clear();
        return listRes;
    }




    /* 自动关连收藏表和错题表 */
    public void recordExam(AppExam appExam) {
        // A missing subject or car type is filled in from AppState on the passed exam itself
        // before recording, so the caller's object is changed.
        if (StringUtils.isEmpty(appExam.getSubjectType())) {
            appExam.setSubjectType(AppState.subjectType.name);
        }
        if (StringUtils.isEmpty(appExam.getCarType())) {
            appExam.setCarType(AppState.carType.name);
        }

        AppExamCtj ctj = new AppExamCtj();
        ctj.setSQH(AppState.lastSqh);
        ctj.setDriveType(appExam.getCarType());
        ctj.setTikuID(appExam.getSubjectType());
        ctj.setSortID(appExam.getSortID());
        ctj.setBaseID(appExam.getBaseID());
        // The exam counts as right unless isWrong() is true. saveCollection then decides whether
        // to insert, update or write nothing.
        saveCollection(ctj, !appExam.isWrong());
    }

    /**
     * 把题目加入到收藏中
     */
    public void saveCollection(AppExamCtj ctj, boolean isRight) {
        if (ctj != null && !TextUtils.isEmpty(ctj.getBaseID())) {
            // Finds an existing row for this user, using the optional car type, subject, category
            // and id filters. Unlike isCollected it does not filter by Status, so a row cleared to
            // Status 2 is found and reused rather than duplicated.
            int ctjID = 0;
            Cursor cursor;
            StringBuffer ctjSql = new StringBuffer();
            List<String> ctjArgs = new ArrayList<>();
            ctjSql.append("select id from app_exam_ctj where SQH=" + AppState.lastSqh);
            if (!TextUtils.isEmpty(ctj.getDriveType())) {
                ctjSql.append(" and DriveType=?");
                ctjArgs.add(ctj.getDriveType());
            }
            if (!TextUtils.isEmpty(ctj.getTikuID())) {
                ctjSql.append(" and TikuID=?");
                ctjArgs.add(ctj.getTikuID());
            }
            if (ctj.getSortID() != 0) {
                ctjSql.append(" and SortID=" + ctj.getSortID());
            }
            if (!TextUtils.isEmpty(ctj.getBaseID())) {
                ctjSql.append(" and  BaseID=?");
                ctjArgs.add(ctj.getBaseID());
            }
            cursor = queryUser(ctjSql.toString(), ctjArgs.toArray(new String[0]));
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        ctjID = cursor.getInt(0);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            if (ctjID == 0) {
                //当没有收藏，并且错误时，才收藏; 当没有收藏，并且正确时， 不收藏
                if (!isRight) {
                    execUser("insert into app_exam_ctj (SQH,DriveType,TikuID,SortID,BaseID,DT,ErrCount,RightCount,Status) values(?,?,?,?,?,?,?,?,?)",
                            new Object[]{
                                    AppState.lastSqh,
                                    ctj.getDriveType(),
                                    ctj.getTikuID(),
                                    ctj.getSortID(),
                                    ctj.getBaseID(),
                                    new Date().getTime(),
                                    1,
                                    0,
                                    1});
                }
            } else { // 错误 (错误次数加1，记录DT，复位对的次数，自动收藏), 正确（把正确次数加1，记录DT，不收藏）
                // A right answer raises only RightCount and DT. Status is left unchanged, so a
                // question that was collected stays collected.
                if (isRight) {
                    execUser("update app_exam_ctj set RightCount = RightCount+1, DT = ? where id=?",
                            new Object[]{
                                    new Date().getTime(),
                                    ctjID});
                } else {
                    // For a row cleared by clearErrorStatus or resetExamStatus, this update turns
                    // Status 2 back into 1, so isCollected and the error lists include the
                    // question again.
                    execUser("update app_exam_ctj set ErrCount = ErrCount+1, DT = ?, RightCount = 0 ,Status = 1  where id=?",
                            new Object[]{
                                    new Date().getTime(),
                                    ctjID});
                }
            }
        }
    }

    /* 清除这个题目的正确错误状态 */
    public void clearErrorStatus(AppExam appExam) {
        if (appExam != null) {
            StringBuilder ctjSql = new StringBuilder();
            List<Object> ctjArgs = new ArrayList<>();
            // Resets the counts and sets Status 2 instead of deleting the row. Queries that filter
            // on Status 1, such as isCollected, getCtjBaseIds and getErrorSortReport, then stop
            // listing the question, while saveCollection can still reuse the row. DT is written as
            // quoted text of epoch milliseconds.
            ctjSql.append("update app_exam_ctj set ErrCount = 0, DT = '" + new Date().getTime()
                    + "', RightCount = 0 ,Status = 2 where SQH=" + AppState.lastSqh
                    + " and BaseID=?");
            // BaseID is always bound; String.valueOf turns a null id into the text null. Car type,
            // subject and category filters are added only when they are set.
            ctjArgs.add(String.valueOf(appExam.getBaseID()));
            if (!TextUtils.isEmpty(appExam.getCarType())) {
                ctjSql.append(" and DriveType=?");
                ctjArgs.add(appExam.getCarType());
            }
            if (!TextUtils.isEmpty(appExam.getSubjectType())) {
                ctjSql.append(" and TikuID=?");
                ctjArgs.add(appExam.getSubjectType());
            }
            if (appExam.getSortID() != 0) {
                ctjSql.append(" and SortID=" + appExam.getSortID());
            }
            execUser(ctjSql.toString(), ctjArgs.toArray());
        }
    }

    /**
     * 清空练习记录
     *
     * @param carType
     * @param subjectType
     */
    public void deleteLxRecords(CarType carType, SubjectType subjectType) {
        // Removes only the current user's rows (SQH) for this car type and subject.
        execUser("delete from app_exam_lx where DriveType='" + carType.name + "' and TikuID='" + subjectType.name + "' and SQH=" + AppState.lastSqh, null);
    }

    /**
     * Deletes every key that contains AppState.userName anywhere. Any '%' or '_' in that value
     * acts as a wildcard.
     */
    public void deleteKvContaining() {
        String sql = "delete from app_kv where app_key like '%" + AppState.userName + "%'";
        execUser(sql, null);
    }
    public void deleteNormalKv() {
        // Removes keys that start with AppState.userKey and end with NORMAL preceded by any single
        // character, because '_' is a LIKE wildcard. With userKey k, both k1_NORMAL and k1xNORMAL
        // match. SQLite's LIKE also ignores ASCII case by default.
        String sql = "delete from app_kv where app_key like '" + AppState.userKey + "%' and app_key like '%_NORMAL'";
        execUser(sql, null);
    }

    /**
     * 删除指定题目的练习记录
     */
    public void deleteLxByBaseIds(CarType carType, SubjectType subjectType, List<String> baseIds) {
        if (baseIds != null && baseIds.size() > 0) {
            StringBuilder baseIdBuffer = new StringBuilder();
            for (String id : baseIds) {
                baseIdBuffer.append(sqlLiteral(id) + ",");
            }
            // The ids are quoted with sqlLiteral and the trailing comma is removed. A null or
            // empty list deletes nothing.
            String whereStr = " and BaseID in (" + (baseIdBuffer.length() > 0 ? baseIdBuffer.deleteCharAt(baseIdBuffer.length() - 1) : baseIdBuffer).toString() + ")";
            execUser("delete from app_exam_lx where DriveType='" + carType.name + "' and TikuID='" + subjectType.name + "' and SQH=" + AppState.lastSqh + whereStr, null);
        }
    }



    /**
     * 删除指定key的kv
     */
    public void deleteUserKv2(String key) {
        // Same as deleteUserKvByKey, which deletes by exact key and ignores an empty key.
        deleteUserKvByKey(key);
    }

    public void deleteUserKvByKey(String key) {
        if (!StringUtils.isEmpty(key)) {
            execUser("delete from app_kv where app_key =?", new Object[]{key});
        }
    }

    /**
     * 按分类清空练习记录
     *
     * @param carType
     * @param subjectType
     * @param sortId
     */
    public void deleteLxBySort(CarType carType, SubjectType subjectType, int sortId) {
        StringBuilder sql = new StringBuilder();
        sql.append("delete from app_exam_lx where DriveType='" + carType.name + "' and TikuID='" + subjectType.name + "' and SQH=" + AppState.lastSqh);
        // A sortId of 0 clears every category for this car type, subject and user.
        if (sortId != 0) {
            sql.append(" and SortID=" + sortId);
        }
        execUser(sql.toString(), null);
    }



    /* 获取这个题的基本属性 */
    public AppExamBase getExamBase(String baseId) {
        AppExamBase base = null;
        // Looks up one question by bound BaseID. Returns null when the question is absent or when
        // readExamBase throws, since the exception is caught here.
        Cursor cursor = queryBase("select * from app_exam_base where BaseID = ?", new String[]{baseId});
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    base = readExamBase(cursor);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return base;
    }

    /* 从游标中获取一个AppExamBase实体 */
    public AppExamBase readExamBase(Cursor cursor) {
        // Needs a cursor positioned on a row that has every column read below, as select * from
        // app_exam_base provides. SortID, Taxi, PCA, tx and EasyRank are parsed with
        // Integer.valueOf, which throws for null or non-numeric text; themeId goes through
        // StringUtils.toInt instead.
        String baseId = cursor.getString(cursor.getColumnIndex("BaseID"));
        String tikuId = cursor.getString(cursor.getColumnIndex("TikuID"));
        int sortId = Integer.valueOf(cursor.getString(cursor.getColumnIndex("SortID")));
        String carType = cursor.getString(cursor.getColumnIndex("DriveType"));
        int taxi = Integer.valueOf(cursor.getString(cursor.getColumnIndex("Taxi")));
        int pca = Integer.valueOf(cursor.getString(cursor.getColumnIndex("PCA")));
        String tm = cursor.getString(cursor.getColumnIndex("tm"));

        String tp = cursor.getString(cursor.getColumnIndex("tp"));

        String da = cursor.getString(cursor.getColumnIndex("da"));
        int tx = Integer.valueOf(cursor.getString(cursor.getColumnIndex("tx")));
        int easyRank = Integer.valueOf(cursor.getString(cursor.getColumnIndex("EasyRank")));
        String specialId = cursor.getString(cursor.getColumnIndex("SpecialID"));
        String fx = cursor.getString(cursor.getColumnIndex("fx"));
        String know = cursor.getString(cursor.getColumnIndex("know"));
        String tpb = cursor.getString(cursor.getColumnIndex("tpb"));
        String themeId = cursor.getString(cursor.getColumnIndex("themeId"));
        float errRate = cursor.getFloat(cursor.getColumnIndex("ErrRate"));
        String tags = cursor.getString(cursor.getColumnIndex("tags"));
        return new AppExamBase(baseId, tikuId, sortId, carType, taxi, pca, tm, tp, da, tx, easyRank, specialId, fx, know, tpb, StringUtils.toInt(themeId), errRate, tags);
    }

    public List<String> getLxBaseIds(CarType carType, SubjectType subjectType) {
        List<String> baseIds = new ArrayList<>();
        // Practice ids for this user, car type and subject are joined into a quoted list and then
        // checked against app_exam_base with the same car, subject and pca rules, so ids of
        // questions no longer in the bundle drop out. Group 6 of getBaseIdsByMode uses the result.
        Cursor cursor = queryUser("select BaseID from app_exam_lx where TikuID = '" + subjectType.name + "' and DriveType = '" + carType.name + "' and SQH = " + AppState.lastSqh, null);
        StringBuilder builder = new StringBuilder();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String baseId = cursor.getString(cursor.getColumnIndex("BaseID"));
                        builder.append(sqlLiteral(baseId) + ",");
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (builder.length() > 0) {
            builder = builder.deleteCharAt(builder.length() - 1);
        }
        cursor = queryBase("select BaseID from app_exam_base where TikuID like '%" + subjectType.name
                + "%' and DriveType like '%" + carType.name
                + "%' and (pca = 0 " + getPcaFilter() + ") AND baseId in (" + builder.toString() + ")", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String baseId = cursor.getString(cursor.getColumnIndex("BaseID"));
                        baseIds.add(baseId);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return baseIds;
    }

    /**
     * 按分类获取练习题目，sortId为0时不限分类
     */
    public List<String> getExerciseIdsBySort(CarType carType, SubjectType subjectType, int sortId, ExerciseType exerciseType) {
        // Selects the same questions as getExerciseIds but returns only the ids and can narrow to
        // one category. The query is kept for getLastSql. ORDER gives category-then-Taxi order;
        // other types are random.
        List<String> baseIds = new ArrayList<>();
        StringBuilder sql = new StringBuilder();
        sql.append("select BaseID from app_exam_base where TikuID like '%" + subjectType.name
                + "%' and DriveType like '%" + carType.name
                + "%' AND (pca = 0 " + getPcaFilter() + ")");
        if (sortId != 0) {
            sql.append(" and SortID = '" + sortId + "'");
        }
        if (exerciseType == ExerciseType.ORDER) {
            sql.append(" order by sortID ASC,TAXI ASC");
        } else {
            sql.append(" order by random()");
        }
        lastSql = sql.toString();
        Cursor cursor = queryBase(sql.toString(), null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        baseIds.add(cursor.getString(cursor.getColumnIndex("BaseID")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                cursor.close();
            }
        }
        return baseIds;
    }

    public AppExamLx getLxRecordExact(CarType carType, SubjectType subjectType, String baseId) {
        // Returns the one practice record for this user, car type, subject and bound BaseID, or
        // null when there is none or reading fails. Only the id and the two answers are filled in.
        Cursor cursor = queryUser("select BaseID as baseId,BaseDa as baseDa,UserDa as userDa from app_exam_lx where sqh="
                + AppState.lastSqh + " and DriveType='" + carType.name + "' and TikuID='" + subjectType.name
                + "' and BaseID =?", new String[]{baseId});
        AppExamLx lx = null;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    lx = new AppExamLx();
                    lx.setBaseID(cursor.getString(cursor.getColumnIndex("baseId")));
                    lx.setBaseDa(cursor.getString(cursor.getColumnIndex("baseDa")));
                    lx.setUserDa(cursor.getString(cursor.getColumnIndex("userDa")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return lx;
    }

    public List<AppFile> getFilesByName(String fileName) {
        // Reads every app_files row with exactly this name from the base database, including the
        // blob content and cdt as epoch milliseconds. An empty name returns an empty list without
        // running a query.
        List<AppFile> files = new ArrayList<>();
        if (!StringUtils.isEmpty(fileName)) {
            StringBuffer tempSql = new StringBuffer()
                    .append("select * from app_files ")
                    .append(" where fileName=?");
            Cursor cursor = queryBase(tempSql.toString(), new String[]{fileName});
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            AppFile file = new AppFile();
                            file.setId(cursor.getLong(cursor.getColumnIndex("id")));
                            file.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
                            file.setFileUrl(cursor.getString(cursor.getColumnIndex("fileUrl")));
                            file.setMime(cursor.getString(cursor.getColumnIndex("mime")));
                            file.setContent(cursor.getBlob(cursor.getColumnIndex("content")));
                            file.setCdt(new Date(cursor.getLong(cursor.getColumnIndex("cdt"))));
                            files.add(file);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    Logger.error(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return files;
    }

    public List<AppExamFx> getFxList(String baseId) {
        // Returns the rows for one question, ordered by taxi. There is only a finally block here,
        // so an exception from readFx leaves the method after the cursor is closed.
        Cursor cursor = queryBase(new StringBuffer().append("select * from app_exam_fx where baseId = ? order by taxi asc").toString(), new String[]{baseId});
        List<AppExamFx> list = new ArrayList<>();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        AppExamFx fx = readFx(cursor);
                        list.add(fx);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Maps the current cursor row to AppExamFx. The cursor must include all eight columns named
     * here, as select * from app_exam_fx provides.
     */
    public AppExamFx readFx(Cursor cursor) {
        AppExamFx fx = new AppExamFx(cursor.getLong(cursor.getColumnIndex("id")),
                cursor.getString(cursor.getColumnIndex("baseId")),
                cursor.getString(cursor.getColumnIndex("content")),
                cursor.getInt(cursor.getColumnIndex("userSQH")),
                cursor.getString(cursor.getColumnIndex("userNick")),
                cursor.getString(cursor.getColumnIndex("userPhoto")),
                cursor.getInt(cursor.getColumnIndex("taxi")),
                cursor.getString(cursor.getColumnIndex("baseIdTaxi")));
        return fx;
    }

    public void saveLxFromExam(AppExam appExam) {
        // Copies the exam's car type, subject, category, id, correct answer and user answer into a
        // practice record for the current user and passes it to saveLx.
        AppExamLx lx = new AppExamLx();
        lx.setSQH(AppState.lastSqh);
        lx.setDriveType(appExam.getCarType());
        lx.setTikuID(appExam.getSubjectType());
        lx.setSortID(appExam.getSortID());
        lx.setBaseID(appExam.getBaseID());
        lx.setBaseDa(appExam.getAnswer());
        lx.setUserDa(appExam.getAnswer2User());
        saveLx(lx);
    }

    public void saveLx(AppExamLx lx) {
        int lxID = 0;
        Cursor cursor;
        StringBuffer lxSql = new StringBuffer();
        List<String> lxArgs = new ArrayList<>();
        // The lookup always filters by user and BaseID. Car type, subject and a non-zero category
        // are added only when set, so a record that lacks those fields can match a row saved with
        // them.
        lxSql.append("select id from app_exam_lx where SQH=" + AppState.lastSqh + " and BaseID=?");
        lxArgs.add(String.valueOf(lx.getBaseID()));
        if (!TextUtils.isEmpty(lx.getDriveType())) {
            lxSql.append(" and DriveType=?");
            lxArgs.add(lx.getDriveType());
        }
        if (!TextUtils.isEmpty(lx.getTikuID())) {
            lxSql.append(" and TikuID=?");
            lxArgs.add(lx.getTikuID());
        }
        if (lx.getSortID() != 0) {
            lxSql.append(" and SortID=" + lx.getSortID());
        }
        cursor = queryUser(lxSql.toString(), lxArgs.toArray(new String[0]));
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    lxID = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // If no row is found, a new one is inserted. Otherwise every column of the found row is
        // rewritten, so the latest answer replaces the earlier one.
        if (lxID == 0) {
            // 插入一条数据
            execUser("insert into app_exam_lx (sqh,DriveType,TikuID,SortID,BaseID,BaseDa,UserDa) values(?,?,?,?,?,?,?)",
                    new Object[]{
                            AppState.lastSqh,
                            lx.getDriveType(),
                            lx.getTikuID(),
                            lx.getSortID(),
                            lx.getBaseID(),
                            lx.getBaseDa(),
                            lx.getUserDa()
                    });
        } else {
            // 更新
            execUser("update app_exam_lx set SQH=?,DriveType=?,TikuID=?,SortID=?,BaseID=?,BaseDa=?,UserDa=? where id=?",
                    new Object[]{
                            AppState.lastSqh,
                            lx.getDriveType(),
                            lx.getTikuID(),
                            lx.getSortID(),
                            lx.getBaseID(),
                            lx.getBaseDa(),
                            lx.getUserDa(),
                            lxID
                    });
        }
    }

    public ExamRuleBean getExamRule(CarType carType, SubjectType subjectType) {
        // The user's stored user_pca value is what each rule's pca list is matched against.
        ExamRuleBean res = null;
        String pca = StringUtils.toStr(getUserKvValue("user_pca", null));
        // NetCache.fetchLocal is given a callback bound to this instance. If examRuleJson is still
        // empty afterwards, the bundled rule resource is read and kept.
        NetCache.fetchLocal("exam_rule", new ExamRuleJsonCallback(this));
        if (StringUtils.isEmpty(examRuleJson)) {
            examRuleJson = FileUtils.readRawResourceText(appContext, R.raw.jkbl_exam_rule, "utf-8");
        }
        // The rule list is parsed again on every call from the kept JSON text.
        List<ExamRuleBean> list = JsonUtils.fromJson(examRuleJson, new ExamRuleListToken(this));
        try {
            // 取最后一条匹配的规则
            for (ExamRuleBean o : list) {
                // Scans all rules and keeps the last one whose tk contains the subject name, whose
                // cx contains the car name, and whose comma-separated pca list holds the user's
                // pca. If none match, a second pass does the same with pca 0. Example: rules A
                // (pca 0) and B (pca 11,12) with user pca 12 choose B; with pca 33 they choose A.
                if (o.getTk().contains(subjectType.name) && o.getCx().contains(carType.name) && Arrays.asList(StringUtils.toStr(o.getPca()).split(",")).contains(pca)) {
                    res = o;
                }
            }
            if (res == null) {
                for (ExamRuleBean o : list) {
                    if (o.getTk().contains(subjectType.name) && o.getCx().contains(carType.name) && Arrays.asList(StringUtils.toStr(o.getPca()).split(",")).contains("0")) {
                        res = o;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the scan, such as a rule without tk or cx, is caught, and the
            // rule chosen so far is returned; that may be null.
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 查询某车型科目下最近的考试记录
     *
     * @param carType     车型
     * @param subjectType 科目
     * @return 考试记录
     */
    public List<AppExamKs> getRecentExams(CarType carType, SubjectType subjectType, int count) {
        List<AppExamKs> beans = new ArrayList<>();
        // Returns the user's exams for this car type and subject, newest first by BeginDT. The
        // count is placed directly into the LIMIT clause.
        Cursor ksCursor = queryUser("select id,ExamPoint,BeginDT,EndDT from app_exam_ks where DriveType='" + carType.name +
                        "' and TikuID='" + subjectType.name +
                        "' and SQH=" + AppState.lastSqh +
                        " order by BeginDT desc limit " + count,
                null);
        if (ksCursor != null) {
            try {
                if (ksCursor.moveToFirst()) {
                    do {
                        AppExamKs o = new AppExamKs();
                        String beginDt = ksCursor.getString(ksCursor.getColumnIndex("BeginDT"));
                        String endDt = ksCursor.getString(ksCursor.getColumnIndex("EndDT"));
                        Date begin = new Date();
                        Date end = new Date();
                        if (!TextUtils.isEmpty(beginDt) && !TextUtils.isEmpty(endDt)) {
                            // Dates may be stored either as formatted text, recognised by a '-',
                            // or as epoch milliseconds. Rows with an empty date keep the current
                            // time for both values. A parse failure keeps the current time for
                            // whichever value had not been parsed yet.
                            if (beginDt.contains("-")) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    begin = sdf.parse(beginDt);
                                    end = sdf.parse(endDt);
                                } catch (ParseException e) {
                                }
                            } else {
                                begin = new Date(Long.valueOf(beginDt));
                                end = new Date(Long.valueOf(endDt));
                            }
                        }
                        o.setExamPoint(ksCursor.getInt(ksCursor.getColumnIndex("ExamPoint")));
                        o.setBeginDt(begin);
                        o.setEndDt(end);
                        o.setBeginDtValue(DateUtils.format(o.getBeginDt(), "yyyy-MM-dd HH:mm:ss"));
                        o.setEndDtValue(DateUtils.format(o.getEndDt(), "yyyy-MM-dd HH:mm:ss"));
                        beans.add(o);
                    } while (ksCursor.moveToNext());
                }
            } catch (NumberFormatException e) {
                // Only NumberFormatException is caught. It ends the loop and keeps the exams read
                // so far.
                e.printStackTrace();
            } finally {
                ksCursor.close();
            }
        }
        return beans;
    }

    public List<AppExamKs> getExamsSince(CarType carType, SubjectType subjectType, Date beginDt) {
        List<AppExamKs> beans = new ArrayList<>();
        // Keeps exams whose EndDT is at or after beginDt in epoch milliseconds, newest first.
        // Unlike getRecentExams there is no catch block, so a NumberFormatException leaves the
        // method once the cursor is closed.
        Cursor ksCursor = queryUser("select id,ExamPoint,BeginDT,EndDT from app_exam_ks where DriveType='" + carType.name +
                        "' and TikuID='" + subjectType.name +
                        "' and SQH=" + AppState.lastSqh +
                        " and EndDT >= " + beginDt.getTime() +
                        " order by BeginDT desc",
                null);
        if (ksCursor != null) {
            try {
                if (ksCursor.moveToFirst()) {
                    do {
                        AppExamKs o = new AppExamKs();
                        String beginDtOrigin = ksCursor.getString(ksCursor.getColumnIndex("BeginDT"));
                        String endDtOrigin = ksCursor.getString(ksCursor.getColumnIndex("EndDT"));
                        Date begin = new Date();
                        Date end = new Date();
                        if (!TextUtils.isEmpty(beginDtOrigin) && !TextUtils.isEmpty(endDtOrigin)) {
                            if (beginDtOrigin.contains("-")) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    begin = sdf.parse(beginDtOrigin);
                                    end = sdf.parse(endDtOrigin);
                                } catch (ParseException e) {
                                }
                            } else {
                                begin = new Date(Long.valueOf(beginDtOrigin));
                                end = new Date(Long.valueOf(endDtOrigin));
                            }
                        }
                        o.setExamPoint(ksCursor.getInt(ksCursor.getColumnIndex("ExamPoint")));
                        o.setBeginDt(begin);
                        o.setEndDt(end);
                        o.setBeginDtValue(DateUtils.format(o.getBeginDt(), "yyyy-MM-dd HH:mm:ss"));
                        o.setEndDtValue(DateUtils.format(o.getEndDt(), "yyyy-MM-dd HH:mm:ss"));
                        beans.add(o);
                    } while (ksCursor.moveToNext());
                }
            } finally {
                ksCursor.close();
            }
        }
        return beans;
    }

    /**
     * 发现-数据统计，【错题统计】的数据
     */
    public List<ReportBean> getErrorSortReport(CarType carType, SubjectType subjectType) {
        // Category rows come from the base database and are numbered from 1 in SortID order. Their
        // counts come from Status 1 rows in app_exam_ctj, grouped by SortID.
        List<ReportBean> listReport = new ArrayList<>();
        Cursor cursor = null;
        cursor = queryBase("select s.TikuID as TikuID,s.sortId as SortID,s.SortName as SortName from app_exam_sort s"
                + " where s.TikuID like '%" + subjectType.name + "%' and drivetype like '%" + carType.name + "%' AND (pca = 0 " + getPcaFilter() + ") ORDER by s.sortid", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int i = 0;
                    do {
                        i++;
                        ReportBean bean = new ReportBean();
                        bean.setReportOrder(i + "");
                        bean.setSortId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("SortID"))));
                        bean.setReportName(cursor.getString(cursor.getColumnIndex("SortName")));
                        listReport.add(bean);
                    } while (cursor.moveToNext());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        int totalCount = 0;
        cursor = queryUser("select SortID,count(1) as c from app_exam_ctj "
                        + "where Status = 1 "
                        + "and TikuID = '" + subjectType.name + "' "
                        + "and DriveType = '" + carType.name + "' "
                        + "and SQH = " + AppState.lastSqh + " "
                        + "group by SortID",
                null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        int sortId = cursor.getInt(0);
                        int c = cursor.getInt(1);
                        // Each count goes to the first category with the same SortID and is added
                        // to the total. Counts for a SortID not in the list are dropped and not
                        // added to the total. Example: categories 1 and 2 with counts 1:4, 2:3 and
                        // 9:5 give a total of 7. Categories with no errors get no count set.
                        for (ReportBean bean : listReport) {
                            if (bean.getSortId() == sortId) {
                                bean.setReportCount(c);
                                totalCount += c;
                                break;
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        ReportBean bean = new ReportBean();
        bean.setReportOrder("0");
        bean.setSortId(0);
        bean.setReportName("全部错题");
        bean.setReportCount(totalCount);
        listReport.add(bean);
        return listReport;
    }

    public void resetExamStatus(CarType carType, SubjectType subjectType) {
        // Clears every error row for this user, car type and subject in the same way
        // clearErrorStatus clears one question: counts go to zero and Status to 2.
        execUser("update app_exam_ctj set ErrCount = 0, DT = '" + new Date().getTime() +
                "', RightCount = 0 ,Status = 2 where SQH=" + AppState.lastSqh +
                " and  DriveType='" + carType.name + "'" +
                " and TikuID='" + subjectType.name + "'", null);
    }

    /**
     * 获取考试题目
     */
    public List<AppBase> getExamQuestions(CarType carType, SubjectType subjectType, boolean isRestart) {
        List<AppBase> bases = new ArrayList<>();
        AppBase appBase;
        String sqlStr = "";
        // pca is the user's user_pca value. It is substituted into the rule SQL as plain text.
        String pca = StringUtils.toStr(getUserKvValue("user_pca", null));
        ExamRuleBean rule = getExamRule(carType, subjectType);
        int pdt = 0, xzt = 0, dxt = 0;
        if (rule != null) {
            sqlStr = rule.getSql();
            if (rule.getRule() != null) {
                pdt = rule.getRule().getPdt();
                xzt = rule.getRule().getXzt();
                dxt = rule.getRule().getDxt();
            }
        }
        // Fills in the rule's SQL template. {pca}, {cx} and {tk} receive the user's pca and the
        // car and subject names. {notInBaseid} is either dropped or replaced with an exclusion of
        // the ids used in the last ten exams.
        if (!StringUtils.isEmpty(sqlStr)) {
            sqlStr = sqlStr.replace("{pca}", pca).replace("{cx}", carType.name).replace("{tk}", subjectType.name);
            if (!isRestart) {
                sqlStr = sqlStr.replace("{notInBaseid}", "");
            } else {
                List<String> baseIdExams = getExamBaseIdsSince(carType, subjectType);
                StringBuilder baseIdBuffer = new StringBuilder();
                for (String id : baseIdExams) {
                    baseIdBuffer.append(sqlLiteral(id) + ",");
                }
                // With no earlier exams this becomes baseId not in(), which SQLite treats as
                // excluding nothing.
                String inSql = "and baseId not in(" + (baseIdBuffer.length() > 0 ? baseIdBuffer.deleteCharAt(baseIdBuffer.length() - 1) : baseIdBuffer).toString() + ")";
                sqlStr = sqlStr.replace("{notInBaseid}", inSql);
            }
        }
        // Stored for getLastSql before the query runs.
        lastSql = sqlStr;
        Cursor cursor = queryBase(sqlStr, null);
        List<AppBase> baseTemp = new ArrayList<>();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Every row goes through readAppBase, so the rule SQL must return columns
                        // named baseid, tx, sortid, da and fen.
                        appBase = readAppBase(cursor);
                        baseTemp.add(appBase);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // On a restart the sample is split by type 1, 2 and 3, and rows of any other type are
        // dropped. Each type is then topped up with random questions to the rule's count. Example:
        // pdt 40 with 35 type-1 rows asks getQuestionsByType for 5 more, excluding the 35 already
        // chosen. The result lists all of type 1, then type 2, then type 3.
        if (isRestart) {
            // 统计样本中三种题目的数量
            int pdt_count = 0;
            int xzt_count = 0;
            int dxt_count = 0;
            List<AppBase> basePanduan = new ArrayList<>();
            List<AppBase> baseDanxuan = new ArrayList<>();
            List<AppBase> baseDuoxuan = new ArrayList<>();
            for (AppBase base : baseTemp) {
                if (base.getType() == 1) {
                    pdt_count++;
                    basePanduan.add(base);
                } else if (base.getType() == 2) {
                    xzt_count++;
                    baseDanxuan.add(base);
                } else if (base.getType() == 3) {
                    dxt_count++;
                    baseDuoxuan.add(base);
                }
            }
            // 按规则补足各题型的数量
            int pdt_count_r = pdt - pdt_count;
            int xzt_count_r = xzt - xzt_count;
            int dxt_count_r = dxt - dxt_count;
            // If the sample already has more questions of a type than the rule asks for, the
            // shortfall is negative and nothing is fetched; no questions are removed.
            if (pdt_count_r > 0) {
                List<AppBase> pdtPaperTemp = getQuestionsByType(carType, subjectType, 1, basePanduan, pdt_count_r);
                basePanduan.addAll(pdtPaperTemp);
            }
            if (xzt_count_r > 0) {
                List<AppBase> xztPaperTemp = getQuestionsByType(carType, subjectType, 2, baseDanxuan, xzt_count_r);
                baseDanxuan.addAll(xztPaperTemp);
            }
            if (dxt_count_r > 0) {
                List<AppBase> dxtPaperTemp = getQuestionsByType(carType, subjectType, 3, baseDuoxuan, dxt_count_r);
                baseDuoxuan.addAll(dxtPaperTemp);
            }
            bases.addAll(basePanduan);
            bases.addAll(baseDanxuan);
            bases.addAll(baseDuoxuan);
        } else {
            // Without a restart, the rows from the rule query are returned as they came, with no
            // top-up.
            bases.addAll(baseTemp);
        }
        return bases;
    }


    /**
     * 获取指定类型的题目
     */
    public List<AppBase> getQuestionsByType(CarType carType, SubjectType subjectType, int type, List<AppBase> exist_bases, int limit) {
        // Returns up to limit random questions of one type for the car, subject and pca 0,
        // skipping the ids in exist_bases. Each question has fen 2 for subject FOUR or car MOTOR
        // and 1 otherwise, selected under the column names that readAppBase reads.
        List<AppBase> bases = new ArrayList<>();
        StringBuilder baseIdStr = new StringBuilder();
        for (AppBase base : exist_bases) {
            baseIdStr.append(sqlLiteral(base.getBaseID()) + ",");
        }
        String baseidstr;
        // With no existing questions the list is empty and becomes not in (), which excludes
        // nothing.
        baseidstr = baseIdStr.length() > 0 ? baseIdStr.deleteCharAt(baseIdStr.length() - 1).toString() : baseIdStr.toString();
        String sql = "SELECT b.baseid as baseid,b.sortid as sortid,b.tx as tx,b.da as da,"
                + ((subjectType == SubjectType.FOUR || carType == CarType.MOTOR) ? 2 : 1) + " as fen"
                + " FROM app_exam_base b"
                + " WHERE b.drivetype like '%" + carType.name + "%'"
                + " and tikuid like '%" + subjectType.name + "%' and b.tx=" + type
                + " and (b.pca=0" + getPcaFilter("b") + ") "
                + "and b.BaseID not in (" + baseidstr + ") "
                + " ORDER BY random() LIMIT " + limit;
        Cursor examCursor = queryBase(sql, null);
        if (examCursor != null) {
            try {
                if (examCursor.moveToFirst()) {
                    do {
                        AppBase base = readAppBase(examCursor);
                        bases.add(base);
                    } while (examCursor.moveToNext());
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                examCursor.close();
            }
        }
        return bases;
    }



    public AppBase readAppBase(Cursor cursor) {
        // Reads the five aliased columns of the exam queries; tx, sortid and da stay as text,
        // while fen is read as an int.
        String _baseId = cursor.getString(cursor.getColumnIndex("baseid"));
        String _tx = cursor.getString(cursor.getColumnIndex("tx"));
        String _sortId = cursor.getString(cursor.getColumnIndex("sortid"));
        String _da = cursor.getString(cursor.getColumnIndex("da"));
        AppBase base = new AppBase(_baseId, _tx, _sortId, _da, cursor.getInt(cursor.getColumnIndex("fen")));
        return base;
    }

    /* 获取当前科目下最近10次考试的题号 */
    public List<String> getExamBaseIdsSince(CarType carType, SubjectType subjectType) {
        // Each ExamID holds the comma-separated ids of one exam. They are flattened into one list,
        // newest exam first and duplicates kept, for getExamQuestions to exclude.
        List<String> baseIdExams = new ArrayList<>();
        List<String> ksrecords = new ArrayList<>();
        Cursor cursor = queryUser(" select ExamID from app_exam_ks where DriveType='" + carType.name + "'"
                + " and TikuID='" + subjectType.name + "'"
                + " and SQH=" + AppState.lastSqh
                + " order by BeginDT desc limit 10",
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        ksrecords.add(cursor.getString(cursor.getColumnIndex("ExamID")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        // Exams are taken in cursor order, so the ids of the newest exam come first.
        for (String ksrecord : ksrecords) {
            String[] temp = ksrecord.split(",");
            if (temp != null && temp.length > 0) {
                baseIdExams.addAll(Arrays.asList(temp));
            }
        }
        return baseIdExams;
    }

    /* 保存一条考试记录 */
    public void saveExamKs(com.garmetro.jkbl.greendao.AppExamKs ks) {
        // ExamPoint and the user number are concatenated into the SQL. The other fields, including
        // BeginDT and EndDT as epoch milliseconds, are bound as strings, which matches the
        // millisecond branch of the date readers.
        execUser(" insert into app_exam_ks (DriveType,TikuID,ExamPoint,ExamID,SortID,ExamDa,UserDa,BeginDT,EndDT,SQH) values(?,?," +
                        ks.getExamPoint() + ",?,?,?,?,?,?," +
                        AppState.lastSqh + ")",
                new Object[]{
                        String.valueOf(ks.getDriveType()),
                        String.valueOf(ks.getTikuID()),
                        String.valueOf(ks.getExamID()),
                        String.valueOf(ks.getSortID()),
                        String.valueOf(ks.getExamDa()),
                        String.valueOf(ks.getUserDa()),
                        String.valueOf(ks.getBeginDT().getTime()),
                        String.valueOf(ks.getEndDT().getTime())});
    }

    public void deleteExamKs(CarType carType, SubjectType subjectType) {
        // Removes all of this user's exam records for the car type and subject; every value is
        // bound.
        execUser("delete from app_exam_ks where DriveType=? and TikuID=? and SQH=?",
                new Object[]{carType.name, subjectType.name, AppState.lastSqh});
    }

    public List<String> getShareToKeys() {
        List<String> keys = new ArrayList<>();
        // Returns keys that start with kShareTo, largest stored value first and then the most
        // recently updated. The cast's type name contains INT, which SQLite's affinity rules read
        // as an integer cast. LIKE is case-insensitive for ASCII by default.
        Cursor cursor = queryUser("select * from app_kv where app_key like 'kShareTo%' order by CAST(app_val as interger) Desc,app_udt Desc",
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String appKey = cursor.getString(cursor.getColumnIndex("app_key"));
                        keys.add(appKey);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return keys;
    }

    public com.garmetro.jkbl.greendao.AppExamKs getExamKs(CarType carType, SubjectType subjectType, Date date) {
        com.garmetro.jkbl.greendao.AppExamKs ks = null;
        if (date != null) {
            // BeginDT is matched either as epoch milliseconds or as yyyy-MM-dd HH:mm:ss text,
            // covering both storage forms the date readers accept. Only ExamID and the two answer
            // fields are filled in. A null date or no match returns null.
            Cursor cursor = queryUser("select ExamID,ExamDa,UserDa from app_exam_ks where DriveType='" + carType.name + "'" +
                            " and TikuID='" + subjectType.name + "'" +
                            " and SQH=" + AppState.lastSqh +
                            " and (BeginDT = " + date.getTime() + " or BeginDT = '" + DateUtils.format(date, "yyyy-MM-dd HH:mm:ss") + "')",
                    null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        ks = new com.garmetro.jkbl.greendao.AppExamKs();
                        ks.setExamID(cursor.getString(cursor.getColumnIndex("ExamID")));
                        ks.setExamDa(cursor.getString(cursor.getColumnIndex("ExamDa")));
                        ks.setUserDa(cursor.getString(cursor.getColumnIndex("UserDa")));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return ks;
    }

    public List<AppExamLx> getLxByBaseIds(CarType carType, SubjectType subjectType, String baseIds) {
        List<AppExamLx> lxRecords = new ArrayList<>();
        Cursor lxCursor;
        StringBuilder idBuffer = new StringBuilder();
        // split with -1 keeps empty pieces, so "a,b," gives 'a','b','' and an empty string gives
        // ''. The IN list is therefore never empty, and the comma removal below always has a
        // trailing comma to drop.
        for (String id : baseIds.split(",", -1)) {
            idBuffer.append(sqlLiteral(id)).append(",");
        }
        idBuffer.deleteCharAt(idBuffer.length() - 1);
        String whereStr = " and BaseID in (" + idBuffer.toString() + ")";
        lxCursor = queryUser("select * from app_exam_lx where DriveType='" + carType.name + "'"
                        + " and TikuID='" + subjectType.name + "'"
                        + " and SQH=" + AppState.lastSqh + whereStr,
                null);
        if (lxCursor != null) {
            try {
                if (lxCursor.moveToFirst()) {
                    do {
                        AppExamLx lx = new AppExamLx();
                        lx.setBaseID(lxCursor.getString(lxCursor.getColumnIndex("BaseID")));
                        lx.setBaseDa(lxCursor.getString(lxCursor.getColumnIndex("BaseDa")));
                        lx.setUserDa(lxCursor.getString(lxCursor.getColumnIndex("UserDa")));
                        lxRecords.add(lx);
                    } while (lxCursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                lxCursor.close();
            }
        }
        return lxRecords;
    }

    /**
     * 获取一个科目下所有已经做过的题的数目
     * @param carType     车型
     * @param subjectType 科目
     */
    public int countDoneQuestions(CarType carType, SubjectType subjectType) {
        // 获取练习记录
        Cursor cursor = queryUser("select BaseID from app_exam_lx where TikuID = '" + subjectType.name + "' and DriveType = '" + carType.name + "' and SQH = " + AppState.lastSqh, null);
        // Ids are quoted and joined the same way as in getLxBaseIds. The count below then includes
        // only practiced questions that are still in the base database, so it can be lower than
        // the number of practice rows.
        StringBuilder builder = new StringBuilder();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String baseId = cursor.getString(cursor.getColumnIndex("BaseID"));
                        builder.append(sqlLiteral(baseId) + ",");
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (builder.length() > 0) {
            builder = builder.deleteCharAt(builder.length() - 1);
        }

        // 匹配目前题库里的存在的题的数目
        cursor = queryBase("select count(*) from app_exam_base where TikuID like '%" + subjectType.name
                + "%' and DriveType like '%" + carType.name
                + "%' and (pca = 0 " + getPcaFilter() + ") AND baseId in (" + builder.toString() + ")", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int count = cursor.getInt(0);
                    return count;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return 0;
    }

    public List<AppExamZx> getZxCategories(CarType carType, SubjectType subjectType, int parentId) {
        Cursor c;
        List<AppExamZx> list = new ArrayList<>();
        // Parent 600 is computed from practice counts. Parents 100 to 500 each run one grouped
        // count query joined with the category names in app_exam_zx. Any other parent leaves sql
        // null.
        if (parentId != 600) {
            String sql;
            switch (parentId) {
                case 100:
                    // Difficulty: EasyRank plus 100 forms the category id, so a question with
                    // EasyRank 3 is counted under SpeID 103.
                    sql = "select z.SpeID,SpeName,b.cnt from app_exam_zx z,(select b.EasyRank+100 as SpeID,count(1) cnt from app_exam_base b where b.tikuid like '%"
                            + subjectType.name + "%' and b.drivetype like '%" + carType.name + "%' and (pca = 0 " + getPcaFilter()
                            + ") group by b.EasyRank) b where b.SpeID = z.SpeID and ParentId = 100";
                    break;
                case 200:
                    // Special topics: a question counts toward every topic whose id appears inside
                    // its SpecialID (matched with LIKE). The per-SpecialID counts are then summed
                    // for each topic.
                    sql = "select SpeID,SpeName,sum(cnt) cnt from ( select SpeId,SpeName,b.cnt from app_exam_zx z ,(select SpecialId,count(1) cnt from app_exam_base where BaseID in (select BaseID from app_exam_base where TikuID like '%"
                            + subjectType.name + "%' and drivetype like '%" + carType.name + "%' and (pca = 0 " + getPcaFilter()
                            + ")) group by specialid) b where ParentId = 200 and b.specialid like '%' || z.SpeId ||'%') v group by speId";
                    break;
                case 300:
                    // Question type: tx plus 300 gives the SpeID, so tx 2 is counted under 302.
                    sql = "select z.SpeID,SpeName,b.cnt from app_exam_zx z ,(select tx + 300 as SpeID,count(1) cnt from app_exam_base where BaseID in (select BaseID from app_exam_base where TikuID like '%"
                            + subjectType.name + "%' and drivetype like '%" + carType.name + "%' and (pca = 0 " + getPcaFilter()
                            + ")) group by tx) b where b.SpeID = z.SpeID AND ParentId = 300";
                    break;
                case 400:
                    // Picture or not: an empty tp counts as 401 and any other value as 402,
                    // matching group 4 of getBaseIdsByMode.
                    sql = "select z.SpeID,SpeName,b.cnt from app_exam_zx z ,(select CASE WHEN tp='' THEN 401 ELSE 402 END as SpeID,count(1) cnt from app_exam_base where BaseID in (select BaseID from app_exam_base where TikuID like '%"
                            + subjectType.name + "%' and drivetype like '%" + carType.name + "%' and (pca = 0 " + getPcaFilter()
                            + ")) group by CASE WHEN tp='' THEN 401 ELSE 402 END) b where b.SpeID = z.SpeID AND ParentId = 400";
                    break;
                case 500:
                    // Answers: six counts joined with union, one for each SpeID from 501 to 506,
                    // each matched with LIKE on the answer text.
                    sql = "select z.SpeID,SpeName,c.cnt from app_exam_zx z, (select '501' SpeID,count(0) cnt from app_exam_base b where b.drivetype like '%"
                            + carType.name + "%' and b.TikuID like '%" + subjectType.name + "%' and (b.pca = 0 " + getPcaFilter("b")
                            + ") and b.da like '%A%' union select '502' SpeID,count(0) cnt from app_exam_base b where b.drivetype like '%"
                            + carType.name + "%' and b.TikuID like '%" + subjectType.name + "%' and (b.pca = 0 " + getPcaFilter("b")
                            + ") and b.da like '%B%' union select '503' SpeID,count(0) cnt from app_exam_base b where b.drivetype like '%"
                            + carType.name + "%' and b.TikuID like '%" + subjectType.name + "%' and (b.pca = 0 " + getPcaFilter("b")
                            + ") and b.da like '%C%' union select '504' SpeID,count(0) cnt from app_exam_base b where b.drivetype like '%"
                            + carType.name + "%' and b.TikuID like '%" + subjectType.name + "%' and (b.pca = 0 " + getPcaFilter("b")
                            + ") and b.da like '%D%' union select '505' SpeID,count(0) cnt from app_exam_base b where b.drivetype like '%"
                            + carType.name + "%' and b.TikuID like '%" + subjectType.name + "%' and (b.pca = 0 " + getPcaFilter("b")
                            + ") and b.da like '%正确%' union select '506' SpeID,count(0) cnt from app_exam_base b where b.drivetype like '%"
                            + carType.name + "%' and b.TikuID like '%" + subjectType.name + "%' and (b.pca = 0 " + getPcaFilter("b")
                            + ") and b.da like '%错误%' ) c where c.SpeID = z.SpeID AND ParentId = 500";
                    break;
                default:
                    sql = null;
                    break;
            }
            c = queryBase(sql, null);
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        do {
                            AppExamZx bean = new AppExamZx();
                            bean.setSpeID(c.getInt(c.getColumnIndex("SpeID")));
                            bean.setSpeName(c.getString(c.getColumnIndex("SpeName")));
                            bean.setParentID(parentId);
                            bean.setCount(c.getInt(c.getColumnIndex("cnt")));
                            list.add(bean);
                        } while (c.moveToNext());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    c.close();
                }
            }
        } else {
            // The not-done count is the total minus the done count. Example: 1000 questions with
            // 230 practiced give entries of 230 and 770.
            int doneCount = countDoneQuestions(carType, subjectType);
            int totalCount = countBaseExams(carType, subjectType);

            AppExamZx doEx = new AppExamZx();
            doEx.setCount(doneCount);
            doEx.setParentID(parentId);
            doEx.setSpeID(601);
            doEx.setSpeName("已做题");
            list.add(doEx);

            AppExamZx unDoEx = new AppExamZx();
            unDoEx.setCount(totalCount - doneCount);
            unDoEx.setParentID(parentId);
            unDoEx.setSpeID(602);
            unDoEx.setSpeName("未做题");
            list.add(unDoEx);
        }
        return list;
    }

    public List<AppExamKnow> getKnowList(String carTypeStr, String subjectTypeStr) {
        List<AppExamKnow> list = new ArrayList<>();
        // When both names are given, km and cx are matched with bound LIKE '%name%' patterns;
        // otherwise every knowledge point is returned. Rows are ordered by pid, then taxi.
        Cursor cursor = carTypeStr != null && subjectTypeStr != null
                ? queryBase("select * from app_exam_know where 1=1 "
                        + "and km like ? "
                        + "and cx like ? "
                        + "order by pid,taxi",
                new String[]{"%" + subjectTypeStr + "%", "%" + carTypeStr + "%"})
                : queryBase("select * from app_exam_know order by pid,taxi", null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        AppExamKnow know = new AppExamKnow();
                        know.setId(cursor.getLong(cursor.getColumnIndex("id")));
                        know.setPid(cursor.getInt(cursor.getColumnIndex("pid")));
                        know.setName(cursor.getString(cursor.getColumnIndex("name")));
                        know.setKm(cursor.getString(cursor.getColumnIndex("km")));
                        know.setCx(cursor.getString(cursor.getColumnIndex("cx")));
                        know.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
                        know.setTaxi(cursor.getInt(cursor.getColumnIndex("taxi")));
                        list.add(know);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    public AppExamKnow getKnowByName(String name) {
        AppExamKnow know = null;
        Cursor cursor = queryBase("select * from app_exam_know where name = ?", new String[]{name});
        if (cursor != null) {
            try {
                // The loop overwrites know, so when several rows share the name, the last one is
                // returned. Returns null when there is none.
                if (cursor.moveToFirst()) {
                    do {
                        know = new AppExamKnow();
                        know.setId(cursor.getLong(cursor.getColumnIndex("id")));
                        know.setPid(cursor.getInt(cursor.getColumnIndex("pid")));
                        know.setName(cursor.getString(cursor.getColumnIndex("name")));
                        know.setKm(cursor.getString(cursor.getColumnIndex("km")));
                        know.setCx(cursor.getString(cursor.getColumnIndex("cx")));
                        know.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
                        know.setTaxi(cursor.getInt(cursor.getColumnIndex("taxi")));
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return know;
    }

    public List<String> getBaseIdsByKnow(CarType carType, SubjectType subjectType, int knowId) {
        List<String> baseIds = new ArrayList<>();
        // Car type and subject do not change the query. instr matches knowId as a substring of
        // know, so id 3 also matches a know value of 13.
        Cursor cursor = queryBase(
                carType != null && subjectType != null
                        ? String.format("select BaseID from app_exam_base where instr(know,'%s') >0", knowId)
                        : String.format("select BaseID from app_exam_base where instr(know,'%s') >0", knowId),
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        baseIds.add(cursor.getString(cursor.getColumnIndex("BaseID")));
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return baseIds;
    }

    public void updateLxCount(String baseId, int rightCount, int errorCount) {
        AppExamLxCount lxCount = new AppExamLxCount();
        // Reads the stored counter for this question and user. An id still at 0 afterwards means
        // no row was found.
        Cursor cursor = queryUser("select id, RightCount, ErrCount from app_exam_lxcount where BaseID = ? and SQH = " + AppState.lastSqh, new String[]{String.valueOf(baseId)});
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        lxCount.setId(cursor.getLong(cursor.getColumnIndex("id")));
                        lxCount.setRightCount(cursor.getInt(cursor.getColumnIndex("RightCount")));
                        lxCount.setErrCount(cursor.getInt(cursor.getColumnIndex("ErrCount")));
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        if (lxCount.getId() == 0L) {
            execUser("insert into app_exam_lxcount (SQH, BaseID, RightCount, ErrCount) values (?, ?, ?, ?)",
                    new Object[]{
                            String.valueOf(AppState.lastSqh),
                            String.valueOf(baseId),
                            String.valueOf(rightCount),
                            String.valueOf(errorCount)});
        } else {
            // Adds the new counts to the stored ones. Example: stored 3 right and 1 wrong, plus a
            // call with 1 and 0, writes 4 and 1.
            int right = lxCount.getRightCount() + rightCount;
            int err = lxCount.getErrCount() + errorCount;
            execUser("update app_exam_lxcount set RightCount = ?, ErrCount = ? where BaseID = ? and SQH = ?",
                    new Object[]{
                            String.valueOf(right),
                            String.valueOf(err),
                            String.valueOf(baseId),
                            String.valueOf(AppState.lastSqh)});
        }
    }

    public AppExamLxCount getLxCount(String baseId) {
        // Never returns null. With no matching row, the object keeps its unset id and counts.
        AppExamLxCount lxCount = new AppExamLxCount();
        Cursor cursor = queryUser("select id, RightCount, ErrCount from app_exam_lxcount where BaseID = ? and SQH = " + AppState.lastSqh, new String[]{String.valueOf(baseId)});
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        lxCount.setId(cursor.getLong(cursor.getColumnIndex("id")));
                        lxCount.setRightCount(cursor.getInt(cursor.getColumnIndex("RightCount")));
                        lxCount.setErrCount(cursor.getInt(cursor.getColumnIndex("ErrCount")));
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return lxCount;
    }

    public List<AppExamKnow> getKnowsByIds(String ids) {
        List<AppExamKnow> knows = null;
        List<AppExamKnow> found = new ArrayList<>();
        List<String> list = null;
        // A value containing a comma is split and must give at least two pieces. Java's split
        // drops trailing empty pieces, so "5," leaves one piece and the method returns null. A
        // value without a comma is used as a single id. Null or empty input also returns null.
        if (!StringUtils.isEmpty(ids) && ids.contains(",")) {
            String[] origin = ids.split(",");
            if (origin.length > 1) {
                list = new ArrayList<>(Arrays.asList(origin));
            }
        } else if (!StringUtils.isEmpty(ids)) {
            list = new ArrayList<>();
            list.add(ids);
        }
        if (list != null) {
            for (String strId : list) {
                // Long.parseLong throws for any piece that is not a plain number, such as one with
                // a space, and the exception leaves the method.
                Long id = Long.parseLong(strId);
                // Running one query per id keeps the results in input order.
                Cursor cursor = queryBase("select * from app_exam_know where id = '" + id + "'", null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                AppExamKnow know = new AppExamKnow();
                                know.setId(cursor.getLong(cursor.getColumnIndex("id")));
                                know.setPid(cursor.getInt(cursor.getColumnIndex("pid")));
                                know.setName(cursor.getString(cursor.getColumnIndex("name")));
                                know.setKm(cursor.getString(cursor.getColumnIndex("km")));
                                know.setCx(cursor.getString(cursor.getColumnIndex("cx")));
                                know.setIntro(cursor.getString(cursor.getColumnIndex("intro")));
                                know.setTaxi(cursor.getInt(cursor.getColumnIndex("taxi")));
                                found.add(know);
                            } while (cursor.moveToNext());
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }
            knows = found;
        }
        return knows;
    }
    public void execBaseBatch(String[] sqls) {
        if (sqls != null && sqls.length != 0) {
            // All statements run inside one transaction. execBase swallows each failure, so the
            // transaction is still marked successful and the statements that worked are committed.
            // Example: of three statements where the second fails, the first and third are
            // committed.
            getBaseSession().getDatabase().beginTransaction();
            for (int i = 0; i < sqls.length; i++) {
                execBase(sqls[i], null);
            }
            getBaseSession().getDatabase().setTransactionSuccessful();
            getBaseSession().getDatabase().endTransaction();
        }
    }
    public void execUserBatch(String[] sqls) {
        if (sqls != null && sqls.length != 0) {
            // Same as execBaseBatch but on the user database: failed statements are skipped and
            // the rest are committed.
            getUserSession().getDatabase().beginTransaction();
            for (int i = 0; i < sqls.length; i++) {
                execUser(sqls[i], null);
            }
            getUserSession().getDatabase().setTransactionSuccessful();
            getUserSession().getDatabase().endTransaction();
        }
    }

    public void saveFile(AppFile file) {
        if (file != null) {
            // Looks up the file by name and takes column 0 of select * as its id.
            int fileID = 0;
            String fileUrl = "";
            StringBuffer tempSql = new StringBuffer()
                    .append("select * from app_files ")
                    .append(" where fileName=?");
            Cursor cursor = queryBase(tempSql.toString(), new String[]{String.valueOf(file.getFileName())});
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        fileID = cursor.getInt(0);
                        fileUrl = cursor.getString(cursor.getColumnIndex("fileUrl"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            // A missing creation date is set to the current time on the passed object.
            if (file.getCdt() == null) {
                file.setCdt(new Date());
            }
            if (fileID == 0) {
                getBaseSession().getAppFileDao().insert(file);
            } else {
                // An existing file is updated only when its URL has changed. The greenDAO entity
                // is fetched again by name so that its id can be copied into file before the
                // update. With an unchanged URL nothing is written, even if the content differs.
                if (!TextUtils.equals(fileUrl, file.getFileUrl())) {
                    AppFile appFile = getBaseSession().getAppFileDao().queryBuilder().where(AppFileDao.Properties.FileName.eq(file.getFileName())).build().unique();
                    if (appFile != null) {
                        file.setId(appFile.getId());
                        getBaseSession().getAppFileDao().update(file);
                    }
                }
            }
        }
    }

    public AppKv getKv(String key, Date refreshDate) {
        return this.getKv(key, refreshDate, false);
    }

    /**
     * Applies the same expiry rule as getUserKv but returns an AppKv read from app_kv in the user
     * database. Here app_exp is parsed with Long.valueOf, which throws on a non-numeric value.
     */
    public AppKv getKv(String key, Date refreshDate, boolean searchCarAndSubjectType) {
        AppKv appKv = null;
        if (!TextUtils.isEmpty(key)) {
            String sql = "select * from app_kv where app_key = ?";
            Cursor cursor = queryUser("" + sql, new String[]{key});
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        long appKvId = cursor.getLong(cursor.getColumnIndex("id"));
                        String appVal = cursor.getString(cursor.getColumnIndex("app_val"));
                        String appExp = cursor.getString(cursor.getColumnIndex("app_exp"));
                        String appCdt = cursor.getString(cursor.getColumnIndex("app_cdt"));
                        String appUdt = cursor.getString(cursor.getColumnIndex("app_udt"));
                        if (refreshDate == null || TextUtils.isEmpty(appExp) || !refreshDate.after(new Date(Long.valueOf(appExp)))) {
                            appKv = new AppKv();
                            appKv.setId(appKvId);
                            appKv.setAppKey(key);
                            appKv.setAppVal(appVal);
                            if (!StringUtils.isEmpty(appCdt)) {
                                appKv.setAppCdt(new Date(Long.valueOf(appCdt)));
                            }
                            if (!StringUtils.isEmpty(appUdt)) {
                                appKv.setAppUdt(new Date(Long.valueOf(appUdt)));
                            }
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return appKv;
    }

    /**
     * Performs the same insert-or-update as saveUserKv, for AppKv objects: lookup by key, a
     * hundred-year default expiry set on the object, then either an insert with both timestamps
     * set to now or an update of the value, expiry and app_udt.
     */
    public void saveKv(AppKv appKv, boolean searchCarAndSubjectType) {
        int id = 0;
        Cursor cursor = queryUser(new StringBuffer()
                .append("select id from app_kv ")
                .append(" where app_key=?").toString(), new String[]{appKv.getAppKey()});
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    id = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        if (appKv.getAppExp() == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 100);
            appKv.setAppExp(calendar.getTime());
        }
        long currentTime = new Date().getTime();
        if (id == 0) {
            execUser("insert into app_kv (app_key,app_val,app_exp,app_cdt,app_udt) values(?,?," + appKv.getAppExp().getTime() + "," + currentTime + "," + currentTime + ")", new Object[]{appKv.getAppKey(), appKv.getAppVal()});
        } else {
            execUser("update app_kv set app_val = ?,app_exp = " + appKv.getAppExp().getTime() + " ,app_udt = " + currentTime + " where id = ?", new Object[]{appKv.getAppVal(), id});
        }
    }
}
