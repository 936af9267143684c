/*
 * Wraps two SQLite stores behind one object: a greenDAO session over a local database file that
 * holds master tables and media records, and a separately opened external database read with
 * hand-written SQL for districts, police stations, zones and ranges. createDatabase must run
 * before any insert, query, delete or upsert that goes through a DAO field, because that is where
 * those fields are assigned. opneExternalDB must run before any method that reads the database
 * field, for the same reason. Both open methods set the shared LangId from the device locale, and
 * most list and raw queries filter on it, so results follow the language chosen at the last open
 * call. Many list methods put a prompt item built from a string resource at index 0 ahead of the
 * real rows. The upsert methods match an incoming row to a stored one by a server-side id column,
 * copy over the local primary key, then update or insert.
 */
package com.jalsatix.uptrafficpoliceapp.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalsatix.uptrafficpoliceapp.R;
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
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.EmergencyHandlingMasters;
import com.jalsatix.uptrafficpoliceapp.model.FineMasters;
import com.jalsatix.uptrafficpoliceapp.model.HighwayList;
import com.jalsatix.uptrafficpoliceapp.model.MediaTable;
import com.jalsatix.uptrafficpoliceapp.model.OffenceMasters;
import com.jalsatix.uptrafficpoliceapp.model.OrgnizationHierarchyMasters;
import com.jalsatix.uptrafficpoliceapp.model.PoliceStation;
import com.jalsatix.uptrafficpoliceapp.model.PublicTransportMasters;
import com.jalsatix.uptrafficpoliceapp.model.Range;
import com.jalsatix.uptrafficpoliceapp.model.RanknBranchList;
import com.jalsatix.uptrafficpoliceapp.model.RestrictionMasterList;
import com.jalsatix.uptrafficpoliceapp.model.SectionMasters;
import com.jalsatix.uptrafficpoliceapp.model.SyncMediaTable;
import com.jalsatix.uptrafficpoliceapp.model.TrafficImpMeasuresMasters;
import com.jalsatix.uptrafficpoliceapp.model.TrafficIssuesMasters;
import com.jalsatix.uptrafficpoliceapp.model.TrafficLocationType;
import com.jalsatix.uptrafficpoliceapp.model.TransportIssueMasters;
import com.jalsatix.uptrafficpoliceapp.model.VehicleMasters;
import com.jalsatix.uptrafficpoliceapp.model.Zone;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds no static state, so each instance gets its own helper, session, DAO objects and external
 * handle once its open methods have run.
 */
public class DataBaseManager {

	/**
	 * Session created in createDatabase; every DAO field below is taken from it, so they all work
	 * over the one database opened there.
	 */
	private DaoSession daoSession;
	/**
	 * Kept from createDatabase; after db has been obtained from it, nothing else in this class
	 * reads it.
	 */
	DaoMaster.DevOpenHelper helper;
	private DaoMaster daoMaster;
	private SQLiteDatabase db;
	/**
	 * Used to build both open helpers and to read the string resources that become prompt rows in
	 * the list methods.
	 */
	Context context;
	/**
	 * Language filter shared by greenDAO and raw queries. It starts at 1, and createDatabase and
	 * opneExternalDB each reset it to 2 when the default locale language is "hi" and to 1
	 * otherwise. It is not re-read per query, so a locale change only takes effect at the next
	 * open call.
	 */
	int LangId = 1;
	BeATrafficCopMastersDao beACopDao;
	TrafficImpMeasuresMastersDao trafficMeasuresDao;
	TrafficIssuesMastersDao trafficIssuesDao;
	TransportIssueMastersDao transportIssueMastersDao;
	ActMastersDao actMasterDao;
	PublicTransportMastersDao publicIssueDao;
	EmergencyHandlingMastersDao emergencyDao;
	SectionMastersDao sectionDao;
	OffenceMastersDao offenceDao;
	FineMastersDao fineMasterDao;
	MediaTableDao mediaTableDao;
	SyncMediaTableDao syncMediaDao;
	/**
	 * DAO for the RestrictionMasterList table; the restriction list, search, lookup, delete and
	 * upsert methods all go through it.
	 */
	RestrictionMasterListDao alertDao;
	/**
	 * Handle to the external database, set by opneExternalDB and read by every raw-SQL method.
	 * While it is null, those methods catch the resulting exception and return an empty list or
	 * null.
	 */
	public SQLiteDatabase database;
	VehicleMastersDao vehicleDao;
	RanknBranchListDao rankBranchDao;
	OrgnizationHierarchyMastersDao organizationDao;
	TrafficLocationTypeDao trafficLocDao;
	HighwayListDao highwayDao;

	/**
	 * Only keeps the context; nothing is opened here, so the open methods must be called before
	 * any data method.
	 */
	public DataBaseManager(Context con) {
		this.context = con;
	}

	/**
	 * 
	 * @CreateDataBase create database into application package
	 * */
	public void createDatabase() {

		// Any exception during setup is printed and not rethrown. The DAO fields assigned after
		// the failing step then keep their null value, and LangId keeps its previous value.
		try {
			// Opens or creates the local file UPTrafficPoliceApp.db through the helper, passing
			// null to use the default cursor factory.
			helper = new DaoMaster.DevOpenHelper(context, "UPTrafficPoliceApp.db", null);
			// getWritableDatabase opens the file, with SQLiteOpenHelper creating it on first use.
			// The same handle backs the DaoMaster and every DAO taken below.
			db = helper.getWritableDatabase();
			daoMaster = new DaoMaster(db);
			// One session serves all the DAOs below. Their assignment order does not matter, but
			// every one of them must come after newSession.
			daoSession = daoMaster.newSession();
			beACopDao = daoSession.getBeATrafficCopMastersDao();
			trafficMeasuresDao = daoSession
					.getTrafficImpMeasuresMastersDao();
			trafficIssuesDao = daoSession.getTrafficIssuesMastersDao();
			transportIssueMastersDao = daoSession
					.getTransportIssueMastersDao();
			publicIssueDao = daoSession.getPublicTransportMastersDao();
			emergencyDao = daoSession.getEmergencyHandlingMastersDao();
			actMasterDao = daoSession.getActMastersDao();
			sectionDao = daoSession.getSectionMastersDao();
			offenceDao = daoSession.getOffenceMastersDao();
			fineMasterDao = daoSession.getFineMastersDao();
			mediaTableDao = daoSession.getMediaTableDao();
			syncMediaDao = daoSession.getSyncMediaTableDao();
			alertDao = daoSession.getRestrictionMasterListDao();
			vehicleDao = daoSession.getVehicleMastersDao();
			organizationDao = daoSession
					.getOrgnizationHierarchyMastersDao();
			rankBranchDao = daoSession.getRanknBranchListDao();
			trafficLocDao = daoSession.getTrafficLocationTypeDao();
			highwayDao = daoSession.getHighwayListDao();
			String currentLang = Locale.getDefault().getLanguage();// get the
																	// current
																	// system
																	// language
			if (currentLang != null && currentLang.equals("hi")) {
				// Example: a device set to Hindi reports language "hi", so LangId becomes 2; "en"
				// or any other code gives 1.
				LangId = 2;
			} else {
				LangId = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null until createDatabase has run and reached the newSession call.
	 */
	public DaoSession getDaoSession() {
		return daoSession;
	}

	/*************************************************************
	 * 
	 * @Functions are :-
	 *                  * 1.inserBeATrafficCopRow 2.inserPublicTransportRow
	 *                  3.inserTrafficImpMeasuresRow 4.inserTrafficIssuesRow
	 *                  5.insertTransportIssuesRow 6.inserEmergencyRow
	 *                  7.inserActRow 8.inserSectionRow 9.inserOffenceRow
	 *                  10.inserFineRow 11.inserMediaTableRow
	 *                  12.insertSyncMediaRow 13.insertRestrictionMasterRow
	 *                  14.insertVehicleMasterRow
	 *                  15.insertOrganizationMasterRow 16.insertRankBranchMasterRow
	 *                  
	 *************************************************************/

	public void inserBeATrafficCopRow(BeATrafficCopMasters row) {
		// This and the other insert methods below add a row straight through the DAO without
		// looking for an existing one. The updateInsert and update methods further down first
		// match on a server id instead.
		beACopDao.insert(row);
	}

	public void inserPublicTransportRow(PublicTransportMasters row) {
		publicIssueDao.insert(row);
	}

	public void inserTrafficImpMeasuresRow(TrafficImpMeasuresMasters row) {
		trafficMeasuresDao.insert(row);
	}

	public void inserTrafficIssuesRow(TrafficIssuesMasters row) {
		trafficIssuesDao.insert(row);
	}

	public void insertTransportIssuesRow(TransportIssueMasters row) {
		transportIssueMastersDao.insert(row);
	}

	public void inserEmergencyRow(EmergencyHandlingMasters row) {
		emergencyDao.insert(row);
	}

	public void inserActRow(ActMasters row) {
		actMasterDao.insert(row);
	}

	public void inserSectionRow(SectionMasters row) {
		sectionDao.insert(row);
	}

	public void inserOffenceRow(OffenceMasters row) {
		offenceDao.insert(row);
	}

	public void inserFineRow(FineMasters row) {
		fineMasterDao.insert(row);
	}

	public void inserMediaTableRow(MediaTable row) {
		mediaTableDao.insert(row);
	}

	public void insertSyncMediaRow(SyncMediaTable row) {
		syncMediaDao.insert(row);
	}

	public void insertRestrictionMasterRow(RestrictionMasterList row) {
		alertDao.insert(row);
	}

	public void insertHighwayMasterRow(HighwayList row) {
		highwayDao.insert(row);
	}

	public void insertVehicleMasterRow(VehicleMasters row) {
		vehicleDao.insert(row);
	}

	public void insertOrganizationMasterRow(OrgnizationHierarchyMasters row) {
		organizationDao.insert(row);
	}

	public void insertRankBranchMasterRow(RanknBranchList row) {
		rankBranchDao.insert(row);
	}

	public void insertTrafficLocTypeMasterRow(TrafficLocationType row) {
		trafficLocDao.insert(row);
	}

	/****************************************************************************
	 * 
	 * @Functions for retrieving data from tables
	 *                               
	 *********************************************************** 
	 *              1. rankBranchList(String type,String OfficerType),
	 *          
	 *                  2.organizationList(), 
	 * 
	 *                  3.mediaList(), 
	 * 
	 *                  4.mediaVideoList(), 
	 * 
	 *                  5.syncingMediaList(int userId), 
	 * 
	 *                  6.syncingDescdiaList(int userId), 
	 * 
	 *                  7.actsList(), 
	 * 
	 *                  8.sectionsList(int actId), 
	 * 
	 *                  9.offenceList(int sectionId), 
	 * 
	 *                  10.getRestrictionMasterList(boolean isTrafficInfo), 
	 * 
	 *                  11.getRestrictionList(), 
	 * 
	 *                  12.getSearchRestriction(String name), 
	 * 
	 *                  13.getVehicleMaster(),
	 *                  14.publicTransportIssuesList(),
	 * 
	 *                  15.transportIssuesList(), 
	 *                  16.trafficMeasuresList(), 
	 * 
	 *                  17.trafficIssuesList(), 
	 * 
	 *                  18.emergencyList(String subType), 
	 * 
	 *                  19.beACopList(String MediaTag),
	 *                  20.fineMasterList(int offenceId),
	 *                  
	 * 
	 ********************************************************************/

	public List<RanknBranchList> rankBranchList(String type, String OfficerType) {
		// Returns active rows of the current language whose Type and OfficerType equal the
		// arguments, sorted by Level, with a prompt row at index 0. type must be non-null because
		// type.equals is called on it. A type of exactly "Branch" selects the branch prompt text,
		// and any other value selects the rank prompt.
		List<RanknBranchList> list = null;
		QueryBuilder<RanknBranchList> qb = rankBranchDao.queryBuilder();
		list = qb
				.where(qb.and(
						RanknBranchListDao.Properties.LangId
								.eq(LangId),
						RanknBranchListDao.Properties.IsActive.eq(true),
						RanknBranchListDao.Properties.Type.eq(type),
						RanknBranchListDao.Properties.OfficerType.eq(OfficerType)))
				.orderAsc(RanknBranchListDao.Properties.Level).list();
		// The prompt row has Id, RanknBranchList_Id and ItemId all set to 0. It is only added to
		// the returned list and is never written to the table.
		RanknBranchList object = new RanknBranchList();
		object.setId(0L);
		object.setRanknBranchList_Id(0);
		object.setItemId(0);
		if (type.equals("Branch")) {
			object.setName(context.getResources().getString(R.string.select_branch));
		} else {
			object.setName(context.getResources().getString(R.string.select_rank));
		}
		// Inserting at index 0 shifts the queried rows down by one: with three matches the result
		// has four entries and the first real row sits at index 1.
		list.add(0, object);

		return list;
	}

	/**
	 * Active rows of the current language ordered by local Id, preceded by a prompt row.
	 */
	public List<OrgnizationHierarchyMasters> organizationList() {
		List<OrgnizationHierarchyMasters> list = null;
		QueryBuilder<OrgnizationHierarchyMasters> qb = organizationDao.queryBuilder();
		list = qb
				.where(qb.and(
						OrgnizationHierarchyMastersDao.Properties.LangId
								.eq(LangId),
						OrgnizationHierarchyMastersDao.Properties.IsActive
								.eq(true)))
				.orderAsc(OrgnizationHierarchyMastersDao.Properties.Id).list();
		OrgnizationHierarchyMasters object = new OrgnizationHierarchyMasters();
		// This prompt uses -1 for Id, OrgnizationHierarchyMasters_Id and ItemId, while the rank
		// and branch prompt uses 0. Code that checks for the prompt by id must use the value that
		// matches each list.
		object.setId(-1L);
		object.setName(context.getResources().getString(R.string.select_jurisdiction));
		object.setOrgnizationHierarchyMasters_Id(-1);
		object.setItemId(-1);
		list.add(0, object);

		return list;
	}

	/**
	 * Rows with IsVideo false, highest Id first; no language or active filter is applied.
	 */
	public List<MediaTable> mediaList() {
		List<MediaTable> list = null;
		QueryBuilder<MediaTable> qb = mediaTableDao.queryBuilder();
		list = qb
				.where(MediaTableDao.Properties.IsVideo.eq(false))
				.orderDesc(MediaTableDao.Properties.Id).list();
		return list;
	}

	/**
	 * Same as mediaList but for rows with IsVideo true.
	 */
	public List<MediaTable> mediaVideoList() {
		List<MediaTable> list = null;
		QueryBuilder<MediaTable> qb = mediaTableDao.queryBuilder();
		list = qb
				.where(MediaTableDao.Properties.IsVideo.eq(true))
				.orderDesc(MediaTableDao.Properties.Id).list();
		return list;
	}

	/**
	 * Rows of the given user whose IsSync is false, lowest Id first.
	 */
	public List<SyncMediaTable> syncingMediaList(int userId) {
		List<SyncMediaTable> list = null;
		QueryBuilder<SyncMediaTable> qb = syncMediaDao.queryBuilder();
		list = qb
				.where(qb.and(SyncMediaTableDao.Properties.IsSync.eq(false),
						SyncMediaTableDao.Properties.User_Id.eq(userId)))
				.orderAsc(SyncMediaTableDao.Properties.Id).list();
		return list;
	}

	/**
	 * Same filter as syncingMediaList, so the same rows come back, but in descending Id order.
	 */
	public List<SyncMediaTable> syncingDescdiaList(
			int userId) {
		List<SyncMediaTable> list = null;
		QueryBuilder<SyncMediaTable> qb = syncMediaDao.queryBuilder();
		list = qb
				.where(qb.and(SyncMediaTableDao.Properties.IsSync.eq(false),
						SyncMediaTableDao.Properties.User_Id.eq(userId)))
				.orderDesc(SyncMediaTableDao.Properties.Id).list();
		return list;
	}
	
	/**
	 * Passing two conditions to where joins them with AND. The result is active rows of the
	 * current language ordered by OrderNo, with no prompt row.
	 */
	public List<TrafficLocationType> getTrafficTypeLocList() {
		List<TrafficLocationType> list = null;
		QueryBuilder<TrafficLocationType> qb = trafficLocDao.queryBuilder();
		list = qb
				.where(TrafficLocationTypeDao.Properties.IsActive.eq(true),
						TrafficLocationTypeDao.Properties.LangId.eq(LangId))
				.orderAsc(TrafficLocationTypeDao.Properties.OrderNo).list();
		return list;
	}

	/**
	 * Like getTrafficTypeLocList, but restricted to rows whose ItemId is 1, 2 or 3, and with a
	 * prompt row placed first.
	 */
	public List<TrafficLocationType> getTrafficLocationTypeList() {
		List<TrafficLocationType> list = null;
		QueryBuilder<TrafficLocationType> qb = trafficLocDao.queryBuilder();
		list = qb
				.where(TrafficLocationTypeDao.Properties.IsActive.eq(true),
						TrafficLocationTypeDao.Properties.ItemId.in(1,2,3),
						TrafficLocationTypeDao.Properties.LangId.eq(LangId))
				.orderAsc(TrafficLocationTypeDao.Properties.OrderNo).list();
		// The prompt has Id 0 and only its name set; its other fields keep the entity's default
		// values.
		TrafficLocationType model=new TrafficLocationType();
		model.setId(0L);
		model.setName(context.getResources().getString(R.string.loc_type));
		list.add(0, model);
		return list;
	}

	/**
	 * Active acts of the current language in Act_Id order, with no prompt row.
	 */
	public List<ActMasters> actsList() {
		List<ActMasters> list = null;
		QueryBuilder<ActMasters> qb = actMasterDao.queryBuilder();
		list = qb
				.where(qb.and(ActMastersDao.Properties.LangId.eq(LangId),
						ActMastersDao.Properties.IsActive.eq(true)))
				.orderAsc(ActMastersDao.Properties.Act_Id).list();
		return list;
	}

	/**
	 * actId -1 returns every active section of the current language, and any other value also
	 * requires Act_Id to equal it. For example, actId 5 returns only sections whose Act_Id is 5.
	 * Both cases are ordered by Section_Id.
	 */
	public List<SectionMasters> sectionsList(int actId) {
		List<SectionMasters> list = null;
		QueryBuilder<SectionMasters> qb = sectionDao.queryBuilder();
		if (actId == -1)
			list = qb
					.where(qb.and(SectionMastersDao.Properties.LangId
							.eq(LangId),
							SectionMastersDao.Properties.IsActive.eq(true)))
					.orderAsc(SectionMastersDao.Properties.Section_Id).list();
		else
			list = qb
					.where(qb.and(
							SectionMastersDao.Properties.LangId.eq(LangId),
							SectionMastersDao.Properties.IsActive.eq(true),
							SectionMastersDao.Properties.Act_Id.eq(actId)))
					.orderAsc(SectionMastersDao.Properties.Section_Id).list();
		return list;
	}

	/**
	 * sectionId selects one of three queries over active offences of the current language. -1
	 * returns all of them by descending Index, and -2 returns all of them by ascending Offence_Id.
	 * Any other value returns those whose Section_Id equals it, by ascending Offence_Id.
	 */
	public List<OffenceMasters> offenceList(int sectionId) {
		List<OffenceMasters> list = null;
		QueryBuilder<OffenceMasters> qb = offenceDao.queryBuilder();
		if (sectionId == -1)// for all offence
			list = qb
					.where(qb.and(
							OffenceMastersDao.Properties.LangId.eq(LangId),
							OffenceMastersDao.Properties.IsActive.eq(true)))
					.orderDesc(OffenceMastersDao.Properties.Index).list();
		else if (sectionId == -2) {// sort by id not by index
			list = qb
					.where(qb.and(
							OffenceMastersDao.Properties.LangId.eq(LangId),
							OffenceMastersDao.Properties.IsActive.eq(true)))
					.orderAsc(OffenceMastersDao.Properties.Offence_Id).list();

		} else
			list = qb
					.where(qb.and(
							OffenceMastersDao.Properties.LangId.eq(LangId),
							OffenceMastersDao.Properties.IsActive.eq(true),
							OffenceMastersDao.Properties.Section_Id
									.eq(sectionId)))
					.orderAsc(OffenceMastersDao.Properties.Offence_Id).list();
		return list;
	}
	
	/**
	 * Returns active rows of the current language flagged IsAlert, ordered by OrderNo. When
	 * isTrafficInfo is false, a prompt row with Id -1 and the alert text is placed first. When it
	 * is true, the list holds only stored rows.
	 */
	public List<RestrictionMasterList> getRestrictionMasterList(boolean isTrafficInfo)
	{
		List<RestrictionMasterList> list = null;
		QueryBuilder<RestrictionMasterList> qb = alertDao.queryBuilder();
			list = qb
					.where(qb.and(RestrictionMasterListDao.Properties.LangId.eq(LangId),
							RestrictionMasterListDao.Properties.IsActive.eq(true),RestrictionMasterListDao.Properties.IsAlert.eq(true)))
				.orderAsc(RestrictionMasterListDao.Properties.OrderNo).list();
		if(isTrafficInfo==false)
		{
			RestrictionMasterList object= new RestrictionMasterList();
			object.setId(-1L);
			object.setName(context.getResources().getString(R.string.alert));
			list.add(0, object);
		}
		return list;
	}
	
	/**
	 * Unlike getRestrictionMasterList, IsAlert is not checked and no prompt row is added.
	 */
	public List<RestrictionMasterList> getRestrictionList()
	{
		List<RestrictionMasterList> list = null;
		QueryBuilder<RestrictionMasterList> qb = alertDao.queryBuilder();
			list = qb
					.where(qb.and(RestrictionMasterListDao.Properties.LangId.eq(LangId),
							RestrictionMasterListDao.Properties.IsActive.eq(true)))
					.orderAsc(RestrictionMasterListDao.Properties.OrderNo).list();
		return list;
	}
	
	/**
	 * Prefix search: name is followed by % in a LIKE pattern, so "Ro" matches names starting with
	 * "Ro", and SQLite's default LIKE also ignores ASCII case. Any % or _ inside name act as
	 * wildcards too. A null name becomes the text null% through string concatenation.
	 */
	public List<RestrictionMasterList> getSearchRestriction(String name)
	{
		List<RestrictionMasterList> list = null;
		QueryBuilder<RestrictionMasterList> qb = alertDao.queryBuilder();
			list = qb
					.where(qb.and(RestrictionMasterListDao.Properties.Name.like(name+"%"),RestrictionMasterListDao.Properties.LangId.eq(LangId),
							RestrictionMasterListDao.Properties.IsActive.eq(true)))
					.orderAsc(RestrictionMasterListDao.Properties.OrderNo).list();
		return list;
	}
	
	/**
	 * Same prefix match on highway names, but with no language or active filter, ordered by
	 * HighwayList_Id.
	 */
	public List<HighwayList> searchtHighwayList(String name)
	{
		List<HighwayList> list = null;
		QueryBuilder<HighwayList> qb = highwayDao.queryBuilder();
			list = qb
					.where(HighwayListDao.Properties.Name.like(name+"%"))
					.orderAsc(HighwayListDao.Properties.HighwayList_Id).list();
		return list;
	}
	
	/**
	 * Every highway row sorted by Name, with no filter and no prompt row.
	 */
	public List<HighwayList> getHighwayList()
	{
		List<HighwayList> list = null;
		QueryBuilder<HighwayList> qb = highwayDao.queryBuilder();
			list = qb.orderAsc(HighwayListDao.Properties.Name).list();
		return list;
	}
	
	/**
	 * Active vehicles of the current language ordered by OrderNo. A prompt row with Id 0 and the
	 * vehicle_type text comes first.
	 */
	public List<VehicleMasters> getVehicleMaster() {
		List<VehicleMasters> list = null;
		QueryBuilder<VehicleMasters> qb = vehicleDao.queryBuilder();
		list = qb
				.where(qb.and(VehicleMastersDao.Properties.LangId.eq(LangId),
						VehicleMastersDao.Properties.IsActive.eq(true)))
				.orderAsc(VehicleMastersDao.Properties.OrderNo).list();
		VehicleMasters vehicle = new VehicleMasters();
		vehicle.setId(0L);
		vehicle.setName(context.getResources().getString(R.string.vehicle_type));
		list.add(0, vehicle);
		return list;
	}
	
	/**
	 * Active rows of the current language ordered by OrderNo, with no prompt row.
	 */
	public List<PublicTransportMasters> publicTransportIssuesList() {
		List<PublicTransportMasters> list = null;
		QueryBuilder<PublicTransportMasters> qb = publicIssueDao.queryBuilder();
		list = qb
				.where(qb.and(PublicTransportMastersDao.Properties.LangId
						.eq(LangId),
						PublicTransportMastersDao.Properties.IsActive.eq(true)))
				.orderAsc(PublicTransportMastersDao.Properties.OrderNo).list();
		return list;
	}

	/**
	 * A null subType returns every active row of the current language; otherwise only rows whose
	 * SubType equals it exactly. Both branches are ordered by OrderNo.
	 */
	public List<EmergencyHandlingMasters> emergencyList(
			String subType) {
		List<EmergencyHandlingMasters> list = null;
		QueryBuilder<EmergencyHandlingMasters> qb = emergencyDao.queryBuilder();
		if (subType != null) {
			list = qb
					.where(qb.and(
							EmergencyHandlingMastersDao.Properties.LangId
									.eq(LangId),
							EmergencyHandlingMastersDao.Properties.IsActive
									.eq(true),
							EmergencyHandlingMastersDao.Properties.SubType
									.eq(subType)))
					.orderAsc(EmergencyHandlingMastersDao.Properties.OrderNo)
					.list();
		} else {
			list = qb
					.where(qb.and(
							EmergencyHandlingMastersDao.Properties.LangId
									.eq(LangId),
							EmergencyHandlingMastersDao.Properties.IsActive
									.eq(true)))
					.orderAsc(EmergencyHandlingMastersDao.Properties.OrderNo)
					.list();
		}
		return list;
	}

	/**
	 * Active measures of the current language ordered by OrderNo, with no prompt row.
	 */
	public List<TrafficImpMeasuresMasters> trafficMeasuresList() {
		List<TrafficImpMeasuresMasters> list = null;
		QueryBuilder<TrafficImpMeasuresMasters> qb = trafficMeasuresDao.queryBuilder();
		list = qb
				.where(qb.and(TrafficImpMeasuresMastersDao.Properties.LangId
						.eq(LangId),
						TrafficImpMeasuresMastersDao.Properties.IsActive
								.eq(true)))
				.orderAsc(TrafficImpMeasuresMastersDao.Properties.OrderNo)
				.list();
		return list;
	}

	/**
	 * Active traffic issues of the current language ordered by OrderNo, with no prompt row.
	 */
	public List<TrafficIssuesMasters> trafficIssuesList() {
		List<TrafficIssuesMasters> list = null;
		QueryBuilder<TrafficIssuesMasters> qb = trafficIssuesDao.queryBuilder();
		list = qb
				.where(qb.and(TrafficIssuesMastersDao.Properties.LangId
						.eq(LangId),
						TrafficIssuesMastersDao.Properties.IsActive.eq(true)))
				.orderAsc(TrafficIssuesMastersDao.Properties.OrderNo).list();
		return list;
	}

	public List<TransportIssueMasters> transportIssuesList() {
		List<TransportIssueMasters> list = null;
		QueryBuilder<TransportIssueMasters> qb = transportIssueMastersDao.queryBuilder();
		list = qb
				.where(qb.and(TransportIssueMastersDao.Properties.LangId
						.eq(LangId),
						TransportIssueMastersDao.Properties.IsActive.eq(true)))
				.orderAsc(TransportIssueMastersDao.Properties.OrderNo).list();
		// The prompt is added only when at least one row matched. No matches returns an empty
		// list, while two matches returns three entries with the prompt first.
		if (list != null && list.size() > 0) {
			// The prompt sets TransportIssueMasters_Id to 0 and puts the select_public_issue text
			// into Issue rather than into a name field.
			TransportIssueMasters hint = new TransportIssueMasters();
			hint.setTransportIssueMasters_Id(0);
			hint.setIssue(context.getResources().getString(R.string.select_public_issue));
			list.add(0, hint);
		}
		return list;
	}

	/**
	 * A null MediaTag returns every active row of the current language. Otherwise the nested or
	 * keeps rows whose MediaTag equals the argument or equals "B", so rows tagged "B" appear for
	 * every non-null tag. Results are ordered by OrderNo.
	 */
	public List<BeATrafficCopMasters> beACopList(String MediaTag) {
		List<BeATrafficCopMasters> list = null;
		QueryBuilder<BeATrafficCopMasters> qb = beACopDao.queryBuilder();
		if (MediaTag == null) {
			list = qb
					.where(qb.and(BeATrafficCopMastersDao.Properties.LangId
							.eq(LangId),
							BeATrafficCopMastersDao.Properties.IsActive
									.eq(true)))
					.orderAsc(BeATrafficCopMastersDao.Properties.OrderNo)
					.list();
		} else {
			list = qb
					.where(qb.and(
							BeATrafficCopMastersDao.Properties.LangId
									.eq(LangId),
							BeATrafficCopMastersDao.Properties.IsActive
									.eq(true),
							qb.or(BeATrafficCopMastersDao.Properties.MediaTag
									.eq(MediaTag),
									BeATrafficCopMastersDao.Properties.MediaTag
											.eq("B"))))
					.orderAsc(BeATrafficCopMastersDao.Properties.OrderNo)
					.list();
		}
		return list;
	}
	/**
	 * Active fines of the current language for one Offence_Id, ordered by Fine_Id. getFineValue,
	 * by contrast, returns only the first row for an Offence_Id and applies no language or active
	 * filter.
	 */
	public List<FineMasters> fineMasterList(int offenceId) {
		List<FineMasters> list = null;
		QueryBuilder<FineMasters> qb=fineMasterDao.queryBuilder();
		list=qb.where(qb.and(FineMastersDao.Properties.LangId.eq(LangId),FineMastersDao.Properties.IsActive.eq(true),FineMastersDao.Properties.Offence_Id.eq(offenceId)))
				.orderAsc(FineMastersDao.Properties.Fine_Id).list();
		return list;
			
	}
	public void deleteBeACop() {
		// deleteAll empties the whole table. This and the other table-wide deletes below ignore
		// the language and active flags, so rows of every language go.
		beACopDao.deleteAll();
	}

	public void deltePublicIssue() {
		publicIssueDao.deleteAll();
	}

	public void delteTrafficMeasures() {
		trafficMeasuresDao.deleteAll();
	}

	public void deleteTrafficIssues() {
		trafficIssuesDao.deleteAll();
	}

	public void deleteTransportIssues() {
		transportIssueMastersDao.deleteAll();
	}

	public void deleteEmergency() {
		emergencyDao.deleteAll();
	}

	public void deleteActs() {
		actMasterDao.deleteAll();
	}

	public void deleteSections() {
		sectionDao.deleteAll();
	}

	public void deleteOffence() {
		offenceDao.deleteAll();
	}

	public void deleteFines() {
		fineMasterDao.deleteAll();
	}

	public void deleteMedia() {
		mediaTableDao.deleteAll();
	}

	public void deleteSynMedia() {
		syncMediaDao.deleteAll();
	}
	
	public void deleteRestrictiontMaster() {
		alertDao.deleteAll();
	}
	
	public void deleteHighwayMaster() {
		highwayDao.deleteAll();
	}
	
	public void deleteVehicleMaster() {
		vehicleDao.deleteAll();
	}
	
	public void deleteRankBranchMaster() {
		rankBranchDao.deleteAll();
	}
	
	public void deleteOrganizationMaster() {
		organizationDao.deleteAll();
	}
	public void deleteLocationTypeMaster() {
		trafficLocDao.deleteAll();
	}
	/**
	 * Looks up by TrafficLocationType_Id without a language filter and returns the first match, or
	 * null when none matches. Without an ORDER BY, SQLite decides which of several matching rows
	 * comes first.
	 */
	public TrafficLocationType getLocTypeById(int id)
	{
		TrafficLocationType contact = null;
		List<TrafficLocationType> list = trafficLocDao.queryBuilder()
				.where(TrafficLocationTypeDao.Properties.TrafficLocationType_Id.eq(id))
				.list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}
	
	/**
	 * Matches on ItemId within the current language only, and returns null when nothing matches.
	 */
	public TrafficLocationType getLocTypeByItemId(int itemId)
	{
		TrafficLocationType contact = null;
		List<TrafficLocationType> list = trafficLocDao.queryBuilder()
				.where(TrafficLocationTypeDao.Properties.ItemId.eq(itemId),
						TrafficLocationTypeDao.Properties.LangId.eq(LangId))
				.list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}
	
	/****************************************************************************
	 * 
	 * @get SingleMedia from its id
	 * 
	 **********************************************************/
	public MediaTable getMedia(int id) {
		// Like every single-row getter here, this builds the full match list and returns its first
		// element, or null when the list is empty. Here the match is on the local primary key Id,
		// with the int widened for the comparison.
		MediaTable contact = null;
		List<MediaTable> list = mediaTableDao.queryBuilder()
				.where(MediaTableDao.Properties.Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}

	/****************************************************************************
	 * 
	 * @get SingleSyncing report from its id
	 * 
	 **********************************************************/
	public SyncMediaTable getSync(long id) {
		// Looks up by the local primary key. deleteSyncMediaById and updateSyncMediaById both
		// resolve their row here.
		SyncMediaTable contact = null;
		List<SyncMediaTable> list = syncMediaDao.queryBuilder()
				.where(SyncMediaTableDao.Properties.Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}

	/****************************************************************************
	 * 
	 * @get SingleSyncing report from its token
	 * 
	 **********************************************************/
	public SyncMediaTable getSync(String token) {
		// Overload that matches Token_Id. Java picks it only for a String argument, so an int or
		// long id goes to getSync(long).
		SyncMediaTable contact = null;
		List<SyncMediaTable> list = syncMediaDao.queryBuilder()
				.where(SyncMediaTableDao.Properties.Token_Id.eq(token)).list();
		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}

	/****************************************************************************
	 * 
	 * @get Single Act by its Act_Id
	 * 
	 **********************************************************/

	public ActMasters getAct(int id) {
		// Matches Act_Id in any language. updateInsertActsById and deleteActById both use this
		// lookup, so they act on whichever matching row comes first.
		ActMasters contact = null;
		List<ActMasters> list = actMasterDao.queryBuilder()
				.where(ActMastersDao.Properties.Act_Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}

	/****************************************************************************
	 * 
	 * @get Single Section by its Section_Id
	 * 
	 **********************************************************/

	public SectionMasters getSection(int id) {
		// Same pattern as getAct, keyed on Section_Id and without a language filter.
		SectionMasters contact = null;
		List<SectionMasters> list = sectionDao.queryBuilder()
				.where(SectionMastersDao.Properties.Section_Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}

	/****************************************************************************
	 * 
	 * @get Single Offence by its Offence_Id
	 * 
	 **********************************************************/
	public OffenceMasters getOffence(int id) {
		// Keyed on Offence_Id across all languages, and used by the offence upsert and delete
		// methods.
		OffenceMasters contact = null;
		List<OffenceMasters> list = offenceDao.queryBuilder()
				.where(OffenceMastersDao.Properties.Offence_Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}
	
	/****************************************************************************
	 * 
	 * @get Single Offence by its ItemId
	 * 
	 **********************************************************/
	public OffenceMasters getOffenceByItemId(int id) {
		// Keyed on ItemId instead of Offence_Id, still without a language filter.
		OffenceMasters contact = null;
		List<OffenceMasters> list = offenceDao.queryBuilder()
				.where(OffenceMastersDao.Properties.ItemId.eq(id)).list();
		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}

	/****************************************************************************
	 * 
	 * @get Single Fine by its offence_id
	 * 
	 **********************************************************/

	public FineMasters getFineValue(int id) {
		// Matches the first fine whose Offence_Id equals id, not its Fine_Id; getFine below looks
		// up by Fine_Id.
		FineMasters contact = null;
		List<FineMasters> list = fineMasterDao.queryBuilder()
				.where(FineMastersDao.Properties.Offence_Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}

	/****************************************************************************
	 * 
	 * @get Single Fine by its Fine_Id
	 * 
	 **********************************************************/

	public FineMasters getFine(int id) {
		// Keyed on Fine_Id, and used by updateInsertFineById and deleteFineById.
		FineMasters contact = null;
		List<FineMasters> list = fineMasterDao.queryBuilder()
				.where(FineMastersDao.Properties.Fine_Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}
	
	public RestrictionMasterList getRestrictiontMasterItem(int id) {
		// Keyed on RestrictionMasterList_Id across all languages; the restriction upsert and
		// delete methods resolve their row here.
		RestrictionMasterList contact = null;
		List<RestrictionMasterList> list = alertDao.queryBuilder()
				.where(RestrictionMasterListDao.Properties.RestrictionMasterList_Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}
	
	public HighwayList getHighwayMasterItem(int id) {
		HighwayList contact = null;
		// Keyed on HighwayList_Id, with the same first-or-null result as the other getters.
		List<HighwayList> list = highwayDao.queryBuilder()
				.where(HighwayListDao.Properties.HighwayList_Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}
	
	public VehicleMasters getVehicleMasterItem(int id) {
		VehicleMasters contact = null;
		// Keyed on VehicleMasters_Id, the column that updateInsertVehicleItem and
		// deleteVehicleMasterById match on.
		List<VehicleMasters> list = vehicleDao.queryBuilder()
				.where(VehicleMastersDao.Properties.VehicleMasters_Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}
	
	public BeATrafficCopMasters getBeACopItem(int id) {
		BeATrafficCopMasters contact = null;
		// Keyed on Violation_Id, which is the match column for the BeATrafficCopMasters upsert and
		// delete methods.
		List<BeATrafficCopMasters> list = beACopDao.queryBuilder()
				.where(BeATrafficCopMastersDao.Properties.Violation_Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}
	
	public PublicTransportMasters getPublicTransportItem(int id) {
		PublicTransportMasters contact = null;
		// Keyed on Vehicle_Id, which the public transport upsert and delete methods use to
		// identify a row.
		List<PublicTransportMasters> list = publicIssueDao.queryBuilder()
				.where(PublicTransportMastersDao.Properties.Vehicle_Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}
	
	public TrafficIssuesMasters getTrafficIssueItem(int id) {
		TrafficIssuesMasters contact = null;
		// Keyed on Issue_Id without a language filter.
		List<TrafficIssuesMasters> list = trafficIssuesDao.queryBuilder()
				.where(TrafficIssuesMastersDao.Properties.Issue_Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}
	
	public TransportIssueMasters getTransportIssueItem(int id) {
		TransportIssueMasters contact = null;
		// Keyed on TransportIssueMasters_Id without a language filter.
		List<TransportIssueMasters> list = transportIssueMastersDao.queryBuilder()
				.where(TransportIssueMastersDao.Properties.TransportIssueMasters_Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}
	
	public TrafficImpMeasuresMasters getTrafficImpMeasuresItem(int id) {
		TrafficImpMeasuresMasters contact = null;
		// Keyed on Measure_Id without a language filter.
		List<TrafficImpMeasuresMasters> list = trafficMeasuresDao.queryBuilder()
				.where(TrafficImpMeasuresMastersDao.Properties.Measure_Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}
	
	public EmergencyHandlingMasters getEmergencyItem(int id) {
		EmergencyHandlingMasters contact = null;
		// Keyed on Emergency_Id without a language filter.
		List<EmergencyHandlingMasters> list = emergencyDao.queryBuilder()
				.where(EmergencyHandlingMastersDao.Properties.Emergency_Id.eq(id)).list();

		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}
	
	public RanknBranchList getRankBranchItem(int id) {
		RanknBranchList contact = null;
		// Keyed on RanknBranchList_Id, the same column the rank and branch prompt row sets to 0.
		List<RanknBranchList> list = rankBranchDao.queryBuilder()
				.where(RanknBranchListDao.Properties.RanknBranchList_Id.eq(id)).list();
		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}
	
	public OrgnizationHierarchyMasters getOrganizationItem(int id) {
		OrgnizationHierarchyMasters contact = null;
		// Keyed on OrgnizationHierarchyMasters_Id, the same column the organization prompt row
		// sets to -1.
		List<OrgnizationHierarchyMasters> list = organizationDao.queryBuilder()
				.where(OrgnizationHierarchyMastersDao.Properties.OrgnizationHierarchyMasters_Id.eq(id)).list();
		if (list != null && list.size() > 0) {
			contact = list.get(0);
		}
		return contact;
	}

	/****************************************************************************
	 * 
	 * @deleteMedia by Object
	 * 
	 **********************************************************/
	public void deleteMediaByObject(MediaTable row) {
		// A null row is ignored; otherwise the DAO deletes the row whose key matches the entity.
		if (row != null)
			mediaTableDao.delete(row);
	}

	/****************************************************************************
	 * 
	 * @delete Media by its ID
	 * 
	 **********************************************************/
	public void deleteMediaById(int id) {
		// Resolves the row through getMedia first, so an id with no stored row does nothing.
		MediaTable row = getMedia(id);
		if (row != null)
			mediaTableDao.delete(row);
	}
	
	/****************************************************************************
	 * 
	 * @delete Sync Media by its ID
	 * 
	 **********************************************************/
	public void deleteSyncMediaById(int id) {
		// The int id widens to long and calls getSync(long), so the match is on the local primary
		// key, not on the token.
		SyncMediaTable row = getSync(id);
		if (row != null)
			syncMediaDao.delete(row);
	}
	
	/****************************************************************************
	 * 
	 * @delete Act by its ID
	 * 
	 **********************************************************/
	public void deleteActById(int id) {
		// Deletes only the first row found with this Act_Id; if several rows share it, one call
		// removes just one of them.
		ActMasters row = getAct(id);
		if (row != null)
			actMasterDao.delete(row);
	}
	
	/****************************************************************************
	 * 
	 * @deleteTrafficLocId
	 * 
	 **********************************************************/
	public void deleteTrafficLocId(int id) {
		// Matches on TrafficLocationType_Id through getLocTypeById, across all languages.
		TrafficLocationType row = getLocTypeById(id);
		if (row != null)
			trafficLocDao.delete(row);
	}
	
	/****************************************************************************
	 * 
	 * @deleteSectionById
	 * 
	 **********************************************************/
	public void deleteSectionById(int id) {
		// Matches on Section_Id through getSection; a missing id does nothing.
		SectionMasters row = getSection(id);
		if (row != null)
			sectionDao.delete(row);
	}
	
	/****************************************************************************
	 * 
	 * @deleteOffenceById
	 * 
	 **********************************************************/
	public void deleteOffenceById(int id) {
		// Matches on Offence_Id through getOffence, not on ItemId.
		OffenceMasters row = getOffence(id);
		if (row != null)
			offenceDao.delete(row);
	}
	
	/****************************************************************************
	 * 
	 * @deleteFineById
	 * 
	 **********************************************************/
	public void deleteFineById(int id) {
		// Matches on Fine_Id through getFine, not on Offence_Id.
		FineMasters row = getFine(id);
		if (row != null)
			fineMasterDao.delete(row);
	}
	
	/****************************************************************************
	 * 
	 * @deleteBeACopById
	 * 
	 **********************************************************/
	public void deleteBeACopById(int id) {
		// Matches on Violation_Id through getBeACopItem.
		BeATrafficCopMasters row = getBeACopItem(id);
		if (row != null)
			beACopDao.delete(row);
	}
	
	/****************************************************************************
	 * 
	 * @deletePublicIssueById
	 * 
	 **********************************************************/
	public void deletePublicIssueById(int id) {
		// Matches on Vehicle_Id through getPublicTransportItem.
		PublicTransportMasters row = getPublicTransportItem(id);
		if (row != null)
			publicIssueDao.delete(row);
	}
	
	/****************************************************************************
	 * 
	 * @deleteTrafficIssueById
	 * 
	 **********************************************************/
	public void deleteTrafficIssueById(int id) {
		// Matches on Issue_Id through getTrafficIssueItem.
		TrafficIssuesMasters row = getTrafficIssueItem(id);
		if (row != null)
			trafficIssuesDao.delete(row);
	}
	
	/****************************************************************************
	 * 
	 * @deleteTransporteById
	 * 
	 **********************************************************/
	public void deleteTransporteById(int id) {
		// Matches on TransportIssueMasters_Id through getTransportIssueItem.
		TransportIssueMasters row = getTransportIssueItem(id);
		if (row != null)
			transportIssueMastersDao.delete(row);
	}
	
	/****************************************************************************
	 * 
	 * @deleteTrafficMeasuresById
	 * 
	 **********************************************************/
	public void deleteTrafficMeasuresById(int id) {
		// Matches on Measure_Id through getTrafficImpMeasuresItem.
		TrafficImpMeasuresMasters row = getTrafficImpMeasuresItem(id);
		if (row != null)
			trafficMeasuresDao.delete(row);
	}

	/****************************************************************************
	 * 
	 * @deleteEmergencyById
	 * 
	 **********************************************************/
	public void deleteEmergencyById(int id) {
		// Matches on Emergency_Id through getEmergencyItem.
		EmergencyHandlingMasters row = getEmergencyItem(id);
		if (row != null)
			emergencyDao.delete(row);
	}
	
	/****************************************************************************
	 * 
	 * @deleteRestrictionMasterById
	 * 
	 **********************************************************/
	public void deleteRestrictionMasterById(int id) {
		// Matches on RestrictionMasterList_Id through getRestrictiontMasterItem.
		RestrictionMasterList row = getRestrictiontMasterItem(id);
		if (row != null)
			alertDao.delete(row);
	}
	
	/****************************************************************************
	 * 
	 * @deleteVehicleMasterById
	 * 
	 **********************************************************/
	public void deleteVehicleMasterById(int id) {
		// Matches on VehicleMasters_Id through getVehicleMasterItem.
		VehicleMasters row = getVehicleMasterItem(id);
		if (row != null)
			vehicleDao.delete(row);
	}

	/**
	 * Matches on RanknBranchList_Id through getRankBranchItem.
	 */
	public void deleteRankBranckById(int id) {
		RanknBranchList row=getRankBranchItem(id);
		if (row != null)
			rankBranchDao.delete(row);
	}

	
	/**
	 * Matches on OrgnizationHierarchyMasters_Id through getOrganizationItem.
	 */
	public void deleteOrganizationById(int id) {
		OrgnizationHierarchyMasters row=getOrganizationItem(id);
		if (row != null)
			organizationDao.delete(row);
	}
	/*************************************************************
	 * 
	 * @update or Insert
	 * 
	 *************************************************************/
	/****************************************************************************
	 * 
	 * @Insert Or Update Location Type by TrafficLocationType_Id
	 * 
	 **********************************************************/
	public void updateLocTypeById(TrafficLocationType updateRow) {
		// Upsert keyed on TrafficLocationType_Id. An existing row is found first, and if there is
		// none the incoming object is inserted as a new row.
		TrafficLocationType row = getLocTypeById(updateRow.getTrafficLocationType_Id());
		if (row != null) {
			// Copying the stored local Id onto the incoming object is what makes update target the
			// existing row. For example, if a stored row has Id 7 and TrafficLocationType_Id 3, an
			// incoming object for type 3 gets Id 7 and overwrites row 7.
			updateRow.setId(row.getId());
			trafficLocDao.update(updateRow);
		}	
		else
			trafficLocDao.insert(updateRow);
	}
	/****************************************************************************
	 * 
	 * @Insert Or Update Act by Act_id
	 * 
	 **********************************************************/
	public void updateInsertActsById(ActMasters updateRow) {
		// Same upsert keyed on Act_Id. Since getAct ignores LangId, an incoming act updates the
		// first stored row with that Act_Id whatever its language.
		ActMasters row = getAct(updateRow.getAct_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			actMasterDao.update(updateRow);
		}	
		else
			actMasterDao.insert(updateRow);
	}

	/****************************************************************************
	 * 
	 * @Insert Or Update Section by Section_id
	 * 
	 **********************************************************/
	public void updateInsertSectionById(SectionMasters updateRow) {
		// Upsert keyed on Section_Id; the matched row's local Id is carried over before update.
		SectionMasters row = getSection(updateRow.getSection_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			sectionDao.update(updateRow);
		}	
		else
			sectionDao.insert(updateRow);
	}

	/****************************************************************************
	 * 
	 * @Insert Or Update Offence by Offence_id
	 * 
	 **********************************************************/
	public void updateInsertOffenceById(OffenceMasters updateRow) {
		// Upsert keyed on Offence_Id through getOffence.
		OffenceMasters row = getOffence(updateRow.getOffence_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			offenceDao.update(updateRow);
		}	
		else
			offenceDao.insert(updateRow);
	}

	/****************************************************************************
	 * 
	 * @Insert Or Update Fine by Fine_id
	 * 
	 **********************************************************/
	public void updateInsertFineById(FineMasters updateRow) {
		// Upsert keyed on Fine_Id, not on Offence_Id.
		FineMasters row = getFine(updateRow.getFine_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			fineMasterDao.update(updateRow);
		}	
		else
			fineMasterDao.insert(updateRow);
	}

	/****************************************************************************
	 * 
	 * @Insert Or Update BeAcop by Violation_id
	 * 
	 **********************************************************/
	public void updateInsertBeACopById(BeATrafficCopMasters updateRow) {
		// Upsert keyed on Violation_Id through getBeACopItem.
		BeATrafficCopMasters row = getBeACopItem(updateRow.getViolation_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			beACopDao.update(updateRow);
		}	
		else
			beACopDao.insert(updateRow);
	}
	
	/****************************************************************************
	 * 
	 * @Insert Or Update Public Issue by Vehicle_id
	 * 
	 **********************************************************/
	public void updateInsertPublicIssueById(PublicTransportMasters updateRow) {
		// Upsert keyed on Vehicle_Id through getPublicTransportItem.
		PublicTransportMasters row = getPublicTransportItem(updateRow.getVehicle_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			publicIssueDao.update(updateRow);
		}	
		else
			publicIssueDao.insert(updateRow);
	}
	
	/****************************************************************************
	 * 
	 * @Insert Or Update Traffic Issue by Issue _id
	 * 
	 **********************************************************/
	public void updateInsertTrafficIssueById(TrafficIssuesMasters updateRow) {
		// Upsert keyed on Issue_Id through getTrafficIssueItem.
		TrafficIssuesMasters row = getTrafficIssueItem(updateRow.getIssue_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			trafficIssuesDao.update(updateRow);
		}	
		else
			trafficIssuesDao.insert(updateRow);
	}
	
	/****************************************************************************
	 * 
	 * @Insert Or Update Transport Issue by TransportIssueMasters_Id
	 * 
	 **********************************************************/
	public void updateInsertTransportIssueById(TransportIssueMasters updateRow) {
		// Upsert keyed on TransportIssueMasters_Id through getTransportIssueItem.
		TransportIssueMasters row = getTransportIssueItem(updateRow.getTransportIssueMasters_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			transportIssueMastersDao.update(updateRow);
		}	
		else
			transportIssueMastersDao.insert(updateRow);
	}
	
	/****************************************************************************
	 * 
	 * @Insert Or Update Traffic Measures by Measuer id
	 * 
	 **********************************************************/
	public void updateInsertTrafficMeasuresById(TrafficImpMeasuresMasters updateRow) {
		// Upsert keyed on Measure_Id through getTrafficImpMeasuresItem.
		TrafficImpMeasuresMasters row = getTrafficImpMeasuresItem(updateRow.getMeasure_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			trafficMeasuresDao.update(updateRow);
		}	
		else
			trafficMeasuresDao.insert(updateRow);
	}
	
	/****************************************************************************
	 * 
	 * @Insert Or Update emrgency Handling by emergency id
	 * 
	 **********************************************************/
	public void updateInsertEmergencyById(EmergencyHandlingMasters updateRow) {
		// Upsert keyed on Emergency_Id through getEmergencyItem.
		EmergencyHandlingMasters row = getEmergencyItem(updateRow.getEmergency_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			emergencyDao.update(updateRow);
		}	
		else
			emergencyDao.insert(updateRow);
	}
	/****************************************************************************
	 * 
	 * @Insert Or Update Restriction Master by Restriction id
	 * 
	 **********************************************************/
	public void updateInsertRestrictionMasterItem(RestrictionMasterList updateRow) {
		// Upsert keyed on RestrictionMasterList_Id; the lookup ignores LangId, as in the other
		// upserts.
		RestrictionMasterList row = getRestrictiontMasterItem(updateRow.getRestrictionMasterList_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			alertDao.update(updateRow);
		}	
		else
			alertDao.insert(updateRow);
	}
	
	/****************************************************************************
	 * 
	 * @Insert Or Update Highway Master by Highway id
	 * 
	 **********************************************************/
	public void updateInsertHighwayMasterItem(HighwayList updateRow) {
		// Upsert keyed on HighwayList_Id through getHighwayMasterItem.
		HighwayList row = getHighwayMasterItem(updateRow.getHighwayList_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			highwayDao.update(updateRow);
		}	
		else
			highwayDao.insert(updateRow);
	}
	
	/****************************************************************************
	 * 
	 * @Insert Or Update Vehicle Master by Vehicle id
	 * 
	 **********************************************************/
	public void updateInsertVehicleItem(VehicleMasters updateRow) {
		// Upsert keyed on VehicleMasters_Id through getVehicleMasterItem.
		VehicleMasters row = getVehicleMasterItem(updateRow.getVehicleMasters_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			vehicleDao.update(updateRow);
		}	
		else
			vehicleDao.insert(updateRow);
	}
		
	/****************************************************************************
	 * 
	 * @Insert Or Update rankbranch by Id
	 * 
	 **********************************************************/
	public void updateRankBranchItem(RanknBranchList updateRow) {
		// Upsert keyed on RanknBranchList_Id through getRankBranchItem.
		RanknBranchList row = getRankBranchItem(updateRow.getRanknBranchList_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			rankBranchDao.update(updateRow);
		}	
		else
			rankBranchDao.insert(updateRow);
	}
	
	/****************************************************************************
	 * 
	 * @Insert Or Update organization by Id
	 * 
	 **********************************************************/
	public void updateOrganizationItem(OrgnizationHierarchyMasters updateRow) {
		// Upsert keyed on OrgnizationHierarchyMasters_Id through getOrganizationItem.
		OrgnizationHierarchyMasters row = getOrganizationItem(updateRow.getOrgnizationHierarchyMasters_Id());
		if (row != null) {
			updateRow.setId(row.getId());
			organizationDao.update(updateRow);
		}	
		else
			organizationDao.insert(updateRow);
	}
	
	
	/****************************************************************************
	 * 
	 * @update sync media Table
	 * 
	 **********************************************************/
	public void updateSyncMediaById(SyncMediaTable updateRow) {
		// Unlike the upsert methods above, this one only updates. getId must be non-null because
		// longValue is called on it, and when no stored row has that Id nothing is written.
		SyncMediaTable row = getSync(updateRow.getId().longValue());
		if (row != null) {
			// Sets the same Id that was just looked up, so the update targets that stored row.
			updateRow.setId(row.getId());
			syncMediaDao.update(updateRow);
		}

	}

	/*************************************************************
	 * 
	 * @External Database functions
	 *************************************************************/
	
	public void opneExternalDB()
	{
		// Builds the external helper, refreshes LangId from the locale, then asks the helper for
		// the database. LangId changes even when opening fails, because it is set before the open
		// call. Any exception is dropped without output, and database keeps its earlier value.
		try
		{
			ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(context);
			String currentLang = Locale.getDefault().getLanguage();// get the
																	// current
																	// system
																	// language
			if (currentLang != null && currentLang.equals("hi")) {
				LangId = 2;
			} else {
				LangId = 1;
			}
			// Every raw-SQL method below reads through this handle.
			database = dbOpenHelper.openDataBase();
		}catch(Exception e){}
	}
	
	/**
	 * 
	 * @return this method return list of Districts
	 **/
	public ArrayList<District> getTPODistrictList() {
		// Reads every district row of the current language by column position, then puts a prompt
		// row with Id 0 and the select_tp_district text first.
		ArrayList<District> list = new ArrayList<District>();
		try {
			// LangId is an int, so concatenating it yields text such as select * from district
			// where LangId=2; under the "hi" locale.
			String query = "select * from district where LangId=" + LangId + ";";
			Cursor cursor = database.rawQuery(query, new String[] {});
			if (cursor != null) {
				// On an empty cursor moveToFirst fails and isAfterLast returns true. The loop body
				// then never runs, and only the prompt row is returned.
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					District district = new District();
					// Columns are read by position 0 to 6 from select *. The fields line up only
					// if the district table's columns come in this setter order: Id, CountryCode,
					// DistrictCode, Name, IsActive, LangId, ItemId.
					district.setId(cursor.getInt(0));
					district.setCountryCode(cursor.getString(1));
					district.setDistrictCode(cursor.getString(2));
					district.setName(cursor.getString(3));
					district.setIsActive(cursor.getInt(4));
					district.setLangId(cursor.getInt(5));
					district.setItemId(cursor.getInt(6));

					list.add(district);
					cursor.moveToNext();
				}
			}
			// The prompt is added after the loop, so an exception in the query or the loop skips
			// it and returns only the rows read so far.
			District district = new District();
			district.setId(0);
			district.setName(context.getResources().getString(
					R.string.select_tp_district));
			list.add(0, district);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 
	 * @return this method return list of PoliceStations
	 **/
	public ArrayList<PoliceStation> getPSList(String districtCode) {
		// Police stations of one district in the current language, sorted by Name, with a prompt
		// row first.
		ArrayList<PoliceStation> list = new ArrayList<PoliceStation>();
		try {
			// The district code is bound to the ? placeholder while LangId is concatenated into
			// the text. String.valueOf turns a null districtCode into the string null.
			String query = "select * from police_station where LangId=" + LangId + " and DistrictCode=? order by  Name;";
			System.out.println("Query is "+query);
			Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(districtCode) });
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					PoliceStation police = new PoliceStation();
					// Eight columns, 0 to 7, are read in the order the setters below expect.
					police.setId(cursor.getInt(0));
					police.setDistrictCode(cursor.getString(1));
					police.setPsCode(cursor.getString(2));
					police.setPsName(cursor.getString(3));
					police.setIsActive(cursor.getInt(4));
					police.setLangId(cursor.getInt(5));
					police.setDistrictId(cursor.getInt(6));
					police.setItemId(cursor.getInt(7));
					list.add(police);
					cursor.moveToNext();
				}
			}
			// Prompt row with Id 0 and the select_police text, added at index 0 after the rows.
			PoliceStation station = new PoliceStation();
			station.setId(0);
			station.setPsName(context.getResources().getString(
					R.string.select_police));
			list.add(0, station);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 
	 * @return this method return list of Districts by zone, range or language
	 **/
	public ArrayList<District> getZoneRangeDistrict(int pos, int ZoneId, int RangeId) {
		// pos picks the filter: 0 gives districts of every range in ZoneId and 1 gives districts
		// of RangeId, both sorted by Name. 2 gives districts of the current language in table
		// order, and only pos 2 filters by LangId. For example, pos 1 with RangeId 4 runs select *
		// from district where  RangeId=4 order by Name;.
		ArrayList<District> list = new ArrayList<District>();
		 String query="";
		try {
			switch (pos) {
			case 0:
				//zone
				query = "select * from district where  RangeId in (select Id from range where ZoneId=" + ZoneId + ") order by Name;";
				break;
			case 1:
				/// range
				query= "select * from district where  RangeId=" + RangeId + " order by Name;";
				break;
			case 2:
				query = "select * from district where LangId=" + LangId +";";
				break;
           default:
			break;
			}
			System.out.println("Query is "+query);
			Cursor cursor = database.rawQuery(query, new String[] {});
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					District district = new District();
					district.setId(cursor.getInt(0));
					district.setCountryCode(cursor.getString(1));
					district.setDistrictCode(cursor.getString(2));
					district.setName(cursor.getString(3));
					district.setIsActive(cursor.getInt(4));
					district.setLangId(cursor.getInt(5));
					district.setItemId(cursor.getInt(6));

					list.add(district);
					cursor.moveToNext();
				}
			}
			// Uses the select_district prompt, as getDistrictList does, rather than the
			// select_tp_district text of getTPODistrictList.
			District district = new District();
			district.setId(0);
			district.setName(context.getResources().getString(
					R.string.select_district));
			list.add(0, district);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * 
	 * @return this method return list of Districts
	 **/
	public ArrayList<District> getDistrictList() {
		// Same query and column mapping as getTPODistrictList; only the prompt text and the
		// printed query differ.
		ArrayList<District> list = new ArrayList<District>();
		try {
			String query = "select * from district where LangId=" + LangId + ";";
			System.out.println("Query is "+query);
			Cursor cursor = database.rawQuery(query, new String[] {});
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					District district = new District();
					district.setId(cursor.getInt(0));
					district.setCountryCode(cursor.getString(1));
					district.setDistrictCode(cursor.getString(2));
					district.setName(cursor.getString(3));
					district.setIsActive(cursor.getInt(4));
					district.setLangId(cursor.getInt(5));
					district.setItemId(cursor.getInt(6));

					list.add(district);
					cursor.moveToNext();
				}
			}
			District district = new District();
			district.setId(0);
			district.setName(context.getResources().getString(
					R.string.select_district));
			list.add(0, district);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 
	 * @return this method return list of Zones
	 **/
	public ArrayList<Zone> getZoneList() {
		// Zones of the current language, with a select_zone prompt row first.
		ArrayList<Zone> list = new ArrayList<Zone>();
		try {
			String query = "select * from zone where LangId=" + LangId + ";";
			Cursor cursor = database.rawQuery(query, new String[] {});
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					Zone zone = new Zone();
					zone.setId(cursor.getInt(0));
					zone.setZoneCode(cursor.getString(1));
					zone.setName(cursor.getString(2));
					// Positions 3 to 6 are skipped, and IsActive, LangId and ItemId come from 7, 8
					// and 9. These indexes depend on the zone table's full column layout.
					zone.setIsActive(cursor.getInt(7));
					zone.setLangId(cursor.getInt(8));
					zone.setItemId(cursor.getInt(9));
					list.add(zone);
					cursor.moveToNext();
				}
			}
			Zone zone = new Zone();
			zone.setId(0);
			zone.setName(context.getResources().getString(
					R.string.select_zone));
			list.add(0, zone);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 
	 * @return this method return list of Ranges
	 **/
	public ArrayList<Range> getRangeList() {
		// Ranges of the current language, with a select_range prompt row first.
		ArrayList<Range> list = new ArrayList<Range>();
		try {
			String query = "select * from range where LangId=" + LangId + ";";
			Cursor cursor = database.rawQuery(query, new String[] {});
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					Range range= new Range();
					range.setId(cursor.getInt(0));
					range.setRangeCode(cursor.getString(1));
					range.setName(cursor.getString(2));
					// ZoneId comes from position 6, and the active, language and item fields from
					// 8 to 10. Positions 3 to 5 and 7 are not read.
					range.setZoneId(cursor.getInt(6));
					range.setIsActive(cursor.getInt(8));
					range.setLangId(cursor.getInt(9));
					range.setItemId(cursor.getInt(10));
					list.add(range);
					cursor.moveToNext();
				}
			}
			Range range = new Range();
			range.setId(0);
			range.setName(context.getResources().getString(
					R.string.select_range));
			list.add(0, range);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Returns the Ids of ranges in one zone, in any language, with no prompt row. An empty or
	 * failed query yields an empty list.
	 */
	public ArrayList<Integer> getRangeIds(int zoneId)
	{
		ArrayList<Integer> list = new ArrayList<>();
		try
		{
          String query= "select  Id from range where ZoneId=" + zoneId + ";";
          System.out.println("query is"+query);
          Cursor cursor = database.rawQuery(query, new String[] {});
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					list.add(cursor.getInt(0));
					cursor.moveToNext();
				}
			}
		}catch(Exception e){e.printStackTrace();}
		return list;
	}

	/**
	 * @return this method return Single Object for district Id
	 **/
	public District getDistrictById(int districtId) {
		// Collects every district matching both LangId and Id and returns the first. Null comes
		// back when nothing matches or the query throws.
		District object = null;
		ArrayList<District> list = new ArrayList<District>();
		try {
			String query = "select * from district where LangId=" + LangId
					+ " and Id=" + districtId + ";";
			Cursor cursor = database.rawQuery(query, new String[] {});
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					District district = new District();
					district.setId(cursor.getInt(0));
					district.setCountryCode(cursor.getString(1));
					district.setDistrictCode(cursor.getString(2));
					district.setName(cursor.getString(3));
					district.setIsActive(cursor.getInt(4));
					district.setLangId(cursor.getInt(5));
					district.setItemId(cursor.getInt(6));

					list.add(district);
					cursor.moveToNext();
				}
				if (list.size() > 0) {
					object = list.get(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * @return this method return Single Object for district ItemId
	 **/
	public District getDistrict(int districtItemId) {
		// Same as getDistrictById but matched on ItemId within the current language.
		District object = null;
		ArrayList<District> list = new ArrayList<District>();
		try {
			String query = "select * from district where LangId=" + LangId
					+ " and ItemId=" + districtItemId + ";";
			Cursor cursor = database.rawQuery(query, new String[] {});
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					District district = new District();
					district.setId(cursor.getInt(0));
					district.setCountryCode(cursor.getString(1));
					district.setDistrictCode(cursor.getString(2));
					district.setName(cursor.getString(3));
					district.setIsActive(cursor.getInt(4));
					district.setLangId(cursor.getInt(5));
					district.setItemId(cursor.getInt(6));

					list.add(district);
					cursor.moveToNext();
				}
				if (list.size() > 0) {
					object = list.get(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * @return this method return Single Object for district name
	 **/
	public District getDistrictByName(String name) {
		// Matches Name exactly through a bound parameter. Unlike the other district getters, it
		// has no LangId filter, so a matching name in any language returns that row. A null name
		// is bound as the string null.
		District object = null;
		ArrayList<District> list = new ArrayList<District>();
		try {
			String query = "select * from district where Name=?;";
			System.out.println("query is"+query);
			Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(name) });
			if (cursor != null) {
				cursor.moveToFirst();
				while (cursor.isAfterLast() == false) {
					District district = new District();
					district.setId(cursor.getInt(0));
					district.setCountryCode(cursor.getString(1));
					district.setDistrictCode(cursor.getString(2));
					district.setName(cursor.getString(3));
					district.setIsActive(cursor.getInt(4));
					district.setLangId(cursor.getInt(5));
					district.setItemId(cursor.getInt(6));

					list.add(district);
					cursor.moveToNext();
				}
				if (list.size() > 0) {
					object = list.get(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

}
