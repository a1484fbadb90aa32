/*
 * Maps AppExamZx objects to the four-column SQLite table app_exam_zx using greenDAO's AbstractDao,
 * with id as a nullable Long key. The Properties ordinals, createTable, the 1-based indexes in
 * bindValues and the offsets in readEntity share one column order, so all four change together.
 * The entity's count field has no column here and is never stored or read.
 */
package com.garmetro.jkbl.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class AppExamZxDao extends AbstractDao<AppExamZx, Long> {

    public static final String TABLENAME = "app_exam_zx";

    /**
     * Properties of entity AppExamZx.
     */
    public static class Properties {
        /**
         * Each ordinal equals the cursor column index relative to offset and is one below the bind
         * index. For ParentID that means column offset+3 and bind index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property SpeID = new Property(1, Integer.class, "SpeID", false, "SpeID");
        public final static Property SpeName = new Property(2, String.class, "SpeName", false, "SpeName");
        public final static Property ParentID = new Property(3, Integer.class, "ParentID", false, "ParentID");
    }


    public AppExamZxDao(DaoConfig config) {
        super(config);
    }
    
    public AppExamZxDao(DaoConfig config, BaseDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes id the SQLite rowid alias, so an insert with id left NULL gets
        // a generated value. IF NOT EXISTS is added only when ifNotExists is true.
        db.execSQL("CREATE TABLE " + constraint + "\"app_exam_zx\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SpeID\" INTEGER," + // 1: SpeID
                "\"SpeName\" TEXT," + // 2: SpeName
                "\"ParentID\" INTEGER);"); // 3: ParentID
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without ifExists the DROP fails when the table is absent; with it, the call does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_exam_zx\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AppExamZx entity) {
        // clearBindings first sets every parameter to NULL, so each null field skipped below is
        // stored as NULL instead of a value from an earlier bind on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SpeID = entity.getSpeID();
        if (SpeID != null) {
            // SpeID and ParentID are Integers widened to long for binding, and readEntity reads
            // them back with getInt.
            stmt.bindLong(2, SpeID);
        }
 
        String SpeName = entity.getSpeName();
        if (SpeName != null) {
            stmt.bindString(3, SpeName);
        }
 
        Integer ParentID = entity.getParentID();
        if (ParentID != null) {
            stmt.bindLong(4, ParentID);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppExamZx entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SpeID = entity.getSpeID();
        if (SpeID != null) {
            stmt.bindLong(2, SpeID);
        }
 
        String SpeName = entity.getSpeName();
        if (SpeName != null) {
            stmt.bindString(3, SpeName);
        }
 
        Integer ParentID = entity.getParentID();
        if (ParentID != null) {
            stmt.bindLong(4, ParentID);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Used when only the key is needed. It returns null for a NULL id column rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppExamZx readEntity(Cursor cursor, int offset) {
        // Arguments must match the order of the four-argument AppExamZx constructor. With offset
        // 2, SpeName comes from column 4.
        AppExamZx entity = new AppExamZx( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SpeID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // SpeName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // ParentID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppExamZx entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSpeID(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSpeName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentID(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppExamZx entity, long rowId) {
        // Copies the inserted row's id into the entity, so that afterwards hasKey returns true and
        // getKey yields that id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppExamZx entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AppExamZx entity) {
        // entity must be non-null here, unlike getKey, which returns null for a null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
