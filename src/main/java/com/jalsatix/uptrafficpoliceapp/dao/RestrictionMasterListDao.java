/*
 * Maps RestrictionMasterList objects to rows of the RESTRICTION_MASTER_LIST SQLite table through
 * greenDAO's AbstractDao, keyed by a nullable Long held in the _id column. Four places follow one
 * column sequence: the Properties ordinals, the column list in createTable, the bind indexes in
 * bindValues and the cursor offsets in both readEntity methods. A column that is added or moved
 * must change in all four together. Writes go from the entity through bindValues into a statement,
 * reads go from a cursor through readEntity, and after an insert updateKeyAfterInsert copies the
 * new row id back into the entity.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.RestrictionMasterList;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table RESTRICTION_MASTER_LIST.
*/
public class RestrictionMasterListDao extends AbstractDao<RestrictionMasterList, Long> {

    /**
     * createTable and dropTable spell the table name as literal text rather than using this
     * constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "RESTRICTION_MASTER_LIST";

    /**
     * Properties of entity RestrictionMasterList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set marks _id as the key. Each Property's ordinal
         * equals its column's position in createTable and is one less than its bind index in
         * bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column names are spelled here exactly as the SQL spells them, double underscore
         * included, so hand-written queries must match them letter for letter.
         */
        public final static Property RestrictionMasterList_Id = new Property(1, Integer.class, "RestrictionMasterList_Id", false, "RESTRICTION_MASTER_LIST__ID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        /**
         * IsActive and IsAlert are Boolean in Java but stored as INTEGER 1 or 0, and a null value
         * stays SQL NULL.
         */
        public final static Property IsActive = new Property(3, Boolean.class, "IsActive", false, "IS_ACTIVE");
        public final static Property IsAlert = new Property(4, Boolean.class, "IsAlert", false, "IS_ALERT");
        public final static Property ItemId = new Property(5, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property LangId = new Property(6, Integer.class, "LangId", false, "LANG_ID");
        /**
         * OrderNo is a Double stored as REAL, so ordering by it is numeric and a value such as 1.5
         * sorts between 1 and 2.
         */
        public final static Property OrderNo = new Property(7, Double.class, "OrderNo", false, "ORDER_NO");
    };


    /**
     * Both constructors hand everything to AbstractDao, and this class keeps no instance state of
     * its own.
     */
    public RestrictionMasterListDao(DaoConfig config) {
        super(config);
    }
    
    public RestrictionMasterListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has the table makes
        // execSQL throw an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite uses it as the rowid and assigns the next
        // value when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "'RESTRICTION_MASTER_LIST' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'RESTRICTION_MASTER_LIST__ID' INTEGER," + // 1: RestrictionMasterList_Id
                "'NAME' TEXT," + // 2: Name
                "'IS_ACTIVE' INTEGER," + // 3: IsActive
                "'IS_ALERT' INTEGER," + // 4: IsAlert
                "'ITEM_ID' INTEGER," + // 5: ItemId
                "'LANG_ID' INTEGER," + // 6: LangId
                "'ORDER_NO' REAL);"); // 7: OrderNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping discards every stored row, and with ifExists false a missing table makes
        // execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RESTRICTION_MASTER_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RestrictionMasterList entity) {
        // Clearing first matters when the statement is reused: a value bound for an earlier entity
        // would otherwise stay in any slot this entity leaves null.
        stmt.clearBindings();
 
        // A null id leaves slot 1 unbound, so the insert stores NULL and SQLite picks the key. A
        // set id, such as 7, is written as the key itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer RestrictionMasterList_Id = entity.getRestrictionMasterList_Id();
        if (RestrictionMasterList_Id != null) {
            // The Integer is widened to long for bindLong, and the same holds for the other
            // Integer columns below.
            stmt.bindLong(2, RestrictionMasterList_Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        Boolean IsActive = entity.getIsActive();
        if (IsActive != null) {
            // true becomes 1 and false becomes 0, and readEntity turns any non-zero value back
            // into true.
            stmt.bindLong(4, IsActive ? 1l: 0l);
        }
 
        Boolean IsAlert = entity.getIsAlert();
        if (IsAlert != null) {
            stmt.bindLong(5, IsAlert ? 1l: 0l);
        }
 
        Integer ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindLong(6, ItemId);
        }
 
        Integer LangId = entity.getLangId();
        if (LangId != null) {
            stmt.bindLong(7, LangId);
        }
 
        Double OrderNo = entity.getOrderNo();
        if (OrderNo != null) {
            // bindDouble keeps the fractional part that bindLong would drop.
            stmt.bindDouble(8, OrderNo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset is read, so callers can get the id without building an
        // entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RestrictionMasterList readEntity(Cursor cursor, int offset) {
        // Column positions are relative to offset, so the same code reads a row whose entity
        // columns start partway through a wider cursor. With offset 3, id comes from column 3 and
        // OrderNo from column 10. Each isNull check keeps SQL NULL as Java null rather than 0 or
        // false.
        RestrictionMasterList entity = new RestrictionMasterList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // RestrictionMasterList_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // IsActive
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // IsAlert
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // ItemId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // LangId
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7) // OrderNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RestrictionMasterList entity, int offset) {
        // Every field of the existing object is overwritten, and a field is set to null where the
        // row holds NULL, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRestrictionMasterList_Id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsActive(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsAlert(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setItemId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLangId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setOrderNo(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RestrictionMasterList entity, long rowId) {
        // The SQLite rowid is stored in the entity so that later updates or deletes by key find
        // the new row, and it is also returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RestrictionMasterList entity) {
        // A null entity gives a null key instead of a NullPointerException, and so does an entity
        // whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update calls write changes to existing rows of this table.
        return true;
    }
    
}
