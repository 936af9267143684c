/*
 * Maps HighwayList objects to rows of the HIGHWAY_LIST SQLite table through greenDAO's
 * AbstractDao, keyed by the Long _id column. createTable and dropTable manage the schema,
 * bindValues copies an object into a prepared statement for writes, and readKey and the readEntity
 * methods turn a cursor row back into an object. Properties, the CREATE TABLE text, the bind
 * positions and the cursor offsets all follow one column order, so adding or moving a column means
 * changing all four together.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.HighwayList;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table HIGHWAY_LIST.
*/
public class HighwayListDao extends AbstractDao<HighwayList, Long> {

    /**
     * The SQL strings in createTable and dropTable spell the table name out instead of using this
     * constant, so a rename must change all three.
     */
    public static final String TABLENAME = "HIGHWAY_LIST";

    /**
     * Properties of entity HighwayList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The stored column is HIGHWAY_LIST__ID, with a doubled underscore, so raw SQL has to use
         * the column name held here rather than the property name.
         */
        public final static Property HighwayList_Id = new Property(1, Integer.class, "HighwayList_Id", false, "HIGHWAY_LIST__ID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property Type = new Property(3, String.class, "Type", false, "TYPE");
    };


    public HighwayListDao(DaoConfig config) {
        super(config);
    }
    
    public HighwayListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there, instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HIGHWAY_LIST' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'HIGHWAY_LIST__ID' INTEGER," + // 1: HighwayList_Id
                "'NAME' TEXT," + // 2: Name
                "'TYPE' TEXT);"); // 3: Type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HIGHWAY_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HighwayList entity) {
        // The statement is reused from one entity to the next, and null fields are skipped rather
        // than bound, so clearing first makes a skipped parameter SQL NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind positions are one-based, one more than the Property ordinal. When id is null it
            // stays unbound, and SQLite picks a new rowid for the INTEGER PRIMARY KEY column.
            stmt.bindLong(1, id);
        }
 
        Integer HighwayList_Id = entity.getHighwayList_Id();
        if (HighwayList_Id != null) {
            stmt.bindLong(2, HighwayList_Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(4, Type);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor. For example, with offset 4 the
        // key comes from column 4 and Name from column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HighwayList readEntity(Cursor cursor, int offset) {
        HighwayList entity = new HighwayList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // HighwayList_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // Type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HighwayList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHighwayList_Id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(HighwayList entity, long rowId) {
        // Writes the row id from the insert back onto the entity, so its getId is set afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HighwayList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write keys back into inserted entities through
        // updateKeyAfterInsert.
        return true;
    }
    
}
