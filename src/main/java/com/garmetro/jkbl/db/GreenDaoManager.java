/*
 * Manages the app's two SQLite databases through one lazily created shared instance: a bundled
 * base database of questions and a user database of practice, wrong-answer, exam and key-value
 * records. init copies each database from a raw resource when it is absent, checks the installed
 * base file against the resource's MD5 and replaces it if they differ, and runs versioned SQL
 * update scripts. All later reads and writes go through four helpers that run SQL on the base or
 * user session and report failures instead of throwing. Each query runs on only one of the two
 * sessions, so many question lists first collect ids from a user table and then filter them
 * through app_exam_base with a quoted IN list. The last question query text is kept in mSubjectSQL
 * for getSql.
 */
package com.garmetro.jkbl.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.garmetro.jkbl.R;
import com.garmetro.jkbl.GarmeTroApplication;
import com.garmetro.jkbl.common.Variable;
import com.garmetro.jkbl.greendao.AppExamBase;
import com.garmetro.jkbl.greendao.AppExamCtj;
import com.garmetro.jkbl.greendao.AppExamFx;
import com.garmetro.jkbl.greendao.AppExamLx;
import com.garmetro.jkbl.greendao.AppFile;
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
import com.garmetro.jkbl.utils.AppToolUtilsTemp;
import com.garmetro.jkbl.utils.GarmeTroUtils;
import com.garmetro.mylibrary.cache.YBNetCacheComplete;
import com.garmetro.mylibrary.cache.YBNetCacheHandler;
import com.garmetro.mylibrary.file.FileHelper;
import com.garmetro.mylibrary.file.SharedUtil;
import com.garmetro.mylibrary.log.RLog;
import com.garmetro.mylibrary.utils.JsonUtils;
import com.garmetro.mylibrary.utils.StringUtils;
import com.garmetro.mylibrary.utils.TimeUtils;
import com.garmetro.mylibrary.widget.CustomToast;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GreenDaoManager {
    /**
     * Type codes for doUpdateHandler. 1 selects the base update script and base session, 2 selects
     * the user ones, and any other value executes no statement.
     */
    private static final int DB_TYPE_BASE = 1;
    private static final int DB_TYPE_USER = 2;

    /**
     * Upper bound on copy attempts per database in init; each retry loop stops at the first
     * attempt that does not throw.
     */
    public static final int MAX_COPY_DATABASE_COUNT = 3;

    /**
     * Text of the most recent question query built by the list methods. getSql returns it, and
     * every such call overwrites it.
     */
    private String mSubjectSQL;
    /**
     * Single shared instance created by instance(), so every field below is shared by all callers.
     */
    private static GreenDaoManager mInstance;
    /**
     * Application context captured when the instance is built; the session getters, the query
     * helpers and the raw-file reads outside init use it.
     */
    private Context mContext = GarmeTroApplication.getApplication();
    /**
     * Starts at 1 and is only read, through getCopyDBCount, within this class.
     */
    private int mCopyDBCount = 1;
    /**
     * Cached exam-rule JSON. It keeps its value across calls, so once it is filled by the network
     * cache or the raw file, later getCurrentExamRule calls reuse it unless the callback replaces
     * it.
     */
    private String mQuestionSqlFile = "";

    /**
     * Lazily creates the instance with double-checked locking. The outer null test skips the lock
     * once the instance exists. The inner test stops two threads that both passed the outer test
     * from each building an instance.
     */
    public static GreenDaoManager instance() {
        if (mInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取BaseDaoSession
     */
    private BaseDaoSession getBaseDaoSession() {
        return GreenDao.getBaseDaoSession(mContext);
    }

    /**
     * 获取UserDaoSession
     */
    private UserDaoSession getUserDaoSession() {
        return GreenDao.getUserDaoSession(mContext);
    }

    /**
     * Prepares both databases and returns true only when both are usable. The user database is
     * handled first: it is copied if absent, then its update script runs. The base database
     * follows: it is copied if absent, then compared with the bundled resource and replaced or
     * restored if the two differ.
     */
    public boolean init() {
        RLog.d("SQLiteManager init");
        Context context = GarmeTroApplication.getApplication();
        // Free space is read once and reused for every size check below. Each copy requires at
        // least twice the raw resource's size.
        long availableSize = FileHelper.getAvailableExternalMemorySize();
        boolean userTransSuc = false;
        // The path is built directly under /data/data/<package>/databases. getDatabasePath appears
        // only in the log lines.
        String userDbPath = "/data/data/" + context.getPackageName() + "/databases/" + Variable.DATABASE_NAME_USER;
        File userDbFile = new File(userDbPath);
        if (!userDbFile.exists()) {
            // Copies only when free space is at least twice the resource size. For example, a 10
            // MB resource needs 20 MB available; otherwise a toast is shown and the failure is
            // reported.
            if (availableSize >= FileHelper.getResourceSize(context, R.raw.jkbl_user) * 2) {
                int count = 0;
                // Retry loop: count goes 1, 2, 3. The loop exits after a copy that does not throw,
                // or when count reaches MAX_COPY_DATABASE_COUNT, so at most three attempts are
                // made.
                do {
                    count++;
                    try {
                        FileHelper.copyDbFile(context, userDbPath, R.raw.jkbl_user);
                        GreenDao.releaseUser();
                        RLog.d("user db copy success:" + context.getDatabasePath(Variable.DATABASE_NAME_USER));
                        userTransSuc = true;
                        RLog.d("user db copy success:" + context.getDatabasePath(Variable.DATABASE_NAME_USER) + ",copyDBCount:" + count);
                        // A success on a second or third attempt is still reported, together with
                        // its attempt number.
                        if (count > 1)
                            GarmeTroUtils.postException("User库升级，拷贝成功。这是第" + count + "次拷贝才成功。");
                        break;
                    } catch (Exception e) {
                        RLog.e(e);
                        // Each failed attempt is reported separately with the device id and
                        // exception message, and the loop then tries again.
                        GarmeTroUtils.postException("User库不存在，拷贝失败：" + AppToolUtilsTemp.getDeviceId(GarmeTroApplication.getApplication()) + e.getMessage());
                    }
                } while (count < MAX_COPY_DATABASE_COUNT);
            } else {
                CustomToast.getInstance(context).showToast("手机空间不足，请清理后使用！");
                GarmeTroUtils.postException("User库不存在，拷贝失败：" + AppToolUtilsTemp.getDeviceId(GarmeTroApplication.getApplication()) + "磁盘空间不足，可用磁盘大小：" + availableSize);
            }
        }
        // Checked again after the copy block, so both a file that already existed and a freshly
        // copied one reach the update script. If the file still does not exist, userTransSuc stays
        // false.
        if (userDbFile.exists()) {
            userTransSuc = true;
            doUpdateHandler(context, DB_TYPE_USER);
        }
        boolean baseTransSuc = false;
        String baseDbPath = "/data/data/" + context.getPackageName() + "/databases/" + Variable.DATABASE_NAME_BASE;
        File baseDbFile = new File(baseDbPath);
        // Same copy-if-absent sequence as for the user database, using the base resource and
        // releaseBase.
        if (!baseDbFile.exists()) {
            if (availableSize >= FileHelper.getResourceSize(context, R.raw.jkbl_base) * 2) {
                int count = 0;
                do {
                    count++;
                    try {
                        FileHelper.copyDbFile(context, baseDbPath, R.raw.jkbl_base);
                        GreenDao.releaseBase();
                        RLog.d("base db copy success:" + context.getDatabasePath(Variable.DATABASE_NAME_BASE));
                        baseTransSuc = true;
                        RLog.d("base db copy success:" + context.getDatabasePath(Variable.DATABASE_NAME_BASE) + ",copyDBCount:" + count);
                        if (count > 1)
                            GarmeTroUtils.postException("Base库升级，拷贝成功。这是第" + count + "次拷贝才成功。");
                        break;
                    } catch (Exception e) {
                        RLog.e(e);
                        GarmeTroUtils.postException("Base库不存在，拷贝失败：" + AppToolUtilsTemp.getDeviceId(GarmeTroApplication.getApplication()) + e.getMessage());
                    }
                } while (count < MAX_COPY_DATABASE_COUNT);
            } else {
                CustomToast.getInstance(context).showToast("手机空间不足，请清理后使用！");
                GarmeTroUtils.postException("Base库不存在，拷贝失败：" + AppToolUtilsTemp.getDeviceId(GarmeTroApplication.getApplication()) + "磁盘空间不足，可用磁盘大小：" + availableSize);
            }
        }

        // Runs whenever a base file exists, including one copied just above. The file's MD5
        // decides whether it matches the bundled resource.
        if (baseDbFile.exists()) {
            boolean isCopyBaseDbSuccess = false;
            // Fresh resource stream for this digest. A second stream is opened for the later
            // check, since the digest has to read the resource from its start again.
            InputStream inputStream = context.getResources().openRawResource(R.raw.jkbl_base);
            // getFileMD5 is called twice on the file, once for the null test and once for the
            // comparison. Matching digests mean the installed base is accepted and nothing is
            // replaced.
            if (FileHelper.getFileMD5(baseDbFile) != null && FileHelper.getFileMD5(baseDbFile).equals(FileHelper.getFileMD5(inputStream))) {
                baseTransSuc = true;
            } else if (availableSize >= FileHelper.getResourceSize(context, R.raw.jkbl_base) * 2) {
                // Backup location: a file named cache in the same databases folder, used to
                // restore the current base if the new copy fails.
                File tempFile = new File(baseDbFile.getParentFile().getAbsolutePath() + "/", "cache");
                int copyCount = 0;
                // The rename happens before the copy, so the old data survives in tempFile while
                // copyDbFile writes the new file at baseDbPath.
                FileHelper.renameFile(baseDbFile,tempFile);
                // Up to MAX_COPY_DATABASE_COUNT attempts, counted by copyCount, stopping at the
                // first attempt that does not throw.
                do {
                    copyCount++;
                    try {
                        FileHelper.copyDbFile(context, baseDbPath, R.raw.jkbl_base);
                        isCopyBaseDbSuccess = true;
                        RLog.d("base db copy success:" + context.getDatabasePath(Variable.DATABASE_NAME_BASE) + ",copyDBCount:" + copyCount);
                        if (copyCount > 1)
                            GarmeTroUtils.postException("Base库升级，拷贝成功。这是第" + copyCount + "次拷贝才成功。");
                        break;
                    } catch (Exception e) {
                        RLog.e(e);
                        GarmeTroUtils.postException("Base库升级，拷贝失败" + copyCount + "：" + AppToolUtilsTemp.getDeviceId(GarmeTroApplication.getApplication()) + e.getMessage());
                    }
                } while (copyCount < MAX_COPY_DATABASE_COUNT);
                // A copy that did not throw is verified again. The new file's MD5 must equal the
                // resource's, and sqlite_master must list at least 9 tables; failing either check
                // marks the copy as unsuccessful.
                if(isCopyBaseDbSuccess){
                    InputStream inputStream1 = context.getResources().openRawResource(R.raw.jkbl_base);
                    if (FileHelper.getFileMD5(baseDbFile) == null || !FileHelper.getFileMD5(baseDbFile).equals(FileHelper.getFileMD5(inputStream1)) || getBaseTableCount(context) < 9) {
                        isCopyBaseDbSuccess = false;
                    }
                }
                // Rollback path: any new file at baseDbPath is deleted and the backup is renamed
                // back into place.
                if (!isCopyBaseDbSuccess) {
                    if (baseDbFile.exists()) {
                        baseDbFile.delete();
                    }
                    FileHelper.renameFile(tempFile,baseDbFile);
                    // The restored database is accepted if app_exam_base has at least one row. It
                    // is then passed to doUpdateHandler with dbType 0, which matches neither type
                    // constant, so no statement is executed.
                    if(getTableBaseCount(context)>0){
                        doUpdateHandler(context,0);
                        isCopyBaseDbSuccess = true;
                    }
                }
                // Reached on a verified copy or an accepted restore: the base session is released
                // and the cache backup removed. If neither happened, tempFile is kept, and
                // baseTransSuc stays false unless the earlier copy block set it.
                if(isCopyBaseDbSuccess){
                    baseTransSuc = true;
                    GreenDao.releaseBase();
                    if(tempFile.exists()){
                        tempFile.delete();
                    }
                }
            }
        }
        // Both flags must be true. For example, a valid user database with a base that could
        // neither be replaced nor restored returns false.
        return baseTransSuc && userTransSuc;
    }

    /**
     * Applies versioned SQL from a raw JSON file. Each key is a version number and each value a
     * string of statements separated by ';'. Every entry whose key is greater than the stored
     * db_version (default -1) runs, in the object's entry order; for example, db_version 3 with
     * keys 2, 4 and 5 runs 4 and 5. db_version is read but not written here, so the same entries
     * run again on the next call unless it has been updated.
     */
    public void doUpdateHandler(Context context,int dbType) {
        String content = "";
        if (dbType == DB_TYPE_BASE) {
            content = FileHelper.readRawByName(context, R.raw.jkbl_base_update, "utf-8");
        } else if (dbType == DB_TYPE_USER) {
            content = FileHelper.readRawByName(context, R.raw.jkbl_user_update, "utf-8");
        }
        // When the parse yields null, no statement runs.
        JsonObject sqlObj = (JsonObject) JsonUtils.fromJson(content, JsonObject.class);
        if (sqlObj != null) {
            Iterator<Map.Entry<String, JsonElement>> iterator = sqlObj.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, JsonElement> entry = iterator.next();
                // Re-read for each entry. With no stored value, the default -1 lets every key of 0
                // or more through.
                int commVersion = SharedUtil.getInt(context, "db_version", -1);
                if (StringUtils.toInt(entry.getKey()) > commVersion) {
                    String sql = sqlObj.get(entry.getKey()).getAsString();

                    if (!StringUtils.isEmpty(sql)) {
                        // Splitting happens on every ';', so a semicolon inside a string literal
                        // would also split a statement. Empty pieces are skipped below; for
                        // example, 'A;;B' gives A, an empty piece and B.
                        List<String> sqlList = Arrays.asList(sql.split(";"));

                        for (String sqlItem : sqlList) {
                            if (!StringUtils.isEmpty(sqlItem)) {
                                // Each statement runs in its own try, so a failing statement is
                                // logged and reported while the rest still run. There is no
                                // transaction around the set.
                                try {
                                    if (dbType == DB_TYPE_BASE) {
                                        getBaseDaoSession().getDatabase().execSQL(sqlItem);
                                    } else if (dbType == DB_TYPE_USER) {
                                        getUserDaoSession().getDatabase().execSQL(sqlItem);
                                    }
                                } catch (Exception e) {
                                    RLog.e(e);
                                    GarmeTroUtils.postException(AppToolUtilsTemp.getDeviceId(GarmeTroApplication.getApplication()) + "sql执行失败：" + "sql:" + sqlItem + "，原因：" + e.getMessage());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取base库题目表中的记录数
     *
     * @param context
     * @return
     */
    public int getTableBaseCount(Context context) {
        int count = 0;
        try {
            // count(1) without GROUP BY always yields exactly one row, so limit 1 does not change
            // the result. The method returns 0 when the table is missing or any step throws.
            String sql = "select count(1) from app_exam_base limit 1";
            Cursor cursor = GreenDao.getBaseDaoSession(context).getDatabase().rawQuery(sql, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        count = cursor.getInt(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    GarmeTroUtils.postException(AppToolUtilsTemp.getDeviceId(GarmeTroApplication.getApplication()) + "sql执行失败：" + "sql:" + sql + "，原因：" + e.getMessage());
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // This outer catch covers failures in opening the session or running the query. These
            // are only printed, not reported.
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 获取base中表的总数
     *
     * @param context
     * @return
     */
    public static int getBaseTableCount(Context context) {
        int count = 0;

        Cursor cursor = null;
        String sql = "SELECT count(1) FROM sqlite_master WHERE type='table'";
        try {
            cursor = GreenDao.getBaseDaoSession(context).getDatabase().rawQuery(sql, null);
            // A successful read returns from inside try, and finally still closes the cursor
            // before the value leaves the method. Any failure gives 0.
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
                return count;
            }

        } catch (Exception e) {
            e.printStackTrace();
            GarmeTroUtils.postException(AppToolUtilsTemp.getDeviceId(GarmeTroApplication.getApplication()) + "sql执行失败：" + "sql:" + sql + "，原因：" + e.getMessage());
        } finally {
            if(cursor!=null)
                cursor.close();
        }

        return count;
    }
    /**
     * 获取base库执行SQL
     *
     * @param sql
     */
    private Cursor queryBaseSql(String sql, String[] selectionArgs) {
        // Returns null instead of throwing when the query fails, after logging and reporting the
        // SQL. Callers must check for null and close any cursor they receive.
        Cursor cursor = null;
        try {
            cursor = GreenDao.getBaseDaoSession(mContext).getDatabase().rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            RLog.e(e);
            doSqlErrorHandler(sql, e);
        }
        return cursor;
    }

    /**
     * base库执行SQL
     *
     * @param sql
     */
    private void execBaseSql(String sql, Object[] obj) {
        // Empty SQL is ignored. A non-null obj uses the bound-argument overload; null runs the
        // statement as written. Failures are caught, logged and reported.
        if (!StringUtils.isEmpty(sql)) {
            try {
                if (obj != null)
                    GreenDao.getBaseDaoSession(mContext).getDatabase().execSQL(sql, obj);
                else
                    GreenDao.getBaseDaoSession(mContext).getDatabase().execSQL(sql);
            } catch (Exception e) {
                RLog.e(e);
                doSqlErrorHandler(sql, e);
            }
        }
    }

    /**
     * 获取user库执行SQL
     *
     * @param sql
     */
    private Cursor queryUserSql(String sql, String[] selectionArgs) {
        // Same contract as queryBaseSql, run against the user database.
        Cursor cursor = null;
        try {
            cursor = getUserDaoSession().getDatabase().rawQuery(sql, selectionArgs);
        } catch (Exception e) {
            RLog.e(e);
            doSqlErrorHandler(sql, e);
        }
        return cursor;
    }

    /**
     * user库执行SQL
     *
     * @param sql
     */
    private void execUserSql(String sql, Object[] obj) {
        // Same contract as execBaseSql, run against the user database.
        if (!StringUtils.isEmpty(sql)) {
            try {
                if (obj != null)
                    getUserDaoSession().getDatabase().execSQL(sql, obj);
                else
                    getUserDaoSession().getDatabase().execSQL(sql);
            } catch (Exception e) {
                RLog.e(e);
                doSqlErrorHandler(sql, e);
            }
        }
    }

    /**
     * 执行sql异常，进行异常处理
     *
     * @param sql
     * @param e
     */
    private void doSqlErrorHandler(String sql, Exception e) {
        // Every SQL failure in the helpers is reported through here, tagged with the device id,
        // the statement text and the exception message.
        GarmeTroUtils.postException(AppToolUtilsTemp.getDeviceId(GarmeTroApplication.getApplication()) + "sql执行失败：" + "sql:" + sql + "，原因：" + e.getMessage());
    }

    /**
     * 将值转为SQL字符串字面量
     */
    private static String quoteSqlValue(String value) {
        // Wraps the value in single quotes and doubles any quote inside it, for the IN lists built
        // by hand below. For example, a'b becomes 'a''b'. String.valueOf turns null into the text
        // null before quoting.
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    //<editor-fold desc="kv缓存操作">
    public UserAppKv getUserAppKvData(String key, Date expDate) {
        // Reads the app_kv row for key and maps it to a UserAppKv. It returns null for an empty
        // key, a missing row or an expired entry. Times are stored as millisecond strings and
        // parsed back into Dates.
        UserAppKv appkv = null;
        if (!StringUtils.isEmpty(key)) {
            StringBuffer sb = new StringBuffer();
            sb.append("select * from app_kv where app_key = ?");
            Cursor cursor = queryUserSql(sb.toString(), new String[]{key});
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(cursor.getColumnIndex("id"));
                        String val = cursor.getString(cursor.getColumnIndex("app_val"));
                        String exp = cursor.getString(cursor.getColumnIndex("app_exp"));
                        String cdt = cursor.getString(cursor.getColumnIndex("app_cdt"));
                        String udt = cursor.getString(cursor.getColumnIndex("app_udt"));
                        //过期
                        if (expDate != null && !StringUtils.isEmpty(exp)) {
                            // Reached only when expDate was given and app_exp is set. For example,
                            // app_exp 1000 with expDate at 2000 ms puts expDate after dt, so null
                            // is returned. The early return still runs finally, which closes the
                            // cursor.
                            Date dt = new Date(StringUtils.string2Long(exp));
                            if (expDate.after(dt)) {
                                return null;
                            }
                        }

                        appkv = new UserAppKv();
                        appkv.setId(id);
                        appkv.setApp_key(key);
                        appkv.setApp_val(val);
                        // Creation and update times are optional. Long.valueOf throws on
                        // non-numeric text, and with no catch here that exception leaves the
                        // method after the cursor is closed.
                        if (!StringUtils.isEmpty(cdt)) {
                            appkv.setApp_cdt(new Date(Long.valueOf(cdt)));
                        }
                        if (!StringUtils.isEmpty(udt)) {
                            appkv.setApp_udt(new Date(Long.valueOf(udt)));
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return appkv;
    }

    /**
     * Returns the raw stored string, or null when getUserAppKvData finds no live entry.
     */
    public String getUserAppKvValue(String key, Date expDate) {
        UserAppKv appkv = getUserAppKvData(key, expDate);
        return appkv != null ? appkv.getApp_val() : null;
    }

    /**
     * Decodes the stored JSON into tclass. An empty stored value gives null without parsing.
     */
    public Object getUserAppKvValue(String key, Date expDate, Class tclass) {
        UserAppKv appkv = getUserAppKvData(key, expDate);
        return appkv != null && !StringUtils.isEmpty(appkv.getApp_val()) ? JsonUtils.fromJson(appkv.getApp_val(), tclass) : null;
    }

    /**
     * Same as the Class overload but takes a TypeToken, for generic types such as lists.
     */
    public Object getUserAppKvValue(String key, Date expDate, TypeToken<?> token) {
        UserAppKv appkv = getUserAppKvData(key, expDate);
        return appkv != null && !StringUtils.isEmpty(appkv.getApp_val()) ? JsonUtils.fromJson(appkv.getApp_val(), token) : null;
    }

    /**
     * Upserts by app_key: it looks up the row id, then either inserts a new row or updates the
     * value, expiry and app_udt of the existing one, leaving app_cdt unchanged. An id of 0 is
     * taken to mean no row exists. A missing expiry is set on the passed object itself, to 100
     * years from now.
     */
    public void insertOrUpdateUserAppKvData(UserAppKv userkv) {
        int id = 0;
        String sql = "select id from app_kv where app_key=?";
        Cursor cursor = queryUserSql(sql.toString(), new String[]{String.valueOf(userkv.getApp_key())});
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

        if (userkv.getApp_exp() == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 100);
            userkv.setApp_exp(calendar.getTime());
        }
        long timeMillis = new Date().getTime();
        if (id == 0) {
            // Expiry and timestamps are inlined as millisecond numbers, and only key and value are
            // bound. A new row gets the same time for app_cdt and app_udt.
            sql = "insert into app_kv (app_key,app_val,app_exp,app_cdt,app_udt) values(?,?," + userkv.getApp_exp().getTime() + "," + timeMillis + "," + timeMillis + ")";
            Object[] obj = new Object[]{userkv.getApp_key(), userkv.getApp_val()};
            execUserSql(sql, obj);
        } else {
            sql = "update app_kv set app_val = ?,app_exp = " + userkv.getApp_exp().getTime() + " ,app_udt = " + timeMillis + " where id = ?";
            Object[] obj = new Object[]{userkv.getApp_val(), id};
            execUserSql(sql, obj);
        }
    }

    /**
     * Serializes object to JSON and stores it under key with the default 100-year expiry.
     */
    public void insertOrUpdateUserAppKvData(String key, Object object) {
        String json = JsonUtils.toJson(object);
        insertOrUpdateUserAppKvData(key, json);
    }

    public void insertOrUpdateUserAppKvData(String key, String jsonStr) {
        UserAppKv userKv = new UserAppKv();
        userKv.setApp_key(key);
        userKv.setApp_val(jsonStr);
        insertOrUpdateUserAppKvData(userKv);
    }

    /**
     * Empty keys are ignored; otherwise every app_kv row with exactly this key is removed.
     */
    public void deleteUserAppKvData(String key) {
        if (!StringUtils.isEmpty(key)) {
            String sql = "delete from app_kv where app_key = ?";
            execUserSql(sql, new Object[]{key});
        }
    }
    //</editor-fold>

    public List<String> getQuestionInBaseId(List<String> baseIdList) {
        // Keeps only the given ids that exist in app_exam_base. Results follow the database's row
        // order, not the input order, and an id given twice still yields one entry per matching
        // row. A null or empty input returns an empty list without querying.
        List<String> baseIds = new ArrayList<>();
        if (baseIdList != null && baseIdList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String item : baseIdList) {
                builder.append(quoteSqlValue(item) + ",");
            }
            // Drops the trailing comma; for example, ids a and b give 'a','b'.
            if (builder.length() > 0) {
                builder = builder.deleteCharAt(builder.length() - 1);
            }
            String tmpWhere = " BaseID in (" + builder.toString() + ")";
            String sql = "select BaseID from app_exam_base where " + tmpWhere;
            Cursor cursor = queryBaseSql(sql, null);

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
        }

        return baseIds;
    }

    /**
     * True when the user database has a Status 1 row in app_exam_ctj for Variable.LAST_SQH and
     * this question. Car and subject filters are added only when non-empty, and SortID only when
     * non-zero, so a missing field widens the match. A null value or an empty BaseID returns false
     * without a query.
     */
    public boolean isWrong(AppExam value) {
        if (value == null || TextUtils.isEmpty(value.getBaseID())) {
            return false;
        }
        StringBuffer buffer = new StringBuffer();
        int id = 0;

        List<String> args = new ArrayList<>();
        buffer.append("select id from app_exam_ctj where SQH=" + Variable.LAST_SQH + " and Status = 1");
        if (!TextUtils.isEmpty(value.getCarType())) {
            buffer.append(" and DriveType=?");
            args.add(value.getCarType());
        }
        if (!TextUtils.isEmpty(value.getSubjectType())) {
            buffer.append(" and TikuID=?");
            args.add(value.getSubjectType());
        }
        if (value.getSortID() != 0) {
            buffer.append(" and SortID=" + value.getSortID());
        }

        if (!TextUtils.isEmpty(value.getBaseID())) {
            buffer.append(" and  BaseID=?");
            args.add(value.getBaseID());
        }
        Cursor cursor = queryUserSql(buffer.toString(), args.toArray(new String[args.size()]));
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
        // True only if the first matching row has a non-zero id. A failed query leaves id at 0 and
        // gives false.
        return id != 0;
    }

    /**
     * Last query text stored by the list methods; null until one of them has run.
     */
    public String getSql() {
        return mSubjectSQL;
    }

    /**
     * Always 1 as far as this class goes, since nothing here changes mCopyDBCount.
     */
    public int getCopyDBCount() {
        return mCopyDBCount;
    }

    /**
     * 地区题目筛选条件，不带表前缀
     *
     * @return
     */
    public String getPca() {
        // Same as getPca with an empty table prefix.
        return getPca("");
    }

    /**
     * 地区题目筛选的SQL拼接，目前不追加条件
     *
     * @return
     */
    public String getPca(String prex) {
        String sql = "";

        return sql;
    }

    /**
     * 根据车型、科目、顺序or随机获取题目列表
     *
     * @param car
     * @param subject
     * @param exerciseType
     * @return
     */
    public List<List<String>> getQuestionListSQL(CarType car, SubjectType subject, ExerciseType exerciseType) {
        // Returns two parallel lists: index 0 holds BaseIDs and index 1 the matching SortIDs, so
        // entry i of each belongs to the same question. ORDER sorts by SortID, then TAXI. Any
        // other ExerciseType shuffles with random(), giving a new order on each call. Car and
        // subject are matched with LIKE '%name%', so a name contained in a longer stored value
        // also matches.
        List<List<String>> result = new ArrayList<>();

        List<String> baseIds = new ArrayList<>();
        List<String> sortIds = new ArrayList<>();

        StringBuilder sql = new StringBuilder();
        sql.append("select BaseID,SortID from app_exam_base where " +
                "TikuID like '%" + subject.name + "%' and DriveType like '%" + car.name + "%' AND (pca = 0" + getPca() + ")");
        if (exerciseType == ExerciseType.ORDER) {
            sql.append(" order by sortID ASC,TAXI ASC");
        } else {
            sql.append(" order by random()");
        }
        // Stored before the query runs, so getSql returns this text even if the query fails.
        mSubjectSQL = sql.toString();
        Cursor cursor = queryBaseSql(sql.toString(), null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        baseIds.add(cursor.getString(cursor.getColumnIndex("BaseID")));
                        sortIds.add(cursor.getString(cursor.getColumnIndex("SortID")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
            } finally {
                cursor.close();
            }
        }
        // Both lists are always added; they are empty when the query failed or matched nothing.
        result.add(baseIds);
        result.add(sortIds);

        return result;
    }

    /**
     * 到要强化训练数据
     *
     * @param car
     * @param subject
     * @return
     */
    public List<String> getQuestionListSQL(CarType car, SubjectType subject, int mode) {
        // mode / 100 gives the kind and the remainder gives a value. For example, 305 gives kind 3
        // and type 5, which filters b.tx = 5. Kind 1 filters EasyRank by the value. Kind 2 matches
        // the whole mode inside SpecialID. Kind 4 with type 1 picks rows with an empty tp, and any
        // other type picks a non-empty tp. Kind 5 filters on answers, and kind 6 splits by
        // practised questions. A kind outside 1 to 6 adds no filter.
        List<String> baseIds;
        // This mode returns a fixed id list without querying and leaves mSubjectSQL unchanged.
        if (mode == 201710) {
            String baseIdStr = "a8bec,cce92,f68ba,a0252,d058b,f8dde,e1e40,b733e,b812d,aea74,e417f,beca3,f7c37,bff53,a0c66,c87c0,f0175,e996e,f1b8f,b20eb,c5b0f,e72f8,d57bf,fffcc,de5e6,ef8b1,b20f2,e3834,cb709,fc06f,a4af2,e376f,d79a1,acd5a,ba00b,d5399,f8091,c218a,d67d2,a740f,d324d,fa535,a1ffa,bcbed,e7755,cc3f0,aaef0,b6c1d,a3f35,ebed2,f8175,bebd6,cdf38,f8679,ccf4a,f1c28,bf561,b1477,babb5,ac9f8,f2f75,fbc74,c0f8d,c72e1,bc708,d9ac6,ea6fa,da81e,df72f,faa0e,addb6,c8ac1,a8a27,f3548,f634b,ec2cf,a4d17,e68d1,eff90,d51b1,bdfee,e0dc2,e421a,b8a92,e1b62,d01d0,cc671,c153a,fc9cf,df350,d2c22,df916,c5d21,f765e,aa2d4,a9d8d,c2b36,ca016,b4e29,ac2fa,e4599,b83cd,f586d,ef7bf,b0c07,fc6d2,eeec7,e720e";
            baseIds = new ArrayList<>();
            baseIds.addAll(Arrays.asList(baseIdStr.split(",")));
        } else {
            baseIds = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append("select b.BaseID from app_exam_base b where " +
                    "b.TikuID like '%" + subject.name + "%' and b.drivetype like '%" + car.name + "%' AND (b.pca = 0 " + getPca("b") + ")");
            int kind = mode / 100;
            int type = mode - (kind * 100);
            switch (kind) {
                case 1:
                    sql.append(" and b.EasyRank = " + type);
                    break;
                case 2:
                    sql.append(" and b.SpecialID like '%" + mode + "%'");
                    break;
                case 3:
                    sql.append(" and b.tx = " + type);
                    break;
                case 4:
                    if (type == 1) {
                        sql.append(" and b.tp = ''");
                    } else {
                        sql.append(" and b.tp != ''");
                    }
                    break;
                // Only 501 to 506 add a filter; any other 5xx mode keeps the plain car, subject
                // and pca query.
                case 5:
                    switch (mode) {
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
                // Builds a new query without the b alias. Mode 601 keeps questions whose ids
                // appear in this user's practice records, and any other 6xx mode keeps the rest.
                // With no practised questions the list is empty, so SQLite's empty IN () matches
                // nothing for 601 and NOT IN () matches every row.
                case 6:
                    List<String> d_baseIds = getQuestionDoneListSQL(car, subject);
                    StringBuilder builder = new StringBuilder();
                    for (String item : d_baseIds) {
                        builder.append(quoteSqlValue(item) + ",");
                    }
                    if (builder.length() > 0) {
                        builder = builder.deleteCharAt(builder.length() - 1);
                    }
                    sql = new StringBuilder();
                    if (mode == 601) {
                        sql.append("select BaseID from app_exam_base where " +
                                "TikuID like '%" + subject.name + "%' and drivetype like '%" + car.name + "%' and baseid in (" + builder.toString() + ") AND (pca=0 " + getPca() + ")");
                    } else {
                        sql.append("select BaseID from app_exam_base where " +
                                "TikuID like '%" + subject.name + "%' and drivetype like '%" + car.name + "%' and baseid not in (" + builder.toString() + ") AND (pca=0 " + getPca() + ")");
                    }
                    break;
            }
            // Stored before the query runs, as in the other list methods.
            mSubjectSQL = sql.toString();
            Cursor cursor = queryBaseSql(sql.toString(), null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            baseIds.add(cursor.getString(cursor.getColumnIndex("BaseID")));
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    RLog.e(e);
                } finally {
                    cursor.close();
                }
            }
        }
        return baseIds;
    }

    /**
     * Reads the strengthen record for this car and subject from key
     * app_kv_strengthen_<car>_<subject>, with no expiry check.
     */
    public UserAppKv getStrengthenInfo(CarType car, SubjectType subject) {
        return getUserAppKvData("app_kv_strengthen_" + car.name + "_" + subject.name, null);
    }

    /**
     * Stores json under the same key that getStrengthenInfo reads, with a 100-year expiry. The
     * creation and update times set here exist only on the returned object, because
     * insertOrUpdateUserAppKvData writes its own current time in SQL.
     */
    public UserAppKv saveStrengthenInfo(CarType car, SubjectType subject, String json) {
        UserAppKv userAppKv = new UserAppKv();
        userAppKv.setApp_key("app_kv_strengthen_" + car.name + "_" + subject.name);
        userAppKv.setApp_val(json);
        Calendar calendar = Calendar.getInstance();
        userAppKv.setApp_cdt(calendar.getTime());
        userAppKv.setApp_udt(calendar.getTime());
        calendar.add(Calendar.YEAR, 100);
        userAppKv.setApp_exp(calendar.getTime());
        insertOrUpdateUserAppKvData(userAppKv);
        return userAppKv;
    }

    /**
     * Uses two queries, one per database. The first collects BaseIDs of Status 1 rows in
     * app_exam_ctj for this car, subject and LAST_SQH. The second keeps those ids still present in
     * app_exam_base under the pca filter. sortId 0 means every chapter. The user query matches
     * DriveType exactly, while the base query uses LIKE.
     */
    public List<String> getQuestionErrorsSQL(CarType car, SubjectType subject, int sortId) {
        List<String> baseIds = new ArrayList<>();
        String sql1 = "select BaseID from app_exam_ctj where Status = 1 and " +
                "TikuID like '%" + subject.name + "%' and " +
                "DriveType = '" + car.name + "' and " +
                "SQH = " + Variable.LAST_SQH;

        if (sortId != 0) {
            sql1 = sql1 + " and SortID = " + sortId;
        }
        Cursor cursor1 = queryUserSql(sql1, null);
        StringBuilder allBaseIds = new StringBuilder();
        if (cursor1 != null) {
            try {
                if (cursor1.moveToFirst()) {
                    do {
                        allBaseIds.append(quoteSqlValue(cursor1.getString(cursor1.getColumnIndex("BaseID"))) + ",");
                    } while (cursor1.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
            } finally {
                cursor1.close();
            }
        }
        // Trims the trailing comma. With no matching rows the IN list stays empty, and the base
        // query returns nothing.
        if (allBaseIds.length() > 0) {
            allBaseIds = allBaseIds.deleteCharAt(allBaseIds.length() - 1);
        }

        String sql = "select BaseID from app_exam_base where " +
                "TikuID like '%" + subject.name + "%' and DriveType like '%" + car.name + "%' and (pca=0 " + getPca() + ") AND baseId in (" + allBaseIds.toString() + ")";
        mSubjectSQL = sql;
        Cursor cursor = queryBaseSql(sql, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        baseIds.add(cursor.getString(cursor.getColumnIndex("BaseID")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
            } finally {
                cursor.close();
            }
        }
        return baseIds;
    }

    /**
     * 获取总题目数
     *
     * @param car
     * @param subject
     * @return
     */
    public int getQuestionCount(CarType car, SubjectType subject) {
        // Counts questions that match car and subject as substrings and have pca = 0. Returns 0
        // when the query fails or yields no row.
        String sql = "select count(1) from app_exam_base where " +
                "TikuID like '%" + subject.name + "%' and DriveType like '%" + car.name + "%' AND (pca = 0 " + getPca() + ")";
        Cursor cursor = queryBaseSql(sql, null);
        int count = 0;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 按章节获取报表数据
     *
     * @param car
     * @param subject
     * @return
     */
    public List<ReportBean> getChapterReport(CarType car, SubjectType subject) {
        // Produces one ReportBean per chapter from app_exam_sort, numbered 1, 2 and so on in
        // SortID order, each carrying the question count from the grouped subquery. Chapters with
        // no questions for this car and subject drop out of the join. A final row with order 0,
        // sortId 0 and the sum of all counts is always appended, even when the query fails.
        List<ReportBean> listItems = new ArrayList<>();
        long totalCount = 0;
        int order = 0;
        String sql = "select s.TikuID as TikuID,s.sortId as SortID,s.SortName as SortName,b.sortNum as sortNum from " +
                "app_exam_sort s," +
                "(select sortID,count(1) sortNum from app_exam_base b where TikuID like '%" + subject.name + "%' and drivetype like '%" + car.name + "%' group by SortID) b " +
                "where " +
                "s.sortid = b.sortid and " +
                "s.TikuID like '%" + subject.name + "%' and drivetype like '%" + car.name + "%' AND (s.pca = 0 " + getPca("s") + ") ORDER by s.sortid";

        Cursor cursor = queryBaseSql(sql, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // sortNum and SortID are read as text and parsed. A non-numeric value
                        // throws NumberFormatException, which ends the loop but keeps the rows
                        // already added. For example, counts of 100 and 50 give a total row of
                        // 150.
                        int count = Integer.valueOf(cursor.getString(cursor.getColumnIndex("sortNum")));
                        totalCount += count;
                        ReportBean report = new ReportBean();
                        order++;
                        report.setReportOrder("" + order);
                        report.setSortId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("SortID"))));
                        report.setReportName(cursor.getString(cursor.getColumnIndex("SortName")));
                        report.setReportCount(count);
                        listItems.add(report);
                    } while (cursor.moveToNext());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        ReportBean report = new ReportBean();
        report.setReportOrder("0");
        report.setSortId(0);
        report.setReportName("全部试题");
        report.setReportCount((int) totalCount);
        listItems.add(report);
        return listItems;
    }

    /**
     * 查询练习统计数据
     *
     * @param car
     * @param subject
     * @return
     */
    public List<AppExamLx> getExerciseStatistics(CarType car, SubjectType subject) {
        // Returns this user's practice records (BaseID, correct answer and user answer) for car,
        // subject and LAST_SQH, limited to questions that still exist in app_exam_base under the
        // pca filter. The user table is matched exactly on DriveType and TikuID, and the base
        // table by substring.
        List<AppExamLx> exerciseList = new ArrayList<>();
        String sql = "select BaseID as baseId,BaseDa as baseDa,UserDa as userDa from app_exam_lx" +
                " where sqh=" + Variable.LAST_SQH + " and " +
                "DriveType='" + car.name + "' and " +
                "TikuID='" + subject.name + "'";
        StringBuilder allBaseIds = new StringBuilder();
        Cursor cursor = queryUserSql(sql, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        AppExamLx AppExamLx = new AppExamLx();
                        AppExamLx.setBaseID(cursor.getString(cursor.getColumnIndex("baseId")));
                        AppExamLx.setBaseDa(cursor.getString(cursor.getColumnIndex("baseDa")));
                        AppExamLx.setUserDa(cursor.getString(cursor.getColumnIndex("userDa")));
                        allBaseIds.append(quoteSqlValue(AppExamLx.getBaseID()) + ",");
                        exerciseList.add(AppExamLx);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        if (allBaseIds.length() > 0) {
            allBaseIds = allBaseIds.deleteCharAt(allBaseIds.length() - 1);
        }

        String sql1 = "select BaseID from app_exam_base where " +
                "TikuID like '%" + subject.name + "%' and DriveType like '%" + car.name + "%' and (pca = 0 " + getPca() + ") AND baseId in (" + allBaseIds.toString() + ")";
        Cursor cursor1 = queryBaseSql(sql1, null);
        List<AppExamLx> baseIds = new ArrayList<>();
        if (cursor1 != null) {
            try {
                if (cursor1.moveToFirst()) {
                    do {
                        String baseId = cursor1.getString(cursor1.getColumnIndex("BaseID"));
                        // Each base row is compared with every practice record, so the output
                        // follows base row order. A BaseID recorded twice in app_exam_lx is added
                        // twice.
                        for (AppExamLx item : exerciseList) {
                            if (TextUtils.equals(item.getBaseID(), baseId)) {
                                baseIds.add(item);
                            }
                        }

                    } while (cursor1.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor1.close();
            }
        }
        // Only the working list is cleared; the returned list holds the same AppExamLx objects.
        exerciseList.clear();
        return baseIds;
    }

    /**
     * 加入错题集方法
     *
     * @param value
     */
    public void insert2WrongCollection(AppExam value) {
        // Copies the question's identity into an AppExamCtj stamped with LAST_SQH. A false
        // value.isWrong() counts as a right answer.
        AppExamCtj ctj = new AppExamCtj();
        ctj.setSQH(Variable.LAST_SQH);
        ctj.setDriveType(value.getCarType());
        ctj.setTikuID(value.getSubjectType());
        ctj.setSortID(value.getSortID());
        ctj.setBaseID(value.getBaseID());

        insert2WrongCollection(ctj, !value.isWrong());
    }

    /**
     * 加入错题集方法
     *
     * @param value
     * @param right true-做对，false-做错
     */
    public void insert2WrongCollection(AppExamCtj value, boolean right) {
        // Upsert into app_exam_ctj, matched on LAST_SQH, BaseID and whichever of DriveType, TikuID
        // and a non-zero SortID are set, regardless of Status. With no existing row, a right
        // answer records nothing, and a wrong one inserts ErrCount 1, RightCount 0, Status 1. For
        // an existing row, a right answer adds one to RightCount. A wrong answer adds one to
        // ErrCount, resets RightCount to 0 and sets Status 1; for example, ErrCount 2 and
        // RightCount 3 become 3 and 0.
        if (value == null || TextUtils.isEmpty(value.getBaseID())) {
            return;
        }

        StringBuffer buffer = new StringBuffer();
        int id = 0;
        List<String> args = new ArrayList<>();
        buffer.append("select id from app_exam_ctj where SQH=" + Variable.LAST_SQH);
        if (!TextUtils.isEmpty(value.getDriveType())) {
            buffer.append(" and DriveType=?");
            args.add(value.getDriveType());
        }
        if (!TextUtils.isEmpty(value.getTikuID())) {
            buffer.append(" and TikuID=?");
            args.add(value.getTikuID());
        }
        if (value.getSortID() != 0) {
            buffer.append(" and SortID=" + value.getSortID());
        }

        if (!TextUtils.isEmpty(value.getBaseID())) {
            buffer.append(" and  BaseID=?");
            args.add(value.getBaseID());
        }
        Cursor cursor = queryUserSql(buffer.toString(), args.toArray(new String[args.size()]));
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

        if (id == 0) {
            String sql = "insert into app_exam_ctj " +
                    "(SQH,DriveType,TikuID,SortID,BaseID,DT,ErrCount,RightCount,Status) " +
                    "values" +
                    "(?,?,?,?,?,?,?,?,?)";

            if (!right) {
                // The insert binds LAST_SQH rather than the value's own SQH, and stores DT as the
                // current time in milliseconds.
                Object[] obj = new Object[]{Variable.LAST_SQH, value.getDriveType(), value.getTikuID(), value.getSortID(), value.getBaseID(), new Date().getTime(), 1, 0, 1};
                execUserSql(sql, obj);
            }
            return;
        }

        /** 做对，更新正确数
         * 做错，更新错误数量和改变Status*/
        String sql = "";
        if (right) {
            sql = "update app_exam_ctj set RightCount = RightCount+1, DT = ? where id=?";
        } else {
            sql = "update app_exam_ctj set ErrCount = ErrCount+1, DT = ?, " +
                    "RightCount = 0 ,Status = 1  where id=?";
        }
        Object[] obj = new Object[]{new Date().getTime(), id};

        execUserSql(sql, obj);
    }

    /**
     * 从错题集中移除（清零计数并将状态置为2）
     *
     * @param value
     */
    public void deleteFromWrongCollection(AppExam value) {
        // Marks matching rows Status 2 with zeroed counts instead of deleting them, so
        // insert2WrongCollection later finds and updates the same row. DT is written here as a
        // quoted text literal, while the other writers bind it as a number. BaseID is always
        // bound, and String.valueOf turns a null BaseID into the text null.
        if (value != null) {
            List<Object> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append("update app_exam_ctj set ErrCount = 0, DT = '" + new Date().getTime() + "', " +
                    "RightCount = 0 ,Status = 2 where ");
            sql.append("SQH=" + Variable.LAST_SQH + " and BaseID=?");
            args.add(String.valueOf(value.getBaseID()));
            if (!TextUtils.isEmpty(value.getCarType())) {
                sql.append(" and DriveType=?");
                args.add(value.getCarType());
            }
            if (!TextUtils.isEmpty(value.getSubjectType())) {
                sql.append(" and TikuID=?");
                args.add(value.getSubjectType());
            }
            if (value.getSortID() != 0) {
                sql.append(" and SortID=" + value.getSortID());
            }

            execUserSql(sql.toString(), args.toArray());
        }

    }

    /**
     * Deletes every practice record for this car, subject and LAST_SQH, with names matched
     * exactly.
     */
    public void deleteAllExerciseData(CarType car, SubjectType subject) {
        String sql = "delete from app_exam_lx where " +
                "DriveType='" + car.name + "' and " +
                "TikuID='" + subject.name + "' and " +
                "SQH=" + Variable.LAST_SQH;
        execUserSql(sql, null);
    }

    public void deleteExerciseProgressData() {
        // Matches the prefix anywhere in the key, not only at its start. Any % or _ inside the
        // prefix acts as a LIKE wildcard.
        String sql = "delete from app_kv where app_key like '%" + Variable.EXERCISE_PROGRESS_PREFIX + "%'";
        execUserSql(sql, null);
    }

    /**
     * 删除重新刷题的做题进度
     */
    public void newDeleteExerciseProgressData() {
        // Keys must start with the new prefix and end with NORMAL. The _ in '%_NORMAL' is a LIKE
        // wildcard for any single character, so any character before NORMAL matches, not only an
        // underscore.
        String sql = "delete from app_kv where app_key like '" + Variable.NEW_EXERCISE_PROGRESS_PREFIX + "%'" + " and app_key like '%_NORMAL'";
        execUserSql(sql, null);
    }

    /**
     * 根据条件删除练习统计
     *
     * @param car
     * @param subject
     */
    public void deleteExerciseData(CarType car, SubjectType subject, List<String> baseIdList) {
        // A null or empty list deletes nothing. The sortId overload, by contrast, removes a whole
        // chapter or subject.
        if (baseIdList != null && baseIdList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String item : baseIdList) {
                builder.append(quoteSqlValue(item) + ",");
            }
            if (builder.length() > 0) {
                builder = builder.deleteCharAt(builder.length() - 1);
            }
            String tmpWhere = " and BaseID in (" + builder.toString() + ")";
            String sql = "delete from app_exam_lx where " +
                    "DriveType='" + car.name + "' and " +
                    "TikuID='" + subject.name + "' and " +
                    "SQH=" + Variable.LAST_SQH + tmpWhere;
            execUserSql(sql, null);
        }

    }

    /**
     * 清除刷题进度
     *
     * @param key
     */
    public void deleteExerciseProgressData(String key) {
        // Same as deleteAppKvData: removes the app_kv row with exactly this key.
        deleteAppKvData(key);
    }

    /**
     * 删除
     *
     * @param key
     */
    public void deleteAppKvData(String key) {
        if (!StringUtils.isEmpty(key)) {
            String sql = "delete from app_kv where app_key = ?";
            execUserSql(sql, new Object[]{key});
        }
    }

    //顺序、随机模式清除统计数据
    public void deleteExerciseData(CarType car, SubjectType subject, int sortId) {
        StringBuilder sql = new StringBuilder();
        sql.append("delete from app_exam_lx where " +
                "DriveType='" + car.name + "' and " +
                "TikuID='" + subject.name + "' and " +
                "SQH=" + Variable.LAST_SQH);
        // sortId 0 removes the records of every chapter; any other value limits the deletion to
        // that SortID.
        if (sortId != 0) {
            sql.append(" and SortID=" + sortId);
        }

        execUserSql(sql.toString(), null);
    }

    /**
     * 根据baseid查询题库
     *
     * @param baseId
     * @return
     */
    public AppExamBase queryQuestionByBaseId(String baseId) {
        // Returns the first app_exam_base row for baseId, or null when no row exists or a column
        // fails to parse.
        AppExamBase entity = null;
        String sql = "select * from app_exam_base where BaseID = ?";
        Cursor cursor = queryBaseSql(sql, new String[]{String.valueOf(baseId)});
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    entity = readBaseExamEntity(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return entity;
    }

    /**
     * Builds an AppExamBase from the current row, so the cursor must include every listed column,
     * as select * does. Several numeric fields are read as text and parsed with Integer.valueOf,
     * which throws on null or non-numeric text. themeId goes through StringUtils.toInt, and
     * ErrRate is read as a float.
     */
    public AppExamBase readBaseExamEntity(Cursor cursor) {
        AppExamBase entity = new AppExamBase(
                cursor.getString(cursor.getColumnIndex("BaseID")),
                cursor.getString(cursor.getColumnIndex("TikuID")),
                Integer.valueOf(cursor.getString(cursor.getColumnIndex("SortID"))),
                cursor.getString(cursor.getColumnIndex("DriveType")),
                Integer.valueOf(cursor.getString(cursor.getColumnIndex("Taxi"))),
                Integer.valueOf(cursor.getString(cursor.getColumnIndex("PCA"))),
                cursor.getString(cursor.getColumnIndex("tm")),
                cursor.getString(cursor.getColumnIndex("tp")),
                cursor.getString(cursor.getColumnIndex("da")),
                Integer.valueOf(cursor.getString(cursor.getColumnIndex("tx"))),
                Integer.valueOf(cursor.getString(cursor.getColumnIndex("EasyRank"))),
                cursor.getString(cursor.getColumnIndex("SpecialID")),
                cursor.getString(cursor.getColumnIndex("fx")),
                cursor.getString(cursor.getColumnIndex("know")),
                cursor.getString(cursor.getColumnIndex("tpb")),
                StringUtils.toInt(cursor.getString(cursor.getColumnIndex("themeId"))),
                cursor.getFloat(cursor.getColumnIndex("ErrRate"))
        );
        return entity;
    }

    /**
     * 获取已经做过题的数据
     *
     * @param car
     * @param subject
     * @return
     */
    public List<String> getQuestionDoneListSQL(CarType car, SubjectType subject) {
        // Returns ids of questions this user has practised under LAST_SQH, filtered to those in
        // app_exam_base for car, subject and pca. It follows the same two-step pattern as
        // getQuestionErrorsSQL, and kind 6 of the strengthen list depends on it.
        List<String> baseIds = new ArrayList<>();

        String sql = "select BaseID from app_exam_lx" +
                " where TikuID = '" + subject.name + "' and " +
                "DriveType = '" + car.name + "' and " +
                "SQH = " + Variable.LAST_SQH;

        Cursor cursor = queryUserSql(sql, null);
        StringBuilder allBaseIds = new StringBuilder();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        allBaseIds.append(quoteSqlValue(cursor.getString(cursor.getColumnIndex("BaseID"))) + ",");
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
            } finally {
                cursor.close();
            }
        }

        if (allBaseIds.length() > 0) {
            allBaseIds = allBaseIds.deleteCharAt(allBaseIds.length() - 1);
        }

        String sql1 = "select BaseID from app_exam_base where " +
                "TikuID like '%" + subject.name + "%' and DriveType like '%" + car.name + "%' and (pca = 0 " + getPca() + ") AND baseId in (" + allBaseIds.toString() + ")";
        Cursor cursor1 = queryBaseSql(sql1, null);

        if (cursor1 != null) {
            try {
                if (cursor1.moveToFirst()) {
                    do {
                        baseIds.add(cursor1.getString(cursor1.getColumnIndex("BaseID")));
                    } while (cursor1.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
            } finally {
                cursor1.close();
            }
        }

        return baseIds;
    }

    /**
     * 根据车型、科目、顺序or随机获取题目列表
     *
     * @param car
     * @param subject
     * @param exerciseType
     * @return
     */
    public List<String> getQuestionListSQL(CarType car, SubjectType subject, int sortId, ExerciseType exerciseType) {
        // Like the two-list version, but returns only BaseIDs and can be limited to one chapter;
        // sortId 0 means all chapters. SortID is compared with a quoted value, for example SortID
        // = '3'.
        List<String> baseIds = new ArrayList<>();

        StringBuilder sql = new StringBuilder();
        sql.append("select BaseID from app_exam_base where " +
                "TikuID like '%" + subject.name + "%' and DriveType like '%" + car.name + "%' AND (pca = 0 " + getPca() + ")");
        if (sortId != 0) {
            sql.append(" and SortID = '" + sortId + "'");
        }
        if (exerciseType == ExerciseType.ORDER) {
            sql.append(" order by sortID ASC,TAXI ASC");
        } else {
            sql.append(" order by random()");
        }
        mSubjectSQL = sql.toString();
        Cursor cursor = queryBaseSql(sql.toString(), null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        baseIds.add(cursor.getString(cursor.getColumnIndex("BaseID")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
            } finally {
                cursor.close();
            }
        }
        return baseIds;
    }

    /**
     * 根据做题编号获取做题情况
     *
     * @param car
     * @param subject
     * @param baseId
     * @return
     */
    public AppExamLx getExerciseData(CarType car, SubjectType subject, String baseId) {
        // Returns the first practice record for this question, car, subject and LAST_SQH, or null.
        // Only BaseID and the two answers are filled in.
        AppExamLx value = null;
        String sql = "select BaseID as baseId,BaseDa as baseDa,UserDa as userDa from app_exam_lx where " +
                "sqh=" + Variable.LAST_SQH + " and " +
                "DriveType='" + car.name + "' and " +
                "TikuID='" + subject.name + "' and " +
                "BaseID =?";

        Cursor cursor = queryUserSql(sql, new String[]{String.valueOf(baseId)});
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    value = new AppExamLx();
                    value.setBaseID(cursor.getString(cursor.getColumnIndex("baseId")));
                    value.setBaseDa(cursor.getString(cursor.getColumnIndex("baseDa")));
                    value.setUserDa(cursor.getString(cursor.getColumnIndex("userDa")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return value;
    }

    /**
     * 根据名称获取文件
     *
     * @param name
     * @return
     */
    public List<AppFile> getAppFileByFileName(String name) {
        // Returns every app_files row with exactly this name, with content read as a blob and cdt
        // as milliseconds. An empty name gives an empty list without a query. A column error ends
        // reading but keeps the rows already added.
        List<AppFile> appFileList = new ArrayList<>();
        if (!StringUtils.isEmpty(name)) {
            StringBuffer sql = new StringBuffer();
            sql.append("select * from app_files ");
            sql.append(" where fileName=?");

            Cursor cursor = queryBaseSql(sql.toString(), new String[]{name});
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            AppFile item = new AppFile();
                            item.setId(cursor.getLong(cursor.getColumnIndex("id")));
                            item.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
                            item.setFileUrl(cursor.getString(cursor.getColumnIndex("fileUrl")));
                            item.setMime(cursor.getString(cursor.getColumnIndex("mime")));
                            item.setContent(cursor.getBlob(cursor.getColumnIndex("content")));
                            item.setCdt(new Date(cursor.getLong(cursor.getColumnIndex("cdt"))));
                            appFileList.add(item);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    RLog.e(e);
                } finally {
                    cursor.close();
                }
            }
        }

        return appFileList;
    }

    /**
     * 根据baseId，查询用户解析列表
     *
     * @param baseId
     * @return
     */
    public List<AppExamFx> getAnalysisList(String baseId) {
        // Returns analyses for one question from the base database, ordered by taxi ascending.
        // There is no catch here, so a read error propagates after the cursor is closed.
        StringBuffer sql = new StringBuffer();
        sql.append("select * from app_exam_fx where baseId = ?");
        sql.append(" order by taxi asc");

        Cursor cursor = queryBaseSql(sql.toString(), new String[]{String.valueOf(baseId)});

        List<AppExamFx> data = new ArrayList<AppExamFx>();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        data.add(readAnalysisEntity(cursor));
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Maps the current app_exam_fx row, so the cursor must carry every named column, which select
     * * provides.
     */
    public AppExamFx readAnalysisEntity(Cursor cursor) {
        AppExamFx entity = new AppExamFx(
                cursor.getLong(cursor.getColumnIndex("id")),
                cursor.getString(cursor.getColumnIndex("baseId")),
                cursor.getString(cursor.getColumnIndex("content")),
                cursor.getInt(cursor.getColumnIndex("userSQH")),
                cursor.getString(cursor.getColumnIndex("userNick")),
                cursor.getString(cursor.getColumnIndex("userPhoto")),
                cursor.getInt(cursor.getColumnIndex("taxi")),
                cursor.getString(cursor.getColumnIndex("baseIdTaxi"))
        );
        return entity;
    }

    /**
     * 做题完毕插入数据
     *
     * @param value
     */
    public void insert2ExerciseStatistics(AppExam value) {
        // Stamps the current LAST_SQH and copies the correct answer and the user's answer before
        // the upsert.
        AppExamLx item = new AppExamLx();
        item.setSQH(Variable.LAST_SQH);
        item.setDriveType(value.getCarType());
        item.setTikuID(value.getSubjectType());
        item.setSortID(value.getSortID());
        item.setBaseID(value.getBaseID());
        item.setBaseDa(value.getAnswer());
        item.setUserDa(value.getAnswer2User());

        insert2ExerciseStatistics(item);
    }

    /**
     * 做题完毕插入数据
     *
     * @param value
     */
    public void insert2ExerciseStatistics(AppExamLx value) {
        // Upsert into app_exam_lx keyed on LAST_SQH and BaseID, narrowed by DriveType, TikuID and
        // a non-zero SortID when these are set. An existing row is rewritten in full with the new
        // answers, so only the latest answer per question is kept.
        List<String> args = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();
        buffer.append("select id from app_exam_lx where ");
        buffer.append("SQH=" + Variable.LAST_SQH + " and ");
        buffer.append("BaseID=?");
        args.add(String.valueOf(value.getBaseID()));

        if (!TextUtils.isEmpty(value.getDriveType())) {
            buffer.append(" and DriveType=?");
            args.add(value.getDriveType());
        }
        if (!TextUtils.isEmpty(value.getTikuID())) {
            buffer.append(" and TikuID=?");
            args.add(value.getTikuID());
        }
        if (value.getSortID() != 0) {
            buffer.append(" and SortID=" + value.getSortID());
        }

        int id = 0;
        Cursor cursor = queryUserSql(buffer.toString(), args.toArray(new String[args.size()]));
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
        String sql;
        Object[] obj = null;
        if (id == 0) {
            sql = "insert into app_exam_lx " +
                    "(sqh,DriveType,TikuID,SortID,BaseID,BaseDa,UserDa) " +
                    "values " +
                    "(?,?,?,?,?,?,?)";
            obj = new Object[]{Variable.LAST_SQH, value.getDriveType(), value.getTikuID(), value.getSortID(), value.getBaseID(), value.getBaseDa(), value.getUserDa()};
            execUserSql(sql, obj);
        } else {
            sql = "update app_exam_lx set SQH=?,DriveType=?,TikuID=?,SortID=?,BaseID=?,BaseDa=?,UserDa=? where id=?";
            obj = new Object[]{Variable.LAST_SQH, value.getDriveType(), value.getTikuID(), value.getSortID(), value.getBaseID(), value.getBaseDa(), value.getUserDa(), id};
            execUserSql(sql, obj);
        }
    }

    /**
     * 查询随机模拟考试当前规则
     */
    public ExamRuleBean getCurrentExamRule(CarType car, SubjectType subject) {
        // Picks the exam rule for car, subject and the user's stored user_pca value. The rule JSON
        // comes from the network cache entry exam_rule if its callback has set mQuestionSqlFile;
        // otherwise it comes from the bundled raw file.
        String pca = StringUtils.toStr(getUserAppKvValue("user_pca", null));
        YBNetCacheHandler.fetchData("exam_rule", new YBNetCacheComplete() {
            @Override
            public void callBack(Object o) {
                if (o != null)
                    mQuestionSqlFile = StringUtils.toStr(o);
            }
        });
        // Checked right after fetchData returns. If the callback has not set a value by then, the
        // bundled file is used.
        if (StringUtils.isEmpty(mQuestionSqlFile)) {
            mQuestionSqlFile = FileHelper.readRawByName(mContext, R.raw.jkbl_exam_rule, "utf-8");
        }
        List<ExamRuleBean> examRuleBeanList = (List<ExamRuleBean>) JsonUtils.fromJson(mQuestionSqlFile, new TypeToken<ArrayList<ExamRuleBean>>() {
        });
        ExamRuleBean rightExamBean = null;
        try {
            // First pass: among rules whose tk contains the subject name and whose cx contains the
            // car name, takes one whose comma-separated pca list contains the user's value. The
            // loop does not break, so the last match wins. For example, a user pca of 5 matches a
            // rule whose pca is 3,5.
            for (ExamRuleBean beanTmp : examRuleBeanList) {
                if (beanTmp.getTk().contains(subject.name) && beanTmp.getCx().contains(car.name)) {
                    List<String> pcaList = Arrays.asList(StringUtils.toStr(beanTmp.getPca()).split(","));
                    if (pcaList.contains(pca)) {
                        rightExamBean = beanTmp;
                    }
                }
            }
            // Fallback when no rule lists the user's pca: the last matching rule whose pca list
            // contains 0.
            if (rightExamBean == null) {
                for (ExamRuleBean beanTmp : examRuleBeanList) {
                    if (beanTmp.getTk().contains(subject.name) && beanTmp.getCx().contains(car.name)) {
                        if (Arrays.asList(StringUtils.toStr(beanTmp.getPca()).split(",")).contains("0")) {
                            rightExamBean = beanTmp;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A null rule list, or a rule with a null tk or cx, throws inside the loops. The
            // exception is printed and whatever rule was chosen so far, possibly null, is
            // returned.
            e.printStackTrace();
        }
        return rightExamBean;
    }

    /**
     * 获取随机模拟考试列表前limit条数据
     *
     * @param car
     * @param subject
     * @param limit
     * @return
     */
    public List<AppExamKs> getExamListData(CarType car, SubjectType subject, int limit) {
        // Returns the newest limit exam records for car, subject and LAST_SQH, sorted by BeginDT
        // descending. Times may be stored as formatted strings or as millisecond numbers. Both
        // forms become Dates and are then formatted back to yyyy-MM-dd HH:mm:ss strings.
        List<AppExamKs> data = new ArrayList<>();
        String sql = "select id,ExamPoint,BeginDT,EndDT from app_exam_ks" +
                " where DriveType='" + car.name + "' and " +
                "TikuID='" + subject.name + "' and " +
                "SQH=" + Variable.LAST_SQH + " order by " +
                "BeginDT desc limit " + limit;

        Cursor cursor = queryUserSql(sql, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        AppExamKs exam = new AppExamKs();
                        String beginDt = cursor.getString(cursor.getColumnIndex("BeginDT"));
                        String endDt = cursor.getString(cursor.getColumnIndex("EndDT"));

                        // Both default to now, and keep that value when either stored time is
                        // empty.
                        Date dtBegin = new Date();
                        Date dtEnd = new Date();

                        if (!TextUtils.isEmpty(beginDt) && !TextUtils.isEmpty(endDt)) {
                            // A dash marks the formatted form. A parse failure is ignored, so any
                            // time not yet parsed stays at now; for example, a good BeginDT with a
                            // bad EndDT keeps the parsed begin and an end of now. Without a dash,
                            // both values are parsed as milliseconds.
                            if (beginDt.contains("-")) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    dtBegin = format.parse(beginDt);
                                    dtEnd = format.parse(endDt);
                                } catch (ParseException e) {
                                }
                            } else {
                                dtBegin = new Date(Long.valueOf(beginDt));
                                dtEnd = new Date(Long.valueOf(endDt));
                            }
                        }

                        exam.setExamPoint(cursor.getInt(cursor.getColumnIndex("ExamPoint")));
                        exam.setBeginDt(dtBegin);
                        exam.setEndDt(dtEnd);
                        exam.setBeginDtValue(TimeUtils.dataObjectToString(exam.getBeginDt(), "yyyy-MM-dd HH:mm:ss"));
                        exam.setEndDtValue(TimeUtils.dataObjectToString(exam.getEndDt(), "yyyy-MM-dd HH:mm:ss"));
                        data.add(exam);
                    } while (cursor.moveToNext());
                }
            } catch (NumberFormatException e) {
                // A non-numeric millisecond value ends the loop, and the rows already read are
                // still returned.
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 获取随机模拟考试列表data之后的数据
     *
     * @param car
     * @param subject
     * @param data
     * @return
     */
    public List<AppExamKs> getExamListData(CarType car, SubjectType subject, Date data) {
        // Returns records whose EndDT is at or after data's millisecond value, newest first.
        // Parsing matches the limit overload, but here a NumberFormatException is not caught and
        // leaves the method after the cursor closes.
        List<AppExamKs> listDatas = new ArrayList<>();
        String sql = "select id,ExamPoint,BeginDT,EndDT from app_exam_ks" +
                " where DriveType='" + car.name + "' and " +
                "TikuID='" + subject.name + "' and " +
                "SQH=" + Variable.LAST_SQH + " and " +
                "EndDT >= " + data.getTime() + " " +
                "order by " +
                "BeginDT desc";

        Cursor cursor = queryUserSql(sql, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        AppExamKs exam = new AppExamKs();
                        String beginDt = cursor.getString(cursor.getColumnIndex("BeginDT"));
                        String endDt = cursor.getString(cursor.getColumnIndex("EndDT"));

                        Date dtBegin = new Date();
                        Date dtEnd = new Date();

                        if (!TextUtils.isEmpty(beginDt) && !TextUtils.isEmpty(endDt)) {
                            if (beginDt.contains("-")) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    dtBegin = format.parse(beginDt);
                                    dtEnd = format.parse(endDt);
                                } catch (ParseException e) {
                                }
                            } else {
                                dtBegin = new Date(Long.valueOf(beginDt));
                                dtEnd = new Date(Long.valueOf(endDt));
                            }
                        }

                        exam.setExamPoint(cursor.getInt(cursor.getColumnIndex("ExamPoint")));
                        exam.setBeginDt(dtBegin);
                        exam.setEndDt(dtEnd);
                        exam.setBeginDtValue(TimeUtils.dataObjectToString(exam.getBeginDt(), "yyyy-MM-dd HH:mm:ss"));
                        exam.setEndDtValue(TimeUtils.dataObjectToString(exam.getEndDt(), "yyyy-MM-dd HH:mm:ss"));
                        listDatas.add(exam);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }

        return listDatas;
    }

    /**
     * 根据条件获取错题本报表数据
     *
     * @param car
     * @param subject
     * @return
     */
    public List<ReportBean> getWrongCollectionReport(CarType car, SubjectType subject) {
        // Lists every chapter for car, subject and pca from the base database, numbered from 1.
        // Each chapter then gets its count of Status 1 rows in app_exam_ctj, grouped by SortID,
        // from the user database. Counts for a SortID not in the chapter list are ignored and left
        // out of the total. A final row with order 0, sortId 0 and the summed count is always
        // appended.
        List<ReportBean> result = new ArrayList<>();
        String sql1 = "select s.TikuID as TikuID,s.sortId as SortID,s.SortName as SortName from " +
                "app_exam_sort s where " +
                "s.TikuID like '%" + subject.name + "%' and drivetype like '%" + car.name + "%' AND (pca = 0 " + getPca() + ") ORDER by s.sortid";

        Cursor cursor = queryBaseSql(sql1, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int order = 0;
                    do {
                        order++;
                        ReportBean report = new ReportBean();
                        report.setReportOrder("" + order);
                        report.setSortId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("SortID"))));
                        report.setReportName(cursor.getString(cursor.getColumnIndex("SortName")));
                        result.add(report);
                    } while (cursor.moveToNext());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        long allCount = 0;

        String sql = "select SortID," +
                "count(1) as c from app_exam_ctj where Status = 1 and TikuID = '" + subject.name + "' and " +
                "DriveType = '" + car.name + "' and " +
                "SQH = " + Variable.LAST_SQH + " group by SortID";

        Cursor cursor1 = queryUserSql(sql, null);

        if (cursor1 != null) {
            try {
                if (cursor1.moveToFirst()) {
                    do {
                        int sortID = cursor1.getInt(0);
                        int reportCount = cursor1.getInt(1);
                        // Linear search for the chapter; break stops at the first report with this
                        // sortId.
                        for (ReportBean report : result) {
                            if (report.getSortId() == sortID) {
                                report.setReportCount(reportCount);
                                allCount = allCount + reportCount;
                                break;
                            }
                        }
                    } while (cursor1.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor1.close();
            }
        }

        ReportBean report = new ReportBean();
        report.setReportOrder("0");
        report.setSortId(0);
        report.setReportName("全部错题");
        report.setReportCount((int) allCount);
        result.add(report);

        return result;
    }

    /**
     * Applies the same soft removal as deleteFromWrongCollection to every row of this car, subject
     * and LAST_SQH.
     */
    public void deleteAllWrongCollection(CarType car, SubjectType subject) {
        String sql = "update app_exam_ctj set ErrCount = 0, DT = '" + new Date().getTime() + "', " +
                "RightCount = 0 ,Status = 2 where SQH=" + Variable.LAST_SQH +
                " and  DriveType='" + car.name + "' and TikuID='" + subject.name + "'";

        execUserSql(sql, null);
    }

    /**
     * Builds an exam paper from the current rule's SQL template by substituting {pca}, {cx}, {tk}
     * and {notInBaseid}. Without history, the template's result is returned as is. With history,
     * questions from the ten newest exams are excluded, and types 1, 2 and 3 are topped up with
     * random questions until they reach the rule's pdt, xzt and dxt counts. The result then lists
     * type 1, then type 2, then type 3. With no rule the counts stay 0.
     */
    public List<AppBase> getRandomQuestionByFileSQL(CarType car, SubjectType subject, boolean isHistory) {
        List<AppBase> data = new ArrayList<>();
        String pca = StringUtils.toStr(getUserAppKvValue("user_pca", null));
        ExamRuleBean bean = getCurrentExamRule(car, subject);
        String sql = "";
        int pdt = 0, xzt = 0, dxt = 0;
        if (bean != null) {
            sql = bean.getSql();
            ExamRuleBean.RuleBean rule = bean.getRule();
            if (rule != null) {
                pdt = rule.getPdt();
                xzt = rule.getXzt();
                dxt = rule.getDxt();
            }
        }
        if (!StringUtils.isEmpty(sql)) {
            // The user's pca and the car and subject names are inserted as raw text, so the
            // template must supply any quotes around them.
            sql = sql.replace("{pca}", pca).replace("{cx}", car.name).replace("{tk}", subject.name);
            if (!isHistory) {
                sql = sql.replace("{notInBaseid}", "");
            } else {
                // Excluded ids come from the ExamID column of the ten newest exam records. An
                // empty list yields not in(), which excludes nothing.
                List<String> baseIds = getBaseIdListFromExam(car, subject);
                StringBuilder builder = new StringBuilder();
                for (String baseId : baseIds) {
                    builder.append(quoteSqlValue(baseId) + ",");
                }
                if (builder.length() > 0) {
                    builder = builder.deleteCharAt(builder.length() - 1);
                }
                sql = sql.replace("{notInBaseid}", "and baseId not in(" + builder.toString() + ")");
            }
        }
        mSubjectSQL = sql;
        Cursor cursor = queryBaseSql(sql, null);
        List<AppBase> listBases = new ArrayList<>();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        listBases.add(readAppExamEntity(cursor));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
            } finally {
                cursor.close();
            }
        }

        if (isHistory) {
            //按规则判断各题型数量是否足够，不足则随机补齐
            int curTfCount = 0, curChoiceCount = 0, curMulCount = 0;
            List<AppBase> tfList = new ArrayList<>();
            List<AppBase> singleList = new ArrayList<>();
            List<AppBase> mulList = new ArrayList<>();
            // In history mode only rows of type 1, 2 or 3 are kept, each in its own list.
            for (AppBase item : listBases) {
                if (item.getType() == 1) {
                    curTfCount += 1;
                    tfList.add(item);
                } else if (item.getType() == 2) {
                    curChoiceCount += 1;
                    singleList.add(item);
                } else if (item.getType() == 3) {
                    curMulCount += 1;
                    mulList.add(item);
                }
            }
            // Shortfall per type. For example, pdt 40 with 35 type 1 rows gives needTf 5, so five
            // more are fetched. A surplus gives a negative value, and nothing is fetched or
            // trimmed.
            int needTf = pdt - curTfCount;
            int needChoice = xzt - curChoiceCount;
            int needMul = dxt - curMulCount;
            if (needTf > 0) {
                tfList.addAll(getRandomQuestionForTestSQL(car, subject, 1, tfList, needTf));
            }
            if (needChoice > 0) {
                singleList.addAll(getRandomQuestionForTestSQL(car, subject, 2, singleList, needChoice));
            }
            if (needMul > 0) {
                mulList.addAll(getRandomQuestionForTestSQL(car, subject, 3, mulList, needMul));
            }
            data.addAll(tfList);
            data.addAll(singleList);
            data.addAll(mulList);
        } else {
            data.addAll(listBases);
        }
        return data;
    }

    /**
     * Fetches up to num random questions of type tx for car, subject and pca, excluding every
     * BaseID in randomList. Each row carries a fixed score column, fen: 2 for subject FOUR or car
     * MOTOR, otherwise 1. Fewer than num rows come back when not enough questions remain.
     */
    public List<AppBase> getRandomQuestionForTestSQL(CarType car, SubjectType subject, int tx, List<AppBase> randomList, int num) {
        List<AppBase> items = new ArrayList<>();

        StringBuilder builder = new StringBuilder();
        for (AppBase item : randomList) {
            builder.append(quoteSqlValue(item.getBaseID()) + ",");
        }
        if (builder.length() > 0) {
            builder = builder.deleteCharAt(builder.length() - 1);
        }
        String tmpWhere = "and b.BaseID not in (" + builder.toString() + ") ";

        int score = 1;
        if (subject == SubjectType.FOUR || car == CarType.MOTOR) {
            score = 2;
        }
        // The column aliases baseid, sortid, tx, da and fen are the names readAppExamEntity reads.
        String sql = "" +
                "SELECT b.baseid as baseid,b.sortid as sortid,b.tx as tx,b.da as da," + score + " as fen " +
                "FROM app_exam_base b " +
                "WHERE b.drivetype like '%" + car.name + "%' and tikuid like '%" + subject.name + "%' and b.tx=" + tx + " and (b.pca=0" + getPca("b") + ") " + tmpWhere +
                "ORDER BY random() " +
                "LIMIT " + num;
        Cursor cursor = queryBaseSql(sql, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        items.add(readAppExamEntity(cursor));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
            } finally {
                cursor.close();
            }
        }
        return items;
    }

    /**
     * Maps a row to AppBase using the columns baseid, tx, sortid, da and fen, so any rule template
     * must select these names.
     */
    public AppBase readAppExamEntity(Cursor cursor) {
        AppBase entity = new AppBase(
                cursor.getString(cursor.getColumnIndex("baseid")),
                cursor.getString(cursor.getColumnIndex("tx")),
                cursor.getString(cursor.getColumnIndex("sortid")),
                cursor.getString(cursor.getColumnIndex("da")),
                cursor.getInt(cursor.getColumnIndex("fen"))
        );
        return entity;
    }

    /**
     * Reads ExamID from up to the ten newest exam records for car, subject and LAST_SQH. Each
     * value is split on commas and all pieces are concatenated, duplicates included; for example,
     * 'a,b' and 'b,c' give a, b, b and c.
     */
    public List<String> getBaseIdListFromExam(CarType car, SubjectType subject) {
        List<String> baseIds = new ArrayList<>();
        List<String> examIds = new ArrayList<>();
        String sql = " select ExamID from app_exam_ks where " +
                "DriveType='" + car.name + "' and " +
                "TikuID='" + subject.name + "' and " +
                "SQH=" + Variable.LAST_SQH + " order by " +
                "BeginDT desc limit 10";

        Cursor cursor = queryUserSql(sql, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        examIds.add(cursor.getString(cursor.getColumnIndex("ExamID")));
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        for (String examId : examIds) {
            String[] arrIds = examId.split(",");
            if (arrIds != null && arrIds.length > 0) {
                baseIds.addAll(Arrays.asList(arrIds));
            }
        }

        return baseIds;
    }

    /**
     * 插入模拟考试答题详情
     */
    public void insert2ExamHistory(com.garmetro.jkbl.greendao.AppExamKs value) {
        // ExamPoint and LAST_SQH are inlined as numbers, and the rest are bound as strings.
        // BeginDT and EndDT are stored as millisecond text, the numeric form that getExamListData
        // and getExamData also accept. getBeginDT and getEndDT must be non-null.
        String sql = " insert into app_exam_ks (DriveType,TikuID,ExamPoint,ExamID,SortID,ExamDa,UserDa,BeginDT,EndDT,SQH) values(" +
                "?," +
                "?," +
                "" + value.getExamPoint() + "," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                "?," +
                Variable.LAST_SQH + ")";
        Object[] obj = new Object[]{
                String.valueOf(value.getDriveType()),
                String.valueOf(value.getTikuID()),
                String.valueOf(value.getExamID()),
                String.valueOf(value.getSortID()),
                String.valueOf(value.getExamDa()),
                String.valueOf(value.getUserDa()),
                String.valueOf(value.getBeginDT().getTime()),
                String.valueOf(value.getEndDT().getTime())};
        execUserSql(sql, obj);
    }

    /**
     * 根据条件删除考试数据
     */
    public void deleteAllExamData(CarType car, SubjectType subject) {
        // All three filters are bound, so names are compared exactly.
        Object[] obj = new Object[]{car.name, subject.name, Variable.LAST_SQH};
        String sql = "delete from app_exam_ks where DriveType=? and TikuID=? and SQH=?";
        execUserSql(sql, obj);
    }

    /**
     * 查询分享key
     *
     * @return
     */
    public List<String> getShareKeyOrder() {
        // Returns keys starting with kShareTo, highest numeric app_val first, with the most recent
        // app_udt breaking ties. The cast type name contains INT, so SQLite gives it integer
        // affinity and the values sort as numbers; for example, 10 sorts before 9.
        String sql = "select * from app_kv where app_key like 'kShareTo%' order by CAST(app_val as interger) Desc,app_udt Desc";
        List<String> listValues = new ArrayList<>();
        Cursor cursor = queryUserSql(sql, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String value = cursor.getString(cursor.getColumnIndex("app_key"));
                        listValues.add(value);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return listValues;
    }


    /**
     * 根据考试开始时间获取考试记录
     *
     * @param car
     * @param subject
     * @param startDt
     * @return
     */
    public com.garmetro.jkbl.greendao.AppExamKs getExamData(CarType car, SubjectType subject, Date startDt) {
        // Finds one exam record by start time, matching BeginDT stored either as milliseconds or
        // as a yyyy-MM-dd HH:mm:ss string, the two forms getExamListData reads. A null startDt
        // returns null. Only ExamID and the two answer fields are filled in.
        com.garmetro.jkbl.greendao.AppExamKs value = null;
        if (startDt != null) {
            String sql = "select ExamID,ExamDa,UserDa from app_exam_ks where " +
                    "DriveType='" + car.name + "' and " +
                    "TikuID='" + subject.name + "' and " +
                    "SQH=" + Variable.LAST_SQH + " and " +
                    "(" +
                    "BeginDT = " + startDt.getTime() + " or " +
                    "BeginDT = '" + TimeUtils.dataObjectToString(startDt, "yyyy-MM-dd HH:mm:ss") + "')";

            Cursor cursor = queryUserSql(sql, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        value = new com.garmetro.jkbl.greendao.AppExamKs();
                        value.setExamID(cursor.getString(cursor.getColumnIndex("ExamID")));
                        value.setExamDa(cursor.getString(cursor.getColumnIndex("ExamDa")));
                        value.setUserDa(cursor.getString(cursor.getColumnIndex("UserDa")));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return value;
    }

    /**
     * 根据考试记录中的baseids获取考试用的题目及做题情况
     *
     * @param car
     * @param subject
     * @param baseIds
     * @return
     */
    public List<AppExamLx> getExerciseListData(CarType car, SubjectType subject, String baseIds) {
        // Returns practice records for the comma-separated baseIds of one exam. Splitting with
        // limit -1 keeps empty pieces; for example, 'a,b,' gives a, b and an empty id. The builder
        // therefore always ends with a comma, and the trim below never runs on an empty builder.
        List<AppExamLx> list = new ArrayList<>();

        StringBuilder builder = new StringBuilder();
        for (String item : baseIds.split(",", -1)) {
            builder.append(quoteSqlValue(item) + ",");
        }
        builder.deleteCharAt(builder.length() - 1);
        String tmpWhere = " and BaseID in (" + builder.toString() + ")";
        String sql = "select * from app_exam_lx where " +
                "DriveType='" + car.name + "' and " +
                "TikuID='" + subject.name + "' and " +
                "SQH=" + Variable.LAST_SQH + tmpWhere;

        Cursor cursor = queryUserSql(sql, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        AppExamLx item = new AppExamLx();
                        item.setBaseID(cursor.getString(cursor.getColumnIndex("BaseID")));
                        item.setBaseDa(cursor.getString(cursor.getColumnIndex("BaseDa")));
                        item.setUserDa(cursor.getString(cursor.getColumnIndex("UserDa")));
                        list.add(item);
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

    /**
     * 获取顺序、随机模拟考试已做数量
     *
     * @param car
     * @param subject
     * @return
     */
    public int getExerciseCount(CarType car, SubjectType subject) {
        // Counts questions this user has practised that still exist in app_exam_base for car,
        // subject and pca. It collects ids from the user database and counts them in the base
        // database, and returns 0 when nothing has been practised.
        String sql = "select BaseID from app_exam_lx" +
                " where TikuID = '" + subject.name + "' and " +
                "DriveType = '" + car.name + "' and " +
                "SQH = " + Variable.LAST_SQH;

        Cursor cursor = queryUserSql(sql, null);
        StringBuilder allBaseIds = new StringBuilder();
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        allBaseIds.append(quoteSqlValue(cursor.getString(cursor.getColumnIndex("BaseID"))) + ",");
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                RLog.e(e);
            } finally {
                cursor.close();
            }
        }

        if (allBaseIds.length() > 0) {
            allBaseIds = allBaseIds.deleteCharAt(allBaseIds.length() - 1);
        }

        String sql1 = "select count(*) from app_exam_base where " +
                "TikuID like '%" + subject.name + "%' and DriveType like '%" + car.name + "%' and (pca = 0 " + getPca() + ") AND baseId in (" + allBaseIds.toString() + ")";
        int count = 0;
        Cursor cursor1 = queryBaseSql(sql1, null);

        if (cursor1 != null) {
            try {
                if (cursor1.moveToFirst()) {
                    count = cursor1.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor1.close();
            }
        }
        return count;
    }
}
