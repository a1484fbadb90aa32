/*
 * Ties the base schema, version 1, together. It creates or drops the tables of its nine DAOs,
 * registers their DAO classes so greenDAO can build a per-table config, and hands out
 * BaseDaoSession objects that share those configs. A database is opened through an OpenHelper
 * subclass, whose onCreate runs createAllTables when the file is first created. The resulting
 * Database is wrapped in a BaseDaoMaster, and newSession returns the session that DAOs are taken
 * from.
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
public class BaseDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and AbstractDaoMaster. Android's open helper compares it with
     * the version stored in the database file to decide between onCreate and onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Each call is independent, so order only sets the sequence of CREATE statements. A table
        // added to the schema needs a line here, in dropAllTables and in the constructor.
        AppExamBaseDao.createTable(db, ifNotExists);
        AppExamFxDao.createTable(db, ifNotExists);
        AppExamKnowDao.createTable(db, ifNotExists);
        AppExamSortDao.createTable(db, ifNotExists);
        AppExamZxDao.createTable(db, ifNotExists);
        AppFileDao.createTable(db, ifNotExists);
        AppJxDao.createTable(db, ifNotExists);
        BaseAppKvDao.createTable(db, ifNotExists);
        AppPcaDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        AppExamBaseDao.dropTable(db, ifExists);
        AppExamFxDao.dropTable(db, ifExists);
        AppExamKnowDao.dropTable(db, ifExists);
        AppExamSortDao.dropTable(db, ifExists);
        AppExamZxDao.dropTable(db, ifExists);
        AppFileDao.dropTable(db, ifExists);
        AppJxDao.dropTable(db, ifExists);
        BaseAppKvDao.dropTable(db, ifExists);
        AppPcaDao.dropTable(db, ifExists);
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
            // ifNotExists is true, so tables that already exist in the file are left as they are.
            createAllTables(db, true);
        }
    }
    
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

    public static BaseDaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the database file, running onCreate on first creation,
        // before the master and session are built on it.
        DevOpenHelper helper = new BaseDaoMaster.DevOpenHelper(context, name);
        org.greenrobot.greendao.database.Database db = helper.getWritableDb();
        BaseDaoMaster daoMaster = new BaseDaoMaster(db);
        return daoMaster.newSession();
    }

    public BaseDaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface, so both constructors
        // share one path.
        this(new StandardDatabase(db));
    }

    public BaseDaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration prepares the DaoConfig that sessions read from daoConfigMap;
        // registration order does not have to match table creation order.
        registerDaoClass(AppExamBaseDao.class);
        registerDaoClass(AppExamFxDao.class);
        registerDaoClass(AppExamSortDao.class);
        registerDaoClass(AppExamZxDao.class);
        registerDaoClass(AppFileDao.class);
        registerDaoClass(AppPcaDao.class);
        registerDaoClass(AppExamKnowDao.class);
        registerDaoClass(AppJxDao.class);
        registerDaoClass(BaseAppKvDao.class);
    }
    
    @Override
    public BaseDaoSession newSession() {
        // With the Session identity scope, one session keeps a single object per key for the
        // entities it loads.
        return new BaseDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public BaseDaoSession newSession(IdentityScopeType type) {
        return new BaseDaoSession(db, type, daoConfigMap);
    }
}
