/*
 * Gives one unit of work its own DAO instances for the eighteen tables declared by DaoMaster. The
 * constructor copies each DaoConfig from the master's map and attaches an identity scope of the
 * requested type to the copy. It then builds the DAO on that copy and registers it under its
 * entity class. Callers reach tables through the typed getters or through the inherited generic
 * methods, which find the DAO by entity class. All DAOs here share one SQLiteDatabase, while their
 * cached entities stay apart from those of other sessions; clear empties those caches.
 */
package com.jalsatix.uptrafficpoliceapp.database;

import android.database.sqlite.SQLiteDatabase;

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
import com.jalsatix.uptrafficpoliceapp.model.ActMasters;
import com.jalsatix.uptrafficpoliceapp.model.BeATrafficCopMasters;
import com.jalsatix.uptrafficpoliceapp.model.EmergencyHandlingMasters;
import com.jalsatix.uptrafficpoliceapp.model.FineMasters;
import com.jalsatix.uptrafficpoliceapp.model.HighwayList;
import com.jalsatix.uptrafficpoliceapp.model.MediaTable;
import com.jalsatix.uptrafficpoliceapp.model.OffenceMasters;
import com.jalsatix.uptrafficpoliceapp.model.OrgnizationHierarchyMasters;
import com.jalsatix.uptrafficpoliceapp.model.PublicTransportMasters;
import com.jalsatix.uptrafficpoliceapp.model.RanknBranchList;
import com.jalsatix.uptrafficpoliceapp.model.RestrictionMasterList;
import com.jalsatix.uptrafficpoliceapp.model.SectionMasters;
import com.jalsatix.uptrafficpoliceapp.model.SyncMediaTable;
import com.jalsatix.uptrafficpoliceapp.model.TrafficImpMeasuresMasters;
import com.jalsatix.uptrafficpoliceapp.model.TrafficIssuesMasters;
import com.jalsatix.uptrafficpoliceapp.model.TrafficLocationType;
import com.jalsatix.uptrafficpoliceapp.model.TransportIssueMasters;
import com.jalsatix.uptrafficpoliceapp.model.VehicleMasters;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config copy per table, owned by this session; each holds the identity scope that clear
     * later empties.
     */
    private final DaoConfig trafficImpMeasuresMastersDaoConfig;
    private final DaoConfig publicTransportMastersDaoConfig;
    private final DaoConfig trafficIssuesMastersDaoConfig;
    private final DaoConfig beATrafficCopMastersDaoConfig;
    private final DaoConfig emergencyHandlingMastersDaoConfig;
    private final DaoConfig trafficLocationTypeDaoConfig;
    private final DaoConfig actMastersDaoConfig;
    private final DaoConfig sectionMastersDaoConfig;
    private final DaoConfig offenceMastersDaoConfig;
    private final DaoConfig fineMastersDaoConfig;
    private final DaoConfig mediaTableDaoConfig;
    private final DaoConfig syncMediaTableDaoConfig;
    private final DaoConfig restrictionMasterListDaoConfig;
    private final DaoConfig highwayListDaoConfig;
    private final DaoConfig vehicleMastersDaoConfig;
    private final DaoConfig orgnizationHierarchyMastersDaoConfig;
    private final DaoConfig ranknBranchListDaoConfig;
    private final DaoConfig transportIssueMastersDaoConfig;

    /**
     * Set once in the constructor and never replaced, so each getter returns the same instance for
     * the life of this session.
     */
    private final TrafficImpMeasuresMastersDao trafficImpMeasuresMastersDao;
    private final PublicTransportMastersDao publicTransportMastersDao;
    private final TrafficIssuesMastersDao trafficIssuesMastersDao;
    private final BeATrafficCopMastersDao beATrafficCopMastersDao;
    private final EmergencyHandlingMastersDao emergencyHandlingMastersDao;
    private final TrafficLocationTypeDao trafficLocationTypeDao;
    private final ActMastersDao actMastersDao;
    private final SectionMastersDao sectionMastersDao;
    private final OffenceMastersDao offenceMastersDao;
    private final FineMastersDao fineMastersDao;
    private final MediaTableDao mediaTableDao;
    private final SyncMediaTableDao syncMediaTableDao;
    private final RestrictionMasterListDao restrictionMasterListDao;
    private final HighwayListDao highwayListDao;
    private final VehicleMastersDao vehicleMastersDao;
    private final OrgnizationHierarchyMastersDao orgnizationHierarchyMastersDao;
    private final RanknBranchListDao ranknBranchListDao;
    private final TransportIssueMastersDao transportIssueMastersDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below. A missing key makes get
     * return null, and the clone call then throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session, whose generic insert, load, query and
        // transaction helpers run against it.
        super(db);

        // Cloning gives this session its own config, so initIdentityScope changes only the copy.
        // The master's entry stays as it was, ready to be cloned by the next session.
        trafficImpMeasuresMastersDaoConfig = daoConfigMap.get(TrafficImpMeasuresMastersDao.class).clone();
        // For IdentityScopeType.Session, greenDAO chooses a scope keyed by long or by object
        // according to the table's primary key type. The scope must be set before the DAO below is
        // built, since the DAO reads it from the config.
        trafficImpMeasuresMastersDaoConfig.initIdentityScope(type);

        publicTransportMastersDaoConfig = daoConfigMap.get(PublicTransportMastersDao.class).clone();
        publicTransportMastersDaoConfig.initIdentityScope(type);

        trafficIssuesMastersDaoConfig = daoConfigMap.get(TrafficIssuesMastersDao.class).clone();
        trafficIssuesMastersDaoConfig.initIdentityScope(type);

        beATrafficCopMastersDaoConfig = daoConfigMap.get(BeATrafficCopMastersDao.class).clone();
        beATrafficCopMastersDaoConfig.initIdentityScope(type);

        emergencyHandlingMastersDaoConfig = daoConfigMap.get(EmergencyHandlingMastersDao.class).clone();
        emergencyHandlingMastersDaoConfig.initIdentityScope(type);

        trafficLocationTypeDaoConfig = daoConfigMap.get(TrafficLocationTypeDao.class).clone();
        trafficLocationTypeDaoConfig.initIdentityScope(type);

        actMastersDaoConfig = daoConfigMap.get(ActMastersDao.class).clone();
        actMastersDaoConfig.initIdentityScope(type);

        sectionMastersDaoConfig = daoConfigMap.get(SectionMastersDao.class).clone();
        sectionMastersDaoConfig.initIdentityScope(type);

        offenceMastersDaoConfig = daoConfigMap.get(OffenceMastersDao.class).clone();
        offenceMastersDaoConfig.initIdentityScope(type);

        fineMastersDaoConfig = daoConfigMap.get(FineMastersDao.class).clone();
        fineMastersDaoConfig.initIdentityScope(type);

        mediaTableDaoConfig = daoConfigMap.get(MediaTableDao.class).clone();
        mediaTableDaoConfig.initIdentityScope(type);

        syncMediaTableDaoConfig = daoConfigMap.get(SyncMediaTableDao.class).clone();
        syncMediaTableDaoConfig.initIdentityScope(type);

        restrictionMasterListDaoConfig = daoConfigMap.get(RestrictionMasterListDao.class).clone();
        restrictionMasterListDaoConfig.initIdentityScope(type);

        highwayListDaoConfig = daoConfigMap.get(HighwayListDao.class).clone();
        highwayListDaoConfig.initIdentityScope(type);

        vehicleMastersDaoConfig = daoConfigMap.get(VehicleMastersDao.class).clone();
        vehicleMastersDaoConfig.initIdentityScope(type);

        orgnizationHierarchyMastersDaoConfig = daoConfigMap.get(OrgnizationHierarchyMastersDao.class).clone();
        orgnizationHierarchyMastersDaoConfig.initIdentityScope(type);

        ranknBranchListDaoConfig = daoConfigMap.get(RanknBranchListDao.class).clone();
        ranknBranchListDaoConfig.initIdentityScope(type);

        transportIssueMastersDaoConfig = daoConfigMap.get(TransportIssueMastersDao.class).clone();
        transportIssueMastersDaoConfig.initIdentityScope(type);

        // All eighteen configs are ready before the first DAO is created. Each DAO keeps its own
        // config copy along with a reference to this session.
        trafficImpMeasuresMastersDao = new TrafficImpMeasuresMastersDao(trafficImpMeasuresMastersDaoConfig, this);
        publicTransportMastersDao = new PublicTransportMastersDao(publicTransportMastersDaoConfig, this);
        trafficIssuesMastersDao = new TrafficIssuesMastersDao(trafficIssuesMastersDaoConfig, this);
        beATrafficCopMastersDao = new BeATrafficCopMastersDao(beATrafficCopMastersDaoConfig, this);
        emergencyHandlingMastersDao = new EmergencyHandlingMastersDao(emergencyHandlingMastersDaoConfig, this);
        trafficLocationTypeDao = new TrafficLocationTypeDao(trafficLocationTypeDaoConfig, this);
        actMastersDao = new ActMastersDao(actMastersDaoConfig, this);
        sectionMastersDao = new SectionMastersDao(sectionMastersDaoConfig, this);
        offenceMastersDao = new OffenceMastersDao(offenceMastersDaoConfig, this);
        fineMastersDao = new FineMastersDao(fineMastersDaoConfig, this);
        mediaTableDao = new MediaTableDao(mediaTableDaoConfig, this);
        syncMediaTableDao = new SyncMediaTableDao(syncMediaTableDaoConfig, this);
        restrictionMasterListDao = new RestrictionMasterListDao(restrictionMasterListDaoConfig, this);
        highwayListDao = new HighwayListDao(highwayListDaoConfig, this);
        vehicleMastersDao = new VehicleMastersDao(vehicleMastersDaoConfig, this);
        orgnizationHierarchyMastersDao = new OrgnizationHierarchyMastersDao(orgnizationHierarchyMastersDaoConfig, this);
        ranknBranchListDao = new RanknBranchListDao(ranknBranchListDaoConfig, this);
        transportIssueMastersDao = new TransportIssueMastersDao(transportIssueMastersDaoConfig, this);

        // Maps each entity class to its DAO, so inherited calls such as insert(entity) or
        // load(Class, key) dispatch by the object's class. An entity class left out here would be
        // reachable only through its typed getter.
        registerDao(TrafficImpMeasuresMasters.class, trafficImpMeasuresMastersDao);
        registerDao(PublicTransportMasters.class, publicTransportMastersDao);
        registerDao(TrafficIssuesMasters.class, trafficIssuesMastersDao);
        registerDao(BeATrafficCopMasters.class, beATrafficCopMastersDao);
        registerDao(EmergencyHandlingMasters.class, emergencyHandlingMastersDao);
        registerDao(TrafficLocationType.class, trafficLocationTypeDao);
        registerDao(ActMasters.class, actMastersDao);
        registerDao(SectionMasters.class, sectionMastersDao);
        registerDao(OffenceMasters.class, offenceMastersDao);
        registerDao(FineMasters.class, fineMastersDao);
        registerDao(MediaTable.class, mediaTableDao);
        registerDao(SyncMediaTable.class, syncMediaTableDao);
        registerDao(RestrictionMasterList.class, restrictionMasterListDao);
        registerDao(HighwayList.class, highwayListDao);
        registerDao(VehicleMasters.class, vehicleMastersDao);
        registerDao(OrgnizationHierarchyMasters.class, orgnizationHierarchyMastersDao);
        registerDao(RanknBranchList.class, ranknBranchListDao);
        registerDao(TransportIssueMasters.class, transportIssueMastersDao);
    }
    
    /**
     * Empties the entity cache of every table in this session without touching the database. Rows
     * loaded afterwards are read fresh; instances handed out earlier keep their values but are no
     * longer the cached copies.
     */
    public void clear() {
        trafficImpMeasuresMastersDaoConfig.getIdentityScope().clear();
        publicTransportMastersDaoConfig.getIdentityScope().clear();
        trafficIssuesMastersDaoConfig.getIdentityScope().clear();
        beATrafficCopMastersDaoConfig.getIdentityScope().clear();
        emergencyHandlingMastersDaoConfig.getIdentityScope().clear();
        trafficLocationTypeDaoConfig.getIdentityScope().clear();
        actMastersDaoConfig.getIdentityScope().clear();
        sectionMastersDaoConfig.getIdentityScope().clear();
        offenceMastersDaoConfig.getIdentityScope().clear();
        fineMastersDaoConfig.getIdentityScope().clear();
        mediaTableDaoConfig.getIdentityScope().clear();
        syncMediaTableDaoConfig.getIdentityScope().clear();
        restrictionMasterListDaoConfig.getIdentityScope().clear();
        highwayListDaoConfig.getIdentityScope().clear();
        vehicleMastersDaoConfig.getIdentityScope().clear();
        orgnizationHierarchyMastersDaoConfig.getIdentityScope().clear();
        ranknBranchListDaoConfig.getIdentityScope().clear();
        // A table whose config has no line here keeps its cache across clear, so each new config
        // field needs a matching call.
        transportIssueMastersDaoConfig.getIdentityScope().clear();
    }

    /**
     * The getters return the fields fixed in the constructor. Two calls on one session give the
     * same DAO, while another session's getter gives a DAO with a separate cache.
     */
    public TrafficImpMeasuresMastersDao getTrafficImpMeasuresMastersDao() {
        return trafficImpMeasuresMastersDao;
    }

    public PublicTransportMastersDao getPublicTransportMastersDao() {
        return publicTransportMastersDao;
    }

    public TrafficIssuesMastersDao getTrafficIssuesMastersDao() {
        return trafficIssuesMastersDao;
    }

    public BeATrafficCopMastersDao getBeATrafficCopMastersDao() {
        return beATrafficCopMastersDao;
    }

    public EmergencyHandlingMastersDao getEmergencyHandlingMastersDao() {
        return emergencyHandlingMastersDao;
    }

    public TrafficLocationTypeDao getTrafficLocationTypeDao() {
        return trafficLocationTypeDao;
    }

    public ActMastersDao getActMastersDao() {
        return actMastersDao;
    }

    public SectionMastersDao getSectionMastersDao() {
        return sectionMastersDao;
    }

    public OffenceMastersDao getOffenceMastersDao() {
        return offenceMastersDao;
    }

    public FineMastersDao getFineMastersDao() {
        return fineMastersDao;
    }

    public MediaTableDao getMediaTableDao() {
        return mediaTableDao;
    }

    public SyncMediaTableDao getSyncMediaTableDao() {
        return syncMediaTableDao;
    }

    public RestrictionMasterListDao getRestrictionMasterListDao() {
        return restrictionMasterListDao;
    }

    public HighwayListDao getHighwayListDao() {
        return highwayListDao;
    }

    public VehicleMastersDao getVehicleMastersDao() {
        return vehicleMastersDao;
    }

    public OrgnizationHierarchyMastersDao getOrgnizationHierarchyMastersDao() {
        return orgnizationHierarchyMastersDao;
    }

    public RanknBranchListDao getRanknBranchListDao() {
        return ranknBranchListDao;
    }

    /**
     * Adding a table means a config field, a clone and scope step, a construction, a registration,
     * a clear line and a getter here, matching the lists in DaoMaster.
     */
    public TransportIssueMastersDao getTransportIssueMastersDao() {
        return transportIssueMastersDao;
    }

}
