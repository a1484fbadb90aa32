/*
 * Maps AppJx objects to the nine-column SQLite table app_jx through greenDAO's AbstractDao, keyed
 * by a nullable Long id. The Properties ordinals, createTable's column list, bindValues' 1-based
 * indexes and readEntity's offsets all follow one column order, so a change to one must be
 * repeated in the rest. Data goes out through bindValues into a statement and comes back from a
 * cursor through readEntity or readKey. After an insert, updateKeyAfterInsert puts the row id on
 * the entity.
 */
package com.garmetro.jkbl.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class AppJxDao extends AbstractDao<AppJx, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, which spell it out rather
     * than using this constant.
     */
    public static final String TABLENAME = "app_jx";

    /**
     * Properties of entity AppJx.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key. Ordinals 0 to 8 double as cursor column
         * indexes relative to offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Code = new Property(1, String.class, "Code", false, "Code");
        public final static Property JXPY = new Property(2, String.class, "JXPY", false, "JXPY");
        public final static Property Word = new Property(3, String.class, "Word", false, "Word");
        public final static Property Wd = new Property(4, String.class, "Wd", false, "Wd");
        public final static Property ABC = new Property(5, String.class, "ABC", false, "ABC");
        public final static Property PCA = new Property(6, Integer.class, "PCA", false, "PCA");
        public final static Property PCA_URL = new Property(7, String.class, "PCA_URL", false, "PCA_URL");
        public final static Property PCA_Name = new Property(8, String.class, "PCA_Name", false, "PCA_Name");
    }


    public AppJxDao(DaoConfig config) {
        super(config);
    }
    
    public AppJxDao(DaoConfig config, BaseDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // id as INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert with id unbound lets
        // SQLite pick the value. Every other column accepts NULL because none is declared NOT
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"app_jx\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"Code\" TEXT," + // 1: Code
                "\"JXPY\" TEXT," + // 2: JXPY
                "\"Word\" TEXT," + // 3: Word
                "\"Wd\" TEXT," + // 4: Wd
                "\"ABC\" TEXT," + // 5: ABC
                "\"PCA\" INTEGER," + // 6: PCA
                "\"PCA_URL\" TEXT," + // 7: PCA_URL
                "\"PCA_Name\" TEXT);"); // 8: PCA_Name
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // When ifExists is true, this produces DROP TABLE IF EXISTS "app_jx", which tolerates a
        // missing table. Without it, a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_jx\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AppJx entity) {
        // All nine parameters are reset to NULL first. Each field skipped by its null check is
        // then stored as NULL, not as a leftover from an earlier entity bound on the same
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the Property ordinal: id is ordinal 0 and
            // parameter 1, and PCA_Name is ordinal 8 and parameter 9.
            stmt.bindLong(1, id);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(2, Code);
        }
 
        String JXPY = entity.getJXPY();
        if (JXPY != null) {
            stmt.bindString(3, JXPY);
        }
 
        String Word = entity.getWord();
        if (Word != null) {
            stmt.bindString(4, Word);
        }
 
        String Wd = entity.getWd();
        if (Wd != null) {
            stmt.bindString(5, Wd);
        }
 
        String ABC = entity.getABC();
        if (ABC != null) {
            stmt.bindString(6, ABC);
        }
 
        Integer PCA = entity.getPCA();
        if (PCA != null) {
            // PCA, the one Integer field, is widened to long for bindLong and read back with
            // getInt in readEntity.
            stmt.bindLong(7, PCA);
        }
 
        String PCA_URL = entity.getPCA_URL();
        if (PCA_URL != null) {
            stmt.bindString(8, PCA_URL);
        }
 
        String PCA_Name = entity.getPCA_Name();
        if (PCA_Name != null) {
            stmt.bindString(9, PCA_Name);
        }
    }

    /**
     * Same bindings for the Android SQLiteStatement type. They must stay identical to the
     * DatabaseStatement overload above, or stored rows would depend on which statement type was
     * used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppJx entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(2, Code);
        }
 
        String JXPY = entity.getJXPY();
        if (JXPY != null) {
            stmt.bindString(3, JXPY);
        }
 
        String Word = entity.getWord();
        if (Word != null) {
            stmt.bindString(4, Word);
        }
 
        String Wd = entity.getWd();
        if (Wd != null) {
            stmt.bindString(5, Wd);
        }
 
        String ABC = entity.getABC();
        if (ABC != null) {
            stmt.bindString(6, ABC);
        }
 
        Integer PCA = entity.getPCA();
        if (PCA != null) {
            stmt.bindLong(7, PCA);
        }
 
        String PCA_URL = entity.getPCA_URL();
        if (PCA_URL != null) {
            stmt.bindString(8, PCA_URL);
        }
 
        String PCA_Name = entity.getPCA_Name();
        if (PCA_Name != null) {
            stmt.bindString(9, PCA_Name);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at offset and keeps a NULL id as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppJx readEntity(Cursor cursor, int offset) {
        // Values are passed by position to the nine-argument AppJx constructor. With offset 0, PCA
        // comes from column 6 and PCA_URL from column 7.
        AppJx entity = new AppJx( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // JXPY
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Word
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Wd
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ABC
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // PCA
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PCA_URL
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // PCA_Name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppJx entity, int offset) {
        // Overwrites all nine fields of an existing object, so nothing from its earlier state
        // survives, and a NULL column sets its field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJXPY(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWord(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setABC(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPCA(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPCA_URL(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPCA_Name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppJx entity, long rowId) {
        // The returned rowId is also the value now held in the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppJx entity) {
        // A null entity yields null, and so does an entity whose id has not been set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AppJx entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class change entity objects, for example by writing the
        // generated id back through updateKeyAfterInsert.
        return true;
    }
    
}
