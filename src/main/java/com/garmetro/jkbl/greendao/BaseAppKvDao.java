/*
 * Maps BaseAppKv objects to the app_kv SQLite table through greenDAO's AbstractDao, using Void as
 * the key type because the table has no key column to track. Writes bind strKey, strVal and udt in
 * that order, with udt stored as epoch milliseconds. Reads build or refill an entity from the same
 * three columns. readKey, getKey and updateKeyAfterInsert all return null, and hasKey returns
 * false, so rows are handled as plain records rather than by a key.
 */
package com.garmetro.jkbl.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "app_kv".
 */
public class BaseAppKvDao extends AbstractDao<BaseAppKv, Void> {

    public static final String TABLENAME = "app_kv";

    /**
     * Properties of entity BaseAppKv.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the cursor offsets, and each ordinal plus one gives the bind parameter
         * index.
         */
        public final static Property StrKey = new Property(0, String.class, "strKey", true, "strKey");
        public final static Property StrVal = new Property(1, String.class, "strVal", false, "strVal");
        public final static Property Udt = new Property(2, Date.class, "udt", false, "udt");
    }


    public BaseAppKvDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    public BaseAppKvDao(org.greenrobot.greendao.internal.DaoConfig config, BaseDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column has a PRIMARY KEY or UNIQUE constraint, so duplicate strKey values are
        // accepted. Each row still gets SQLite's hidden rowid, which this DAO never reads.
        db.execSQL("CREATE TABLE " + constraint + "\"app_kv\" (" + //
                "\"strKey\" TEXT," + // 0: strKey
                "\"strVal\" TEXT," + // 1: strVal
                "\"udt\" INTEGER);"); // 2: udt
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_kv\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseAppKv entity) {
        // Cleared first so that a null field binds as NULL instead of keeping a value from the
        // statement's previous use.
        stmt.clearBindings();
 
        String strKey = entity.getStrKey();
        if (strKey != null) {
            stmt.bindString(1, strKey);
        }
 
        String strVal = entity.getStrVal();
        if (strVal != null) {
            stmt.bindString(2, strVal);
        }
 
        Date udt = entity.getUdt();
        if (udt != null) {
            // Example: a udt of 1500 ms after the epoch is bound as 1500 and read back as new
            // Date(1500).
            stmt.bindLong(3, udt.getTime());
        }
    }

    /**
     * Same three bindings for a raw SQLiteStatement; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseAppKv entity) {
        stmt.clearBindings();
 
        String strKey = entity.getStrKey();
        if (strKey != null) {
            stmt.bindString(1, strKey);
        }
 
        String strVal = entity.getStrVal();
        if (strVal != null) {
            stmt.bindString(2, strVal);
        }
 
        Date udt = entity.getUdt();
        if (udt != null) {
            stmt.bindLong(3, udt.getTime());
        }
    }

    // The table has no primary key, so no key is read.
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public BaseAppKv readEntity(Cursor cursor, int offset) {
        // NULL columns become null fields, and udt is rebuilt from its stored milliseconds.
        BaseAppKv entity = new BaseAppKv( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // strKey
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // strVal
                cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)) // udt
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BaseAppKv entity, int offset) {
        entity.setStrKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setStrVal(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUdt(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
     }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(BaseAppKv entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    /**
     * There is no key to report, whatever the entity holds.
     */
    @Override
    public Void getKey(BaseAppKv entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BaseAppKv entity) {
        // False for every entity, since the table has no key column.
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
