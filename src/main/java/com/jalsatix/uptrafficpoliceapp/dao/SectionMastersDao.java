/*
 * Stores SectionMasters objects as rows of the SECTION_MASTERS table and reads them back, with
 * greenDAO's AbstractDao handling the SQL and this class supplying the column mapping. Nine
 * columns keep one fixed order: Properties ordinals 0 to 8, the CREATE TABLE list, bind indexes 1
 * to 9 and cursor offsets 0 to 8 must all agree, so a column change has to be made in each of
 * them. AbstractDao calls bindValues when writing, readEntity when loading, and
 * updateKeyAfterInsert to give a newly inserted object its row id.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.SectionMasters;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table SECTION_MASTERS.
*/
public class SectionMastersDao extends AbstractDao<SectionMasters, Long> {

    /**
     * The name is repeated as literal text in createTable and dropTable, so keep all three in
     * step.
     */
    public static final String TABLENAME = "SECTION_MASTERS";

    /**
     * Properties of entity SectionMasters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only key column, with ordinal 0 and the primary-key flag set. Every other Property
         * sits at ordinal n, column n and bind slot n plus 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The SQL column is SECTION__ID with a double underscore, and raw SQL must use that exact
         * spelling.
         */
        public final static Property Section_Id = new Property(1, Integer.class, "Section_Id", false, "SECTION__ID");
        public final static Property ItemId = new Property(2, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property LangId = new Property(3, Integer.class, "LangId", false, "LANG_ID");
        /**
         * Name, Rule and SubRule are all TEXT, so their values round-trip as strings and
         * comparisons on them are string comparisons.
         */
        public final static Property Name = new Property(4, String.class, "Name", false, "NAME");
        public final static Property Rule = new Property(5, String.class, "Rule", false, "RULE");
        public final static Property SubRule = new Property(6, String.class, "SubRule", false, "SUB_RULE");
        /**
         * IsActive is held as INTEGER 1 or 0. A filter on IsActive = 0 does not match rows where
         * it is NULL.
         */
        public final static Property IsActive = new Property(7, Boolean.class, "IsActive", false, "IS_ACTIVE");
        /**
         * Act_Id is the last column, so a new column appended after it takes ordinal 9, bind slot
         * 10 and cursor offset 9.
         */
        public final static Property Act_Id = new Property(8, Integer.class, "Act_Id", false, "ACT__ID");
    };


    /**
     * Each constructor only forwards to AbstractDao, and no state is kept here.
     */
    public SectionMastersDao(DaoConfig config) {
        super(config);
    }
    
    public SectionMastersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes repeated calls harmless, while false makes execSQL throw if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is the table's rowid, which is what lets updateKeyAfterInsert
        // store the rowid as the entity's id.
        db.execSQL("CREATE TABLE " + constraint + "'SECTION_MASTERS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'SECTION__ID' INTEGER," + // 1: Section_Id
                "'ITEM_ID' INTEGER," + // 2: ItemId
                "'LANG_ID' INTEGER," + // 3: LangId
                "'NAME' TEXT," + // 4: Name
                "'RULE' TEXT," + // 5: Rule
                "'SUB_RULE' TEXT," + // 6: SubRule
                "'IS_ACTIVE' INTEGER," + // 7: IsActive
                "'ACT__ID' INTEGER);"); // 8: Act_Id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // All rows go with the table, and with ifExists false a missing table raises an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SECTION_MASTERS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SectionMasters entity) {
        // Without this call, a slot left unbound for a null field could still carry the previous
        // entity's value on a reused statement.
        stmt.clearBindings();
 
        // When id is null, slot 1 stays NULL and SQLite assigns the key during the insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer Section_Id = entity.getSection_Id();
        if (Section_Id != null) {
            // Integer values are bound through bindLong, and a null simply skips the bind so the
            // column becomes NULL.
            stmt.bindLong(2, Section_Id);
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
            // Strings are bound as given, so an empty string is stored as empty text, not as NULL.
            stmt.bindString(5, Name);
        }
 
        String Rule = entity.getRule();
        if (Rule != null) {
            stmt.bindString(6, Rule);
        }
 
        String SubRule = entity.getSubRule();
        if (SubRule != null) {
            stmt.bindString(7, SubRule);
        }
 
        Boolean IsActive = entity.getIsActive();
        if (IsActive != null) {
            // Slot 8 gets 1 for true and 0 for false, and readEntity reads any non-zero value back
            // as true.
            stmt.bindLong(8, IsActive ? 1l: 0l);
        }
 
        Integer Act_Id = entity.getAct_Id();
        if (Act_Id != null) {
            // Slot 9 is the last placeholder, which matches the ninth column in createTable.
            stmt.bindLong(9, Act_Id);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the id at offset, with NULL giving null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SectionMasters readEntity(Cursor cursor, int offset) {
        // Offsets are added to the starting column, so a join that places these columns from
        // column 2 reads id at 2 and Act_Id at 10. NULL cells become null fields rather than 0,
        // false or empty strings.
        SectionMasters entity = new SectionMasters( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Section_Id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ItemId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // LangId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Rule
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SubRule
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // IsActive
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8) // Act_Id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SectionMasters entity, int offset) {
        // Refills an existing object in place. Fields whose cells are NULL are set to null, so
        // nothing from before is left.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSection_Id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLangId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRule(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSubRule(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsActive(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setAct_Id(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SectionMasters entity, long rowId) {
        // Writes the rowid chosen by SQLite into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SectionMasters entity) {
        // A null entity returns null rather than throwing, and an unsaved entity with no id also
        // returns null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true permits update operations on this entity.
        return true;
    }
    
}
