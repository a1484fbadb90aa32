/*
 * Maps AppExamSort objects to rows of the SQLite table app_exam_sort through greenDAO's
 * AbstractDao, keyed by a nullable Long id. Four places describe the same six columns in the same
 * order: the Properties ordinals, the column list in createTable, the 1-based bind indexes in
 * bindValues and the cursor offsets in readEntity. A column that is added or moved must change in
 * all four. Writes go from the entity through bindValues into a statement, and reads go from a
 * cursor through readEntity or readKey. After an insert, updateKeyAfterInsert stores the new row
 * id on the entity.
 */
package com.garmetro.jkbl.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class AppExamSortDao extends AbstractDao<AppExamSort, Long> {

    public static final String TABLENAME = "app_exam_sort";

    /**
     * Properties of entity AppExamSort.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark id as the primary key. Each ordinal is also the cursor
         * column index relative to offset, and is one less than the bind index used in bindValues:
         * TikuID is ordinal 1 and parameter 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property TikuID = new Property(1, String.class, "TikuID", false, "TikuID");
        public final static Property SortID = new Property(2, Integer.class, "SortID", false, "SortID");
        public final static Property SortName = new Property(3, String.class, "SortName", false, "SortName");
        public final static Property DriveType = new Property(4, String.class, "DriveType", false, "DriveType");
        public final static Property PCA = new Property(5, Integer.class, "PCA", false, "PCA");
    }


    public AppExamSortDao(DaoConfig config) {
        super(config);
    }
    
    public AppExamSortDao(DaoConfig config, BaseDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "app_exam_sort"
        // (...), so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id is declared INTEGER PRIMARY KEY, so in SQLite it aliases the rowid: an insert that
        // leaves id unbound lets SQLite assign the value, which updateKeyAfterInsert then copies
        // into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"app_exam_sort\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TikuID\" TEXT," + // 1: TikuID
                "\"SortID\" INTEGER," + // 2: SortID
                "\"SortName\" TEXT," + // 3: SortName
                "\"DriveType\" TEXT," + // 4: DriveType
                "\"PCA\" INTEGER);"); // 5: PCA
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_exam_sort\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AppExamSort entity) {
        // clearBindings resets every parameter to NULL. A field skipped by a null check below is
        // then written as SQL NULL, not as a value left from an entity bound earlier on the same
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String TikuID = entity.getTikuID();
        if (TikuID != null) {
            stmt.bindString(2, TikuID);
        }
 
        Integer SortID = entity.getSortID();
        if (SortID != null) {
            // SortID and PCA are Integers widened to long for bindLong, and readEntity reads them
            // back with getInt.
            stmt.bindLong(3, SortID);
        }
 
        String SortName = entity.getSortName();
        if (SortName != null) {
            stmt.bindString(4, SortName);
        }
 
        String DriveType = entity.getDriveType();
        if (DriveType != null) {
            stmt.bindString(5, DriveType);
        }
 
        Integer PCA = entity.getPCA();
        if (PCA != null) {
            stmt.bindLong(6, PCA);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppExamSort entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String TikuID = entity.getTikuID();
        if (TikuID != null) {
            stmt.bindString(2, TikuID);
        }
 
        Integer SortID = entity.getSortID();
        if (SortID != null) {
            stmt.bindLong(3, SortID);
        }
 
        String SortName = entity.getSortName();
        if (SortName != null) {
            stmt.bindString(4, SortName);
        }
 
        String DriveType = entity.getDriveType();
        if (DriveType != null) {
            stmt.bindString(5, DriveType);
        }
 
        Integer PCA = entity.getPCA();
        if (PCA != null) {
            stmt.bindLong(6, PCA);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, and the isNull check keeps a NULL id as null
        // instead of turning it into a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppExamSort readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 5 relative to offset. With offset 0, SortName comes
        // from column 3; with offset 6, it comes from column 9.
        AppExamSort entity = new AppExamSort( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TikuID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // SortID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // SortName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // DriveType
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // PCA
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppExamSort entity, int offset) {
        // Overwrites every field of an existing entity, id included, so nothing from its previous
        // state survives, and a NULL column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTikuID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSortID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDriveType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPCA(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppExamSort entity, long rowId) {
        // rowId is either the id SQLite assigned or the one bound by bindValues. Storing it on the
        // entity makes hasKey true and getKey return it afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppExamSort entity) {
        // A null entity gives a null key here, while hasKey below needs a non-null entity and
        // would throw NullPointerException on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AppExamSort entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true declares that the base class may modify entities of this type, for
        // example by writing the generated id back through updateKeyAfterInsert.
        return true;
    }
    
}
