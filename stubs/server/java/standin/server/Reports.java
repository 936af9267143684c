/*
 * Stand-in for the traffic back-end's report services: the citizen reports
 * (EmergencyHandling/Create, BeATrafficCop/Create, TrafficIssue/Create, TransportIssue/Report,
 * TrafficImpMeasure/Create, TPOComplaints/Report, Feedback/Create, Appreciation/Create),
 * Alert/Create, MarkLocation/Create and /Get, the officers' hubs (EmergencyHandling/Assigned,
 * Issue/Assigned) and their Update calls, Citizen/Personalization, the photo challans
 * (Violation/Report, Violation/SyncImage, Enforcement/ChallanInfo) and the media uploaded with
 * them (served back under /media/). Everything is kept in memory.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Reports {

	/** One kind of report: where it is created, how it is numbered, who sent it and what it must hold. */
	private static final class Kind {
		final String name;
		final String prefix;
		final String reporterKey;
		final String personalizationKey;
		final String mediaKey;
		final String[] required;
		final String masterTable;
		final String[] masterKeys;

		Kind(String name, String prefix, String reporterKey, String personalizationKey, String mediaKey,
				String[] required, String masterTable, String... masterKeys) {
			this.name = name;
			this.prefix = prefix;
			this.reporterKey = reporterKey;
			this.personalizationKey = personalizationKey;
			this.mediaKey = mediaKey;
			this.required = required;
			this.masterTable = masterTable;
			this.masterKeys = masterKeys;
		}
	}

	private static final Map<String, Kind> CREATE = new LinkedHashMap<String, Kind>();
	private static final Map<String, String> UPDATE = new HashMap<String, String>();

	static {
		CREATE.put("EmergencyHandling/Create", new Kind("EmergencyHandling", "EH", "ReportedBy", "EmergencyHandlings", "Images",
				new String[] {"ReportedBy", "DistrictId", "Location", "EmergencyMasterId", "EmergencySubMasterId"},
				"EmergencyHandlingMasters", "EmergencyMasterId", "EmergencySubMasterId"));
		CREATE.put("BeATrafficCop/Create", new Kind("BeATrafficCop", "BC", "ReportedBy", null, "Images",
				new String[] {"ReportedBy", "DistrictId", "Location", "BeACopMasterIds"}, "BeATrafficCopMasters", "BeACopMasterIds"));
		CREATE.put("TrafficIssue/Create", new Kind("TrafficIssue", "TI", "ReportedBy", "TrafficIssues", "Images",
				new String[] {"ReportedBy", "DistrictId", "TrafficIssueMasterIds"}, "TrafficIssuesMasters", "TrafficIssueMasterIds"));
		CREATE.put("TransportIssue/Report", new Kind("TransportIssue", "PT", "ReportedBy", "PublicTransportIssues", "Images",
				new String[] {"ReportedBy", "DistrictId", "PTIMasterIds", "IssueDescription"}, "PublicTransportMasters", "PTIMasterIds"));
		CREATE.put("TrafficImpMeasure/Create", new Kind("TrafficImpMeasure", "TM", "SuggestedBy", "TrafficImpMeasures", "Images",
				new String[] {"SuggestedBy", "DistrictId", "TIMMasterIds"}, "TrafficImpMeasuresMasters", "TIMMasterIds"));
		CREATE.put("TPOComplaints/Report", new Kind("TPOComplaint", "CT", "ComplaintsBy", "ComplaintsAgainstTPOs", "Image",
				new String[] {"ComplaintsBy", "DistrictId", "Reason"}, null));
		CREATE.put("Feedback/Create", new Kind("Feedback", "FB", "UserId", "Feedbacks", null,
				new String[] {"Name", "Mobile", "Comment"}, null));
		CREATE.put("Appreciation/Create", new Kind("Appreciation", "AP", "CreatedBy", null, "Image",
				new String[] {"CreatedBy", "DistrictId", "Remark"}, null));
		CREATE.put("Alert/Create", new Kind("Alert", "AL", "CreatedBy", null, "ImgRoute",
				new String[] {"CreatedBy", "AlertTypeId", "Title", "Detail", "DistrictId"}, "RestrictionMasterList", "AlertTypeId"));
		UPDATE.put("EmergencyHandling/Update", "EmergencyHandling");
		UPDATE.put("TransportIssue/Update", "TransportIssue");
		UPDATE.put("TrafficImpMeasure/Update", "TrafficImpMeasure");
		UPDATE.put("TrafficIssue/Update", "TrafficIssue");
	}

	private final Lookups lookups;
	private final Accounts accounts;
	private final Map<String, List<JsonObject>> items = new HashMap<String, List<JsonObject>>();
	private final List<JsonObject> alerts = new ArrayList<JsonObject>();
	private final List<JsonObject> marks = new ArrayList<JsonObject>();
	private final List<JsonObject> incidents = new ArrayList<JsonObject>();
	private final Map<String, byte[]> media = new HashMap<String, byte[]>();

	Reports(Lookups lookups, Accounts accounts) {
		this.lookups = lookups;
		this.accounts = accounts;
		for (Kind kind : CREATE.values()) {
			items.put(kind.name, new ArrayList<JsonObject>());
		}
	}

	static boolean creates(String operation) {
		return CREATE.containsKey(operation);
	}

	static boolean updates(String operation) {
		return UPDATE.containsKey(operation);
	}

	/** A report screen's Create/Report: checks the keys, stores the item with a new Id and number. */
	JsonObject create(String operation, JsonObject body, String baseUrl) {
		Kind kind = CREATE.get(operation);
		String problem = check(kind, body);
		if (problem != null) {
			return Json.envelope(false, "invalid", problem, null);
		}
		List<JsonObject> stored = items.get(kind.name);
		JsonObject item = Json.body(body.toString());
		if (kind.mediaKey != null) {
			item.remove(kind.mediaKey);
		}
		item.addProperty("Id", stored.size() + 1);
		item.addProperty("No", String.format(Locale.ROOT, "%s%05d", kind.prefix, stored.size() + 1));
		item.addProperty("DistrictItemId", lookups.districtItemId(Json.integer(body, "DistrictId")));
		item.addProperty("CreatedDate", Json.date(System.currentTimeMillis()));
		item.addProperty("IsClosed", false);
		item.add("TSIComment", null);
		item.addProperty("ImageUrl", kind.mediaKey == null ? null
				: storeMedia(Json.str(item, "No"), body.get(kind.mediaKey), mediaType(body), baseUrl));
		stored.add(item);
		if (kind.name.equals("Alert")) {
			alerts.add(araAlert(item));
		}
		StandInServer.log(kind.name + " " + Json.str(item, "No") + " stored");
		return Json.envelope(true, "success", Json.str(item, "No"), null);
	}

	private String check(Kind kind, JsonObject body) {
		List<String> missing = new ArrayList<String>();
		for (String key : kind.required) {
			JsonElement value = body.get(key);
			if (value == null || value.isJsonNull() || (value.isJsonArray() && value.getAsJsonArray().size() == 0)
					|| (value.isJsonPrimitive() && value.getAsString().trim().isEmpty())) {
				missing.add(key);
			}
		}
		if (!missing.isEmpty()) {
			return "Missing " + missing;
		}
		if (kind.name.equals("Appreciation") && Json.blank(body, "OfficerName") && Json.blank(body, "Image")) {
			return "Missing OfficerName or Image";
		}
		if (body.has("DistrictId") && lookups.districtItemId(Json.integer(body, "DistrictId")) < 0
				&& !kind.name.equals("Feedback")) {
			return "Unknown DistrictId " + Json.str(body, "DistrictId");
		}
		for (String key : kind.masterKeys) {
			for (int id : ids(body, key)) {
				if (lookups.master(kind.masterTable, id) == null) {
					return "Unknown " + key + " " + id;
				}
			}
		}
		return null;
	}

	private static List<Integer> ids(JsonObject body, String key) {
		if (body.get(key) != null && body.get(key).isJsonArray()) {
			return Json.ints(body, key);
		}
		List<Integer> one = new ArrayList<Integer>();
		one.add(Json.integer(body, key));
		return one;
	}

	private static String mediaType(JsonObject body) {
		return Json.str(body, "MediaType") != null ? Json.str(body, "MediaType") : Json.str(body, "MediaTag");
	}

	/** Keeps the uploaded base64 images (or video) and gives the address of the first one. */
	private String storeMedia(String name, JsonElement content, String mediaType, String baseUrl) {
		List<String> files = new ArrayList<String>();
		if (content != null && content.isJsonArray()) {
			for (JsonElement element : content.getAsJsonArray()) {
				files.add(element.getAsString());
			}
		} else if (content != null && content.isJsonPrimitive()) {
			files.add(content.getAsString());
		}
		String first = null;
		for (int i = 0; i < files.size(); i++) {
			if (files.get(i).trim().isEmpty()) {
				continue;
			}
			String file = name + (i == 0 ? "" : "-" + (i + 1)) + ("v".equalsIgnoreCase(mediaType) ? ".mp4" : ".png");
			try {
				media.put(file, Base64.getMimeDecoder().decode(files.get(i)));
			} catch (IllegalArgumentException e) {
				continue;
			}
			if (first == null) {
				first = baseUrl + "/media/" + file;
			}
		}
		return first;
	}

	byte[] media(String file) {
		return media.get(file);
	}

	/** An alert as Advisory/FilterARA lists it (DistrictId is the district ItemId there). */
	private JsonObject araAlert(JsonObject item) {
		JsonObject alert = new JsonObject();
		alert.add("Id", item.get("Id"));
		alert.add("AlertNo", item.get("No"));
		alert.add("AlertTypeId", item.get("AlertTypeId"));
		alert.add("Title", item.get("Title"));
		alert.add("Detail", item.get("Detail"));
		alert.add("DistrictId", item.get("DistrictItemId"));
		alert.add("Location", item.get("Location"));
		alert.add("CreatedDate", item.get("CreatedDate"));
		alert.add("CreatedBy", item.get("CreatedBy"));
		alert.add("OtherName", item.get("OtherName"));
		alert.add("ImgRoutePath", item.get("ImageUrl"));
		alert.add("WayPointsLatLng", item.get("WayPointsLatLng"));
		return alert;
	}

	List<JsonObject> alerts() {
		return alerts;
	}

	/** The district ItemId an officer serves, or -1 when the user is not an officer. */
	private int officerDistrict(String userId) {
		JsonObject officer = accounts.user(Integer.valueOf(userId.trim()));
		if (officer == null || !(Accounts.hasRole(officer, "ReportingOfficer") || Accounts.hasRole(officer, "ChallanOfficer"))) {
			return -1;
		}
		return lookups.districtItemId(Json.integer(officer, "DistrictId"));
	}

	private List<JsonObject> open(String kind, int districtItemId) {
		List<JsonObject> open = new ArrayList<JsonObject>();
		for (JsonObject item : items.get(kind)) {
			if (!Json.bool(item, "IsClosed") && Json.integer(item, "DistrictItemId", -2) == districtItemId) {
				open.add(item);
			}
		}
		return open;
	}

	/** EmergencyHandling/Assigned/{userId}: open emergencies of the officer's district. */
	JsonObject emergencyHub(String userId) {
		int district = officerDistrict(userId);
		if (district < 0) {
			return Json.envelope(false, "not an officer", "", null);
		}
		JsonArray data = new JsonArray();
		for (JsonObject item : open("EmergencyHandling", district)) {
			JsonObject row = hubRow(item, "EmergencyNo");
			row.add("EmergencyMaster", masterRef("EmergencyHandlingMasters", Json.integer(item, "EmergencyMasterId"), "Emergency"));
			row.add("EmergencySubMaster", masterRef("EmergencyHandlingMasters", Json.integer(item, "EmergencySubMasterId"), "Emergency"));
			row.add("Landmark", text(item, "Landmark"));
			row.add("LocationDetail", text(item, "LocationDetail"));
			row.add("Cause", item.get("Cause"));
			row.add("Remarks", text(item, "Remarks"));
			row.add("ImageUrl", item.get("ImageUrl"));
			row.add("ReportedByByUser", reporter(item, "ReportedBy"));
			data.add(row);
		}
		return Json.envelope(true, "success", "", data);
	}

	/** Issue/Assigned/{userId}: open transport issues, suggestions and traffic issues of the officer's district. */
	JsonObject issueHub(String userId) {
		int district = officerDistrict(userId);
		if (district < 0) {
			return Json.envelope(false, "not an officer", "", null);
		}
		JsonArray transport = new JsonArray();
		for (JsonObject item : open("TransportIssue", district)) {
			JsonObject row = hubRow(item, "TransportIssueNo");
			row.add("IssueDescription", text(item, "IssueDescription"));
			row.add("Description", text(item, "Description"));
			row.add("LocationDesc", text(item, "LocationDesc"));
			row.add("Vehicles", masterRefs("PublicTransportMasters", item, "PTIMasterIds", "Vehicle"));
			row.add("Remarks", text(item, "OtherName"));
			row.add("ImageUrl", item.get("ImageUrl"));
			row.add("ReportedByUser", reporter(item, "ReportedBy"));
			transport.add(row);
		}
		JsonArray measures = new JsonArray();
		for (JsonObject item : open("TrafficImpMeasure", district)) {
			JsonObject row = hubRow(item, "TrafficImpMeasureNo");
			row.add("TrafficImpMeasuresMasters", masterRefs("TrafficImpMeasuresMasters", item, "TIMMasterIds", "Measure"));
			row.add("Description", text(item, "Description"));
			row.add("Remarks", text(item, "OtherName"));
			row.add("ImageUrls", item.get("ImageUrl"));
			row.add("SuggestedByUser", reporter(item, "SuggestedBy"));
			measures.add(row);
		}
		JsonArray issues = new JsonArray();
		for (JsonObject item : open("TrafficIssue", district)) {
			JsonObject row = hubRow(item, "TrafficIssuesNo");
			row.add("TrafficIssuesMasters", masterRefs("TrafficIssuesMasters", item, "TrafficIssueMasterIds", "Issue"));
			row.add("Description", text(item, "Description"));
			row.add("Remarks", text(item, "OtherName"));
			row.add("ImageUrl", item.get("ImageUrl"));
			row.add("ReportedByUser", reporter(item, "ReportedBy"));
			issues.add(row);
		}
		JsonObject data = new JsonObject();
		data.add("PublicTransportIssues", transport);
		data.add("TrafficImpMeasures", measures);
		data.add("TrafficIssues", issues);
		return Json.envelope(true, "success", "", data);
	}

	private static JsonObject hubRow(JsonObject item, String numberKey) {
		JsonObject row = new JsonObject();
		row.add("Id", item.get("Id"));
		row.add(numberKey, item.get("No"));
		row.add("AssignDate", item.get("CreatedDate"));
		row.add("Location", item.get("Location"));
		row.add("LandMark", item.get("LandMark"));
		row.add("DistrictId", item.get("DistrictItemId"));
		return row;
	}

	private static JsonElement text(JsonObject item, String key) {
		String value = Json.str(item, key);
		return new JsonPrimitive(value == null ? "" : value);
	}

	private JsonObject masterRef(String table, Integer id, String nameKey) {
		JsonObject master = id == null ? null : lookups.master(table, id);
		JsonObject ref = new JsonObject();
		ref.addProperty("Id", id);
		ref.addProperty(nameKey, master == null ? "" : Json.str(master, nameKey));
		return ref;
	}

	private JsonArray masterRefs(String table, JsonObject item, String key, String nameKey) {
		JsonArray refs = new JsonArray();
		for (int id : Json.ints(item, key)) {
			refs.add(masterRef(table, id, nameKey));
		}
		return refs;
	}

	private JsonObject reporter(JsonObject item, String key) {
		JsonObject user = accounts.user(Json.integer(item, key));
		JsonObject reporter = new JsonObject();
		reporter.addProperty("Id", Json.integer(item, key));
		reporter.addProperty("FirstName", user == null ? "" : Json.str(user, "FirstName"));
		reporter.addProperty("LastName", user == null ? "" : Json.str(user, "LastName"));
		reporter.add("Age", user == null ? null : user.get("Age"));
		reporter.addProperty("IsSeniorCitizen", user != null && Json.bool(user, "IsSeniorCitizen"));
		reporter.addProperty("Gender", user == null ? 0 : Json.integer(user, "Gender", 0));
		reporter.addProperty("Nationality", user == null ? 1 : Json.integer(user, "Nationality", 1));
		reporter.addProperty("EmailId", user == null || Json.str(user, "EmailId") == null ? "" : Json.str(user, "EmailId"));
		reporter.addProperty("MobileNo", user == null ? "" : Json.str(user, "MobileNo"));
		return reporter;
	}

	/** The Update calls: close the item with the officer's comment; it leaves the hub and becomes the reporter's Remarks. */
	JsonObject update(String operation, JsonObject body) {
		Integer id = Json.integer(body, "Id");
		for (JsonObject item : items.get(UPDATE.get(operation))) {
			if (id != null && Json.integer(item, "Id").equals(id)) {
				if (Json.blank(body, "TSIComment")) {
					return Json.envelope(false, "invalid", "Missing TSIComment", null);
				}
				item.addProperty("IsClosed", !body.has("IsClosed") || Json.bool(body, "IsClosed"));
				item.add("TSIComment", body.get("TSIComment"));
				StandInServer.log(UPDATE.get(operation) + " " + Json.str(item, "No") + " closed: " + Json.str(body, "TSIComment"));
				return Json.envelope(true, "success", "", null);
			}
		}
		return Json.envelope(false, "invalid", "Unknown Id " + id, null);
	}

	/** Citizen/Personalization/{userId}: the user's own items per kind, with the closing comment as Remarks. */
	JsonObject personalization(String userId) {
		Integer user = Integer.valueOf(userId.trim());
		JsonObject data = new JsonObject();
		for (Kind kind : CREATE.values()) {
			if (kind.personalizationKey == null) {
				continue;
			}
			JsonArray own = new JsonArray();
			for (JsonObject item : items.get(kind.name)) {
				if (user.equals(Json.integer(item, kind.reporterKey))) {
					JsonObject row = new JsonObject();
					row.add("Id", item.get("Id"));
					row.add("No", item.get("No"));
					row.add("Remarks", text(item, "TSIComment"));
					row.add("IsClosed", item.get("IsClosed"));
					own.add(row);
				}
			}
			data.add(kind.personalizationKey, own);
		}
		return Json.envelope(true, "success", "", data);
	}

	/**
	 * MarkLocation/Create: one marked location per type sent. ReturnMessage "blank" without a
	 * LatLng, "othername" when the Other type comes without its name, "duplicate" when the
	 * district already has that LatLng, else "success".
	 */
	JsonObject markLocation(JsonObject body) {
		int district = lookups.districtItemId(Json.integer(body, "DistrictId"));
		List<Integer> types = Json.ints(body, "TypeIdList");
		if (district < 0 || types.isEmpty()) {
			return Json.envelope(false, "invalid", "DistrictId and TypeIdList are needed", null);
		}
		if (Json.blank(body, "LatLng")) {
			return Json.envelope(true, "blank", "", null);
		}
		for (int type : types) {
			JsonObject master = lookups.master("TrafficLocationType", type);
			if (master == null) {
				return Json.envelope(false, "invalid", "Unknown TypeId " + type, null);
			}
			if (isOther(master) && Json.blank(body, "OtherName")) {
				return Json.envelope(true, "othername", "", null);
			}
		}
		String latLng = Json.str(body, "LatLng").trim();
		for (JsonObject mark : marks) {
			if (Json.integer(mark, "DistrictId", -1) == district && latLng.equals(Json.str(mark, "LatLng"))) {
				return Json.envelope(true, "duplicate", "", null);
			}
		}
		for (int type : types) {
			JsonObject mark = new JsonObject();
			mark.addProperty("Id", marks.size() + 1);
			mark.addProperty("TypeId", type);
			mark.addProperty("LatLng", latLng);
			mark.add("Location", body.get("Location"));
			mark.add("Description", body.get("Description"));
			mark.addProperty("DistrictId", district);
			mark.add("PSId", body.get("PSId"));
			mark.add("OtherName", isOther(lookups.master("TrafficLocationType", type)) ? body.get("OtherName") : null);
			mark.add("CreatedBy", body.get("CreatedBy"));
			mark.add("UserName", body.get("UserName"));
			marks.add(mark);
		}
		StandInServer.log("marked " + latLng + " in district " + district);
		return Json.envelope(true, "success", "", null);
	}

	private static boolean isOther(JsonObject locationType) {
		return Json.integer(locationType, "OrderNo", 0) == 999;
	}

	/** MarkLocation/Get/{districtItemId}: the marked locations of the district. */
	JsonObject markedLocations(String districtItemId) {
		int district = Integer.valueOf(districtItemId.trim());
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject mark : marks) {
			if (Json.integer(mark, "DistrictId", -1) == district) {
				rows.add(mark);
			}
		}
		return Json.envelope(true, "success", "", Json.array(rows));
	}

	/** Violation/Report: keeps the photo challan and answers the token its images are sent under. */
	JsonObject violationReport(JsonObject body) {
		List<Integer> offences = Json.ints(body, "OffenceIds");
		if (Json.integer(body, "ReportedBy") == null || offences.isEmpty()) {
			return Json.envelope(false, "invalid", "ReportedBy and OffenceIds are needed", null);
		}
		for (int offence : offences) {
			if (lookups.master("OffenceMasters", offence) == null) {
				return Json.envelope(false, "invalid", "Unknown offence " + offence, null);
			}
		}
		JsonObject incident = Json.body(body.toString());
		String token = UUID.randomUUID().toString().replace("-", "");
		long reported = Json.millis(Json.str(body, "ReportedDate"));
		incident.addProperty("Id", incidents.size() + 1);
		incident.addProperty("NoticeNo", String.format(Locale.ROOT, "NT%05d", incidents.size() + 1));
		incident.addProperty("ChallanDate", Json.date(reported >= 0 ? reported : System.currentTimeMillis()));
		incident.addProperty("Token", token);
		incident.add("Media", new JsonArray());
		incidents.add(incident);
		StandInServer.log("challan " + Json.str(incident, "NoticeNo") + " for " + Json.str(body, "VehicleRegNo"));
		return Json.envelope(true, token, "", null);
	}

	/** Violation/SyncImage: stores one file of a reported challan under its token. */
	JsonObject syncImage(JsonObject body, String baseUrl) {
		String token = Json.str(body, "Token");
		for (JsonObject incident : incidents) {
			if (token != null && token.equals(Json.str(incident, "Token"))) {
				byte[] bytes;
				try {
					bytes = Base64.getMimeDecoder().decode(Json.str(body, "Content") == null ? "" : Json.str(body, "Content"));
				} catch (IllegalArgumentException e) {
					return Json.envelope(false, "invalid", "Content is not base64", null);
				}
				JsonArray files = incident.getAsJsonArray("Media");
				String extension = Json.str(body, "Extension") == null ? "jpg" : Json.str(body, "Extension");
				String file = Json.str(incident, "NoticeNo") + "-" + (files.size() + 1) + "." + extension;
				media.put(file, bytes);
				files.add(new JsonPrimitive(baseUrl + "/media/" + file));
				return Json.envelope(true, "success", "", null);
			}
		}
		return Json.envelope(false, "invalid", "Unknown token", null);
	}

	/**
	 * Enforcement/ChallanInfo: the challans of VehicleNo with each offence's name and fine from
	 * the masters; an offence the vehicle was fined for before costs the subsequent amount.
	 */
	JsonObject challans(JsonObject body) {
		String vehicle = Lookups.plain(Json.str(body, "VehicleNo"));
		JsonObject owner = lookups.vehicle(vehicle);
		List<Integer> earlier = new ArrayList<Integer>();
		JsonArray data = new JsonArray();
		for (JsonObject incident : incidents) {
			if (!vehicle.isEmpty() && Lookups.plain(Json.str(incident, "VehicleRegNo")).equals(vehicle)) {
				JsonObject detail = new JsonObject();
				detail.addProperty("OwnerName", owner == null ? "" : Json.str(owner, "vhSTAOwnerName"));
				detail.addProperty("VehicleRegNo", vehicle);
				JsonObject summary = new JsonObject();
				summary.add("Id", incident.get("Id"));
				summary.add("NoticeNo", incident.get("NoticeNo"));
				summary.add("ChallanDate", incident.get("ChallanDate"));
				summary.add("LocationDescription", incident.get("LocationDescription"));
				JsonArray offences = new JsonArray();
				List<Integer> now = new ArrayList<Integer>();
				for (int id : Json.ints(incident, "OffenceIds")) {
					JsonObject offence = lookups.master("OffenceMasters", id);
					int item = Json.integer(offence, "ItemId", id);
					JsonObject name = new JsonObject();
					name.addProperty("Id", id);
					name.addProperty("Name", Json.str(offence, "Name"));
					JsonObject row = new JsonObject();
					row.addProperty("Fine", fine(id, item, earlier.contains(item)));
					row.add("OffenceMaster", name);
					row.add("Incident", summary);
					offences.add(row);
					now.add(item);
				}
				earlier.addAll(now);
				JsonObject challan = new JsonObject();
				challan.add("VehicleDetail", detail);
				challan.add("IncidentOffences", offences);
				challan.add("Media", incident.get("Media"));
				data.add(challan);
			}
		}
		return Json.envelope(true, "success", "", data);
	}

	private int fine(int offenceId, int offenceItemId, boolean repeated) {
		JsonObject fine = null;
		for (JsonObject row : lookups.masterRows("FineMasters")) {
			if (Json.integer(row, "OffenceId", -1) == offenceId) {
				fine = row;
				break;
			}
			if (fine == null && Json.integer(row, "ItemId", -1) == offenceItemId) {
				fine = row;
			}
		}
		if (fine == null) {
			return 0;
		}
		return Json.integer(fine, repeated ? "SubsequentAmount" : "InitialAmount", 0);
	}
}
