/*
 * Maps AppExamCtj objects to rows of the app_exam_ctj table through greenDAO's AbstractDao, keyed
 * by a Long id that SQLite can assign. Each field's ordinal in Properties sets both its statement
 * parameter (ordinal plus one) and its cursor column (offset plus ordinal). The DT date is stored
 * as a long of milliseconds. When an entity is inserted without an id, updateKeyAfterInsert writes
 * the row id SQLite returns back into it, after which getKey and hasKey see that id.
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
 * Maps AppExamCtj to the app_exam_ctj table.
 */
public class AppExamCtjDao extends AbstractDao<AppExamCtj, Long> {

    public static final String TABLENAME = "app_exam_ctj";

    /**
     * Properties of entity AppExamCtj.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * id is a nullable Long, so new entities can be inserted without one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property SQH = new Property(1, Integer.class, "SQH", false, "SQH");
        public final static Property DriveType = new Property(2, String.class, "DriveType", false, "DriveType");
        public final static Property TikuID = new Property(3, String.class, "TikuID", false, "TikuID");
        public final static Property SortID = new Property(4, Integer.class, "SortID", false, "SortID");
        /**
         * BaseID here is an ordinary column, not the key, so several rows can share the same
         * BaseID.
         */
        public final static Property BaseID = new Property(5, String.class, "BaseID", false, "BaseID");
        /**
         * A Date property kept in an INTEGER column as milliseconds since the epoch.
         */
        public final static Property DT = new Property(6, java.util.Date.class, "DT", false, "DT");
        public final static Property ErrCount = new Property(7, Integer.class, "ErrCount", false, "ErrCount");
        public final static Property RightCount = new Property(8, Integer.class, "RightCount", false, "RightCount");
        public final static Property Status = new Property(9, Integer.class, "Status", false, "Status");
    }


    public AppExamCtjDao(DaoConfig config) {
        super(config);
    }

    /**
     * Links the DAO to a UserDaoSession, while AppExamBaseDao takes a BaseDaoSession.
     */
    public AppExamCtjDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is INTEGER PRIMARY KEY, which in SQLite makes it the row id, so inserting NULL there
        // lets SQLite choose the next number. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"app_exam_ctj\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SQH\" INTEGER," + // 1: SQH
                "\"DriveType\" TEXT," + // 2: DriveType
                "\"TikuID\" TEXT," + // 3: TikuID
                "\"SortID\" INTEGER," + // 4: SortID
                "\"BaseID\" TEXT," + // 5: BaseID
                "\"DT\" INTEGER," + // 6: DT
                "\"ErrCount\" INTEGER," + // 7: ErrCount
                "\"RightCount\" INTEGER," + // 8: RightCount
                "\"Status\" INTEGER);"); // 9: Status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_exam_ctj\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppExamCtj entity) {
        // Clearing first means a null field leaves its parameter NULL instead of the previous
        // entity's value. For id, that NULL lets SQLite assign the key.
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
 
        java.util.Date DT = entity.getDT();
        if (DT != null) {
            // getTime() gives milliseconds since the epoch; a Date 1.5 seconds after the epoch
            // binds as 1500.
            stmt.bindLong(7, DT.getTime());
        }
 
        Integer ErrCount = entity.getErrCount();
        if (ErrCount != null) {
            stmt.bindLong(8, ErrCount);
        }
 
        Integer RightCount = entity.getRightCount();
        if (RightCount != null) {
            stmt.bindLong(9, RightCount);
        }
 
        Integer Status = entity.getStatus();
        if (Status != null) {
            stmt.bindLong(10, Status);
        }
    }

    /**
     * Same parameter order as the DatabaseStatement overload, written for the framework
     * SQLiteStatement; both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppExamCtj entity) {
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
 
        java.util.Date DT = entity.getDT();
        if (DT != null) {
            stmt.bindLong(7, DT.getTime());
        }
 
        Integer ErrCount = entity.getErrCount();
        if (ErrCount != null) {
            stmt.bindLong(8, ErrCount);
        }
 
        Integer RightCount = entity.getRightCount();
        if (RightCount != null) {
            stmt.bindLong(9, RightCount);
        }
 
        Integer Status = entity.getStatus();
        if (Status != null) {
            stmt.bindLong(10, Status);
        }
    }

    /**
     * Reads the id from the first column of the range that starts at offset; a NULL column gives
     * null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from columns offset to offset+9. Every column checks isNull, so NULL
     * becomes null rather than 0. DT is rebuilt with new Date from the stored milliseconds.
     */
    @Override
    public AppExamCtj readEntity(Cursor cursor, int offset) {
        AppExamCtj entity = new AppExamCtj( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SQH
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DriveType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TikuID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // SortID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // BaseID
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // DT
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // ErrCount
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // RightCount
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // Status
        );
        return entity;
    }

    /**
     * Overwrites all ten fields of an existing instance, setting a field back to null when its
     * column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, AppExamCtj entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSQH(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDriveType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTikuID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSortID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setBaseID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDT(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setErrCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setRightCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }

    /**
     * Stores the row id SQLite assigned into the entity and returns it as the key. For example, an
     * insert giving rowId 42 leaves getId() returning 42, so a later update or delete finds that
     * row.
     */
    @Override
    protected final Long updateKeyAfterInsert(AppExamCtj entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity and for one whose id has not been set or assigned yet.
     */
    @Override
    public Long getKey(AppExamCtj entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity directly, so it must not be passed null. It returns false until an id
     * has been set or assigned on insert.
     */
    @Override
    public boolean hasKey(AppExamCtj entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true declares that entities can be changed in place, as updateKeyAfterInsert and
     * the setter-based readEntity both do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
