/*
 * Sets up the local SQLite schema for eighteen entity tables and hands out sessions over it. The
 * static create and drop helpers walk one fixed list of DAO classes, and the open helpers call
 * them when Android creates or upgrades the database file. The constructor registers each DAO
 * class with the greenDAO master, which builds a per-DAO configuration in daoConfigMap. newSession
 * then passes that map on to DaoSession. A new entity has to be added to all four lists here and
 * to DaoSession, kept in step.
 */
package com.jalsatix.uptrafficpoliceapp.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalsatix.uptrafficpoliceapp.dao.ActMastersDao;
import com.jalsatix.uptrafficpoliceapp.dao.BeATrafficCopMastersDao;
import com.jalsatix.uptrafficpoliceapp.dao.EmergencyHandlingMastersDao;
import com.jalsatix.uptrafficpoliceapp.dao.FineMastersDao;
import com.jalsatix.uptrafficpoliceapp.dao.HighwayListDao;
import com.jalsatix.uptrafficpoliceapp.dao.MediaTableDao;
import com.jalsatix.uptrafficpoliceapp.dao.OffenceMastersDao;
import com.jalsatix.uptrafficpoliceapp.dao.OrgnizationHierarchyMastersDao;
import com.jalsatix.uptrafficpoliceapp.dao.PublicTransportMastersDao;
import com.jalsatix.uptrafficpoliceapp.dao.RanknBranchListDao;
import com.jalsatix.uptrafficpoliceapp.dao.RestrictionMasterListDao;
import com.jalsatix.uptrafficpoliceapp.dao.SectionMastersDao;
import com.jalsatix.uptrafficpoliceapp.dao.SyncMediaTableDao;
import com.jalsatix.uptrafficpoliceapp.dao.TrafficImpMeasuresMastersDao;
import com.jalsatix.uptrafficpoliceapp.dao.TrafficIssuesMastersDao;
import com.jalsatix.uptrafficpoliceapp.dao.TrafficLocationTypeDao;
import com.jalsatix.uptrafficpoliceapp.dao.TransportIssueMastersDao;
import com.jalsatix.uptrafficpoliceapp.dao.VehicleMastersDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to the greenDAO master. Android compares it with the
     * version stored in the database file, so raising it to 2 makes onUpgrade run with oldVersion
     * 1 and newVersion 2 on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true each DAO emits CREATE TABLE IF NOT EXISTS, so calling this on a
        // populated database leaves existing tables alone. With false, a table that already exists
        // makes its statement fail and stops the remaining creations.
        TrafficImpMeasuresMastersDao.createTable(db, ifNotExists);
        PublicTransportMastersDao.createTable(db, ifNotExists);
        TrafficIssuesMastersDao.createTable(db, ifNotExists);
        BeATrafficCopMastersDao.createTable(db, ifNotExists);
        EmergencyHandlingMastersDao.createTable(db, ifNotExists);
        TrafficLocationTypeDao.createTable(db, ifNotExists);
        ActMastersDao.createTable(db, ifNotExists);
        SectionMastersDao.createTable(db, ifNotExists);
        OffenceMastersDao.createTable(db, ifNotExists);
        FineMastersDao.createTable(db, ifNotExists);
        MediaTableDao.createTable(db, ifNotExists);
        SyncMediaTableDao.createTable(db, ifNotExists);
        RestrictionMasterListDao.createTable(db, ifNotExists);
        HighwayListDao.createTable(db, ifNotExists);
        VehicleMastersDao.createTable(db, ifNotExists);
        OrgnizationHierarchyMastersDao.createTable(db, ifNotExists);
        RanknBranchListDao.createTable(db, ifNotExists);
        TransportIssueMastersDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is skipped instead of raising an SQL error, so the
        // drop still completes when some table was never created.
        TrafficImpMeasuresMastersDao.dropTable(db, ifExists);
        PublicTransportMastersDao.dropTable(db, ifExists);
        TrafficIssuesMastersDao.dropTable(db, ifExists);
        BeATrafficCopMastersDao.dropTable(db, ifExists);
        EmergencyHandlingMastersDao.dropTable(db, ifExists);
        TrafficLocationTypeDao.dropTable(db, ifExists);
        ActMastersDao.dropTable(db, ifExists);
        SectionMastersDao.dropTable(db, ifExists);
        OffenceMastersDao.dropTable(db, ifExists);
        FineMastersDao.dropTable(db, ifExists);
        MediaTableDao.dropTable(db, ifExists);
        SyncMediaTableDao.dropTable(db, ifExists);
        RestrictionMasterListDao.dropTable(db, ifExists);
        HighwayListDao.dropTable(db, ifExists);
        VehicleMastersDao.dropTable(db, ifExists);
        OrgnizationHierarchyMastersDao.dropTable(db, ifExists);
        RanknBranchListDao.dropTable(db, ifExists);
        TransportIssueMastersDao.dropTable(db, ifExists);
    }
    
    /**
     * Stays abstract because it does not implement SQLiteOpenHelper.onUpgrade; a subclass has to
     * decide what happens to stored rows when the version changes.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            // The version is fixed to SCHEMA_VERSION here, so no subclass can open the file at
            // another number.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Android calls onCreate only when the database is first created, so false is passed
            // and plain CREATE TABLE statements run; a table clash would surface as an error.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop must come before onCreate, because onCreate creates tables without IF NOT
            // EXISTS and would fail on a table still present. Every stored row is lost on any
            // version change.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Each registerDaoClass call builds a DaoConfig for that DAO on this database and stores
        // it in daoConfigMap under the DAO class. DaoSession looks configs up by the same keys, so
        // a class left out here fails in the session constructor.
        super(db, SCHEMA_VERSION);
        registerDaoClass(TrafficImpMeasuresMastersDao.class);
        registerDaoClass(PublicTransportMastersDao.class);
        registerDaoClass(TrafficIssuesMastersDao.class);
        registerDaoClass(BeATrafficCopMastersDao.class);
        registerDaoClass(EmergencyHandlingMastersDao.class);
        registerDaoClass(TrafficLocationTypeDao.class);
        registerDaoClass(ActMastersDao.class);
        registerDaoClass(SectionMastersDao.class);
        registerDaoClass(OffenceMastersDao.class);
        registerDaoClass(FineMastersDao.class);
        registerDaoClass(MediaTableDao.class);
        registerDaoClass(SyncMediaTableDao.class);
        registerDaoClass(RestrictionMasterListDao.class);
        registerDaoClass(HighwayListDao.class);
        registerDaoClass(VehicleMastersDao.class);
        registerDaoClass(OrgnizationHierarchyMastersDao.class);
        registerDaoClass(RanknBranchListDao.class);
        registerDaoClass(TransportIssueMastersDao.class);
    }

    public DaoSession newSession() {
        // In session scope, one cached object is kept per row key, so loading the same row twice
        // in this session returns the same instance. The database and config map are shared with
        // every other session from this master.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
