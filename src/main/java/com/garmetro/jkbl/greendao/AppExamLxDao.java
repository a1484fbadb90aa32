/*
 * Maps AppExamLx objects to the app_exam_lx table for greenDAO's AbstractDao, which calls these
 * methods to create the table, bind an entity to a statement and turn cursor rows back into
 * entities. Property ordinals 0 to 7 give each column's position, used both as the bind index
 * minus one and as the cursor offset. createTable, both bindValues overloads and both readEntity
 * overloads must therefore list columns in the same order. Every column is nullable and every
 * field boxed, so each value is null-checked both when binding and when reading.
 */
package com.garmetro.jkbl.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppExamLxDao extends AbstractDao<AppExamLx, Long> {

    public static final String TABLENAME = "app_exam_lx";

    /**
     * Properties of entity AppExamLx.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Unlike AppExamLxCountDao, the key column is named id, not _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property SQH = new Property(1, Integer.class, "SQH", false, "SQH");
        public final static Property DriveType = new Property(2, String.class, "DriveType", false, "DriveType");
        public final static Property TikuID = new Property(3, String.class, "TikuID", false, "TikuID");
        public final static Property SortID = new Property(4, Integer.class, "SortID", false, "SortID");
        public final static Property BaseID = new Property(5, String.class, "BaseID", false, "BaseID");
        public final static Property BaseDa = new Property(6, String.class, "BaseDa", false, "BaseDa");
        public final static Property UserDa = new Property(7, String.class, "UserDa", false, "UserDa");
    }


    public AppExamLxDao(DaoConfig config) {
        super(config);
    }

    public AppExamLxDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY without AUTOINCREMENT makes id an alias of SQLite's rowid. A row
        // inserted with id unbound gets one more than the current largest id, so the id of a
        // deleted last row can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"app_exam_lx\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SQH\" INTEGER," + // 1: SQH
                "\"DriveType\" TEXT," + // 2: DriveType
                "\"TikuID\" TEXT," + // 3: TikuID
                "\"SortID\" INTEGER," + // 4: SortID
                "\"BaseID\" TEXT," + // 5: BaseID
                "\"BaseDa\" TEXT," + // 6: BaseDa
                "\"UserDa\" TEXT);"); // 7: UserDa
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_exam_lx\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppExamLx entity) {
        // Bindings persist until cleared; without this, a null field would keep the value bound
        // for the previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound so SQLite assigns the key; a set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SQH = entity.getSQH();
        if (SQH != null) {
            // The Integer is unboxed and widened to long, because bindLong is the only integer
            // binder: an SQH of 5 is bound as 5L at index 2.
            stmt.bindLong(2, SQH);
        }
 
        String DriveType = entity.getDriveType();
        if (DriveType != null) {
            stmt.bindString(3, DriveType);
        }
 
        String TikuID = entity.getTikuID();
        if (TikuID != null) {
            stmt.bindString(4, TikuID);
        }
 
        Integer SortID = entity.getSortID();
        if (SortID != null) {
            stmt.bindLong(5, SortID);
        }
 
        String BaseID = entity.getBaseID();
        if (BaseID != null) {
            stmt.bindString(6, BaseID);
        }
 
        String BaseDa = entity.getBaseDa();
        if (BaseDa != null) {
            stmt.bindString(7, BaseDa);
        }
 
        String UserDa = entity.getUserDa();
        if (UserDa != null) {
            stmt.bindString(8, UserDa);
        }
    }

    /**
     * Same mapping for the platform SQLiteStatement type; the two overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppExamLx entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SQH = entity.getSQH();
        if (SQH != null) {
            stmt.bindLong(2, SQH);
        }
 
        String DriveType = entity.getDriveType();
        if (DriveType != null) {
            stmt.bindString(3, DriveType);
        }
 
        String TikuID = entity.getTikuID();
        if (TikuID != null) {
            stmt.bindString(4, TikuID);
        }
 
        Integer SortID = entity.getSortID();
        if (SortID != null) {
            stmt.bindLong(5, SortID);
        }
 
        String BaseID = entity.getBaseID();
        if (BaseID != null) {
            stmt.bindString(6, BaseID);
        }
 
        String BaseDa = entity.getBaseDa();
        if (BaseDa != null) {
            stmt.bindString(7, BaseDa);
        }
 
        String UserDa = entity.getUserDa();
        if (UserDa != null) {
            stmt.bindString(8, UserDa);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is nullable, so a NULL is returned as null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppExamLx readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that a SQL NULL reaches the entity as null
        // rather than as a number. Arguments follow the constructor's parameter order, offset + 0
        // through offset + 7.
        AppExamLx entity = new AppExamLx( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SQH
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DriveType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TikuID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // SortID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BaseID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // BaseDa
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // UserDa
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppExamLx entity, int offset) {
        // Calls every setter, so the fields of the reused instance are fully replaced, and NULL
        // columns set them back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSQH(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDriveType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTikuID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSortID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setBaseID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBaseDa(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserDa(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppExamLx entity, long rowId) {
        // Because id aliases rowid, the insert's rowId is the new key: an entity inserted with a
        // null id that lands in row 12 now returns 12 from getId.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppExamLx entity) {
        // Returns null both for a null entity and for one whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AppExamLx entity) {
        // Only checks the field: an entity with a set id counts as keyed even if no such row
        // exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
