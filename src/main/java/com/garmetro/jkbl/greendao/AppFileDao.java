/*
 * Converts AppFile objects to and from rows of app_files through greenDAO's AbstractDao, keyed by
 * Long id. bindValues fills six parameters in column order, binding content as a BLOB and cdt as
 * milliseconds. readEntity reverses this from a cursor, starting at a given offset. Property
 * ordinals, createTable columns, bind indexes and cursor offsets share one order and must be
 * changed together.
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
 * Maps AppFile to the app_files table; id is column 0.
 */
public class AppFileDao extends AbstractDao<AppFile, Long> {

    public static final String TABLENAME = "app_files";

    /**
     * Properties of entity AppFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key; Content uses byte[].class to match the BLOB column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "fileName");
        public final static Property FileUrl = new Property(2, String.class, "fileUrl", false, "fileUrl");
        public final static Property Mime = new Property(3, String.class, "mime", false, "mime");
        public final static Property Content = new Property(4, byte[].class, "content", false, "content");
        public final static Property Cdt = new Property(5, java.util.Date.class, "cdt", false, "cdt");
    }


    public AppFileDao(DaoConfig config) {
        super(config);
    }

    public AppFileDao(DaoConfig config, BaseDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so repeated setup does not fail on
        // an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // content is BLOB for raw bytes and cdt is INTEGER for milliseconds; all non-key columns
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"app_files\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"fileName\" TEXT," + // 1: fileName
                "\"fileUrl\" TEXT," + // 2: fileUrl
                "\"mime\" TEXT," + // 3: mime
                "\"content\" BLOB," + // 4: content
                "\"cdt\" INTEGER);"); // 5: cdt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_files\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppFile entity) {
        // Bindings are cleared so any null field leaves its parameter empty and is written as
        // NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(3, fileUrl);
        }
 
        String mime = entity.getMime();
        if (mime != null) {
            stmt.bindString(4, mime);
        }
 
        byte[] content = entity.getContent();
        if (content != null) {
            // The whole array is bound as one BLOB value at parameter 5; an empty array is still
            // bound, and only null is skipped.
            stmt.bindBlob(5, content);
        }
 
        java.util.Date cdt = entity.getCdt();
        if (cdt != null) {
            // cdt goes in as getTime() milliseconds at parameter 6.
            stmt.bindLong(6, cdt.getTime());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppFile entity) {
        // Same bindings for the Android SQLiteStatement path; keep both overloads identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(3, fileUrl);
        }
 
        String mime = entity.getMime();
        if (mime != null) {
            stmt.bindString(4, mime);
        }
 
        byte[] content = entity.getContent();
        if (content != null) {
            stmt.bindBlob(5, content);
        }
 
        java.util.Date cdt = entity.getCdt();
        if (cdt != null) {
            stmt.bindLong(6, cdt.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null for an SQL NULL id instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppFile readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; content comes back through getBlob and cdt is
        // rebuilt with new Date(long).
        AppFile entity = new AppFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mime
            cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4), // content
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)) // cdt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppFile entity, int offset) {
        // Overwrites every field of the passed instance in place, nulling those whose columns are
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getBlob(offset + 4));
        entity.setCdt(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
     }

    @Override
    protected final Long updateKeyAfterInsert(AppFile entity, long rowId) {
        // Stores the row id SQLite chose when id was left null, so the object can later be updated
        // or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppFile entity) {
        // Returns null for a null entity as well as for one without an id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppFile entity) {
        // Needs a non-null entity; false until an id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class modify existing instances, as updateKeyAfterInsert does.
        return true;
    }

}
