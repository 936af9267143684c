/*
 * Stand-in for the traffic back-end's master data and look-ups (Citizen/Master/Get with Date
 * deltas, Advisory/FilterARA, Crane/List, Citizen/SocialMedia), for the vehicle and driving
 * licence look-ups of the RestServiceImpl.svc service (GetVahanDetails, GetDLDetails) and for
 * Google's reverse geocoder (/maps/api/geocode/json). Everything is answered from the files in
 * stubs/server/data.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Lookups {

	private static final String MASTERS = "masters.json";
	private static final double NEAREST_KM = 100;

	private final List<JsonObject> districts = Json.rows(Json.readFile("districts.json"), "rows");
	private final List<JsonObject> vehicles = Json.rows(Json.readFile("vehicles.json"), "rows");
	private final List<JsonObject> licences = Json.rows(Json.readFile("licences.json"), "rows");
	private final List<JsonObject> cranes = Json.rows(Json.readFile("cranes.json"), "rows");
	private final List<JsonObject> social = Json.rows(Json.readFile("social.json"), "rows");
	private final List<JsonObject> places = Json.rows(Json.readFile("places.json"), "rows");
	private final JsonObject ara = Json.readFile("ara.json");

	/** Master rows per table, without ModifiedDate, and when each row last changed. */
	private final Map<String, List<JsonObject>> masters = new LinkedHashMap<String, List<JsonObject>>();
	private final Map<String, Long> changed = new HashMap<String, Long>();
	private long mastersFileTime = -1;

	Lookups() {
		loadMasters();
	}

	/** Re-reads masters.json when it changed on disk; a row that is new or differs is stamped with the file's time. */
	private void loadMasters() {
		File file = new File(Json.dataDir(), MASTERS);
		if (file.lastModified() == mastersFileTime) {
			return;
		}
		boolean first = mastersFileTime < 0;
		mastersFileTime = file.lastModified();
		JsonObject data = Json.readFile(MASTERS);
		Map<String, String> previous = new HashMap<String, String>();
		for (Map.Entry<String, List<JsonObject>> table : masters.entrySet()) {
			for (JsonObject row : table.getValue()) {
				previous.put(table.getKey() + "#" + Json.str(row, "Id"), row.toString());
			}
		}
		masters.clear();
		for (Map.Entry<String, JsonElement> table : data.entrySet()) {
			if (table.getKey().startsWith("_")) {
				continue;
			}
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject row : Json.rows(data, table.getKey())) {
				long modified = Json.millis(Json.str(row, "ModifiedDate"));
				row.remove("ModifiedDate");
				String key = table.getKey() + "#" + Json.str(row, "Id");
				if (first || !changed.containsKey(key)) {
					changed.put(key, first ? modified : mastersFileTime);
				} else if (!row.toString().equals(previous.get(key))) {
					changed.put(key, mastersFileTime);
				}
				rows.add(row);
			}
			masters.put(table.getKey(), rows);
		}
	}

	/** Citizen/Master/Get: every master table; with Date sent, only the rows changed after it. */
	JsonObject masters(JsonObject body) {
		loadMasters();
		long since = Json.millis(Json.str(body, "Date"));
		JsonObject data = new JsonObject();
		data.addProperty("CurrentDate", Json.date(System.currentTimeMillis()));
		for (Map.Entry<String, List<JsonObject>> table : masters.entrySet()) {
			JsonArray rows = new JsonArray();
			for (JsonObject row : table.getValue()) {
				long modified = changed.get(table.getKey() + "#" + Json.str(row, "Id"));
				if (since < 0 || modified > since) {
					JsonObject copy = Json.out(row);
					copy.addProperty("ModifiedDate", Json.date(modified));
					rows.add(copy);
				}
			}
			data.add(table.getKey(), rows);
		}
		return Json.envelope(true, "success", "", data);
	}

	JsonObject master(String table, int id) {
		loadMasters();
		List<JsonObject> rows = masters.get(table);
		if (rows != null) {
			for (JsonObject row : rows) {
				if (Json.integer(row, "Id", Integer.MIN_VALUE) == id) {
					return row;
				}
			}
		}
		return null;
	}

	List<JsonObject> masterRows(String table) {
		loadMasters();
		return masters.get(table);
	}

	/** The district ItemId of a district Id (English rows Id = ItemId, Hindi rows Id = ItemId + 100); -1 if unknown. */
	int districtItemId(Integer districtId) {
		if (districtId != null) {
			for (JsonObject row : districts) {
				if (Json.integer(row, "Id", -1) == districtId) {
					return Json.integer(row, "ItemId", -1);
				}
			}
		}
		return -1;
	}

	/** The English row of a district ItemId. */
	JsonObject district(int itemId) {
		for (JsonObject row : districts) {
			if (Json.integer(row, "ItemId", -1) == itemId && Json.integer(row, "LangId", 1) == 1) {
				return row;
			}
		}
		return null;
	}

	JsonObject cranes(String district) {
		int itemId = districtItemId(Integer.valueOf(district.trim()));
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : cranes) {
			if (Json.integer(row, "DistrictItemId", -1) == itemId) {
				rows.add(row);
			}
		}
		return Json.envelope(true, "success", "", Json.array(rows));
	}

	JsonObject socialMedia() {
		return Json.envelope(true, "success", "", Json.array(social));
	}

	/** GetVahanDetails/{reg}: the vehicle's row, or an empty result for an unknown number. */
	JsonObject vahan(String registration) {
		JsonArray result = new JsonArray();
		JsonObject row = vehicle(registration);
		if (row != null) {
			result.add(row);
		}
		JsonObject reply = new JsonObject();
		reply.add("GetVahanDetailsResult", result);
		return reply;
	}

	JsonObject vehicle(String registration) {
		for (JsonObject row : vehicles) {
			if (plain(Json.str(row, "regn_no")).equals(plain(registration))) {
				return row;
			}
		}
		return null;
	}

	/** GetDLDetails/{dl}: the licence's row, or an empty result for an unknown number. */
	JsonObject drivingLicence(String number) {
		JsonArray result = new JsonArray();
		for (JsonObject row : licences) {
			if (plain(Json.str(row, "DLNo")).equals(plain(number))) {
				result.add(row);
			}
		}
		JsonObject reply = new JsonObject();
		reply.add("GetDLDetailsResult", result);
		return reply;
	}

	/** A registration or licence number without case, spaces or dashes. */
	static String plain(String number) {
		return number == null ? "" : number.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
	}

	/** Reverse geocoding: the nearest place within 100 km, in the geocoder's result shape. */
	JsonObject geocode(String latlng) {
		JsonObject reply = new JsonObject();
		JsonArray results = new JsonArray();
		JsonObject nearest = null;
		// A point farther than 100 km from every row of places.json gets status ZERO_RESULTS and
		// no results in this stub, unlike Google's reverse geocoder, which finds addresses for
		// points anywhere; here a match always yields exactly two results, both built from the one
		// nearest row and always with country India.
		double best = NEAREST_KM;
		// A missing latlng gives ZERO_RESULTS in this stub, while Google's geocoder answers a
		// request without latlng with status INVALID_REQUEST.
		String[] parts = latlng == null ? new String[0] : latlng.split(",");
		if (parts.length == 2) {
			double lat = Double.parseDouble(parts[0].trim());
			double lng = Double.parseDouble(parts[1].trim());
			for (JsonObject place : places) {
				double km = distanceKm(lat, lng, place.get("Lat").getAsDouble(), place.get("Lng").getAsDouble());
				if (km < best) {
					best = km;
					nearest = place;
				}
			}
		}
		if (nearest != null) {
			String name = Json.str(nearest, "Name");
			String locality = Json.str(nearest, "Locality");
			String state = Json.str(nearest, "State");
			results.add(result(nearest, name + ", " + locality + ", " + state + ", India", "sublocality"));
			results.add(result(nearest, name + ", " + locality + ", " + Json.str(nearest, "District"), "political"));
		}
		reply.add("results", results);
		reply.addProperty("status", nearest != null ? "OK" : "ZERO_RESULTS");
		return reply;
	}

	private static JsonObject result(JsonObject place, String formatted, String type) {
		JsonArray components = new JsonArray();
		components.add(component(Json.str(place, "Name"), "sublocality_level_1", "sublocality"));
		components.add(component(Json.str(place, "Locality"), "locality", null));
		components.add(component(Json.str(place, "District"), "administrative_area_level_2", null));
		components.add(component(Json.str(place, "State"), "administrative_area_level_1", null));
		components.add(component("India", "country", null));
		JsonObject location = new JsonObject();
		location.add("lat", place.get("Lat"));
		location.add("lng", place.get("Lng"));
		JsonObject geometry = new JsonObject();
		geometry.add("location", location);
		JsonArray types = new JsonArray();
		types.add(new JsonPrimitive(type));
		JsonObject result = new JsonObject();
		result.add("address_components", components);
		result.addProperty("formatted_address", formatted);
		result.add("geometry", geometry);
		result.add("types", types);
		return result;
	}

	private static JsonObject component(String name, String type, String secondType) {
		JsonArray types = new JsonArray();
		types.add(new JsonPrimitive(type));
		types.add(new JsonPrimitive(secondType != null ? secondType : "political"));
		JsonObject component = new JsonObject();
		component.addProperty("long_name", name);
		component.addProperty("short_name", name);
		component.add("types", types);
		return component;
	}

	private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/**
	 * Advisory/FilterARA: the alerts, advisories and regulations the flags ask for, kept when they
	 * match every filter sent (district, vehicle type, reasons, highways, area, from date).
	 */
	JsonObject filterAra(JsonObject body, List<JsonObject> createdAlerts) {
		List<JsonObject> alerts = new ArrayList<JsonObject>(Json.rows(ara, "Alerts"));
		alerts.addAll(createdAlerts);
		JsonObject data = new JsonObject();
		data.add("Alerts", filter(Json.bool(body, "IsAlert") ? alerts : new ArrayList<JsonObject>(),
				body, "AlertTypeId", "CreatedDate", null));
		data.add("Advisories", filter(Json.bool(body, "IsAdvisory") ? Json.rows(ara, "Advisories") : new ArrayList<JsonObject>(),
				body, "ReasonId", null, "DateTimeTO"));
		data.add("Regulations", filter(Json.bool(body, "IsRestriction") ? Json.rows(ara, "Regulations") : new ArrayList<JsonObject>(),
				body, "ReasonId", null, "ToDate"));
		return Json.envelope(true, "success", "", data);
	}

	private JsonArray filter(List<JsonObject> items, JsonObject body, String reasonKey, String createdKey, String endKey) {
		Integer district = Json.integer(body, "DistrictItemId");
		Integer vehicleType = Json.integer(body, "VehicleTypeItemId");
		List<Integer> reasons = Json.ints(body, "ReasonItemId");
		List<Integer> highways = Json.ints(body, "EffectedHighway");
		String area = Json.str(body, "Area");
		long from = Json.millis(Json.str(body, "FromDate"));
		JsonArray kept = new JsonArray();
		for (JsonObject item : items) {
			if (district != null && Json.integer(item, "DistrictId", -1) != district) {
				continue;
			}
			List<Integer> itemVehicles = Json.ints(item, "VehicleTypeItemIds");
			if (vehicleType != null && !itemVehicles.isEmpty() && !itemVehicles.contains(vehicleType)) {
				continue;
			}
			if (!reasons.isEmpty() && !reasons.contains(Json.integer(item, reasonKey))) {
				continue;
			}
			if (!highways.isEmpty()) {
				List<Integer> itemHighways = Json.ints(item, "HighwayIds");
				itemHighways.retainAll(highways);
				if (itemHighways.isEmpty()) {
					continue;
				}
			}
			if (area != null && !area.trim().isEmpty() && !mentions(item, area.trim())) {
				continue;
			}
			if (from >= 0) {
				if (createdKey != null && Json.millis(Json.str(item, createdKey)) < from) {
					continue;
				}
				long end = endKey == null ? -1 : Json.millis(Json.str(item, endKey));
				if (end >= 0 && end + 24L * 60 * 60 * 1000 <= from) {
					continue;
				}
			}
			kept.add(Json.out(item));
		}
		return kept;
	}

	private static boolean mentions(JsonObject item, String area) {
		String wanted = area.toLowerCase(Locale.ROOT);
		for (String key : new String[] {"Area", "Location", "Title", "Detail"}) {
			String value = Json.str(item, key);
			if (value != null && value.toLowerCase(Locale.ROOT).contains(wanted)) {
				return true;
			}
		}
		return false;
	}
}
