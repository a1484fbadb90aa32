/*
 * Moves AppExamKnow objects between Java and the app_exam_know table through greenDAO's
 * AbstractDao, using the Long id as key. bindValues writes the seven fields to statement
 * parameters 1 to 7. readEntity reads them back from cursor columns offset through offset plus 6.
 * Properties, the CREATE TABLE text, bind indexes and cursor reads must keep the same column
 * order. Every column is nullable here, so each field is null-checked on write and isNull-checked
 * on read.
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
 * Maps AppExamKnow to the app_exam_know table.
 */
public class AppExamKnowDao extends AbstractDao<AppExamKnow, Long> {

    public static final String TABLENAME = "app_exam_know";

    /**
     * Properties of entity AppExamKnow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and flagged as primary key; every ordinal matches the column's position in the
         * table and in the cursor.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Pid = new Property(1, Integer.class, "pid", false, "pid");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Km = new Property(3, String.class, "km", false, "km");
        public final static Property Cx = new Property(4, String.class, "cx", false, "cx");
        public final static Property Intro = new Property(5, String.class, "intro", false, "intro");
        public final static Property Taxi = new Property(6, Integer.class, "taxi", false, "taxi");
    }


    public AppExamKnowDao(DaoConfig config) {
        super(config);
    }

    public AppExamKnowDao(DaoConfig config, BaseDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, which lets setup run against a
        // database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike app_exam_fx, no column other than the key carries a constraint, in line with the
        // entity's fields all being object types.
        db.execSQL("CREATE TABLE " + constraint + "\"app_exam_know\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"pid\" INTEGER," + // 1: pid
                "\"name\" TEXT," + // 2: name
                "\"km\" TEXT," + // 3: km
                "\"cx\" TEXT," + // 4: cx
                "\"intro\" TEXT," + // 5: intro
                "\"taxi\" INTEGER);"); // 6: taxi
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Adds IF EXISTS when asked, so dropping a table that is not there does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_exam_know\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppExamKnow entity) {
        // Clears earlier bindings so that a null field leaves its parameter unbound, which SQLite
        // stores as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer pid = entity.getPid();
        if (pid != null) {
            // Integer fields are unboxed and bound with bindLong; a null pid skips the bind and
            // stores NULL instead of 0.
            stmt.bindLong(2, pid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String km = entity.getKm();
        if (km != null) {
            stmt.bindString(4, km);
        }
 
        String cx = entity.getCx();
        if (cx != null) {
            stmt.bindString(5, cx);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(6, intro);
        }
 
        Integer taxi = entity.getTaxi();
        if (taxi != null) {
            // taxi is the seventh parameter, one above its Property ordinal 6.
            stmt.bindLong(7, taxi);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppExamKnow entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; keep the two
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(2, pid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String km = entity.getKm();
        if (km != null) {
            stmt.bindString(4, km);
        }
 
        String cx = entity.getCx();
        if (cx != null) {
            stmt.bindString(5, cx);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(6, intro);
        }
 
        Integer taxi = entity.getTaxi();
        if (taxi != null) {
            stmt.bindLong(7, taxi);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Key read from the first column of this entity's block; null when that column is SQL
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AppExamKnow readEntity(Cursor cursor, int offset) {
        // Every column goes through isNull first, because getInt returns a plain int and cannot
        // express NULL for pid or taxi.
        AppExamKnow entity = new AppExamKnow( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // pid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // km
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cx
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // intro
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // taxi
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppExamKnow entity, int offset) {
        // Overwrites every field of the given instance, setting fields back to null where their
        // columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKm(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCx(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIntro(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTaxi(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(AppExamKnow entity, long rowId) {
        // Stores the SQLite-assigned row id in the entity so later updates and deletes can find
        // the row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppExamKnow entity) {
        // Returns null both for a null entity and for one never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppExamKnow entity) {
        // Requires a non-null entity; false means the id is still unset.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base class to modify existing instances, as updateKeyAfterInsert does.
        return true;
    }

}
