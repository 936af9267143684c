/*
 * Persists RanknBranchList records in the RANKN_BRANCH_LIST SQLite table through greenDAO's
 * AbstractDao, keyed by the Long _id column. The other columns are an integer id, a name, an
 * active flag, two integer ids, a REAL Level and two text columns, Type and OfficerType.
 * createTable and dropTable manage the table, and bindValues turns an object into statement
 * parameters. readKey and the readEntity methods turn a cursor row into an object. All of these
 * depend on one column order, ordinals 0 to 8.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.RanknBranchList;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table RANKN_BRANCH_LIST.
*/
public class RanknBranchListDao extends AbstractDao<RanknBranchList, Long> {

    public static final String TABLENAME = "RANKN_BRANCH_LIST";

    /**
     * Properties of entity RanknBranchList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column name is RANKN_BRANCH_LIST__ID, with a doubled underscore, so raw SQL must use
         * it and not the property name.
         */
        public final static Property RanknBranchList_Id = new Property(1, Integer.class, "RanknBranchList_Id", false, "RANKN_BRANCH_LIST__ID");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property IsActive = new Property(3, Boolean.class, "IsActive", false, "IS_ACTIVE");
        public final static Property ItemId = new Property(4, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property LangId = new Property(5, Integer.class, "LangId", false, "LANG_ID");
        /**
         * Level is a Double in a REAL column, so a value such as 2.5 is stored and read back
         * unrounded.
         */
        public final static Property Level = new Property(6, Double.class, "Level", false, "LEVEL");
        public final static Property Type = new Property(7, String.class, "Type", false, "TYPE");
        public final static Property OfficerType = new Property(8, String.class, "OfficerType", false, "OFFICER_TYPE");
    };


    public RanknBranchListDao(DaoConfig config) {
        super(config);
    }
    
    public RanknBranchListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each identifier is single-quoted, and _id as INTEGER PRIMARY KEY aliases the rowid, so
        // an insert with no id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "'RANKN_BRANCH_LIST' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'RANKN_BRANCH_LIST__ID' INTEGER," + // 1: RanknBranchList_Id
                "'NAME' TEXT," + // 2: Name
                "'IS_ACTIVE' INTEGER," + // 3: IsActive
                "'ITEM_ID' INTEGER," + // 4: ItemId
                "'LANG_ID' INTEGER," + // 5: LangId
                "'LEVEL' REAL," + // 6: Level
                "'TYPE' TEXT," + // 7: Type
                "'OFFICER_TYPE' TEXT);"); // 8: OfficerType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true adds IF EXISTS, which makes the drop a no-op on a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RANKN_BRANCH_LIST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RanknBranchList entity) {
        // Null fields are skipped rather than bound, so clearing first leaves them as SQL NULL
        // instead of values from a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index is the Property ordinal plus one, running from 1 for id to 9 for
            // OfficerType.
            stmt.bindLong(1, id);
        }
 
        Integer RanknBranchList_Id = entity.getRanknBranchList_Id();
        if (RanknBranchList_Id != null) {
            stmt.bindLong(2, RanknBranchList_Id);
        }
 
        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }
 
        Boolean IsActive = entity.getIsActive();
        if (IsActive != null) {
            // true is stored as 1 and false as 0; a null flag is left unbound, so the column is
            // NULL.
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
 
        Double Level = entity.getLevel();
        if (Level != null) {
            // Bound at position 7, one past Level's ordinal 6, into the REAL column.
            stmt.bindDouble(7, Level);
        }
 
        String Type = entity.getType();
        if (Type != null) {
            stmt.bindString(8, Type);
        }
 
        String OfficerType = entity.getOfficerType();
        if (OfficerType != null) {
            stmt.bindString(9, OfficerType);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RanknBranchList readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor and column order. With offset 1, Name comes from column
        // 3, Level from column 7 and OfficerType from column 9. A NULL column gives null.
        RanknBranchList entity = new RanknBranchList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // RanknBranchList_Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // IsActive
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // ItemId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // LangId
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // Level
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // OfficerType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RanknBranchList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRanknBranchList_Id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A stored 0 reads as false and any other value as true, while NULL gives null.
        entity.setIsActive(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setItemId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLangId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLevel(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOfficerType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RanknBranchList entity, long rowId) {
        // Sets the entity's id to the new row id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RanknBranchList entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao write the new key into an inserted entity through
        // updateKeyAfterInsert.
        return true;
    }
    
}
