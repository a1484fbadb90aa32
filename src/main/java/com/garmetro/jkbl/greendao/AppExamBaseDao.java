/*
 * Maps AppExamBase objects to rows of the app_exam_base table through greenDAO's AbstractDao,
 * using the string BaseID as primary key. Each field's ordinal in Properties sets its statement
 * parameter (ordinal plus one) and its cursor column (offset plus ordinal). The two bindValues
 * overloads write the same values, one for greenDAO's statement wrapper and one for the framework
 * SQLiteStatement. Adding, removing or reordering a column means changing Properties, createTable,
 * both bindValues and both readEntity methods together.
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
 * Maps AppExamBase to the app_exam_base table, keyed by BaseID.
 */
public class AppExamBaseDao extends AbstractDao<AppExamBase, String> {

    /**
     * The same table name also appears as a literal in the createTable and dropTable SQL, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "app_exam_base";

    /**
     * Properties of entity AppExamBase.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * only BaseID sets the key flag.
         */
        public final static Property BaseID = new Property(0, String.class, "BaseID", true, "BaseID");
        public final static Property TikuID = new Property(1, String.class, "TikuID", false, "TikuID");
        public final static Property SortID = new Property(2, Integer.class, "SortID", false, "SortID");
        public final static Property DriveType = new Property(3, String.class, "DriveType", false, "DriveType");
        public final static Property Taxi = new Property(4, Integer.class, "Taxi", false, "Taxi");
        public final static Property PCA = new Property(5, Integer.class, "PCA", false, "PCA");
        /**
         * The lowercase property names from here on (tm, tp, da, tx, fx, know, tpb, themeId, tags)
         * equal their column names exactly.
         */
        public final static Property Tm = new Property(6, String.class, "tm", false, "tm");
        public final static Property Tp = new Property(7, String.class, "tp", false, "tp");
        public final static Property Da = new Property(8, String.class, "da", false, "da");
        public final static Property Tx = new Property(9, Integer.class, "tx", false, "tx");
        public final static Property EasyRank = new Property(10, Integer.class, "EasyRank", false, "EasyRank");
        public final static Property SpecialID = new Property(11, String.class, "SpecialID", false, "SpecialID");
        public final static Property Fx = new Property(12, String.class, "fx", false, "fx");
        public final static Property Know = new Property(13, String.class, "know", false, "know");
        public final static Property Tpb = new Property(14, String.class, "tpb", false, "tpb");
        /**
         * themeId and ErrRate use primitive types, so they never hold null; the table declares
         * both NOT NULL and the bind and read code skips their null checks.
         */
        public final static Property ThemeId = new Property(15, int.class, "themeId", false, "themeId");
        public final static Property ErrRate = new Property(16, float.class, "ErrRate", false, "ErrRate");
        public final static Property Tags = new Property(17, String.class, "tags", false, "tags");
    }


    /**
     * Builds the DAO from a config alone; the next constructor also links it to a BaseDaoSession.
     */
    public AppExamBaseDao(DaoConfig config) {
        super(config);
    }

    public AppExamBaseDao(DaoConfig config, BaseDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BaseID is TEXT PRIMARY KEY NOT NULL, so each row needs a distinct non-null id. Besides
        // themeId and ErrRate, every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"app_exam_base\" (" + //
                "\"BaseID\" TEXT PRIMARY KEY NOT NULL," + // 0: BaseID
                "\"TikuID\" TEXT," + // 1: TikuID
                "\"SortID\" INTEGER," + // 2: SortID
                "\"DriveType\" TEXT," + // 3: DriveType
                "\"Taxi\" INTEGER," + // 4: Taxi
                "\"PCA\" INTEGER," + // 5: PCA
                "\"tm\" TEXT," + // 6: tm
                "\"tp\" TEXT," + // 7: tp
                "\"da\" TEXT," + // 8: da
                "\"tx\" INTEGER," + // 9: tx
                "\"EasyRank\" INTEGER," + // 10: EasyRank
                "\"SpecialID\" TEXT," + // 11: SpecialID
                "\"fx\" TEXT," + // 12: fx
                "\"know\" TEXT," + // 13: know
                "\"tpb\" TEXT," + // 14: tpb
                "\"themeId\" INTEGER NOT NULL," + // 15: themeId
                "\"ErrRate\" REAL NOT NULL," + // 16: ErrRate
                "\"tags\" TEXT);"); // 17: tags
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"app_exam_base\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppExamBase entity) {
        // The statement is reused across entities, so old bindings are cleared first. A parameter
        // skipped below because its field is null then stays NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String BaseID = entity.getBaseID();
        if (BaseID != null) {
            // Parameter indexes start at 1. A null BaseID leaves this parameter NULL, and the NOT
            // NULL primary key rejects that on insert.
            stmt.bindString(1, BaseID);
        }
 
        String TikuID = entity.getTikuID();
        if (TikuID != null) {
            stmt.bindString(2, TikuID);
        }
 
        Integer SortID = entity.getSortID();
        if (SortID != null) {
            // Integer fields are unboxed and widened for bindLong; for example, SortID 7 binds as
            // 7L.
            stmt.bindLong(3, SortID);
        }
 
        String DriveType = entity.getDriveType();
        if (DriveType != null) {
            stmt.bindString(4, DriveType);
        }
 
        Integer Taxi = entity.getTaxi();
        if (Taxi != null) {
            stmt.bindLong(5, Taxi);
        }
 
        Integer PCA = entity.getPCA();
        if (PCA != null) {
            stmt.bindLong(6, PCA);
        }
 
        String tm = entity.getTm();
        if (tm != null) {
            stmt.bindString(7, tm);
        }
 
        String tp = entity.getTp();
        if (tp != null) {
            stmt.bindString(8, tp);
        }
 
        String da = entity.getDa();
        if (da != null) {
            stmt.bindString(9, da);
        }
 
        Integer tx = entity.getTx();
        if (tx != null) {
            stmt.bindLong(10, tx);
        }
 
        Integer EasyRank = entity.getEasyRank();
        if (EasyRank != null) {
            stmt.bindLong(11, EasyRank);
        }
 
        String SpecialID = entity.getSpecialID();
        if (SpecialID != null) {
            stmt.bindString(12, SpecialID);
        }
 
        String fx = entity.getFx();
        if (fx != null) {
            stmt.bindString(13, fx);
        }
 
        String know = entity.getKnow();
        if (know != null) {
            stmt.bindString(14, know);
        }
 
        String tpb = entity.getTpb();
        if (tpb != null) {
            stmt.bindString(15, tpb);
        }
 
        // Bound with no null check because themeId is declared as a primitive int.
        stmt.bindLong(16, entity.getThemeId());
 
        // The float is widened to double, so 0.1f is stored as 0.10000000149011612; readEntity
        // narrows it back with getFloat.
        stmt.bindDouble(17, entity.getErrRate());
 
        String tags = entity.getTags();
        if (tags != null) {
            // tags has ordinal 17, so it binds last, at parameter 18.
            stmt.bindString(18, tags);
        }
    }

    /**
     * Same bindings in the same order as the DatabaseStatement overload, written for the framework
     * SQLiteStatement; edit both together to keep the parameter numbers in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AppExamBase entity) {
        stmt.clearBindings();
 
        String BaseID = entity.getBaseID();
        if (BaseID != null) {
            stmt.bindString(1, BaseID);
        }
 
        String TikuID = entity.getTikuID();
        if (TikuID != null) {
            stmt.bindString(2, TikuID);
        }
 
        Integer SortID = entity.getSortID();
        if (SortID != null) {
            stmt.bindLong(3, SortID);
        }
 
        String DriveType = entity.getDriveType();
        if (DriveType != null) {
            stmt.bindString(4, DriveType);
        }
 
        Integer Taxi = entity.getTaxi();
        if (Taxi != null) {
            stmt.bindLong(5, Taxi);
        }
 
        Integer PCA = entity.getPCA();
        if (PCA != null) {
            stmt.bindLong(6, PCA);
        }
 
        String tm = entity.getTm();
        if (tm != null) {
            stmt.bindString(7, tm);
        }
 
        String tp = entity.getTp();
        if (tp != null) {
            stmt.bindString(8, tp);
        }
 
        String da = entity.getDa();
        if (da != null) {
            stmt.bindString(9, da);
        }
 
        Integer tx = entity.getTx();
        if (tx != null) {
            stmt.bindLong(10, tx);
        }
 
        Integer EasyRank = entity.getEasyRank();
        if (EasyRank != null) {
            stmt.bindLong(11, EasyRank);
        }
 
        String SpecialID = entity.getSpecialID();
        if (SpecialID != null) {
            stmt.bindString(12, SpecialID);
        }
 
        String fx = entity.getFx();
        if (fx != null) {
            stmt.bindString(13, fx);
        }
 
        String know = entity.getKnow();
        if (know != null) {
            stmt.bindString(14, know);
        }
 
        String tpb = entity.getTpb();
        if (tpb != null) {
            stmt.bindString(15, tpb);
        }
 
        stmt.bindLong(16, entity.getThemeId());
 
        stmt.bindDouble(17, entity.getErrRate());
 
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(18, tags);
        }
    }

    /**
     * Reads the key from the first column of the range that starts at offset, so the entity's
     * columns can follow others in a row. A NULL column gives null.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * Builds a new entity from columns offset to offset+17 in constructor order. Each nullable
     * column checks isNull first, so NULL becomes null rather than a default value. themeId and
     * ErrRate are read directly because their columns are NOT NULL.
     */
    @Override
    public AppExamBase readEntity(Cursor cursor, int offset) {
        AppExamBase entity = new AppExamBase( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // BaseID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TikuID
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // SortID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DriveType
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // Taxi
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // PCA
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tm
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // tp
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // da
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // tx
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // EasyRank
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // SpecialID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fx
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // know
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tpb
            cursor.getInt(offset + 15), // themeId
            cursor.getFloat(offset + 16), // ErrRate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // tags
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance from the same column positions, so a field
     * whose column is NULL goes back to null rather than keeping its old value.
     */
    @Override
    public void readEntity(Cursor cursor, AppExamBase entity, int offset) {
        entity.setBaseID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTikuID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSortID(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDriveType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTaxi(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPCA(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTm(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDa(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTx(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setEasyRank(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSpecialID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFx(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setKnow(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTpb(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // No null check here, just as in the constructing readEntity, because the column is NOT
        // NULL.
        entity.setThemeId(cursor.getInt(offset + 15));
        entity.setErrRate(cursor.getFloat(offset + 16));
        entity.setTags(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }

    /**
     * The key comes from the entity itself, so the row id SQLite produces on insert is ignored and
     * the entity is left unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(AppExamBase entity, long rowId) {
        return entity.getBaseID();
    }

    /**
     * Returns null both for a null entity and for an entity without a BaseID.
     */
    @Override
    public String getKey(AppExamBase entity) {
        if(entity != null) {
            return entity.getBaseID();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so it must not be passed null. It returns
     * false only while BaseID is null.
     */
    @Override
    public boolean hasKey(AppExamBase entity) {
        return entity.getBaseID() != null;
    }

    /**
     * Returning true declares that entities can be changed in place, which the setter-based
     * readEntity overload does.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
