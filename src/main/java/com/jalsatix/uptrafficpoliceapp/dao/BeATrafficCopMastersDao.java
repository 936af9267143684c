/*
 * Converts BeATrafficCopMasters objects to and from rows of the BE_ATRAFFIC_COP_MASTERS SQLite
 * table through greenDAO's AbstractDao. The base class calls these overrides to create the table,
 * bind values for inserts and updates, and build entities from query cursors. The nine columns
 * keep one order everywhere: Properties ordinal n is cursor column offset + n and bind position n
 * + 1, and createTable lists them in the same sequence. Every field is a nullable wrapper, so a
 * null field is stored as SQL NULL and a NULL column is read back as null.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.BeATrafficCopMasters;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table BE_ATRAFFIC_COP_MASTERS.
*/
public class BeATrafficCopMastersDao extends AbstractDao<BeATrafficCopMasters, Long> {

    /**
     * Table name used by greenDAO's queries; it has to agree with the literal name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "BE_ATRAFFIC_COP_MASTERS";

    /**
     * Properties of entity BeATrafficCopMasters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property has the primary-key flag; the other eight are plain columns and may
         * be NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Violation_Id = new Property(1, Integer.class, "Violation_Id", false, "VIOLATION__ID");
        public final static Property Violation = new Property(2, String.class, "Violation", false, "VIOLATION");
        public final static Property Description = new Property(3, String.class, "Description", false, "DESCRIPTION");
        public final static Property ItemId = new Property(4, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property LangId = new Property(5, Integer.class, "LangId", false, "LANG_ID");
        public final static Property IsActive = new Property(6, Boolean.class, "IsActive", false, "IS_ACTIVE");
        public final static Property MediaTag = new Property(7, String.class, "MediaTag", false, "MEDIA_TAG");
        /**
         * OrderNo is a Double kept in a REAL column, so fractional values survive the round trip
         * through bindDouble and getDouble.
         */
        public final static Property OrderNo = new Property(8, Double.class, "OrderNo", false, "ORDER_NO");
    };


    public BeATrafficCopMastersDao(DaoConfig config) {
        super(config);
    }
    
    public BeATrafficCopMastersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which raises an SQL error if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'BE_ATRAFFIC_COP_MASTERS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VIOLATION__ID' INTEGER," + // 1: Violation_Id
                "'VIOLATION' TEXT," + // 2: Violation
                "'DESCRIPTION' TEXT," + // 3: Description
                "'ITEM_ID' INTEGER," + // 4: ItemId
                "'LANG_ID' INTEGER," + // 5: LangId
                "'IS_ACTIVE' INTEGER," + // 6: IsActive
                "'MEDIA_TAG' TEXT," + // 7: MediaTag
                "'ORDER_NO' REAL);"); // 8: OrderNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BE_ATRAFFIC_COP_MASTERS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BeATrafficCopMasters entity) {
        // Clearing resets all nine positions to NULL, so a null field skipped below is stored as
        // NULL and not as a value left over from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // An id of null leaves _id unbound, and SQLite then assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }
 
        Integer Violation_Id = entity.getViolation_Id();
        if (Violation_Id != null) {
            stmt.bindLong(2, Violation_Id);
        }
 
        String Violation = entity.getViolation();
        if (Violation != null) {
            stmt.bindString(3, Violation);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            stmt.bindString(4, Description);
        }
 
        Integer ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindLong(5, ItemId);
        }
 
        Integer LangId = entity.getLangId();
        if (LangId != null) {
            stmt.bindLong(6, LangId);
        }
 
        Boolean IsActive = entity.getIsActive();
        if (IsActive != null) {
            // The Boolean becomes 1 or 0 in the INTEGER column IS_ACTIVE.
            stmt.bindLong(7, IsActive ? 1l: 0l);
        }
 
        String MediaTag = entity.getMediaTag();
        if (MediaTag != null) {
            stmt.bindString(8, MediaTag);
        }
 
        Double OrderNo = entity.getOrderNo();
        if (OrderNo != null) {
            // Position 9 is the last parameter, matching ordinal 8 of OrderNo.
            stmt.bindDouble(9, OrderNo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, so the key is read at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BeATrafficCopMasters readEntity(Cursor cursor, int offset) {
        // Each argument checks isNull before reading, so absent columns give null instead of 0 or
        // false. IsActive at offset + 6 is true for any nonzero value.
        BeATrafficCopMasters entity = new BeATrafficCopMasters( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Violation_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Violation
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Description
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ItemId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // LangId
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // IsActive
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // MediaTag
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8) // OrderNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BeATrafficCopMasters entity, int offset) {
        // Refills an existing entity from the current cursor row, overwriting every field,
        // including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setViolation_Id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setViolation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLangId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsActive(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setMediaTag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrderNo(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BeATrafficCopMasters entity, long rowId) {
        // Writes the rowid returned by the insert into the entity, so it now carries the key of
        // its new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BeATrafficCopMasters entity) {
        // A null entity returns a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
