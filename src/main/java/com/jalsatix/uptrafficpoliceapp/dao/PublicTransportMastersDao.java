/*
 * Reads and writes PublicTransportMasters records, each holding a vehicle id, a vehicle name, a
 * description, two integer ids, an active flag and an order number, in the
 * PUBLIC_TRANSPORT_MASTERS SQLite table through greenDAO's AbstractDao. _id is the Long key.
 * Writes go through bindValues into a prepared statement, and reads go through readKey and the two
 * readEntity methods from a cursor. Properties, the CREATE TABLE columns, the bind positions and
 * the cursor offsets all share ordinals 0 to 7, so they must change together.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.PublicTransportMasters;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table PUBLIC_TRANSPORT_MASTERS.
*/
public class PublicTransportMastersDao extends AbstractDao<PublicTransportMasters, Long> {

    public static final String TABLENAME = "PUBLIC_TRANSPORT_MASTERS";

    /**
     * Properties of entity PublicTransportMasters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as VEHICLE__ID, with a doubled underscore, which differs from the property name.
         */
        public final static Property Vehicle_Id = new Property(1, Integer.class, "Vehicle_Id", false, "VEHICLE__ID");
        public final static Property Vehicle = new Property(2, String.class, "Vehicle", false, "VEHICLE");
        public final static Property Description = new Property(3, String.class, "Description", false, "DESCRIPTION");
        public final static Property ItemId = new Property(4, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property LangId = new Property(5, Integer.class, "LangId", false, "LANG_ID");
        public final static Property IsActive = new Property(6, Boolean.class, "IsActive", false, "IS_ACTIVE");
        /**
         * OrderNo is a Double in a REAL column, so fractional values such as 1.5 survive the round
         * trip.
         */
        public final static Property OrderNo = new Property(7, Double.class, "OrderNo", false, "ORDER_NO");
    };


    public PublicTransportMastersDao(DaoConfig config) {
        super(config);
    }
    
    public PublicTransportMastersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // true adds IF NOT EXISTS, so creating over an existing table is a no-op rather than an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's rowid alias, which is how an insert without an id
        // still gets a key.
        db.execSQL("CREATE TABLE " + constraint + "'PUBLIC_TRANSPORT_MASTERS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'VEHICLE__ID' INTEGER," + // 1: Vehicle_Id
                "'VEHICLE' TEXT," + // 2: Vehicle
                "'DESCRIPTION' TEXT," + // 3: Description
                "'ITEM_ID' INTEGER," + // 4: ItemId
                "'LANG_ID' INTEGER," + // 5: LangId
                "'IS_ACTIVE' INTEGER," + // 6: IsActive
                "'ORDER_NO' REAL);"); // 7: OrderNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PUBLIC_TRANSPORT_MASTERS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PublicTransportMasters entity) {
        // The statement is reused, and null fields below are skipped, so clearing makes those
        // parameters NULL rather than the prior entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Positions are one-based: id at 1 through OrderNo at 8, each one past its ordinal.
            stmt.bindLong(1, id);
        }
 
        Integer Vehicle_Id = entity.getVehicle_Id();
        if (Vehicle_Id != null) {
            stmt.bindLong(2, Vehicle_Id);
        }
 
        String Vehicle = entity.getVehicle();
        if (Vehicle != null) {
            stmt.bindString(3, Vehicle);
        }
 
        String Description = entity.getDescription();
        if (Description != null) {
            // An empty Description is bound as an empty string and a null one is stored as NULL,
            // so the two stay distinct.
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
            // true binds as 1 and false as 0; null is left as NULL.
            stmt.bindLong(7, IsActive ? 1l: 0l);
        }
 
        Double OrderNo = entity.getOrderNo();
        if (OrderNo != null) {
            stmt.bindDouble(8, OrderNo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset, the first of this table's columns; a NULL value gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PublicTransportMasters readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order, which matches the columns. With offset 2,
        // Vehicle is read from column 4 and OrderNo from column 9.
        PublicTransportMasters entity = new PublicTransportMasters( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Vehicle_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Vehicle
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Description
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ItemId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // LangId
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // IsActive
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7) // OrderNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PublicTransportMasters entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVehicle_Id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setVehicle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLangId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // Any non-zero stored value reads as true and 0 as false; NULL stays null rather than
        // false.
        entity.setIsActive(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setOrderNo(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PublicTransportMasters entity, long rowId) {
        // Copies the insert's row id onto the entity so it carries its key from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PublicTransportMasters entity) {
        // Returns null for a null entity, and for one not yet inserted with no id set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao set the key on an entity after insert via updateKeyAfterInsert.
        return true;
    }
    
}
