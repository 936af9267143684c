/*
 * Converts FineMasters objects to and from rows of the FINE_MASTERS SQLite table for greenDAO's
 * AbstractDao. The base class calls these overrides to create and drop the table, bind parameters
 * when writing and build entities from query cursors. The ten columns keep one order everywhere:
 * Properties ordinal n is read at cursor offset + n and bound at position n + 1. Amounts go
 * through REAL columns as doubles and the validity dates as unparsed text. Every field may be
 * null, and null maps to SQL NULL both ways.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.FineMasters;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table FINE_MASTERS.
*/
public class FineMastersDao extends AbstractDao<FineMasters, Long> {

    /**
     * Table name for greenDAO's queries; it must match the literal used in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "FINE_MASTERS";

    /**
     * Properties of entity FineMasters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only id carries the primary-key flag; it maps to _id, the column readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fine_Id = new Property(1, Integer.class, "Fine_Id", false, "FINE__ID");
        public final static Property ItemId = new Property(2, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property LangId = new Property(3, Integer.class, "LangId", false, "LANG_ID");
        /**
         * Both amounts are Doubles stored in REAL columns, so decimal fractions are kept as
         * floating-point values.
         */
        public final static Property InitialAmount = new Property(4, Double.class, "InitialAmount", false, "INITIAL_AMOUNT");
        public final static Property SubsequentAmount = new Property(5, Double.class, "SubsequentAmount", false, "SUBSEQUENT_AMOUNT");
        /**
         * The validity dates are plain strings in TEXT columns; this class neither parses nor
         * checks their format.
         */
        public final static Property ValidFromDate = new Property(6, String.class, "ValidFromDate", false, "VALID_FROM_DATE");
        public final static Property ValidTillDate = new Property(7, String.class, "ValidTillDate", false, "VALID_TILL_DATE");
        public final static Property IsActive = new Property(8, Boolean.class, "IsActive", false, "IS_ACTIVE");
        public final static Property Offence_Id = new Property(9, Integer.class, "Offence_Id", false, "OFFENCE__ID");
    };


    public FineMastersDao(DaoConfig config) {
        super(config);
    }
    
    public FineMastersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the added IF NOT EXISTS clause turns a repeat call into a no-op
        // instead of an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FINE_MASTERS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FINE__ID' INTEGER," + // 1: Fine_Id
                "'ITEM_ID' INTEGER," + // 2: ItemId
                "'LANG_ID' INTEGER," + // 3: LangId
                "'INITIAL_AMOUNT' REAL," + // 4: InitialAmount
                "'SUBSEQUENT_AMOUNT' REAL," + // 5: SubsequentAmount
                "'VALID_FROM_DATE' TEXT," + // 6: ValidFromDate
                "'VALID_TILL_DATE' TEXT," + // 7: ValidTillDate
                "'IS_ACTIVE' INTEGER," + // 8: IsActive
                "'OFFENCE__ID' INTEGER);"); // 9: Offence_Id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Adds IF EXISTS only when asked, so dropping a missing table without it raises an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FINE_MASTERS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FineMasters entity) {
        // Clearing first sets all ten positions to NULL, so every null field skipped below is
        // saved as NULL and no value carries over from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // If id is null, _id stays NULL and SQLite chooses a fresh rowid on insert.
            stmt.bindLong(1, id);
        }
 
        Integer Fine_Id = entity.getFine_Id();
        if (Fine_Id != null) {
            stmt.bindLong(2, Fine_Id);
        }
 
        Integer ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindLong(3, ItemId);
        }
 
        Integer LangId = entity.getLangId();
        if (LangId != null) {
            stmt.bindLong(4, LangId);
        }
 
        Double InitialAmount = entity.getInitialAmount();
        if (InitialAmount != null) {
            // InitialAmount, ordinal 4, binds at position 5 as a double.
            stmt.bindDouble(5, InitialAmount);
        }
 
        Double SubsequentAmount = entity.getSubsequentAmount();
        if (SubsequentAmount != null) {
            stmt.bindDouble(6, SubsequentAmount);
        }
 
        String ValidFromDate = entity.getValidFromDate();
        if (ValidFromDate != null) {
            stmt.bindString(7, ValidFromDate);
        }
 
        String ValidTillDate = entity.getValidTillDate();
        if (ValidTillDate != null) {
            stmt.bindString(8, ValidTillDate);
        }
 
        Boolean IsActive = entity.getIsActive();
        if (IsActive != null) {
            // IsActive is written as 1 for true and 0 for false in its INTEGER column.
            stmt.bindLong(9, IsActive ? 1l: 0l);
        }
 
        Integer Offence_Id = entity.getOffence_Id();
        if (Offence_Id != null) {
            // Offence_Id is the last column, ordinal 9, so it binds at position 10.
            stmt.bindLong(10, Offence_Id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity block's first column, at offset + 0 in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FineMasters readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order. With offset 0, SubsequentAmount comes from
        // column 5 and Offence_Id from column 9, and IsActive is true for any nonzero value.
        FineMasters entity = new FineMasters( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Fine_Id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ItemId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // LangId
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // InitialAmount
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // SubsequentAmount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ValidFromDate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ValidTillDate
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // IsActive
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // Offence_Id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FineMasters entity, int offset) {
        // Overwrites every field of the given entity from the current row, including with null for
        // NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFine_Id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLangId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setInitialAmount(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setSubsequentAmount(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setValidFromDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setValidTillDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsActive(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setOffence_Id(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FineMasters entity, long rowId) {
        // Copies the rowid from the insert into the entity so it stays tied to its new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FineMasters entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base class change the entity, such as setting its key after an insert.
        return true;
    }
    
}
