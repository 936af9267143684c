/*
 * Persists TransportIssueMasters objects in one SQLite table using greenDAO's AbstractDao, with a
 * Long primary key. One column order, fixed by the ordinals in Properties, is shared by
 * createTable, bindValues and both readEntity methods. Property n is bound at index n+1 and read
 * from cursor column offset+n. bindValues serves inserts and updates, the read methods turn cursor
 * rows back into entities, and updateKeyAfterInsert sets the id SQLite chose. These places must
 * change together whenever a column changes.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.TransportIssueMasters;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table TRANSPORT_ISSUE_MASTERS.
*/
public class TransportIssueMastersDao extends AbstractDao<TransportIssueMasters, Long> {

    public static final String TABLENAME = "TRANSPORT_ISSUE_MASTERS";

    /**
     * Properties of entity TransportIssueMasters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key at ordinal 0. Its column _id is INTEGER PRIMARY KEY and so serves as
         * SQLite's row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column is TRANSPORT_ISSUE_MASTERS__ID, with a double underscore, while the field is
         * TransportIssueMasters_Id; queries go by the column.
         */
        public final static Property TransportIssueMasters_Id = new Property(1, Integer.class, "TransportIssueMasters_Id", false, "TRANSPORT_ISSUE_MASTERS__ID");
        public final static Property Issue = new Property(2, String.class, "Issue", false, "ISSUE");
        public final static Property IsActive = new Property(3, Boolean.class, "IsActive", false, "IS_ACTIVE");
        public final static Property ItemId = new Property(4, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property LangId = new Property(5, Integer.class, "LangId", false, "LANG_ID");
        public final static Property OrderNo = new Property(6, Double.class, "OrderNo", false, "ORDER_NO");
    };


    public TransportIssueMastersDao(DaoConfig config) {
        super(config);
    }
    
    public TransportIssueMastersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true. Without it, an existing table
        // makes the statement throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TRANSPORT_ISSUE_MASTERS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'TRANSPORT_ISSUE_MASTERS__ID' INTEGER," + // 1: TransportIssueMasters_Id
                "'ISSUE' TEXT," + // 2: Issue
                "'IS_ACTIVE' INTEGER," + // 3: IsActive
                "'ITEM_ID' INTEGER," + // 4: ItemId
                "'LANG_ID' INTEGER," + // 5: LangId
                "'ORDER_NO' REAL);"); // 6: OrderNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The IF EXISTS clause is added only on request; otherwise a missing table makes execSQL
        // throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TRANSPORT_ISSUE_MASTERS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TransportIssueMasters entity) {
        // A compiled statement keeps its earlier bindings. Clearing them ensures that skipped null
        // fields bind as NULL and do not carry over values from the last entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id nothing is bound at index 1, so on insert SQLite creates the row id
        // itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer TransportIssueMasters_Id = entity.getTransportIssueMasters_Id();
        if (TransportIssueMasters_Id != null) {
            stmt.bindLong(2, TransportIssueMasters_Id);
        }
 
        String Issue = entity.getIssue();
        if (Issue != null) {
            stmt.bindString(3, Issue);
        }
 
        Boolean IsActive = entity.getIsActive();
        if (IsActive != null) {
            // Booleans go into the INTEGER column as 1 or 0, and a null IsActive remains NULL.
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
        // offset marks the first column of this entity in the cursor, which may be past other
        // columns. The key is whatever sits there, or null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TransportIssueMasters readEntity(Cursor cursor, int offset) {
        // Arguments are built in column order, with null for each NULL column. With offset 0,
        // Issue is column 2 and OrderNo column 6. IsActive is read as true for any nonzero stored
        // value.
        TransportIssueMasters entity = new TransportIssueMasters( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // TransportIssueMasters_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Issue
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // IsActive
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ItemId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // LangId
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6) // OrderNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TransportIssueMasters entity, int offset) {
        // Fills an existing entity with the same mapping as the method above. Every setter is
        // called, so fields whose columns are NULL become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTransportIssueMasters_Id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIssue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsActive(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setItemId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLangId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOrderNo(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TransportIssueMasters entity, long rowId) {
        // rowId comes from the insert; copying it into the entity lets later key lookups, updates
        // and deletes reach that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TransportIssueMasters entity) {
        // Yields null for a null entity as well as for one whose id is still unset, as before its
        // first insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows the DAO to set fields on existing entities, which the key write-back and the
        // in-place readEntity do.
        return true;
    }
    
}
