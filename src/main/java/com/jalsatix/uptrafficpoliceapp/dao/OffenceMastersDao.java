/*
 * Persists OffenceMasters records in the OFFENCE_MASTERS SQLite table through greenDAO's
 * AbstractDao, with a Long _id primary key and nine other nullable columns. These columns hold
 * integer ids, a name, an active flag, an index, a category, a section id and a REAL order number.
 * createTable and dropTable handle the schema, and bindValues fills an insert or update statement
 * from an object. readKey and the two readEntity methods rebuild or refill objects from a cursor
 * row. All of them rely on the same column order, ordinals 0 to 9.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.OffenceMasters;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table OFFENCE_MASTERS.
*/
public class OffenceMastersDao extends AbstractDao<OffenceMasters, Long> {

    public static final String TABLENAME = "OFFENCE_MASTERS";

    /**
     * Properties of entity OffenceMasters.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Maps to OFFENCE__ID with a doubled underscore; queries must use this column name, not
         * the property name.
         */
        public final static Property Offence_Id = new Property(1, Integer.class, "Offence_Id", false, "OFFENCE__ID");
        public final static Property ItemId = new Property(2, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property LangId = new Property(3, Integer.class, "LangId", false, "LANG_ID");
        public final static Property Name = new Property(4, String.class, "Name", false, "NAME");
        public final static Property IsActive = new Property(5, Boolean.class, "IsActive", false, "IS_ACTIVE");
        /**
         * INDEX is an SQL keyword, so the column name must stay quoted wherever it appears in SQL,
         * as createTable does.
         */
        public final static Property Index = new Property(6, Integer.class, "Index", false, "INDEX");
        public final static Property Category = new Property(7, String.class, "Category", false, "CATEGORY");
        public final static Property Section_Id = new Property(8, Integer.class, "Section_Id", false, "SECTION__ID");
        /**
         * OrderNo is a Double stored in a REAL column, so fractional order values such as 2.5 are
         * kept as written.
         */
        public final static Property OrderNo = new Property(9, Double.class, "OrderNo", false, "ORDER_NO");
    };


    public OffenceMastersDao(DaoConfig config) {
        super(config);
    }
    
    public OffenceMastersDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The single quotes around each identifier let the keyword INDEX be used as a column name.
        db.execSQL("CREATE TABLE " + constraint + "'OFFENCE_MASTERS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'OFFENCE__ID' INTEGER," + // 1: Offence_Id
                "'ITEM_ID' INTEGER," + // 2: ItemId
                "'LANG_ID' INTEGER," + // 3: LangId
                "'NAME' TEXT," + // 4: Name
                "'IS_ACTIVE' INTEGER," + // 5: IsActive
                "'INDEX' INTEGER," + // 6: Index
                "'CATEGORY' TEXT," + // 7: Category
                "'SECTION__ID' INTEGER," + // 8: Section_Id
                "'ORDER_NO' REAL);"); // 9: OrderNo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'OFFENCE_MASTERS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OffenceMasters entity) {
        // Fields that are null are not bound below, so clearing first turns them into SQL NULL
        // rather than whatever the last entity bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters count from 1, so each field binds at its Property ordinal plus
            // one, from id at 1 to OrderNo at 10.
            stmt.bindLong(1, id);
        }
 
        Integer Offence_Id = entity.getOffence_Id();
        if (Offence_Id != null) {
            // The Integer widens to long for binding; readEntity narrows it back with getInt.
            stmt.bindLong(2, Offence_Id);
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
            // Stored as 1 for true and 0 for false; a null flag stays unbound and becomes NULL.
            stmt.bindLong(6, IsActive ? 1l: 0l);
        }
 
        Integer Index = entity.getIndex();
        if (Index != null) {
            stmt.bindLong(7, Index);
        }
 
        String Category = entity.getCategory();
        if (Category != null) {
            stmt.bindString(8, Category);
        }
 
        Integer Section_Id = entity.getSection_Id();
        if (Section_Id != null) {
            stmt.bindLong(9, Section_Id);
        }
 
        Double OrderNo = entity.getOrderNo();
        if (OrderNo != null) {
            stmt.bindDouble(10, OrderNo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this table's columns at offset, giving null when it is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OffenceMasters readEntity(Cursor cursor, int offset) {
        // Builds a new object in constructor order. With offset 0, Name is read from column 4 and
        // OrderNo from column 9, and a NULL column gives a null field.
        OffenceMasters entity = new OffenceMasters( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // Offence_Id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // ItemId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // LangId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Name
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // IsActive
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // Index
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Category
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // Section_Id
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9) // OrderNo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OffenceMasters entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOffence_Id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLangId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // A stored 0 reads as false and any other number as true, while NULL stays null, so an
        // unset flag is not read as inactive.
        entity.setIsActive(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setIndex(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCategory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSection_Id(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setOrderNo(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(OffenceMasters entity, long rowId) {
        // Gives the entity the row id from the insert, so later updates and deletes find the row
        // by that key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OffenceMasters entity) {
        // Returns null for a null entity, and also for an entity whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao write the new key into an entity after insert, through
        // updateKeyAfterInsert.
        return true;
    }
    
}
