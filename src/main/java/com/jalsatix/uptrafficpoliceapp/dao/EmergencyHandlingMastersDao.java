/*
 * Converts EmergencyHandlingMasters objects to and from rows of the EMERGENCY_HANDLING_MASTERS
 * SQLite table for greenDAO's AbstractDao. The base class calls these overrides to build the
 * table, bind parameters for writes and turn cursor rows into entities. The ten columns share one
 * order across Properties, createTable, bindValues and both readEntity methods: ordinal n sits at
 * cursor offset + n and bind position n + 1. The final OrderNo, ordinal 9, therefore binds at 10.
 * All fields are nullable wrappers, and null travels as SQL NULL in both directions.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.EmergencyHandlingMasters;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table EMERGENCY_HANDLING_MASTERS.
*/
public class EmergencyHandlingMastersDao extends AbstractDao<EmergencyHandlingMasters, Long> {

    /**
     * Holds the table name, which must stay identical to the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "EMERGENCY_HANDLING_MASTERS";

    /**
     * Properties of entity EmergencyHandlingMasters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * id is the only property flagged as primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Emergency_Id = new Property(1, Integer.class, "Emergency_Id", false, "EMERGENCY__ID");
        public final static Property Emergency = new Property(2, String.class, "Emergency", false, "EMERGENCY");
        public final static Property Description = new Property(3, String.class, "Description", false, "DESCRIPTION");
        public final static Property ItemId = new Property(4, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property LangId = new Property(5, Integer.class, "LangId", false, "LANG_ID");
        /**
         * ParentId is an ordinary nullable INTEGER column; nothing in this class links it to
         * another row.
         */
        public final static Property ParentId = new Property(6, Integer.class, "ParentId", false, "PARENT_ID");
        public final static Property SubType = new Property(7, String.class, "SubType", false, "SUB_TYPE");
        public final static Property IsActive = new Property(8, Boolean.class, "IsActive", false, "IS_ACTIVE");
        public final static Property OrderNo = new Property(9, Double.class, "OrderNo", false, "ORDER_NO");
    };


    public EmergencyHandlingMastersDao(DaoConfig config) {
        super(config);
    }
    
    public EmergencyHandlingMastersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the IF NOT EXISTS clause makes the call do nothing on a
        // database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'EMERGENCY_HANDLING_MASTERS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'EMERGENCY__ID' INTEGER," + // 1: Emergency_Id
                "'EMERGENCY' TEXT," + // 2: Emergency
                "'DESCRIPTION' TEXT," + // 3: Description
                "'ITEM_ID' INTEGER," + // 4: ItemId
                "'LANG_ID' INTEGER," + // 5: LangId
                "'PARENT_ID' INTEGER," + // 6: ParentId
                "'SUB_TYPE' TEXT," + // 7: SubType
                "'IS_ACTIVE' INTEGER," + // 8: IsActive
                "'ORDER_NO' REAL);"); // 9: OrderNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Passing ifExists false means dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EMERGENCY_HANDLING_MASTERS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EmergencyHandlingMasters entity) {
        // Resetting all ten parameters to NULL first means each null field skipped below is
        // written as NULL, not as an older bound value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id NULL, so an insert gets a rowid chosen by SQLite.
            stmt.bindLong(1, id);
        }
 
        Integer Emergency_Id = entity.getEmergency_Id();
        if (Emergency_Id != null) {
            stmt.bindLong(2, Emergency_Id);
        }
 
        String Emergency = entity.getEmergency();
        if (Emergency != null) {
            stmt.bindString(3, Emergency);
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
 
        Integer ParentId = entity.getParentId();
        if (ParentId != null) {
            stmt.bindLong(7, ParentId);
        }
 
        String SubType = entity.getSubType();
        if (SubType != null) {
            // SubType is bound as text at position 8, one more than its ordinal 7.
            stmt.bindString(8, SubType);
        }
 
        Boolean IsActive = entity.getIsActive();
        if (IsActive != null) {
            // Stores the Boolean as 1 or 0, since the IS_ACTIVE column is INTEGER.
            stmt.bindLong(9, IsActive ? 1l: 0l);
        }
 
        Double OrderNo = entity.getOrderNo();
        if (OrderNo != null) {
            // OrderNo goes into the REAL column with bindDouble, keeping any fractional part.
            stmt.bindDouble(10, OrderNo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the first column of this entity's block in the cursor, which may start
        // later than column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EmergencyHandlingMasters readEntity(Cursor cursor, int offset) {
        // Arguments must follow the constructor's parameter order. With offset 0, for example,
        // SubType comes from column 7 and IsActive from column 8, where any nonzero value reads as
        // true.
        EmergencyHandlingMasters entity = new EmergencyHandlingMasters( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Emergency_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Emergency
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Description
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ItemId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // LangId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // ParentId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // SubType
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // IsActive
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9) // OrderNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EmergencyHandlingMasters entity, int offset) {
        // Overwrites all ten fields of an existing entity from the current row, setting null
        // wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmergency_Id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEmergency(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLangId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setParentId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSubType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsActive(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setOrderNo(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EmergencyHandlingMasters entity, long rowId) {
        // Puts the rowid from the insert into the entity, so it is keyed to its new row from then
        // on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EmergencyHandlingMasters entity) {
        // Gives null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True tells the base class it may modify the entity, for example to store the key
        // assigned after an insert.
        return true;
    }
    
}
