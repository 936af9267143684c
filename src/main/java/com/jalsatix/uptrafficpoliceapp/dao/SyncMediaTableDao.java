/*
 * Persists SyncMediaTable objects in the SYNC_MEDIA_TABLE table, where each row holds mostly text
 * fields plus an IsSync flag and two integer ids. Through greenDAO's AbstractDao, writes pass each
 * entity to bindValues and reads pass each cursor row to readEntity, after which
 * updateKeyAfterInsert records the row id SQLite chose. The twelve columns share one order across
 * Properties, createTable, bind slots 1 to 12 and cursor offsets 0 to 11, and a change to any of
 * these must be repeated in the others. The class has no instance fields beyond what AbstractDao
 * holds.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.SyncMediaTable;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table SYNC_MEDIA_TABLE.
*/
public class SyncMediaTableDao extends AbstractDao<SyncMediaTable, Long> {

    /**
     * createTable and dropTable write this name out as literal text, so renaming means editing
     * them too.
     */
    public static final String TABLENAME = "SYNC_MEDIA_TABLE";

    /**
     * Properties of entity SyncMediaTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * _id is the key at ordinal 0. Every other Property at ordinal n maps to column n and bind
         * slot n plus 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Image_Array and Offence_Array are single TEXT columns, so whatever string the entity
         * holds is stored and returned unchanged, with no splitting into rows.
         */
        public final static Property Image_Array = new Property(1, String.class, "Image_Array", false, "IMAGE__ARRAY");
        public final static Property Offence_Array = new Property(2, String.class, "Offence_Array", false, "OFFENCE__ARRAY");
        /**
         * Date is TEXT, so sorting or comparing on DATE follows string order, which matches time
         * order only if every stored value uses one fixed-width format.
         */
        public final static Property Date = new Property(3, String.class, "Date", false, "DATE");
        public final static Property Status = new Property(4, String.class, "Status", false, "STATUS");
        public final static Property Location = new Property(5, String.class, "Location", false, "LOCATION");
        public final static Property LocationDesc = new Property(6, String.class, "LocationDesc", false, "LOCATION_DESC");
        public final static Property VehicleNumber = new Property(7, String.class, "VehicleNumber", false, "VEHICLE_NUMBER");
        /**
         * The column name TOKEN__ID has a double underscore, so raw SQL must use that spelling.
         */
        public final static Property Token_Id = new Property(8, String.class, "Token_Id", false, "TOKEN__ID");
        /**
         * IsSync is the only Boolean column, stored as INTEGER 1 or 0, or NULL when unset. A query
         * for IS_SYNC = 0 does not match the NULL rows.
         */
        public final static Property IsSync = new Property(9, Boolean.class, "IsSync", false, "IS_SYNC");
        /**
         * User_Id and PS_Id are Integer in Java and INTEGER in SQL, and are bound through
         * bindLong.
         */
        public final static Property User_Id = new Property(10, Integer.class, "User_Id", false, "USER__ID");
        public final static Property PS_Id = new Property(11, Integer.class, "PS_Id", false, "PS__ID");
    };


    /**
     * Both constructors only pass their arguments to AbstractDao.
     */
    public SyncMediaTableDao(DaoConfig config) {
        super(config);
    }
    
    public SyncMediaTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, calling this on a database that already has the table throws
        // from execSQL.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY and so aliases the rowid, and an insert with a
        // NULL id gets the next rowid from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'SYNC_MEDIA_TABLE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IMAGE__ARRAY' TEXT," + // 1: Image_Array
                "'OFFENCE__ARRAY' TEXT," + // 2: Offence_Array
                "'DATE' TEXT," + // 3: Date
                "'STATUS' TEXT," + // 4: Status
                "'LOCATION' TEXT," + // 5: Location
                "'LOCATION_DESC' TEXT," + // 6: LocationDesc
                "'VEHICLE_NUMBER' TEXT," + // 7: VehicleNumber
                "'TOKEN__ID' TEXT," + // 8: Token_Id
                "'IS_SYNC' INTEGER," + // 9: IsSync
                "'USER__ID' INTEGER," + // 10: User_Id
                "'PS__ID' INTEGER);"); // 11: PS_Id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Every row is lost when the table is dropped, and with ifExists false a missing table
        // throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SYNC_MEDIA_TABLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SyncMediaTable entity) {
        // Clears slots left from any earlier use of the statement, so each field this entity
        // leaves null is written as NULL and not as an old value.
        stmt.clearBindings();
 
        // A null id is left unbound, so SQLite assigns the key, while a set id is stored as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Image_Array = entity.getImage_Array();
        if (Image_Array != null) {
            // Strings are bound as they are, so an empty string stays empty text rather than
            // becoming NULL.
            stmt.bindString(2, Image_Array);
        }
 
        String Offence_Array = entity.getOffence_Array();
        if (Offence_Array != null) {
            stmt.bindString(3, Offence_Array);
        }
 
        String Date = entity.getDate();
        if (Date != null) {
            // The date string is bound as plain text, with no parsing or checking.
            stmt.bindString(4, Date);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(5, Status);
        }
 
        String Location = entity.getLocation();
        if (Location != null) {
            stmt.bindString(6, Location);
        }
 
        String LocationDesc = entity.getLocationDesc();
        if (LocationDesc != null) {
            stmt.bindString(7, LocationDesc);
        }
 
        String VehicleNumber = entity.getVehicleNumber();
        if (VehicleNumber != null) {
            stmt.bindString(8, VehicleNumber);
        }
 
        String Token_Id = entity.getToken_Id();
        if (Token_Id != null) {
            // Token_Id is text, so its value is stored as a string in slot 9 and not as a number.
            stmt.bindString(9, Token_Id);
        }
 
        Boolean IsSync = entity.getIsSync();
        if (IsSync != null) {
            // Slot 10 gets 1 for true and 0 for false. readEntity reads back any non-zero value as
            // true, so a stored 2 also loads as true.
            stmt.bindLong(10, IsSync ? 1l: 0l);
        }
 
        Integer User_Id = entity.getUser_Id();
        if (User_Id != null) {
            stmt.bindLong(11, User_Id);
        }
 
        Integer PS_Id = entity.getPS_Id();
        if (PS_Id != null) {
            // Slot 12 is the last placeholder and matches PS__ID, the twelfth column.
            stmt.bindLong(12, PS_Id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key cell at offset is read, with NULL giving null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SyncMediaTable readEntity(Cursor cursor, int offset) {
        // Each position is offset plus the column index, so a cursor whose entity columns start at
        // 4 yields id from column 4 and PS_Id from column 15. Every isNull test keeps NULL as null
        // instead of 0, false or an empty string.
        SyncMediaTable entity = new SyncMediaTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Image_Array
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Offence_Array
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Location
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // LocationDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // VehicleNumber
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Token_Id
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // IsSync
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // User_Id
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // PS_Id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SyncMediaTable entity, int offset) {
        // Overwrites all twelve fields of the given object, including setting null where the row
        // has NULL, so no field keeps its earlier value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage_Array(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOffence_Array(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLocation(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocationDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setVehicleNumber(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setToken_Id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsSync(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setUser_Id(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setPS_Id(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SyncMediaTable entity, long rowId) {
        // Stores the new rowid in the entity so later key-based updates and deletes reach this
        // row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SyncMediaTable entity) {
        // A null entity returns a null key rather than throwing, and an entity not yet inserted
        // returns null when its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls to rewrite existing rows, for example after IsSync
        // changes.
        return true;
    }
    
}
