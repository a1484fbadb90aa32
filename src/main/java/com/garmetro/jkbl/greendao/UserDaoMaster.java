/*
 * Owns the schema for six user tables: the static methods create or drop them all, the OpenHelper
 * classes create them when the database is first opened, and an instance registers each DAO class
 * so its config lands in daoConfigMap. newSession hands that map to UserDaoSession, which clones
 * the configs, so one master can produce many sessions over the same database.
 */
package com.garmetro.jkbl.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class UserDaoMaster extends AbstractDaoMaster {

    /**
     * Passed to the open helpers; opening a database stored with a different version makes the
     * helper call onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same six DAOs, in the same order, appear here, in dropAllTables, in the
        // constructor and in UserDaoSession. A new DAO must be added to all four.
        AppExamCtjDao.createTable(db, ifNotExists);
        AppExamKsDao.createTable(db, ifNotExists);
        AppExamLxDao.createTable(db, ifNotExists);
        AppTipDao.createTable(db, ifNotExists);
        UserAppKvDao.createTable(db, ifNotExists);
        AppExamLxCountDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        AppExamCtjDao.dropTable(db, ifExists);
        AppExamKsDao.dropTable(db, ifExists);
        AppExamLxDao.dropTable(db, ifExists);
        AppTipDao.dropTable(db, ifExists);
        UserAppKvDao.dropTable(db, ifExists);
        AppExamLxCountDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // true adds IF NOT EXISTS to each CREATE TABLE, so tables already present are left as
            // they are.
            createAllTables(db, true);
        }
    }
    
    /** Only logs the upgrade; existing tables are kept. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        }
    }

    /**
     * Opens a writable database through DevOpenHelper, creating the tables on first use, and
     * returns a session with Session identity scope; each call builds a new helper, master and
     * session.
     */
    public static UserDaoSession newDevSession(Context context, String name) {
        org.greenrobot.greendao.database.Database db = new DevOpenHelper(context, name).getWritableDb();
        UserDaoMaster daoMaster = new UserDaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Wraps a raw Android database in greenDAO's StandardDatabase and delegates to the constructor
     * below.
     */
    public UserDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public UserDaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // registerDaoClass builds a DaoConfig for each DAO class from its Properties and table
        // name and stores it in daoConfigMap, which UserDaoSession needs to hold all six.
        registerDaoClass(AppExamCtjDao.class);
        registerDaoClass(AppExamKsDao.class);
        registerDaoClass(AppExamLxDao.class);
        registerDaoClass(AppTipDao.class);
        registerDaoClass(UserAppKvDao.class);
        registerDaoClass(AppExamLxCountDao.class);
    }
    
    @Override
    public UserDaoSession newSession() {
        // Defaults to IdentityScopeType.Session, so entities loaded in the new session are cached
        // by key.
        return new UserDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public UserDaoSession newSession(IdentityScopeType type) {
        return new UserDaoSession(db, type, daoConfigMap);
    }
    
}
