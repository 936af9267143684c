/*
 * Stores MediaTable records, each holding a file path, a video flag, a latitude/longitude pair and
 * a thumbnail string, in the MEDIA_TABLE SQLite table through greenDAO's AbstractDao, keyed by
 * _id. Writes pass through bindValues, and reads pass through readKey and the two readEntity
 * methods. All of these share one column order, 0 to 5. The Boolean flag is kept in an INTEGER
 * column and the coordinates in REAL columns, and every field may be null both in the object and
 * in the row.
 */
package com.jalsatix.uptrafficpoliceapp.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalsatix.uptrafficpoliceapp.database.DaoSession;
import com.jalsatix.uptrafficpoliceapp.model.MediaTable;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table MEDIA_TABLE.
*/
public class MediaTableDao extends AbstractDao<MediaTable, Long> {

    public static final String TABLENAME = "MEDIA_TABLE";

    /**
     * Properties of entity MediaTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilePath = new Property(1, String.class, "FilePath", false, "FILE_PATH");
        /**
         * IsVideo has no boolean column type in SQLite, so it is kept in an INTEGER column, as the
         * CREATE TABLE text shows.
         */
        public final static Property IsVideo = new Property(2, Boolean.class, "IsVideo", false, "IS_VIDEO");
        public final static Property Latitude = new Property(3, Double.class, "Latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, Double.class, "Longitude", false, "LONGITUDE");
        public final static Property Thumbnail = new Property(5, String.class, "Thumbnail", false, "THUMBNAIL");
    };


    public MediaTableDao(DaoConfig config) {
        super(config);
    }
    
    public MediaTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, which is why the insert's row
        // id can serve as the entity key.
        db.execSQL("CREATE TABLE " + constraint + "'MEDIA_TABLE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'FILE_PATH' TEXT," + // 1: FilePath
                "'IS_VIDEO' INTEGER," + // 2: IsVideo
                "'LATITUDE' REAL," + // 3: Latitude
                "'LONGITUDE' REAL," + // 4: Longitude
                "'THUMBNAIL' TEXT);"); // 5: Thumbnail
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MEDIA_TABLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MediaTable entity) {
        // Every non-null field is bound below and null ones are skipped, so clearing here keeps
        // values left over from an earlier entity out of this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String FilePath = entity.getFilePath();
        if (FilePath != null) {
            stmt.bindString(2, FilePath);
        }
 
        Boolean IsVideo = entity.getIsVideo();
        if (IsVideo != null) {
            // true is written as 1 and false as 0. A null flag is left unbound and stored as NULL,
            // so the column keeps three states.
            stmt.bindLong(3, IsVideo ? 1l: 0l);
        }
 
        Double Latitude = entity.getLatitude();
        if (Latitude != null) {
            // Latitude and Longitude are bound as doubles into the REAL columns at positions 4 and
            // 5, one past their ordinals 3 and 4.
            stmt.bindDouble(4, Latitude);
        }
 
        Double Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindDouble(5, Longitude);
        }
 
        String Thumbnail = entity.getThumbnail();
        if (Thumbnail != null) {
            stmt.bindString(6, Thumbnail);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column at offset is NULL, for example in a row whose key has
        // not been set.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MediaTable readEntity(Cursor cursor, int offset) {
        // The arguments must follow the MediaTable constructor's parameter order, which matches
        // the column order. With offset 2, FilePath is read from cursor column 3 and Thumbnail
        // from column 7.
        MediaTable entity = new MediaTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // FilePath
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // IsVideo
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // Latitude
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // Longitude
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // Thumbnail
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MediaTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Any non-zero stored value reads back as true and 0 as false, while a NULL column gives
        // null, not false.
        entity.setIsVideo(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setLatitude(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setThumbnail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MediaTable entity, long rowId) {
        // Sets the generated row id on the entity and also returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MediaTable entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
