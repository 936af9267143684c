/*
 * Stand-in for the traffic back-end's account services (Auth/SendOTP, Auth/VerifyOTP,
 * Auth/Register, Auth/UpdateProfile, Auth/RoleRequest, Admin/OfficerStatus,
 * Notification/AddDevice) and for the SMS gateway of the RestServiceImpl.svc service
 * (SendSMS), whose outbox is printed to the log. Users come from stubs/server/data/users.json;
 * what the app sends is kept in memory.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Accounts {

	static final int PENDING = 1;
	static final int APPROVED = 2;
	static final int REFUSED = 3;

	private final Lookups lookups;
	private final Map<Integer, JsonObject> users = new LinkedHashMap<Integer, JsonObject>();
	private final Map<String, String> otps = new HashMap<String, String>();
	private final List<String> outbox = new ArrayList<String>();
	private final List<JsonObject> roleRequests = new ArrayList<JsonObject>();
	private final Map<Integer, String> devices = new HashMap<Integer, String>();
	private final SecureRandom random = new SecureRandom();
	private int nextUserId;

	Accounts(Lookups lookups) {
		this.lookups = lookups;
		for (JsonObject user : Json.rows(Json.readFile("users.json"), "rows")) {
			users.put(Json.integer(user, "Id"), user);
			nextUserId = Math.max(nextUserId, Json.integer(user, "Id") + 1);
		}
	}

	JsonObject user(Integer id) {
		return id == null ? null : users.get(id);
	}

	private JsonObject userByMobile(String mobile) {
		for (JsonObject user : users.values()) {
			if (mobile != null && mobile.trim().equals(Json.str(user, "MobileNo"))) {
				return user;
			}
		}
		return null;
	}

	static boolean hasRole(JsonObject user, String role) {
		for (JsonElement name : user.getAsJsonArray("Roles")) {
			if (name.getAsString().equals(role)) {
				return true;
			}
		}
		return false;
	}

	/** Auth/SendOTP: a new random OTP for a registered mobile, sent back for the app's SMS. */
	JsonObject sendOtp(JsonObject body) {
		String mobile = Json.str(body, "userName");
		JsonObject reply = new JsonObject();
		if (userByMobile(mobile) == null) {
			reply.add("SendOTPResult", Json.envelope(false, "User not registered", "", null));
		} else {
			reply.add("SendOTPResult", Json.envelope(true, "OTP sent", newOtp(mobile.trim()), null));
		}
		return reply;
	}

	private String newOtp(String mobile) {
		String otp = String.valueOf(100000 + random.nextInt(900000));
		otps.put(mobile, otp);
		return otp;
	}

	/** SendSMS/{mobile}/{text}: the gateway puts the message in its outbox. */
	JsonObject sendSms(String mobileAndText) {
		int slash = mobileAndText.indexOf('/');
		String mobile = slash < 0 ? mobileAndText : mobileAndText.substring(0, slash);
		String text = slash < 0 ? "" : mobileAndText.substring(slash + 1);
		String message = "to " + mobile + ": " + text;
		outbox.add(message);
		StandInServer.log("SMS " + message);
		JsonObject reply = new JsonObject();
		reply.addProperty("SendSMSResult", "OK");
		return reply;
	}

	List<String> outbox() {
		return new ArrayList<String>(outbox);
	}

	/** Auth/VerifyOTP: the OTP kept for that mobile, used once; answers the user's profile. */
	JsonObject verifyOtp(JsonObject body) {
		String mobile = Json.str(body, "UserName");
		String otp = Json.str(body, "Otp");
		String kept = mobile == null ? null : otps.get(mobile.trim());
		JsonObject user = userByMobile(mobile);
		if (kept == null || user == null || !kept.equals(otp == null ? null : otp.trim())) {
			return Json.envelope(false, "invalid otp", "The OTP does not match", null);
		}
		otps.remove(mobile.trim());
		return Json.envelope(true, "success", "", profile(user));
	}

	/** Auth/Register: a new Citizen from the fields sent; a mobile already registered is refused. */
	JsonObject register(JsonObject body) {
		String mobile = Json.str(body, "MobileNo") != null ? Json.str(body, "MobileNo") : Json.str(body, "Mobile");
		String firstName = Json.str(body, "FirstName");
		String lastName = Json.str(body, "LastName");
		if (firstName == null && Json.str(body, "Name") != null) {
			String[] name = Json.str(body, "Name").trim().split("\\s+", 2);
			firstName = name[0];
			lastName = name.length > 1 ? name[1] : "";
		}
		if (mobile == null || !mobile.trim().matches("\\d{10}") || firstName == null || firstName.trim().isEmpty()) {
			return Json.envelope(false, "invalid", "A name and a 10 digit mobile number are needed", null);
		}
		if (userByMobile(mobile) != null) {
			return Json.envelope(false, "duplicate", "Mobile number already registered", null);
		}
		JsonObject user = new JsonObject();
		user.addProperty("Id", nextUserId++);
		user.addProperty("FirstName", firstName.trim());
		user.addProperty("LastName", lastName == null ? "" : lastName.trim());
		user.addProperty("MobileNo", mobile.trim());
		user.addProperty("EmailId", Json.str(body, "EmailId") == null ? "" : Json.str(body, "EmailId"));
		user.addProperty("Gender", Json.integer(body, "Gender", 0));
		user.addProperty("Age", Json.integer(body, "Age"));
		user.addProperty("IsSeniorCitizen", Json.bool(body, "IsSeniorCitizen"));
		user.addProperty("DistrictId", Json.integer(body, "DistrictId", 0));
		user.addProperty("HasVehicle", Json.bool(body, "HasVehicle"));
		user.addProperty("VehicleNo", Json.str(body, "VehicleNo"));
		user.addProperty("HasDrivingLicense", Json.bool(body, "HasDrivingLicense"));
		user.addProperty("DLNo", Json.str(body, "DLNo"));
		user.addProperty("Nationality", Json.integer(body, "Nationality", 1));
		user.addProperty("RegisterdFrom", Json.str(body, "RegisterdFrom") == null ? "M" : Json.str(body, "RegisterdFrom"));
		user.addProperty("SIMId", Json.str(body, "SIMId") == null ? "" : Json.str(body, "SIMId"));
		user.addProperty("UUId", Json.str(body, "UUId") == null ? "" : Json.str(body, "UUId"));
		JsonArray roles = new JsonArray();
		roles.add(new JsonPrimitive("Citizen"));
		user.add("Roles", roles);
		users.put(Json.integer(user, "Id"), user);
		StandInServer.log("registered user " + Json.str(user, "Id") + " (" + mobile.trim() + ")");
		return Json.envelope(true, "success", newOtp(mobile.trim()), profile(user));
	}

	/** Auth/UpdateProfile: the stored user takes the fields sent; answers the new profile. */
	JsonObject updateProfile(JsonObject body) {
		JsonObject user = user(Json.integer(body, "Id"));
		if (user == null) {
			return Json.envelope(false, "invalid", "Unknown user", null);
		}
		for (String key : new String[] {"FirstName", "LastName", "DistrictId", "Gender", "IsSeniorCitizen", "Age",
				"HasVehicle", "VehicleNo", "HasDrivingLicense", "DLNo", "UUId", "SIMId", "EmailId"}) {
			if (body.has(key)) {
				user.add(key, body.get(key));
			}
		}
		if (body.has("IsSeniorCitizen") && !Json.bool(body, "IsSeniorCitizen") && !body.has("Age")) {
			user.add("Age", null);
		}
		if (!Json.bool(user, "HasVehicle")) {
			user.add("VehicleNo", null);
		}
		if (!Json.bool(user, "HasDrivingLicense")) {
			user.add("DLNo", null);
		}
		return Json.envelope(true, "success", "", profile(user));
	}

	/** The profile in the fields JsonParser.parseProfileData reads. */
	JsonObject profile(JsonObject user) {
		JsonObject profile = new JsonObject();
		for (String key : new String[] {"Id", "FirstName", "LastName", "MobileNo", "EmailId", "Gender", "Age",
				"IsSeniorCitizen", "DistrictId", "HasVehicle", "VehicleNo", "HasDrivingLicense", "DLNo", "Nationality",
				"RegisterdFrom", "SIMId", "UUId"}) {
			profile.add(key, user.get(key));
		}
		int itemId = lookups.districtItemId(Json.integer(user, "DistrictId"));
		JsonObject district = new JsonObject();
		district.addProperty("Id", Json.integer(user, "DistrictId"));
		district.addProperty("ItemId", itemId);
		district.addProperty("Name", lookups.district(itemId) == null ? "" : Json.str(lookups.district(itemId), "Name"));
		profile.add("District", district);
		JsonArray roles = new JsonArray();
		StringBuilder roleNames = new StringBuilder();
		for (JsonElement name : user.getAsJsonArray("Roles")) {
			JsonObject role = new JsonObject();
			role.add("Name", name);
			roles.add(role);
			roleNames.append(roleNames.length() > 0 ? "," : "").append(name.getAsString());
		}
		profile.addProperty("RoleNames", roleNames.toString());
		profile.add("Roles", roles);
		return profile;
	}

	/** Auth/RoleRequest: kept pending (Status 1) until a tester approves or refuses it. */
	JsonObject roleRequest(JsonObject body) {
		Integer userId = Json.integer(body, "RequestedBy");
		if (user(userId) == null || Json.integer(body, "RankId") == null) {
			return Json.envelope(false, "invalid", "RequestedBy and RankId are needed", null);
		}
		if (latestRequest(userId, PENDING) != null) {
			return Json.envelope(false, "duplicate", "A request of this user is pending", null);
		}
		JsonObject request = Json.body(body.toString());
		request.addProperty("Id", roleRequests.size() + 1);
		request.addProperty("Status", PENDING);
		roleRequests.add(request);
		StandInServer.log("role request " + roleRequests.size() + " from user " + userId + " (" + Json.str(body, "Name")
				+ ", PNo " + Json.str(body, "PNo") + "): type 'approve " + userId + "' or 'refuse " + userId + "'");
		return Json.envelope(true, "success", "", null);
	}

	private JsonObject latestRequest(Integer userId, int status) {
		for (int i = roleRequests.size() - 1; i >= 0; i--) {
			JsonObject request = roleRequests.get(i);
			if (Json.integer(request, "RequestedBy").equals(userId)
					&& (status == 0 || Json.integer(request, "Status") == status)) {
				return request;
			}
		}
		return null;
	}

	List<JsonObject> pendingRequests() {
		List<JsonObject> pending = new ArrayList<JsonObject>();
		for (JsonObject request : roleRequests) {
			if (Json.integer(request, "Status") == PENDING) {
				pending.add(request);
			}
		}
		return pending;
	}

	/** Approves (the user gains ReportingOfficer) or refuses the user's pending request. */
	boolean decide(int userId, boolean approve) {
		JsonObject request = latestRequest(userId, PENDING);
		if (request == null) {
			return false;
		}
		request.addProperty("Status", approve ? APPROVED : REFUSED);
		JsonObject user = user(userId);
		if (approve && !hasRole(user, "ReportingOfficer")) {
			user.getAsJsonArray("Roles").add(new JsonPrimitive("ReportingOfficer"));
		}
		StandInServer.log("role request of user " + userId + (approve ? " approved" : " refused"));
		return true;
	}

	/** Admin/OfficerStatus/{userId}: the Status of the user's latest request (null when none). */
	JsonObject officerStatus(String userId) {
		JsonObject request = latestRequest(Integer.valueOf(userId.trim()), 0);
		JsonObject reply = Json.envelope(true, "success", "", null);
		reply.add("Status", request == null ? null : request.get("Status"));
		return reply;
	}

	/** Notification/AddDevice: keeps the device's push id for the user. */
	JsonObject addDevice(JsonObject body) {
		Integer userId = Json.integer(body, "UserId");
		if (userId == null || Json.blank(body, "DeviceId")) {
			return Json.envelope(false, "invalid", "UserId and DeviceId are needed", null);
		}
		devices.put(userId, Json.str(body, "DeviceId"));
		return Json.envelope(true, "success", "", null);
	}
}
