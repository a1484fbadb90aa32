/*
 * Maps AppPca objects to rows of the app_pca SQLite table through greenDAO's AbstractDao, with a
 * nullable Long id as the row key. createTable and dropTable manage the table itself. The two
 * bindValues methods copy an entity's ten fields into an insert or update statement, and the two
 * readEntity methods copy a cursor row back into an entity, both in the same column order as
 * Properties with id first. After an insert, updateKeyAfterInsert writes the row id SQLite
 * assigned back into the entity, which getKey and hasKey then report.
 */
package com.garmetro.jkbl.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "app_pca".
 */
public class AppPcaDao extends AbstractDao<AppPca, Long> {

    /**
     * Must match the table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "app_pca";

    /**
     * Properties of entity AppPca.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal, 0 to 9, is the cursor column offset used by the readers below,
         * and that ordinal plus one is the statement parameter index used by bindValues, so all
         * three must stay in step when a column is added or moved. Id is the only property flagged
         * as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PCA = new Property(1, Integer.class, "PCA", false, "PCA");
        public final static Property DiquName = new Property(2, String.class, "DiquName", false, "DIQU_NAME");
        public final static Property PinYin = new Property(3, String.class, "PinYin", false, "PIN_YIN");
        public final static Property PY = new Property(4, String.class, "PY", false, "PY");
        public final static Property URL = new Property(5, String.class, "URL", false, "URL");
        public final static Property Names = new Property(6, String.class, "Names", false, "Names");
        public final static Property PCAs = new Property(7, String.class, "PCAs", false, "PCAs");
        public final static Property Layer = new Property(8, Integer.class, "Layer", false, "Layer");
        public final static Property ABC = new Property(9, String.class, "ABC", false, "ABC");
    }


    public AppPcaDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Used when the DAO belongs to a BaseDaoSession, the session type this DAO is built for.
     */
    public AppPcaDao(org.greenrobot.greendao.internal.DaoConfig config, BaseDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid. An insert with no
        // id lets SQLite pick the value, which updateKeyAfterInsert then stores in the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"app_pca\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PCA\" INTEGER," + // 1: PCA
                "\"DIQU_NAME\" TEXT," + // 2: DiquName
                "\"PIN_YIN\" TEXT," + // 3: PinYin
                "\"PY\" TEXT," + // 4: PY
                "\"URL\" TEXT," + // 5: URL
                "\"NAMES\" TEXT," + // 6: Names
                "\"PCAS\" TEXT," + // 7: PCAs
                "\"LAYER\" INTEGER," + // 8: Layer
                "\"ABC\" TEXT);"); // 9: ABC
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_pca\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppPca entity) {
        // A statement can be reused for several entities, so old bindings are cleared first. Any
        // field that is null below is then left unbound and is written as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the key itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer PCA = entity.getPCA();
        if (PCA != null) {
            // The Integer is widened to long. readEntity reads it back with getInt, so stored
            // values are expected to fit in int range.
            stmt.bindLong(2, PCA);
        }

        String DiquName = entity.getDiquName();
        if (DiquName != null) {
            stmt.bindString(3, DiquName);
        }

        String PinYin = entity.getPinYin();
        if (PinYin != null) {
            stmt.bindString(4, PinYin);
        }

        String PY = entity.getPY();
        if (PY != null) {
            stmt.bindString(5, PY);
        }

        String URL = entity.getURL();
        if (URL != null) {
            stmt.bindString(6, URL);
        }

        String Names = entity.getNames();
        if (Names != null) {
            stmt.bindString(7, Names);
        }

        String PCAs = entity.getPCAs();
        if (PCAs != null) {
            stmt.bindString(8, PCAs);
        }

        Integer Layer = entity.getLayer();
        if (Layer != null) {
            stmt.bindLong(9, Layer);
        }

        String ABC = entity.getABC();
        if (ABC != null) {
            stmt.bindString(10, ABC);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement; both
     * must change together when a column is added or moved.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppPca entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer PCA = entity.getPCA();
        if (PCA != null) {
            stmt.bindLong(2, PCA);
        }

        String DiquName = entity.getDiquName();
        if (DiquName != null) {
            stmt.bindString(3, DiquName);
        }

        String PinYin = entity.getPinYin();
        if (PinYin != null) {
            stmt.bindString(4, PinYin);
        }

        String PY = entity.getPY();
        if (PY != null) {
            stmt.bindString(5, PY);
        }

        String URL = entity.getURL();
        if (URL != null) {
            stmt.bindString(6, URL);
        }

        String Names = entity.getNames();
        if (Names != null) {
            stmt.bindString(7, Names);
        }

        String PCAs = entity.getPCAs();
        if (PCAs != null) {
            stmt.bindString(8, PCAs);
        }

        Integer Layer = entity.getLayer();
        if (Layer != null) {
            stmt.bindLong(9, Layer);
        }

        String ABC = entity.getABC();
        if (ABC != null) {
            stmt.bindString(10, ABC);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is the first of
        // them; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AppPca readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor order. Each column is checked with isNull first, so
        // NULL columns become null fields instead of whatever getInt or getString would return for
        // them.
        AppPca entity = new AppPca( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // PCA
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DiquName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PinYin
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PY
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // URL
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Names
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PCAs
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // Layer
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // ABC
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppPca entity, int offset) {
        // Fills an existing instance in place instead of creating one, with the same null handling
        // and column order as the constructor-based reader.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPCA(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDiquName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPinYin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPY(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setURL(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNames(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPCAs(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLayer(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setABC(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppPca entity, long rowId) {
        // Example: inserting an entity whose id is null binds NULL to _id, SQLite gives the row id
        // 7, and the entity's id becomes 7 so later updates can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppPca entity) {
        // Null-safe, unlike hasKey, which calls getId on entity directly and so needs a non-null
        // argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AppPca entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
