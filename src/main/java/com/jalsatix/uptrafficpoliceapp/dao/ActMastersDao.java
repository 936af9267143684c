/*
 * Converts ActMasters objects to and from rows of the ACT_MASTERS SQLite table for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, updates, loads or keys an entity. One
 * column order ties the class together: the Properties ordinals, the column list in createTable,
 * the bind positions in bindValues (ordinal plus one) and the cursor offsets in readEntity. Adding
 * or moving a column means changing all four. Null fields become SQL NULL, and NULL columns come
 * back as null.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.ActMasters;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ACT_MASTERS.
*/
public class ActMastersDao extends AbstractDao<ActMasters, Long> {

    public static final String TABLENAME = "ACT_MASTERS";

    /**
     * Properties of entity ActMasters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, with the primary-key flag set, maps id to _id, which readKey and getKey use
         * as the row key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Act_Id = new Property(1, Integer.class, "Act_Id", false, "ACT__ID");
        public final static Property ItemId = new Property(2, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property LangId = new Property(3, Integer.class, "LangId", false, "LANG_ID");
        public final static Property Name = new Property(4, String.class, "Name", false, "NAME");
        public final static Property IsActive = new Property(5, Boolean.class, "IsActive", false, "IS_ACTIVE");
    };


    public ActMastersDao(DaoConfig config) {
        super(config);
    }
    
    public ActMastersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ACT_MASTERS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ACT__ID' INTEGER," + // 1: Act_Id
                "'ITEM_ID' INTEGER," + // 2: ItemId
                "'LANG_ID' INTEGER," + // 3: LangId
                "'NAME' TEXT," + // 4: Name
                "'IS_ACTIVE' INTEGER);"); // 5: IsActive
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACT_MASTERS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ActMasters entity) {
        // Clearing first sets every parameter to NULL, so each null field skipped below is written
        // as NULL rather than keeping a value from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving _id NULL on insert makes SQLite pick a new rowid for the INTEGER PRIMARY KEY.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Act_Id = entity.getAct_Id();
        if (Act_Id != null) {
            stmt.bindLong(2, Act_Id);
        }
 
        Integer ItemId = entity.getItemId();
        if (ItemId != null) {
            stmt.bindLong(3, ItemId);
        }
 
        Integer LangId = entity.getLangId();
        if (LangId != null) {
            stmt.bindLong(4, LangId);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(5, Name);
        }
 
        Boolean IsActive = entity.getIsActive();
        if (IsActive != null) {
            // True is stored as 1 and false as 0; readEntity reads any nonzero value as true.
            stmt.bindLong(6, IsActive ? 1l: 0l);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ActMasters readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order. Name, for example, is read from offset + 4
        // after being bound at position 5.
        ActMasters entity = new ActMasters( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Act_Id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ItemId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // LangId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Name
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0 // IsActive
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActMasters entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAct_Id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLangId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsActive(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ActMasters entity, long rowId) {
        // Stores the rowid from the insert back in the entity, so later updates and deletes
        // address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ActMasters entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write into the entity, such as storing the new key
        // after an insert.
        return true;
    }
    
}
