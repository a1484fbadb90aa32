/*
 * Translates AppExamFx objects to and from rows of the app_exam_fx SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id. Writes go through bindValues, which fills eight statement
 * parameters in column order, and reads go through readEntity, which takes cursor columns starting
 * at a given offset. Property ordinals, CREATE TABLE column order, bind indexes (ordinal plus one)
 * and cursor offsets must all agree, so adding or moving a column means changing all of them
 * together. After an insert, the base class passes the new row id to updateKeyAfterInsert.
 */
package com.garmetro.jkbl.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps AppExamFx to the app_exam_fx table.
 */
public class AppExamFxDao extends AbstractDao<AppExamFx, Long> {

    public static final String TABLENAME = "app_exam_fx";

    /**
     * Properties of entity AppExamFx.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key (fourth argument true); the last
         * argument is the SQL column name used in queries.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property BaseId = new Property(1, String.class, "baseId", false, "baseId");
        public final static Property Content = new Property(2, String.class, "content", false, "content");
        public final static Property UserSQH = new Property(3, int.class, "userSQH", false, "userSQH");
        public final static Property UserNick = new Property(4, String.class, "userNick", false, "userNick");
        public final static Property UserPhoto = new Property(5, String.class, "userPhoto", false, "userPhoto");
        public final static Property Taxi = new Property(6, int.class, "taxi", false, "taxi");
        public final static Property BaseIdTaxi = new Property(7, String.class, "baseIdTaxi", false, "baseIdTaxi");
    }


    public AppExamFxDao(DaoConfig config) {
        super(config);
    }

    public AppExamFxDao(DaoConfig config, BaseDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id INTEGER PRIMARY KEY makes this column SQLite's row id, so inserting with id unbound
        // (NULL) lets SQLite pick the value.
        db.execSQL("CREATE TABLE " + constraint + "\"app_exam_fx\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"baseId\" TEXT," + // 1: baseId
                "\"content\" TEXT," + // 2: content
                "\"userSQH\" INTEGER NOT NULL," + // 3: userSQH
                "\"userNick\" TEXT," + // 4: userNick
                "\"userPhoto\" TEXT," + // 5: userPhoto
                "\"taxi\" INTEGER NOT NULL," + // 6: taxi
                "\"baseIdTaxi\" TEXT);"); // 7: baseIdTaxi
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_exam_fx\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppExamFx entity) {
        // The statement object is reused across entities, so bindings are cleared first; a null
        // field is then left unbound and written as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, one more than the Property ordinal: id is ordinal 0
            // and parameter 1.
            stmt.bindLong(1, id);
        }
 
        String baseId = entity.getBaseId();
        if (baseId != null) {
            stmt.bindString(2, baseId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        // No null check because userSQH is a primitive int, so it is always bound.
        stmt.bindLong(4, entity.getUserSQH());
 
        String userNick = entity.getUserNick();
        if (userNick != null) {
            stmt.bindString(5, userNick);
        }
 
        String userPhoto = entity.getUserPhoto();
        if (userPhoto != null) {
            stmt.bindString(6, userPhoto);
        }
 
        stmt.bindLong(7, entity.getTaxi());
 
        String baseIdTaxi = entity.getBaseIdTaxi();
        if (baseIdTaxi != null) {
            stmt.bindString(8, baseIdTaxi);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppExamFx entity) {
        // Same binding sequence for the raw Android SQLiteStatement; both overloads must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String baseId = entity.getBaseId();
        if (baseId != null) {
            stmt.bindString(2, baseId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        stmt.bindLong(4, entity.getUserSQH());
 
        String userNick = entity.getUserNick();
        if (userNick != null) {
            stmt.bindString(5, userNick);
        }
 
        String userPhoto = entity.getUserPhoto();
        if (userPhoto != null) {
            stmt.bindString(6, userPhoto);
        }
 
        stmt.bindLong(7, entity.getTaxi());
 
        String baseIdTaxi = entity.getBaseIdTaxi();
        if (baseIdTaxi != null) {
            stmt.bindString(8, baseIdTaxi);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the id column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppExamFx readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so this works when the entity's columns start
        // partway through a joined cursor; with offset 3, baseId comes from column 4.
        AppExamFx entity = new AppExamFx( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // baseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getInt(offset + 3), // userSQH
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userNick
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userPhoto
            cursor.getInt(offset + 6), // taxi
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // baseIdTaxi
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppExamFx entity, int offset) {
        // Refreshes an existing instance through its setters, in the same column order, instead of
        // building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBaseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserSQH(cursor.getInt(offset + 3));
        entity.setUserNick(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserPhoto(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTaxi(cursor.getInt(offset + 6));
        entity.setBaseIdTaxi(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(AppExamFx entity, long rowId) {
        // rowId is the value SQLite assigned; inserting an entity with null id into an empty table
        // gives rowId 1, which is written into the entity and returned as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppExamFx entity) {
        // A null entity yields null, the same result as an entity that was never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppExamFx entity) {
        // Dereferences entity directly, so it must not be null; true only once an id has been set
        // or assigned by an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class write into existing instances, as updateKeyAfterInsert and the
        // three-argument readEntity do.
        return true;
    }

}
