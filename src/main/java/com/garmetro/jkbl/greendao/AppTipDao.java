/*
 * Maps AppTip objects to rows of the app_tip SQLite table through greenDAO's AbstractDao, keyed by
 * a nullable Long id. Text fields are stored as TEXT. The two Date fields, expStart and expEnd,
 * are stored as INTEGER milliseconds since the epoch: they are converted with Date.getTime on
 * write and new Date(long) on read. bindValues fills insert and update statements in the same
 * column order the readers use, and updateKeyAfterInsert copies the row id SQLite assigns back
 * into the entity.
 */
package com.garmetro.jkbl.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "app_tip".
 */
public class AppTipDao extends AbstractDao<AppTip, Long> {

    public static final String TABLENAME = "app_tip";

    /**
     * Properties of entity AppTip.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Here the column names equal the property names, and the key column is called id rather
         * than _id. Each ordinal is the cursor offset, and that ordinal plus one is the bind
         * parameter index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Pca = new Property(1, String.class, "pca", false, "pca");
        public final static Property Sex = new Property(2, String.class, "sex", false, "sex");
        public final static Property Age = new Property(3, String.class, "age", false, "age");
        public final static Property Content = new Property(4, String.class, "content", false, "content");
        public final static Property ExpStart = new Property(5, Date.class, "expStart", false, "expStart");
        public final static Property ExpEnd = new Property(6, Date.class, "expEnd", false, "expEnd");
        public final static Property Location = new Property(7, String.class, "location", false, "location");
        public final static Property Rank = new Property(8, String.class, "rank", false, "rank");
        public final static Property Tag = new Property(9, String.class, "tag", false, "tag");
    }


    public AppTipDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * This DAO's session type is UserDaoSession, not BaseDaoSession.
     */
    public AppTipDao(org.greenrobot.greendao.internal.DaoConfig config, UserDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id INTEGER PRIMARY KEY makes the column the SQLite rowid, so an insert with a null id
        // gets a key assigned. expStart and expEnd are INTEGER because dates are kept as
        // milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"app_tip\" (" + //
                "\"id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"pca\" TEXT," + // 1: pca
                "\"sex\" TEXT," + // 2: sex
                "\"age\" TEXT," + // 3: age
                "\"content\" TEXT," + // 4: content
                "\"expStart\" INTEGER," + // 5: expStart
                "\"expEnd\" INTEGER," + // 6: expEnd
                "\"location\" TEXT," + // 7: location
                "\"rank\" TEXT," + // 8: rank
                "\"tag\" TEXT);"); // 9: tag
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // ifExists true suppresses the error SQLite raises for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_tip\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppTip entity) {
        // Clearing first matters because a reused statement would otherwise keep a previous
        // entity's value in any slot whose field is null now.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pca = entity.getPca();
        if (pca != null) {
            stmt.bindString(2, pca);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(3, sex);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(4, age);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        // Stored as epoch milliseconds: a Date 1000 ms after the epoch is bound as 1000, and
        // readEntity reads it back as new Date(1000). A null date leaves parameter 6 as NULL.
        java.util.Date expStart = entity.getExpStart();
        if (expStart != null) {
            stmt.bindLong(6, expStart.getTime());
        }

        java.util.Date expEnd = entity.getExpEnd();
        if (expEnd != null) {
            stmt.bindLong(7, expEnd.getTime());
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(8, location);
        }

        String rank = entity.getRank();
        if (rank != null) {
            stmt.bindString(9, rank);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(10, tag);
        }
    }

    /**
     * Duplicate of the DatabaseStatement overload for a plain SQLiteStatement; parameter positions
     * must stay identical in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppTip entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pca = entity.getPca();
        if (pca != null) {
            stmt.bindString(2, pca);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(3, sex);
        }

        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(4, age);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }

        java.util.Date expStart = entity.getExpStart();
        if (expStart != null) {
            stmt.bindLong(6, expStart.getTime());
        }

        java.util.Date expEnd = entity.getExpEnd();
        if (expEnd != null) {
            stmt.bindLong(7, expEnd.getTime());
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(8, location);
        }

        String rank = entity.getRank();
        if (rank != null) {
            stmt.bindString(9, rank);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(10, tag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, starting at offset; NULL becomes a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AppTip readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so NULL text and NULL dates come back as null
        // fields instead of whatever getString or getLong would produce for them.
        AppTip entity = new AppTip( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pca
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sex
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // age
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
                cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // expStart
                cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // expEnd
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // location
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // rank
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // tag
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppTip entity, int offset) {
        // Overwrites every field of the given instance, setting a field to null where the row
        // holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPca(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAge(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpStart(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setExpEnd(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setLocation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRank(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTag(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppTip entity, long rowId) {
        // Writes the SQLite-assigned row id into the entity. For example, the first insert into an
        // empty table with a null id yields rowid 1, and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppTip entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AppTip entity) {
        // Calls getId on entity directly, so entity must not be null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
