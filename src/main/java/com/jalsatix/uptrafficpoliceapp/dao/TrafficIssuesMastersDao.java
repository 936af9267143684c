/*
 * Maps TrafficIssuesMasters objects to rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by a Long. The ordinals in Properties fix a single column order that createTable,
 * bindValues and both readEntity methods all follow. bindValues writes property n at statement
 * index n+1 for inserts and updates, and the read methods take property n from cursor column
 * offset+n. After an insert, updateKeyAfterInsert copies the row id SQLite chose back into the
 * entity. Adding or reordering a column means changing all of these places together.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.TrafficIssuesMasters;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table TRAFFIC_ISSUES_MASTERS.
*/
public class TrafficIssuesMastersDao extends AbstractDao<TrafficIssuesMasters, Long> {

    public static final String TABLENAME = "TRAFFIC_ISSUES_MASTERS";

    /**
     * Properties of entity TrafficIssuesMasters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key. Its column _id is declared
         * INTEGER PRIMARY KEY, so SQLite uses it as the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The property and column names differ here: queries reach column ISSUE__ID, while the
         * entity field is Issue_Id.
         */
        public final static Property Issue_Id = new Property(1, Integer.class, "Issue_Id", false, "ISSUE__ID");
        public final static Property Issue = new Property(2, String.class, "Issue", false, "ISSUE");
        public final static Property Description = new Property(3, String.class, "Description", false, "DESCRIPTION");
        public final static Property ItemId = new Property(4, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property LangId = new Property(5, Integer.class, "LangId", false, "LANG_ID");
        public final static Property IsActive = new Property(6, Boolean.class, "IsActive", false, "IS_ACTIVE");
        public final static Property OrderNo = new Property(7, Double.class, "OrderNo", false, "ORDER_NO");
    };


    public TrafficIssuesMastersDao(DaoConfig config) {
        super(config);
    }
    
    public TrafficIssuesMastersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TRAFFIC_ISSUES_MASTERS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ISSUE__ID' INTEGER," + // 1: Issue_Id
                "'ISSUE' TEXT," + // 2: Issue
                "'DESCRIPTION' TEXT," + // 3: Description
                "'ITEM_ID' INTEGER," + // 4: ItemId
                "'LANG_ID' INTEGER," + // 5: LangId
                "'IS_ACTIVE' INTEGER," + // 6: IsActive
                "'ORDER_NO' REAL);"); // 7: OrderNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TRAFFIC_ISSUES_MASTERS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TrafficIssuesMasters entity) {
        // A compiled statement keeps its bindings between executions. Clearing them makes every
        // field skipped below bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Issue_Id = entity.getIssue_Id();
        if (Issue_Id != null) {
            stmt.bindLong(2, Issue_Id);
        }
 
        String Issue = entity.getIssue();
        if (Issue != null) {
            stmt.bindString(3, Issue);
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
            // true is stored as 1 and false as 0, and a null IsActive stays NULL, so the column
            // holds three states.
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
        // offset is where this entity's columns start in the cursor: 0 for a plain row, or higher
        // when earlier columns belong to something else. A NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TrafficIssuesMasters readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, and each NULL column becomes a null field.
        // With offset 2, Issue is read from column 4 and OrderNo from column 9. For IsActive, any
        // nonzero stored value, such as 2, reads as true.
        TrafficIssuesMasters entity = new TrafficIssuesMasters( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Issue_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Issue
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
    public void readEntity(Cursor cursor, TrafficIssuesMasters entity, int offset) {
        // Uses the same mapping as the method above but fills an existing entity, so every field
        // is overwritten, with null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIssue_Id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setIssue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLangId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsActive(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setOrderNo(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TrafficIssuesMasters entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Storing it lets getKey return it for later
        // updates or deletes; for example, an entity inserted with a null id into a table whose
        // largest _id is 7 typically gets 8.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TrafficIssuesMasters entity) {
        // A null entity yields a null key instead of throwing, and so does an entity whose id was
        // never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks these entities as changeable by the DAO. updateKeyAfterInsert and
        // the in-place readEntity both depend on that, since they set fields on an existing
        // instance.
        return true;
    }
    
}
