/*
 * Feeds hand-built Citizen/Master/Get replies to JsonParser.SyncMaster and SyncUpDateMaster and
 * reads the result back through DataBaseManager. It checks language, active flag, ordering, prompt
 * rows and how an update merges. A separate test opens the external district database with
 * opneExternalDB and walks its zone, range, district and police-station lookups. Locale.getDefault
 * decides whether English or Hindi rows come back, so tests switch it, and restoreLocale puts it
 * back after each test.
 */
package com.jalsatix.uptrafficpoliceapp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.HighwayList;
import com.jalsatix.uptrafficpoliceapp.model.PoliceStation;
import com.jalsatix.uptrafficpoliceapp.model.Range;
import com.jalsatix.uptrafficpoliceapp.model.RanknBranchList;
import com.jalsatix.uptrafficpoliceapp.model.RestrictionMasterList;
import com.jalsatix.uptrafficpoliceapp.model.VehicleMasters;
import com.jalsatix.uptrafficpoliceapp.model.Zone;
import com.jalsatix.uptrafficpoliceapp.parser.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The local data layer: master data from a Citizen/Master/Get reply through JsonParser into the
 * greenDAO tables and back out of DataBaseManager's lists, and the external district database.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	/**
	 * These are all sixteen master keys; reply puts an empty array under each, so every key is
	 * present even when a test fills only a few.
	 */
	private static final String[] MASTERS = { "BeATrafficCopMasters", "EmergencyHandlingMasters",
			"PublicTransportMasters", "TrafficImpMeasuresMasters", "TrafficIssuesMasters", "TransportIssueMasters",
			"RestrictionMasterList", "HighwayList", "VehicleMasters", "OrgnizationHierarchyMasters",
			"RanknBranchList", "TrafficLocationType", "ActMasters", "SectionMasters", "OffenceMasters",
			"FineMasters" };

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The locale is captured when the test instance is made, so restoreLocale can undo a Hindi
	 * switch.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	/** A reply as the server sends it: every master key present, the given arrays filled. */
	private static JSONObject reply(Object... keyAndRows) throws Exception {
		JSONObject data = new JSONObject();
		// Each reply carries CurrentDate in the server's /Date(...)/ form.
		data.put("CurrentDate", "/Date(1500000000000+0530)/");
		for (String key : MASTERS)
			data.put(key, new JSONArray());
		// Arguments come in pairs, a master key and then an array of rows: reply("HighwayList",
		// rows) puts those rows in place of the empty array written above.
		for (int i = 0; i < keyAndRows.length; i += 2)
			data.put((String) keyAndRows[i], new JSONArray(Arrays.asList((Object[]) keyAndRows[i + 1])));
		return new JSONObject().put("IsSuccess", true).put("Data", data);
	}

	/**
	 * One VehicleMasters row; ItemId is shared by an item's English (LangId 1) and Hindi (LangId
	 * 2) rows, while Id differs for each.
	 */
	private static JSONObject vehicle(int id, int itemId, int langId, String name, boolean active, double orderNo)
			throws Exception {
		return new JSONObject().put("Id", id).put("ItemId", itemId).put("LangId", langId).put("Name", name)
				.put("IsActive", active).put("OrderNo", orderNo);
	}

	/**
	 * Level is a string, and the Branch row passes an empty one.
	 */
	private static JSONObject rank(int id, int itemId, int langId, String name, String level, String type,
			String officerType) throws Exception {
		return new JSONObject().put("Id", id).put("ItemId", itemId).put("LangId", langId).put("Name", name)
				.put("IsActive", true).put("Level", level).put("Type", type).put("OfficerType", officerType);
	}

	private static JSONObject restriction(int id, String name, boolean alert, double orderNo) throws Exception {
		return new JSONObject().put("Id", id).put("ItemId", id).put("LangId", 1).put("Name", name)
				.put("IsActive", true).put("IsAlert", alert).put("OrderNo", orderNo);
	}

	private static JSONObject highway(int id, String name) throws Exception {
		// Ids below 3 are typed NH, and the rest SH.
		return new JSONObject().put("Id", id).put("Name", name).put("Type", id < 3 ? "NH" : "SH");
	}

	private static JSONObject[] vehicles() throws Exception {
		// Six rows: four English, one of them the inactive Tempo, and two Hindi with ItemIds 1 and
		// 2, listed out of order so that the sorting is tested.
		return new JSONObject[] { vehicle(3, 3, 1, "Truck", true, 3), vehicle(1, 1, 1, "Car", true, 1),
				vehicle(2, 2, 1, "Two Wheeler", true, 2), vehicle(4, 4, 1, "Tempo", false, 4),
				vehicle(11, 1, 2, "कार", true, 1), vehicle(12, 2, 2, "दोपहिया वाहन", true, 2) };
	}

	private DataBaseManager manager() {
		// createDatabase runs before any query, and every list read here goes through a fresh
		// manager made this way.
		DataBaseManager manager = new DataBaseManager(context);
		manager.createDatabase();
		return manager;
	}

	private static List<String> vehicleNames(List<VehicleMasters> list) {
		List<String> names = new ArrayList<String>();
		for (VehicleMasters row : list)
			names.add(row.getName());
		return names;
	}

	@Test
	public void masterSyncFillsTheListsByLanguageActiveFlagAndOrder() throws Exception {
		assertTrue(JsonParser.SyncMaster(context, reply(
				"VehicleMasters", vehicles(),
				"RanknBranchList", new Object[] {
						rank(1, 1, 1, "Deputy Superintendent of Police", "4", "Rank", "G"),
						rank(2, 2, 1, "Superintendent of Police", "2", "Rank", "G"),
						rank(3, 3, 1, "Additional Superintendent of Police", "3", "Rank", "G"),
						rank(4, 4, 1, "Sub-Inspector", "6", "Rank", "NG"),
						rank(5, 5, 1, "Traffic", "", "Branch", "G"),
						rank(12, 2, 2, "पुलिस अधीक्षक", "2", "Rank", "G") },
				"RestrictionMasterList", new Object[] { restriction(1, "No Entry", true, 2),
						restriction(2, "Road Closed", true, 1), restriction(3, "Speed Limit", false, 3) },
				"HighwayList", new Object[] { highway(1, "NH-27"), highway(2, "NH-19"), highway(3, "Agra-Lucknow Expressway") })));

		// The expected list is the prompt, then Car 1, Two Wheeler 2, Truck 3 by OrderNo; the
		// inactive Tempo and the Hindi rows drop out.
		DataBaseManager manager = manager();
		// English, active only, by OrderNo, behind the prompt row.
		assertEquals(Arrays.asList(context.getString(R.string.vehicle_type), "Car", "Two Wheeler", "Truck"),
				vehicleNames(manager.getVehicleMaster()));

		// Rank and G give the prompt, then the English ranks by Level 2, 3, 4; the NG
		// Sub-Inspector and the Hindi row are left out.
		List<RanknBranchList> ranks = manager.rankBranchList("Rank", "G");
		assertEquals(4, ranks.size());
		assertEquals(context.getString(R.string.select_rank), ranks.get(0).getName());
		assertEquals("Superintendent of Police", ranks.get(1).getName());
		assertEquals("Additional Superintendent of Police", ranks.get(2).getName());
		assertEquals("Deputy Superintendent of Police", ranks.get(3).getName());
		// A branch with no Level gets level 1.
		assertEquals(1.0, manager.rankBranchList("Branch", "G").get(1).getLevel(), 0);

		// Called with false, this returns a prompt row with id -1, then Road Closed (order 1) and
		// No Entry (order 2); Speed Limit, whose IsAlert is false, is absent.
		List<RestrictionMasterList> alerts = manager.getRestrictionMasterList(false);
		assertEquals(3, alerts.size());
		assertEquals(Long.valueOf(-1), alerts.get(0).getId());
		assertEquals("Road Closed", alerts.get(1).getName());
		assertEquals("No Entry", alerts.get(2).getName());
		assertEquals(3, manager.getRestrictionList().size());

		// Highways come back in name order, so the expressway comes before NH-19.
		List<HighwayList> highways = manager.getHighwayList();
		assertEquals("Agra-Lucknow Expressway", highways.get(0).getName());
		assertEquals("NH-19", highways.get(1).getName());
		// Searching for NH-2 matches NH-27 alone.
		assertEquals(1, manager.searchtHighwayList("NH-2").size());

		// The Hindi rows, for a Hindi system language.
		Locale.setDefault(new Locale("hi"));
		// A fresh manager under the hi locale returns the two Hindi vehicles behind the same
		// prompt.
		assertEquals(Arrays.asList(context.getString(R.string.vehicle_type), "कार", "दोपहिया वाहन"),
				vehicleNames(manager().getVehicleMaster()));
		assertEquals("पुलिस अधीक्षक", manager().rankBranchList("Rank", "G").get(1).getName());
	}

	@Test
	public void updateSyncReplacesTheChangedRowAndAddsTheNewOne() throws Exception {
		// The update below is applied on top of this six-row full sync.
		assertTrue(JsonParser.SyncMaster(context, reply("VehicleMasters", vehicles())));

		// The update renames Id 2 to Motorcycle and adds Id 5 as Bus, whose OrderNo 2.5 sorts it
		// between 2 and 3.
		assertTrue(JsonParser.SyncUpDateMaster(context, reply("VehicleMasters", new Object[] {
				vehicle(2, 2, 1, "Motorcycle", true, 2), vehicle(5, 5, 1, "Bus", true, 2.5) })));

		assertEquals(Arrays.asList(context.getString(R.string.vehicle_type), "Car", "Motorcycle", "Bus", "Truck"),
				vehicleNames(manager().getVehicleMaster()));
		// Seven rows means the six synced rows plus Bus, with Motorcycle replacing Two Wheeler
		// instead of adding a row.
		assertEquals(7, manager().getDaoSession().getVehicleMastersDao().count());

		// A full sync with rows replaces the table; one with an empty array keeps it.
		assertTrue(JsonParser.SyncMaster(context, reply("VehicleMasters", new Object[] { vehicle(1, 1, 1, "Car", true, 1) })));
		// With no arguments, every master goes out as an empty array, and the one-row Car table
		// survives it.
		assertTrue(JsonParser.SyncMaster(context, reply()));
		assertEquals(Arrays.asList(context.getString(R.string.vehicle_type), "Car"),
				vehicleNames(manager().getVehicleMaster()));
	}

	@Test
	public void externalDatabaseCascadesZoneRangeDistrictAndPoliceStation() {
		DataBaseManager manager = new DataBaseManager(context);
		manager.opneExternalDB();

		ArrayList<District> districts = manager.getDistrictList();
		// Seven entries: the select_district prompt and six districts.
		assertEquals(7, districts.size());
		assertEquals(context.getString(R.string.select_district), districts.get(0).getName());
		District lucknow = manager.getDistrict(1);
		assertEquals("LUCKNOW", lucknow.getName());
		// Looking up the district by its stored name returns ItemId 2.
		assertEquals(2, manager.getDistrictByName("GAUTAM B.NGR").getItemId());

		// Stations are fetched by the district's code, not its id, and come back in name order
		// behind the prompt.
		ArrayList<PoliceStation> stations = manager.getPSList(lucknow.getDistrictCode());
		List<String> names = new ArrayList<String>();
		for (PoliceStation station : stations)
			names.add(station.getPsName());
		assertEquals(Arrays.asList(context.getString(R.string.select_police), "Aliganj", "Chowk", "Gomti Nagar",
				"Hazratganj"), names);

		// The zone is found by name, since the English test does not rely on its position in the
		// list.
		Zone meerutZone = null;
		for (Zone zone : manager.getZoneList())
			if ("Meerut Zone".equals(zone.getName()))
				meerutZone = zone;
		names.clear();
		// Called with 0, a zone id and -1 for the range; the range form below uses 1, -1 and a
		// range id.
		for (District district : manager.getZoneRangeDistrict(0, meerutZone.getId(), -1))
			names.add(district.getName());
		assertEquals(Arrays.asList(context.getString(R.string.select_district), "GAUTAM B.NGR", "GHAZIABAD",
				"MEERUT"), names);

		// Meerut Zone has a single range, whose id is matched against getRangeList to fetch the
		// Range.
		List<Integer> rangeIds = manager.getRangeIds(meerutZone.getId());
		assertEquals(1, rangeIds.size());
		Range meerutRange = null;
		for (Range range : manager.getRangeList())
			if (range.getId() == rangeIds.get(0))
				meerutRange = range;
		assertEquals("Meerut Range", meerutRange.getName());
		assertEquals(meerutZone.getId(), meerutRange.getZoneId());
		// Querying by range gives the same count as the zone query, four with the prompt.
		assertEquals(4, manager.getZoneRangeDistrict(1, -1, meerutRange.getId()).size());

		// Hindi rows of the same items, and their own cascade.
		Locale.setDefault(new Locale("hi"));
		// The database is reopened after the locale change so that Hindi rows are read.
		manager.opneExternalDB();
		assertEquals("लखनऊ", manager.getDistrict(1).getName());
		// Index 4 is the last station after the prompt, the same place Hazratganj holds in the
		// English list.
		assertEquals("हजरतगंज", manager.getPSList(lucknow.getDistrictCode()).get(4).getPsName());
		Zone hindiZone = manager.getZoneList().get(2);
		// The third Hindi zone has the same ItemId as Meerut Zone, so rows of both languages share
		// ItemIds.
		assertEquals(meerutZone.getItemId(), hindiZone.getItemId());
		assertEquals("गाज़ियाबाद", manager.getZoneRangeDistrict(0, hindiZone.getId(), -1).get(1).getName());
	}
}
