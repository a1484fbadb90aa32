/*
 * Maps AppExamLxCount objects to the APP_EXAM_LX_COUNT table for greenDAO's AbstractDao, which
 * calls these methods to build SQL, bind values and read rows. Column positions are fixed by the
 * Properties ordinals, which are reused as 1-based bind indexes and as cursor offsets. The table
 * definition, the binders and the readers must therefore keep the same order. Keys are primitive
 * longs: 0 marks an unsaved entity, and updateKeyAfterInsert writes the new row id back after an
 * insert.
 */
package com.garmetro.jkbl.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppExamLxCountDao extends AbstractDao<AppExamLxCount, Long> {

    public static final String TABLENAME = "APP_EXAM_LX_COUNT";

    /**
     * Properties of entity AppExamLxCount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 fix each column's position; the id field maps to the column named _id
         * rather than id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property SQH = new Property(1, int.class, "SQH", false, "SQH");
        public final static Property BaseID = new Property(2, String.class, "BaseID", false, "BaseID");
        public final static Property RightCount = new Property(3, int.class, "RightCount", false, "RightCount");
        public final static Property ErrCount = new Property(4, int.class, "ErrCount", false, "ErrCount");
    }


    public AppExamLxCountDao(DaoConfig config) {
        super(config);
    }

    public AppExamLxCountDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on the number columns mirrors the primitive fields, which leaves BaseID as the
        // only column that can be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_EXAM_LX_COUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"SQH\" INTEGER NOT NULL ," + // 1: SQH
                "\"BaseID\" TEXT," + // 2: BaseID
                "\"RightCount\" INTEGER NOT NULL ," + // 3: RightCount
                "\"ErrCount\" INTEGER NOT NULL );"); // 4: ErrCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_EXAM_LX_COUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppExamLxCount entity) {
        // Bindings persist on a statement until cleared, so without this a zero id or null BaseID
        // would reuse the previous entity's value.
        stmt.clearBindings();
        // An id of 0 (the no-argument constructor's) is left unbound, so the insert takes a new key.
        if (entity.getId() != 0) {
            stmt.bindLong(1, entity.getId());
        }
        // The bind index is the ordinal plus one because SQLite parameters start at 1: SQH,
        // ordinal 1, binds at 2.
        stmt.bindLong(2, entity.getSQH());
 
        String BaseID = entity.getBaseID();
        if (BaseID != null) {
            stmt.bindString(3, BaseID);
        }
        stmt.bindLong(4, entity.getRightCount());
        stmt.bindLong(5, entity.getErrCount());
    }

    /**
     * Same mapping for the platform SQLiteStatement type; any change to one overload must be made
     * in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppExamLxCount entity) {
        stmt.clearBindings();
        if (entity.getId() != 0) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getSQH());
 
        String BaseID = entity.getBaseID();
        if (BaseID != null) {
            stmt.bindString(3, BaseID);
        }
        stmt.bindLong(4, entity.getRightCount());
        stmt.bindLong(5, entity.getErrCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed because the _id column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppExamLxCount readEntity(Cursor cursor, int offset) {
        // offset shifts every index, so with offset 3 the id is read from column 3 and ErrCount
        // from column 7.
        AppExamLxCount entity = new AppExamLxCount( //
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // SQH
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // BaseID
            cursor.getInt(offset + 3), // RightCount
            cursor.getInt(offset + 4) // ErrCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppExamLxCount entity, int offset) {
        // Overwrites every field of an existing instance in place instead of creating a new one.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSQH(cursor.getInt(offset + 1));
        entity.setBaseID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRightCount(cursor.getInt(offset + 3));
        entity.setErrCount(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppExamLxCount entity, long rowId) {
        // After an insert, the entity that was built with id 0 receives the assigned row id, for
        // example 7, so getKey then returns 7 rather than 0.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppExamLxCount entity) {
        // The long id is boxed here, so an unsaved entity yields 0L, not null; only a null entity
        // yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AppExamLxCount entity) {
        // Always throws, so any path that calls hasKey with this entity type ends in
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
