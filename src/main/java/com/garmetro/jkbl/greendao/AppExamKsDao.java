/*
 * Maps AppExamKs objects to the app_exam_ks table through greenDAO's AbstractDao, keyed by Long
 * id. It is the only DAO here built with a UserDaoSession rather than a BaseDaoSession. Eleven
 * columns travel in a fixed order: bindValues fills parameters 1 to 11, and readEntity reads
 * cursor columns offset through offset plus 10. The two date fields are stored as INTEGER
 * milliseconds from Date.getTime and rebuilt with new Date(long) on read. Any column change must
 * be applied at once to Properties, createTable, both bindValues overloads and both readEntity
 * methods.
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
 * Maps AppExamKs to the app_exam_ks table.
 */
public class AppExamKsDao extends AbstractDao<AppExamKs, Long> {

    public static final String TABLENAME = "app_exam_ks";

    /**
     * Properties of entity AppExamKs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property; every ordinal equals the column's position
         * in createTable and in the cursor.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property SQH = new Property(1, Integer.class, "SQH", false, "SQH");
        public final static Property DriveType = new Property(2, String.class, "DriveType", false, "DriveType");
        public final static Property TikuID = new Property(3, String.class, "TikuID", false, "TikuID");
        public final static Property ExamPoint = new Property(4, Integer.class, "ExamPoint", false, "ExamPoint");
        public final static Property ExamID = new Property(5, String.class, "ExamID", false, "ExamID");
        public final static Property SortID = new Property(6, String.class, "SortID", false, "SortID");
        public final static Property ExamDa = new Property(7, String.class, "ExamDa", false, "ExamDa");
        public final static Property UserDa = new Property(8, String.class, "UserDa", false, "UserDa");
        /**
         * Typed as java.util.Date but held in an INTEGER column as milliseconds.
         */
        public final static Property BeginDT = new Property(9, java.util.Date.class, "BeginDT", false, "BeginDT");
        public final static Property EndDT = new Property(10, java.util.Date.class, "EndDT", false, "EndDT");
    }


    public AppExamKsDao(DaoConfig config) {
        super(config);
    }

    /**
     * Receives a UserDaoSession and hands it to AbstractDao.
     */
    public AppExamKsDao(DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, CREATE TABLE IF NOT EXISTS lets this run repeatedly without
        // failing on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Dates use INTEGER columns holding epoch milliseconds; there are no NOT NULL constraints,
        // so every non-key field may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"app_exam_ks\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SQH\" INTEGER," + // 1: SQH
                "\"DriveType\" TEXT," + // 2: DriveType
                "\"TikuID\" TEXT," + // 3: TikuID
                "\"ExamPoint\" INTEGER," + // 4: ExamPoint
                "\"ExamID\" TEXT," + // 5: ExamID
                "\"SortID\" TEXT," + // 6: SortID
                "\"ExamDa\" TEXT," + // 7: ExamDa
                "\"UserDa\" TEXT," + // 8: UserDa
                "\"BeginDT\" INTEGER," + // 9: BeginDT
                "\"EndDT\" INTEGER);"); // 10: EndDT
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is inserted only when ifExists is true; otherwise dropping a missing table
        // raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_exam_ks\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppExamKs entity) {
        // Clearing first matters because the statement is reused: a null field is simply not bound
        // and must read as NULL rather than as the prior entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer SQH = entity.getSQH();
        if (SQH != null) {
            // The Integer is unboxed and bound as a long at parameter 2, one past its ordinal.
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
 
        Integer ExamPoint = entity.getExamPoint();
        if (ExamPoint != null) {
            stmt.bindLong(5, ExamPoint);
        }
 
        String ExamID = entity.getExamID();
        if (ExamID != null) {
            stmt.bindString(6, ExamID);
        }
 
        String SortID = entity.getSortID();
        if (SortID != null) {
            stmt.bindString(7, SortID);
        }
 
        String ExamDa = entity.getExamDa();
        if (ExamDa != null) {
            stmt.bindString(8, ExamDa);
        }
 
        String UserDa = entity.getUserDa();
        if (UserDa != null) {
            stmt.bindString(9, UserDa);
        }
 
        java.util.Date BeginDT = entity.getBeginDT();
        if (BeginDT != null) {
            // Dates are bound as getTime() milliseconds; a Date 1500 ms past the epoch is stored
            // as 1500.
            stmt.bindLong(10, BeginDT.getTime());
        }
 
        java.util.Date EndDT = entity.getEndDT();
        if (EndDT != null) {
            // EndDT takes the last parameter, 11, matching ordinal 10.
            stmt.bindLong(11, EndDT.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppExamKs entity) {
        // Same binding sequence for the Android SQLiteStatement path; both overloads must stay in
        // step.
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
 
        Integer ExamPoint = entity.getExamPoint();
        if (ExamPoint != null) {
            stmt.bindLong(5, ExamPoint);
        }
 
        String ExamID = entity.getExamID();
        if (ExamID != null) {
            stmt.bindString(6, ExamID);
        }
 
        String SortID = entity.getSortID();
        if (SortID != null) {
            stmt.bindString(7, SortID);
        }
 
        String ExamDa = entity.getExamDa();
        if (ExamDa != null) {
            stmt.bindString(8, ExamDa);
        }
 
        String UserDa = entity.getUserDa();
        if (UserDa != null) {
            stmt.bindString(9, UserDa);
        }
 
        java.util.Date BeginDT = entity.getBeginDT();
        if (BeginDT != null) {
            stmt.bindLong(10, BeginDT.getTime());
        }
 
        java.util.Date EndDT = entity.getEndDT();
        if (EndDT != null) {
            stmt.bindLong(11, EndDT.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the id from the first column of this entity's block, yielding null for SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppExamKs readEntity(Cursor cursor, int offset) {
        // Builds a new instance from the eleven columns starting at offset; offset 0 reads id from
        // column 0 and EndDT from column 10.
        AppExamKs entity = new AppExamKs( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // SQH
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DriveType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // TikuID
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ExamPoint
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ExamID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SortID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ExamDa
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // UserDa
            cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)), // BeginDT
            cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)) // EndDT
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppExamKs entity, int offset) {
        // Refills an existing instance; every field is set, so a NULL column clears any earlier
        // value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSQH(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDriveType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTikuID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExamPoint(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setExamID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExamDa(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserDa(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // A NULL BeginDT stays null; otherwise the stored milliseconds become a new Date.
        entity.setBeginDT(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
        entity.setEndDT(cursor.isNull(offset + 10) ? null : new java.util.Date(cursor.getLong(offset + 10)));
     }

    @Override
    protected final Long updateKeyAfterInsert(AppExamKs entity, long rowId) {
        // Copies the row id SQLite assigned into the entity; an insert with null id into a table
        // whose largest id is 7 typically yields 8.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppExamKs entity) {
        // A null entity and an entity without an id both give null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppExamKs entity) {
        // Expects a non-null entity; true once an id exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows the base class to write into existing instances, as updateKeyAfterInsert
        // does.
        return true;
    }

}
