/*
 * Stores TrafficLocationType objects in an SQLite table by way of greenDAO's AbstractDao, with a
 * Long key. The Properties ordinals give the column order shared by createTable, by bindValues
 * (statement index = ordinal + 1) and by the two readEntity methods (cursor column = offset +
 * ordinal). Inserts and updates go through bindValues, loading goes through readKey and
 * readEntity, and updateKeyAfterInsert writes the new row id back after an insert. A column added
 * or moved in one place must be matched in all the others.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.TrafficLocationType;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table TRAFFIC_LOCATION_TYPE.
*/
public class TrafficLocationTypeDao extends AbstractDao<TrafficLocationType, Long> {

    public static final String TABLENAME = "TRAFFIC_LOCATION_TYPE";

    /**
     * Properties of entity TrafficLocationType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary-key property. Column _id is INTEGER PRIMARY KEY, which makes it SQLite's row
         * id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Queries must use column TRAFFIC_LOCATION_TYPE__ID; TrafficLocationType_Id is only the
         * entity field name.
         */
        public final static Property TrafficLocationType_Id = new Property(1, Integer.class, "TrafficLocationType_Id", false, "TRAFFIC_LOCATION_TYPE__ID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property IsActive = new Property(3, Boolean.class, "IsActive", false, "IS_ACTIVE");
        public final static Property ItemId = new Property(4, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property LangId = new Property(5, Integer.class, "LangId", false, "LANG_ID");
        public final static Property OrderNo = new Property(6, Double.class, "OrderNo", false, "ORDER_NO");
    };


    public TrafficLocationTypeDao(DaoConfig config) {
        super(config);
    }
    
    public TrafficLocationTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which throws if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TRAFFIC_LOCATION_TYPE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TRAFFIC_LOCATION_TYPE__ID' INTEGER," + // 1: TrafficLocationType_Id
                "'NAME' TEXT," + // 2: Name
                "'IS_ACTIVE' INTEGER," + // 3: IsActive
                "'ITEM_ID' INTEGER," + // 4: ItemId
                "'LANG_ID' INTEGER," + // 5: LangId
                "'ORDER_NO' REAL);"); // 6: OrderNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TRAFFIC_LOCATION_TYPE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TrafficLocationType entity) {
        // The same statement is reused for many entities, so old bindings are cleared first. Any
        // null field below then goes in as NULL instead of a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Left unbound when null, so an insert lets SQLite pick the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer TrafficLocationType_Id = entity.getTrafficLocationType_Id();
        if (TrafficLocationType_Id != null) {
            stmt.bindLong(2, TrafficLocationType_Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        Boolean IsActive = entity.getIsActive();
        if (IsActive != null) {
            // IsActive is stored as 1 or 0; null stays NULL.
            stmt.bindLong(4, IsActive ? 1l: 0l);
        }
 
        Integer ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindLong(5, ItemId);
        }
 
        Integer LangId = entity.getLangId();
        if (LangId != null) {
            stmt.bindLong(6, LangId);
        }
 
        Double OrderNo = entity.getOrderNo();
        if (OrderNo != null) {
            stmt.bindDouble(7, OrderNo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at position offset. For example, with offset 3 the key comes
        // from column 3, and a NULL there returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TrafficLocationType readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, and each NULL becomes a null field. With offset 1, Name
        // comes from column 3 and OrderNo from column 7. IsActive is true for any nonzero value.
        TrafficLocationType entity = new TrafficLocationType( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // TrafficLocationType_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // IsActive
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ItemId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // LangId
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6) // OrderNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TrafficLocationType entity, int offset) {
        // Reuses a caller's entity instead of allocating one. Each setter runs even for NULL
        // columns, so no field keeps its earlier value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTrafficLocationType_Id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsActive(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setItemId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLangId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOrderNo(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TrafficLocationType entity, long rowId) {
        // Puts the id SQLite assigned into the entity, so getKey and key-based updates find the
        // new row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TrafficLocationType entity) {
        // Returns null both for a null entity and for an entity with no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the DAO change entity instances, as the two methods that set id and fields in
        // place do.
        return true;
    }
    
}
