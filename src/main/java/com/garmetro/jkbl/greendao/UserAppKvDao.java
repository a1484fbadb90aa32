/*
 * Maps UserAppKv objects to rows of the app_kv table for greenDAO: createTable and dropTable run
 * the DDL, bindValues writes an entity into a statement, and readKey and readEntity rebuild fields
 * from a cursor row. Positions must agree across all of them: field n is property n, column n of
 * the CREATE statement, bind index n+1 and cursor column offset+n.
 */
package com.garmetro.jkbl.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class UserAppKvDao extends AbstractDao<UserAppKv, Long> {

    public static final String TABLENAME = "app_kv";

    /**
     * The ordinal given to each Property is its column position; queries built with these
     * constants use the column name in the last argument.
     */
    public static class Properties {
        /**
         * The true flag marks id as the primary key, matching INTEGER PRIMARY KEY in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        
        public final static Property App_key = new Property(1, String.class, "app_key", false, "app_key");

        public final static Property App_val = new Property(2, String.class, "app_val", false, "app_val");
        
        public final static Property App_exp = new Property(3, Date.class, "app_exp", false, "app_exp");

        public final static Property App_cdt = new Property(4, Date.class, "app_cdt", false, "app_cdt");

        public final static Property App_udt = new Property(5, Date.class, "app_udt", false, "app_udt");
    }


    public UserAppKvDao(DaoConfig config) {
        super(config);
    }

    public UserAppKvDao(DaoConfig config, UserDaoSession dSession) {
        super(config, dSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has app_kv does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"app_kv\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"app_key\" TEXT," + // 1: app_key
                "\"app_val\" TEXT," + // 2: app_val
                "\"app_exp\" INTEGER," + // 3: app_exp
                "\"app_cdt\" INTEGER," + // 4: app_cdt
                "\"app_udt\" INTEGER);"); // 5: app_udt
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_kv\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserAppKv entity) {
        // Clearing first matters because a statement is reused: a field that is null here is
        // simply not bound, and without the clear it would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String app_key = entity.getApp_key();
        if (app_key != null) {
            stmt.bindString(2, app_key);
        }

        String app_val = entity.getApp_val();
        if (app_val != null) {
            stmt.bindString(3, app_val);
        }

        Date app_exp = entity.getApp_exp();
        if (app_exp != null) {
            // Dates are bound as epoch milliseconds; for example a Date 1000 ms after the epoch is
            // stored as 1000, and readEntity rebuilds it with new Date(1000).
            stmt.bindLong(4, app_exp.getTime());
        }

        Date app_cdt = entity.getApp_cdt();
        if (app_cdt != null) {
            stmt.bindLong(5, app_cdt.getTime());
        }

        Date app_udt = entity.getApp_udt();
        if (app_udt != null) {
            stmt.bindLong(6, app_udt.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserAppKv entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String app_key = entity.getApp_key();
        if (app_key != null) {
            stmt.bindString(2, app_key);
        }
 
        String app_val = entity.getApp_val();
        if (app_val != null) {
            stmt.bindString(3, app_val);
        }
 
        Date app_exp = entity.getApp_exp();
        if (app_exp != null) {
            stmt.bindLong(4, app_exp.getTime());
        }
 
        Date app_cdt = entity.getApp_cdt();
        if (app_cdt != null) {
            stmt.bindLong(5, app_cdt.getTime());
        }
 
        Date app_udt = entity.getApp_udt();
        if (app_udt != null) {
            stmt.bindLong(6, app_udt.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so with offset 0 the key is
        // read from column 0; a NULL id yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserAppKv readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that a NULL in the row becomes a null field
        // rather than a value read from a NULL column.
        UserAppKv entity = new UserAppKv( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // app_key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // app_val
                cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // app_exp
                cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // app_cdt
                cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)) // app_udt
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserAppKv entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setApp_key(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setApp_val(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApp_exp(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setApp_cdt(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
        entity.setApp_udt(cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserAppKv entity, long rowId) {
        // Because id is declared INTEGER PRIMARY KEY, the SQLite row id returned by the insert is
        // the id value, so it is stored in the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserAppKv entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserAppKv entity) {
        // greenDAO's save uses this to choose between update, when id is set, and insert, when it
        // is null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
