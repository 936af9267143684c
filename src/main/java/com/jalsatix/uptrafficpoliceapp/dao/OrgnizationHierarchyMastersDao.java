/*
 * Maps OrgnizationHierarchyMasters objects to the ORGNIZATION_HIERARCHY_MASTERS SQLite table
 * through greenDAO's AbstractDao, using the Long _id column as key. Each row has an integer id, a
 * name, an active flag and three more integer columns. createTable and dropTable manage the
 * schema, and bindValues writes an object into a statement. readKey and the readEntity methods
 * read one back from a cursor. One column order, ordinals 0 to 6, ties the Properties, the SQL
 * text, the bind positions and the cursor offsets together.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.OrgnizationHierarchyMasters;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table ORGNIZATION_HIERARCHY_MASTERS.
*/
public class OrgnizationHierarchyMastersDao extends AbstractDao<OrgnizationHierarchyMasters, Long> {

    public static final String TABLENAME = "ORGNIZATION_HIERARCHY_MASTERS";

    /**
     * Properties of entity OrgnizationHierarchyMasters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column ORGNIZATION_HIERARCHY_MASTERS__ID has a doubled underscore; queries must use this
         * column name rather than the property name.
         */
        public final static Property OrgnizationHierarchyMasters_Id = new Property(1, Integer.class, "OrgnizationHierarchyMasters_Id", false, "ORGNIZATION_HIERARCHY_MASTERS__ID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        /**
         * A Boolean held in an INTEGER column, written as 1 or 0 and read back by testing for
         * non-zero.
         */
        public final static Property IsActive = new Property(3, Boolean.class, "IsActive", false, "IS_ACTIVE");
        public final static Property ItemId = new Property(4, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property LangId = new Property(5, Integer.class, "LangId", false, "LANG_ID");
        public final static Property RankId = new Property(6, Integer.class, "RankId", false, "RANK_ID");
    };


    public OrgnizationHierarchyMastersDao(DaoConfig config) {
        super(config);
    }
    
    public OrgnizationHierarchyMastersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint string gives a plain CREATE TABLE, which fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is the rowid alias, so an insert with no id bound gets a fresh
        // key from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'ORGNIZATION_HIERARCHY_MASTERS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ORGNIZATION_HIERARCHY_MASTERS__ID' INTEGER," + // 1: OrgnizationHierarchyMasters_Id
                "'NAME' TEXT," + // 2: Name
                "'IS_ACTIVE' INTEGER," + // 3: IsActive
                "'ITEM_ID' INTEGER," + // 4: ItemId
                "'LANG_ID' INTEGER," + // 5: LangId
                "'RANK_ID' INTEGER);"); // 6: RankId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ORGNIZATION_HIERARCHY_MASTERS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OrgnizationHierarchyMasters entity) {
        // Null fields are skipped below, so clearing first makes them NULL instead of leaving an
        // earlier entity's binding in place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter index is ordinal plus one: id binds at 1 and RankId at 7.
            stmt.bindLong(1, id);
        }
 
        Integer OrgnizationHierarchyMasters_Id = entity.getOrgnizationHierarchyMasters_Id();
        if (OrgnizationHierarchyMasters_Id != null) {
            stmt.bindLong(2, OrgnizationHierarchyMasters_Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        Boolean IsActive = entity.getIsActive();
        if (IsActive != null) {
            // true binds as 1 and false as 0; a null IsActive is left unbound, so NULL is stored.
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
 
        Integer RankId = entity.getRankId();
        if (RankId != null) {
            stmt.bindLong(7, RankId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, returning null for a NULL column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrgnizationHierarchyMasters readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. With offset 3, Name comes from cursor
        // column 5 and RankId from column 9. Each NULL column becomes a null field.
        OrgnizationHierarchyMasters entity = new OrgnizationHierarchyMasters( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // OrgnizationHierarchyMasters_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // IsActive
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ItemId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // LangId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // RankId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrgnizationHierarchyMasters entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrgnizationHierarchyMasters_Id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Stored 0 reads as false and any other value as true; NULL stays null.
        entity.setIsActive(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setItemId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLangId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRankId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OrgnizationHierarchyMasters entity, long rowId) {
        // Puts the inserted row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrgnizationHierarchyMasters entity) {
        // A null entity maps to a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Marks these entities as ones AbstractDao may write a key into after insert.
        return true;
    }
    
}
