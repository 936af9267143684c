/*
 * Converts server JSON responses and local master-table rows into the app's model objects, then
 * stores or returns them. Master data comes in through SyncMaster, which replaces each local table
 * whose array has rows, or through SyncUpDateMaster, which hands each row to a per-table update
 * call. The get…List methods later read those tables back into the shared DataHolder citizen
 * option list. parseTrafficInfo, parseMarkedLocation, the two hub parsers and getNotificationList
 * build display models from live responses, using date, dateTime and getARATime to format /Date(…)
 * timestamps and time windows. Each parsing method catches its own exceptions and prints the stack
 * trace, so a malformed response gives an empty string, a partial list, a false flag or no stored
 * change instead of an exception.
 */
package com.jalsatix.uptrafficpoliceapp.parser;

import android.annotation.SuppressLint;
import android.content.Context;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizen.TrafficInforActivity;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.model.ActMasters;
import com.jalsatix.uptrafficpoliceapp.model.BeATrafficCopMasters;
import com.jalsatix.uptrafficpoliceapp.model.EmergencyAssignModel;
import com.jalsatix.uptrafficpoliceapp.model.EmergencyHandlingMasters;
import com.jalsatix.uptrafficpoliceapp.model.FineMasters;
import com.jalsatix.uptrafficpoliceapp.model.GeneralCitizenModel;
import com.jalsatix.uptrafficpoliceapp.model.HighwayList;
import com.jalsatix.uptrafficpoliceapp.model.Notification;
import com.jalsatix.uptrafficpoliceapp.model.OffenceMasters;
import com.jalsatix.uptrafficpoliceapp.model.OrgnizationHierarchyMasters;
import com.jalsatix.uptrafficpoliceapp.model.PublicTransportMasters;
import com.jalsatix.uptrafficpoliceapp.model.RanknBranchList;
import com.jalsatix.uptrafficpoliceapp.model.RestrictionMasterList;
import com.jalsatix.uptrafficpoliceapp.model.SectionMasters;
import com.jalsatix.uptrafficpoliceapp.model.TrafficCautionModel;
import com.jalsatix.uptrafficpoliceapp.model.TrafficImpMeasuresMasters;
import com.jalsatix.uptrafficpoliceapp.model.TrafficInfoModel;
import com.jalsatix.uptrafficpoliceapp.model.TrafficInnerModel;
import com.jalsatix.uptrafficpoliceapp.model.TrafficIssuesMasters;
import com.jalsatix.uptrafficpoliceapp.model.TrafficLocationType;
import com.jalsatix.uptrafficpoliceapp.model.TransportIssueMasters;
import com.jalsatix.uptrafficpoliceapp.model.UserRegistrationModel;
import com.jalsatix.uptrafficpoliceapp.model.VehicleMasters;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.Constants;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Suppresses the Android lint warning for SimpleDateFormat built without an explicit Locale; every
 * formatter in this class uses the device's default locale and time zone.
 */
@SuppressLint("SimpleDateFormat")
public class JsonParser {
	/**
	 * Turns a server timestamp such as /Date(1500000000000+0530)/ into a dd/MM/yyyy string. The
	 * leading /Date( is stripped and the digits before the first '+' are read as epoch
	 * milliseconds; the offset after '+' is ignored and the default time zone decides the day.
	 * Null input, or input with no '+', makes a call below throw, and the catch returns the
	 * initial empty string.
	 */
	public static String date(String jsonDate) {
		String date = "";
		try {
			// The pattern is anchored with ^, so only a prefix at the very start is removed; a
			// string without it passes unchanged and must then begin with the digits.
			String results = jsonDate.replaceAll("^/Date\\(", "");
			
			// Example: after stripping, 1500000000000+0530)/ has '+' at index 13, so substring(0,
			// 13) yields 1500000000000. An offset written with a minus sign has no '+', indexOf
			// gives -1 and substring throws.
			long time = Long.parseLong(results.substring(0, results.indexOf("+")));
			
			Date myDate = new Date(time);
			
			// A fresh formatter on each call; because it uses the default zone, the same instant
			// can print as a different day on devices set to different zones.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			date = sdf.format(myDate);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return date;
	}

	/**
	 * Same parsing as date but formats to the minute as dd/MM/yyyy HH:mm. The hub parsers store
	 * this string as the assign date and later parse it back with the same pattern to sort, so
	 * changing this pattern means changing those comparators too.
	 */
	public static String dateTime(String jsonDate) {
		String date = "";
		try {
			System.out.println("json date " + jsonDate);
			String results = jsonDate.replaceAll("^/Date\\(", "");
			// As in date, only the digits before the first '+' are used; without a '+' this throws
			// and the method returns the empty string.
			long time = Long.parseLong(results.substring(0, results.indexOf("+")));

			Date myDate = new Date(time);

			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			date = sdf.format(myDate);
			System.out.println("Result Date: " + date);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return date;
	}

	/**
	 * Reads the milliseconds between the last '(' and the last ')' instead of cutting at '+', so
	 * it suits values with no offset: /Date(1500000000000)/ gives 1500000000000. If an offset is
	 * present, as in (1500000000000+0530), parseLong rejects the '+' and the result is the empty
	 * string.
	 */
	public static String getHistoryDate(String jsonDate) {
		String date = "";
		try {
			
			// Positions are held as longs and cast back for substring; when there is no '(' the
			// index is -1, so start+1 reads from the beginning of the string.
			long start = jsonDate.lastIndexOf("(");
			long last = jsonDate.lastIndexOf(")");

			String results = jsonDate.substring((int) (start+1), (int) (last));
			long time = Long.parseLong(results);

			Date myDate = new Date(time);

			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			date = sdf.format(myDate);
			System.out.println("Result Date: " + date);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return date;
	}
	/**
	 * @param user user Credential
	 * @param _object json object
	 * */
	public static void parseProfileData(UsersCredential user,
			JSONObject _object,boolean isSync) {
		// Fields are read in order, and any missing or mistyped key throws a JSONException that
		// skips every later step, including the preference writes at the end; a malformed profile
		// therefore leaves the stored user as it was.
		try {
			UserRegistrationModel model = new UserRegistrationModel();
			// Id, DistrictId, Gender and Nationality must be integers and the Has… and
			// IsSeniorCitizen flags booleans; getInt and getBoolean throw on a JSON null.
			model.setId(_object.getInt("Id"));
			model.setAge(_object.getString("Age"));
			model.setDistrictId(_object.getInt("DistrictId"));
			// District is a nested object; its ItemId is stored alongside the flat DistrictId.
			model.setDistrictItemId(_object.getJSONObject("District").getInt(
					"ItemId"));
			model.setDLNo(_object.getString("DLNo"));
			model.setFirstName(_object.getString("FirstName"));
			model.setGender(_object.getInt("Gender"));
			model.setHasDrivingLicense(_object.getBoolean("HasDrivingLicense"));
			model.setHasVehicle(_object.getBoolean("HasVehicle"));
			model.setIsSeniorCitizen(_object.getBoolean("IsSeniorCitizen"));
			model.setLastName(_object.getString("LastName"));
			model.setMobileNo(_object.getString("MobileNo"));
			// An email that contains the user's mobile number is stored as empty. The test reads
			// the mobile number back from the model, so setMobileNo must run first; isNull keeps
			// contains from being applied to a JSON null.
			if(!_object.isNull("EmailId") && _object.getString("EmailId").contains(model.getMobileNo()))
				model.setEmailId("");
			else
				model.setEmailId(_object.getString("EmailId"));
			model.setNationality(_object.getInt("Nationality"));
			model.setRegisterdFrom(_object.getString("RegisterdFrom"));
			model.setRoleNames(_object.getString("RoleNames"));
			// Only the Name of each role is collected; where a role sits in the array has no
			// effect on the role chosen below.
			JSONArray _array = _object.getJSONArray("Roles");
			ArrayList<String> list = new ArrayList<String>();
			for (int i = 0; i < _array.length(); i++) {
				list.add(_array.getJSONObject(i).getString("Name"));
			}

			// Precedence is fixed: ChallanOfficer wins over ReportingOfficer, so a user with both
			// is stored as ChallanOfficer. Any other set of roles, including an empty Roles array,
			// becomes Citizen with the police flag off.
			if (list.contains("ChallanOfficer")) {
				model.setRole("ChallanOfficer");
				model.setPolice(true);
			} else if (list.contains("ReportingOfficer")) {
				model.setRole("ReportingOfficer");
				model.setPolice(true);
			} else {
				model.setRole("Citizen");
				model.setPolice(false);		
			}

			// SIMId, UUId and VehicleNo are required keys; if any is absent the whole profile is
			// dropped.
			model.setSIMId(_object.getString("SIMId"));
			model.setUUId(_object.getString("UUId"));
			model.setVehicleNo(_object.getString("VehicleNo"));
			// On a login (isSync false) the editor is cleared before the new model is written, so
			// fields left over from a previous user do not survive; a profile update of the same
			// user keeps them. Login and sync flags are set only after the detail is stored.
			if (!isSync)
				user.clearUserEditor();
			user.setUserDetail(model);
			user.setLogin(true);
			user.setSync(isSync);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the traffic-issue master rows from the local database and republishes them as
	 * GeneralCitizenModel entries in the shared citizen option list: Issue_Id becomes the id,
	 * Issue the key and OrderNo goes into IsOther. The list is cleared only after the query
	 * returns, so a null or empty result leaves it empty, while an exception from the database
	 * step leaves the previous entries in place.
	 */
	public static void getTrafficIssuesList(Context context) {
		try {
			DataBaseManager manager = new DataBaseManager(context);
			// The four list loaders and both sync methods call createDatabase before touching the
			// master tables.
			manager.createDatabase();
			List<TrafficIssuesMasters> list = manager.trafficIssuesList();
			// The same holder list is cleared by all four loaders, so it holds only the rows of
			// whichever loader ran last.
			DataHolder.getInstance().getCitizenOptionList().clear();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					TrafficIssuesMasters  row = list.get(i);
					GeneralCitizenModel model = new GeneralCitizenModel();
					model.setDescription(row.getDescription());
					model.setId(row.getIssue_Id());
					model.setIsActive(row.getIsActive());
					model.setItemId(row.getItemId());
					model.setKey(row.getIssue());
					model.setLangId(row.getLangId());
					model.setIsOther(row.getOrderNo());
					DataHolder.getInstance().setCitizenOptionList(model);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same flow as getTrafficIssuesList, for the public-transport table: Vehicle_Id becomes the id
	 * and Vehicle the key.
	 */
	public static void getPublicIssuesList(Context context) {
		try {
			DataBaseManager manager = new DataBaseManager(context);
			manager.createDatabase();
			List<PublicTransportMasters> list = manager.publicTransportIssuesList();
			DataHolder.getInstance().getCitizenOptionList().clear();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					PublicTransportMasters  row = list.get(i);
					GeneralCitizenModel model = new GeneralCitizenModel();
					model.setDescription(row.getDescription());
					model.setId(row.getVehicle_Id());
					model.setIsActive(row.getIsActive());
					model.setItemId(row.getItemId());
					model.setKey(row.getVehicle());
					model.setLangId(row.getLangId());
					model.setIsOther(row.getOrderNo());
					DataHolder.getInstance().setCitizenOptionList(model);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same flow for the improvement-measures table: Measure_Id becomes the id and Measure the key.
	 */
	public static void getSuggestionList(Context context) {
		try {
			DataBaseManager manager = new DataBaseManager(context);
			manager.createDatabase();
			List<TrafficImpMeasuresMasters>  list = manager.trafficMeasuresList();
			DataHolder.getInstance().getCitizenOptionList().clear();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					TrafficImpMeasuresMasters  row = list.get(i);
					GeneralCitizenModel model = new GeneralCitizenModel();
					model.setDescription(row.getDescription());
					model.setId(row.getMeasure_Id());
					model.setIsActive(row.getIsActive());
					model.setItemId(row.getItemId());
					model.setKey(row.getMeasure());
					model.setLangId(row.getLangId());
					model.setIsOther(row.getOrderNo());
					DataHolder.getInstance().setCitizenOptionList(model);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This method retrive Be a traffic cop violation list from local database
	 * @param mediTag Media tag to filter the violation list by
	 * */
	public static void getBeATrafficCopList(Context context,String mediTag) {
		// Same flow for the Be a traffic cop table, except that the media tag is passed to the
		// query; Violation_Id becomes the id and Violation the key.
		try {
			DataBaseManager manager = new DataBaseManager(context);
			manager.createDatabase();
			List<BeATrafficCopMasters>  list = manager.beACopList(mediTag);
			DataHolder.getInstance().getCitizenOptionList().clear();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					BeATrafficCopMasters  row = list.get(i);
					GeneralCitizenModel model = new GeneralCitizenModel();
					model.setDescription(row.getDescription());
					model.setId(row.getViolation_Id());
					model.setIsActive(row.getIsActive());
					model.setItemId(row.getItemId());
					model.setKey(row.getViolation());
					model.setLangId(row.getLangId());
					model.setIsOther(row.getOrderNo());
					DataHolder.getInstance().setCitizenOptionList(model);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Replaces all master tables in the local database with the received data
	 * @param context context of android class
	 * @param _object json object
	 * */
	
	public static boolean SyncMaster(Context context, JSONObject _object){
		// Stays false unless the whole Data object is processed; it is set true only after the
		// last table.
		boolean isSync=false;
		try {
			// getJSONObject throws when Data is missing or not an object, so the method returns
			// false before the database is opened.
			JSONObject jsonObject = _object.getJSONObject("Data");

			if (jsonObject != null) {
				DataBaseManager manager = new DataBaseManager(context);
				manager.createDatabase();
				// getJSONArray throws when a key is missing or null, so every array read below
				// must be present. A missing one ends the sync at that point and returns false,
				// and tables already replaced stay replaced.
				JSONArray JSONBeATrafficCop = jsonObject.getJSONArray("BeATrafficCopMasters");
				JSONObject jsonObj;
				// A table is cleared and refilled only when its array has at least one row, so an
				// empty array keeps the existing local rows. The delete runs before the first
				// insert, so a row that fails to parse mid-loop leaves that table holding only the
				// rows inserted before it.
				if (JSONBeATrafficCop != null && JSONBeATrafficCop.length() > 0) {
					manager.deleteBeACop();
					for (int i = 0; i < JSONBeATrafficCop.length(); i++) {
						jsonObj = JSONBeATrafficCop
								.getJSONObject(i);
						BeATrafficCopMasters model = new BeATrafficCopMasters();
						model.setDescription(jsonObj.getString("Description"));
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setViolation(jsonObj.getString("Violation"));
						// The server's Id is stored as the table's own id field, here
						// Violation_Id; every block below maps Id the same way to its table's *_Id
						// setter.
						model.setViolation_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						// MediaTag is stored so getBeATrafficCopList can pass it to its query.
						model.setMediaTag(jsonObj.getString("MediaTag"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.inserBeATrafficCopRow(model);
					}

				}

				JSONArray JSONEmergency = jsonObject.getJSONArray("EmergencyHandlingMasters");
				if (JSONEmergency != null && JSONEmergency.length() > 0) {
					manager.deleteEmergency();
					for (int i = 0; i < JSONEmergency.length(); i++) {
						jsonObj = JSONEmergency.getJSONObject(i);
						EmergencyHandlingMasters model = new EmergencyHandlingMasters();
						model.setDescription(jsonObj.getString("Description"));
						model.setEmergency(jsonObj.getString("Emergency"));
						model.setEmergency_Id(jsonObj.getInt("Id"));
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						// ParentId and SubType are read only for emergency rows; ParentId must be
						// numeric, since getInt throws on a JSON null.
						model.setParentId(jsonObj.getInt("ParentId"));
						model.setSubType(jsonObj.getString("SubType"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.inserEmergencyRow(model);
					}
				}
				JSONArray JSONPublicTransport = jsonObject.getJSONArray("PublicTransportMasters");
				if (JSONPublicTransport != null && JSONPublicTransport.length() > 0) {
					manager.deltePublicIssue();
					for (int i = 0; i < JSONPublicTransport.length(); i++) {
						jsonObj = JSONPublicTransport.getJSONObject(i);
						PublicTransportMasters model = new PublicTransportMasters();
						model.setDescription(jsonObj.getString("Description"));
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setVehicle(jsonObj.getString("Vehicle"));
						model.setVehicle_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.inserPublicTransportRow(model);
					}
				}
				JSONArray JSONMeasures = jsonObject.getJSONArray("TrafficImpMeasuresMasters");
				if (JSONMeasures != null && JSONMeasures.length() > 0) {
					manager.delteTrafficMeasures();
					for (int i = 0; i < JSONMeasures.length(); i++) {
						jsonObj = JSONMeasures.getJSONObject(i);
						TrafficImpMeasuresMasters model = new TrafficImpMeasuresMasters();
						model.setDescription(jsonObj.getString("Description"));
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setMeasure(jsonObj.getString("Measure"));
						model.setMeasure_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.inserTrafficImpMeasuresRow(model);
					}
				}
				JSONArray JSONIssues = jsonObject.getJSONArray("TrafficIssuesMasters");
				if (JSONIssues != null && JSONIssues.length() > 0) {
					manager.deleteTrafficIssues();
					for (int i = 0; i < JSONIssues.length(); i++) {
						jsonObj = JSONIssues.getJSONObject(i);
						TrafficIssuesMasters model = new TrafficIssuesMasters();
						model.setDescription(jsonObj.getString("Description"));
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setIssue(jsonObj.getString("Issue"));
						model.setIssue_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.inserTrafficIssuesRow(model);
					}
				}
				JSONArray JSONTransportIssueMasters = jsonObject.getJSONArray("TransportIssueMasters");
				if (JSONTransportIssueMasters != null && JSONTransportIssueMasters.length() > 0) {
					manager.deleteTransportIssues();
					for (int i = 0; i < JSONTransportIssueMasters.length(); i++) {
						jsonObj = JSONTransportIssueMasters.getJSONObject(i);
						TransportIssueMasters model = new TransportIssueMasters();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setIssue(jsonObj.getString("Issue"));
						model.setTransportIssueMasters_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						// OrderNo may be a JSON null for transport issues; the setter is then
						// skipped and the model keeps the value it was created with.
						if(!jsonObj.isNull("OrderNo"))
							model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.insertTransportIssuesRow(model);
					}
				}
				// Despite the variable name, this reads the RestrictionMasterList array; IsAlert
				// is required on each row as a boolean.
				JSONArray JSONAlertTypeMasters = jsonObject.getJSONArray("RestrictionMasterList");
				if (JSONAlertTypeMasters != null && JSONAlertTypeMasters.length() > 0) {
					manager.deleteRestrictiontMaster();
					for (int i = 0; i < JSONAlertTypeMasters.length(); i++) {
						jsonObj = JSONAlertTypeMasters.getJSONObject(i);
						RestrictionMasterList model = new RestrictionMasterList();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setName(jsonObj.getString("Name"));
						model.setRestrictionMasterList_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setIsAlert(jsonObj.getBoolean("IsAlert"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.insertRestrictionMasterRow(model);
					}
				}


				// Highway rows carry only Name, Id and Type; no IsActive, ItemId, LangId or
				// OrderNo is read for them.
				JSONArray HighwayObjectList = jsonObject.getJSONArray("HighwayList");
				if (HighwayObjectList != null && HighwayObjectList.length() > 0) {
					manager.deleteHighwayMaster();
					for (int i = 0; i < HighwayObjectList.length(); i++) {
						jsonObj = HighwayObjectList.getJSONObject(i);
						HighwayList model = new HighwayList();
						model.setName(jsonObj.getString("Name"));
						model.setHighwayList_Id(jsonObj.getInt("Id"));
						model.setType(jsonObj.getString("Type"));
						manager.insertHighwayMasterRow(model);
					}
				}

				JSONArray JSONVehicleTypeMasters = jsonObject.getJSONArray("VehicleMasters");
				if (JSONVehicleTypeMasters != null && JSONVehicleTypeMasters.length() > 0) {
					manager.deleteVehicleMaster();
					for (int i = 0; i < JSONVehicleTypeMasters.length(); i++) {
						jsonObj = JSONVehicleTypeMasters.getJSONObject(i);
						VehicleMasters model = new VehicleMasters();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setName(jsonObj.getString("Name"));
						model.setVehicleMasters_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.insertVehicleMasterRow(model);
					}
				}
				
				JSONArray JSONOrgnizationHierarchyMasters = jsonObject.getJSONArray("OrgnizationHierarchyMasters");
				if (JSONOrgnizationHierarchyMasters != null && JSONOrgnizationHierarchyMasters.length() > 0) {
					manager.deleteOrganizationMaster();
					for (int i = 0; i < JSONOrgnizationHierarchyMasters.length(); i++) {
						jsonObj = JSONOrgnizationHierarchyMasters.getJSONObject(i);
						OrgnizationHierarchyMasters model = new OrgnizationHierarchyMasters();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setName(jsonObj.getString("Name"));
						model.setOrgnizationHierarchyMasters_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						// A null RankId is stored as 0 instead of failing the sync.
						if (jsonObj.isNull("RankId")) {
							model.setRankId(0);
						} else {
							model.setRankId(jsonObj.getInt("RankId"));
						}

						manager.insertOrganizationMasterRow(model);
					}
				}
				
				JSONArray JSONRanknBranchList = jsonObject.getJSONArray("RanknBranchList");
				if (JSONRanknBranchList != null && JSONRanknBranchList.length() > 0) {
					manager.deleteRankBranchMaster();
					for (int i = 0; i < JSONRanknBranchList.length(); i++) {
						jsonObj = JSONRanknBranchList.getJSONObject(i);
						RanknBranchList model = new RanknBranchList();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setName(jsonObj.getString("Name"));
						model.setRanknBranchList_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						// Level arrives as text: null or empty becomes 1.0, and "2" becomes 2.0
						// through Double.valueOf. Text that is not a number throws
						// NumberFormatException and the sync returns false.
						if(!jsonObj.isNull("Level") && !jsonObj.getString("Level").isEmpty())
							model.setLevel(Double.valueOf(jsonObj.getString("Level")));
						else
							model.setLevel(1.0);
						model.setType(jsonObj.getString("Type"));
						model.setOfficerType(jsonObj.getString("OfficerType"));
						manager.insertRankBranchMasterRow(model);
					}
				}
				JSONArray TrafficLocationType = jsonObject.getJSONArray("TrafficLocationType");
				if (TrafficLocationType != null && TrafficLocationType.length() > 0) {
					manager.deleteLocationTypeMaster();
					for (int i = 0; i < TrafficLocationType.length(); i++) {
						jsonObj = TrafficLocationType.getJSONObject(i);
						com.jalsatix.uptrafficpoliceapp.model.TrafficLocationType model = new com.jalsatix.uptrafficpoliceapp.model.TrafficLocationType();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setName(jsonObj.getString("Name"));
						model.setTrafficLocationType_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.insertTrafficLocTypeMasterRow(model);
					}
				}
				// Acts, sections, offences and fines are written in that order. Sections carry an
				// ActId, offences a SectionId and fines an OffenceId, so each list refers to ids
				// from the list written just before it.
				JSONArray ActMastersArray = jsonObject.getJSONArray("ActMasters");
				if (ActMastersArray != null && ActMastersArray.length() > 0) {
					manager.deleteActs();
					for (int i = 0; i < ActMastersArray.length(); i++) {
						jsonObj = ActMastersArray.getJSONObject(i);
						ActMasters model = new ActMasters();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setName(jsonObj.getString("Name"));
						model.setAct_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						manager.inserActRow(model);
					}
				}
				JSONArray SectionMastersArray = jsonObject.getJSONArray("SectionMasters");
				if (SectionMastersArray != null && SectionMastersArray.length() > 0) {
					manager.deleteSections();
					for (int i = 0; i < SectionMastersArray.length(); i++) {
						jsonObj = SectionMastersArray.getJSONObject(i);
						SectionMasters model = new SectionMasters();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setSection_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setName(jsonObj.getString("Name"));
						model.setRule(jsonObj.getString("Rule"));
						model.setSubRule(jsonObj.getString("SubRule"));
						model.setAct_Id(jsonObj.getInt("ActId"));
						manager.inserSectionRow(model);
					}
				}
				

				JSONArray OffenceMastersArray = jsonObject.getJSONArray("OffenceMasters");
				if (OffenceMastersArray != null && OffenceMastersArray.length() > 0) {
					manager.deleteOffence();
					for (int i = 0; i < OffenceMastersArray.length(); i++) {
						jsonObj = OffenceMastersArray.getJSONObject(i);
						OffenceMasters model = new OffenceMasters();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setName(jsonObj.getString("Name"));
						model.setOffence_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setSection_Id(jsonObj.getInt("SectionId"));
						// As for transport issues, a null OrderNo leaves the offence's order value
						// unset instead of failing.
						if(!jsonObj.isNull("OrderNo"))
							model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.inserOffenceRow(model);
					}
				}

				JSONArray FineMastersArray = jsonObject.getJSONArray("FineMasters");
				if (FineMastersArray != null && FineMastersArray.length() > 0) {
					manager.deleteFines();
					for (int i = 0; i < FineMastersArray.length(); i++) {
						jsonObj = FineMastersArray.getJSONObject(i);
						FineMasters model = new FineMasters();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setFine_Id(jsonObj.getInt("Id"));
						model.setOffence_Id(jsonObj.getInt("OffenceId"));
						// Validity dates are stored as the raw server strings, without the /Date(
						// conversion used elsewhere in this class.
						model.setValidFromDate(jsonObj.getString("ValidFromDate"));
						model.setValidTillDate(jsonObj.getString("ValidTillDate"));
						// A null InitialAmount or SubsequentAmount is stored as 0.0, so the fine
						// row is kept with a zero amount instead of failing the sync.
						if(!jsonObj.isNull("InitialAmount"))
						model.setInitialAmount(jsonObj.getDouble("InitialAmount"));
						else
							model.setInitialAmount(0d);	
							
						if(!jsonObj.isNull("SubsequentAmount"))
						model.setSubsequentAmount(jsonObj.getDouble("SubsequentAmount"));
						else
							model.setSubsequentAmount(0d);	

						manager.inserFineRow(model);
					}
				}
			
				// Reached only if every array above was present and every row parsed and stored;
				// any exception jumps to the catch, and the result is false.
				isSync=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isSync=false;
		}
		return isSync;
	}

	/**
	 * Counterpart of SyncMaster that reads the same Data arrays with the same field mapping but
	 * deletes nothing. Each row goes to the manager's per-table update call keyed by its id, so
	 * local rows absent from the payload are kept. The same failure rules apply: a missing array
	 * or bad field returns false, and rows already written stay written.
	 */
	public static boolean SyncUpDateMaster(Context context, JSONObject _object){
		boolean isSync=false;
		try {
			JSONObject jsonObject = _object.getJSONObject("Data");

			if (jsonObject != null) {
				DataBaseManager manager = new DataBaseManager(context);
				manager.createDatabase();
				JSONArray JSONBeATrafficCop = jsonObject.getJSONArray("BeATrafficCopMasters");
				JSONObject jsonObj;
				// No table is cleared first, so an empty array writes nothing and leaves the table
				// as it was.
				if (JSONBeATrafficCop != null && JSONBeATrafficCop.length() > 0) {
					for (int i = 0; i < JSONBeATrafficCop.length(); i++) {
						jsonObj = JSONBeATrafficCop
								.getJSONObject(i);
						BeATrafficCopMasters model = new BeATrafficCopMasters();
						model.setDescription(jsonObj.getString("Description"));
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setViolation(jsonObj.getString("Violation"));
						model.setViolation_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setMediaTag(jsonObj.getString("MediaTag"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.updateInsertBeACopById(model);
					}

				}

				JSONArray JSONEmergency = jsonObject.getJSONArray("EmergencyHandlingMasters");
				if (JSONEmergency != null && JSONEmergency.length() > 0) {
					for (int i = 0; i < JSONEmergency.length(); i++) {
						jsonObj = JSONEmergency.getJSONObject(i);
						EmergencyHandlingMasters model = new EmergencyHandlingMasters();
						model.setDescription(jsonObj.getString("Description"));
						model.setEmergency(jsonObj.getString("Emergency"));
						model.setEmergency_Id(jsonObj.getInt("Id"));
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setParentId(jsonObj.getInt("ParentId"));
						model.setSubType(jsonObj.getString("SubType"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.updateInsertEmergencyById(model);
					}
				}
				JSONArray JSONPublicTransport = jsonObject.getJSONArray("PublicTransportMasters");
				if (JSONPublicTransport != null && JSONPublicTransport.length() > 0) {
					for (int i = 0; i < JSONPublicTransport.length(); i++) {
						jsonObj = JSONPublicTransport.getJSONObject(i);
						PublicTransportMasters model = new PublicTransportMasters();
						model.setDescription(jsonObj.getString("Description"));
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setVehicle(jsonObj.getString("Vehicle"));
						model.setVehicle_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.updateInsertPublicIssueById(model);
					}
				}
				JSONArray JSONMeasures = jsonObject.getJSONArray("TrafficImpMeasuresMasters");
				if (JSONMeasures != null && JSONMeasures.length() > 0) {
					for (int i = 0; i < JSONMeasures.length(); i++) {
						jsonObj = JSONMeasures.getJSONObject(i);
						TrafficImpMeasuresMasters model = new TrafficImpMeasuresMasters();
						model.setDescription(jsonObj.getString("Description"));
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setMeasure(jsonObj.getString("Measure"));
						model.setMeasure_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.updateInsertTrafficMeasuresById(model);
					}
				}
				JSONArray JSONIssues = jsonObject.getJSONArray("TrafficIssuesMasters");
				if (JSONIssues != null && JSONIssues.length() > 0) {
					for (int i = 0; i < JSONIssues.length(); i++) {
						jsonObj = JSONIssues.getJSONObject(i);
						TrafficIssuesMasters model = new TrafficIssuesMasters();
						model.setDescription(jsonObj.getString("Description"));
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setIssue(jsonObj.getString("Issue"));
						model.setIssue_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.updateInsertTrafficIssueById(model);
					}
				}
				JSONArray JSONTransportIssueMasters = jsonObject.getJSONArray("TransportIssueMasters");
				if (JSONTransportIssueMasters != null && JSONTransportIssueMasters.length() > 0) {
					for (int i = 0; i < JSONTransportIssueMasters.length(); i++) {
						jsonObj = JSONTransportIssueMasters.getJSONObject(i);
						TransportIssueMasters model = new TransportIssueMasters();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setIssue(jsonObj.getString("Issue"));
						model.setTransportIssueMasters_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						// Here OrderNo must be numeric for transport issues: getDouble throws on a
						// JSON null and the update returns false.
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.updateInsertTransportIssueById(model);
					}
				}
				JSONArray JSONAlertTypeMasters = jsonObject.getJSONArray("RestrictionMasterList");
				if (JSONAlertTypeMasters != null && JSONAlertTypeMasters.length() > 0) {
					for (int i = 0; i < JSONAlertTypeMasters.length(); i++) {
						jsonObj = JSONAlertTypeMasters.getJSONObject(i);
						RestrictionMasterList model = new RestrictionMasterList();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setName(jsonObj.getString("Name"));
						model.setRestrictionMasterList_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setIsAlert(jsonObj.getBoolean("IsAlert"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.updateInsertRestrictionMasterItem(model);
					}
				}


				JSONArray HighwayObjectList = jsonObject.getJSONArray("HighwayList");
				if (HighwayObjectList != null && HighwayObjectList.length() > 0) {
					for (int i = 0; i < HighwayObjectList.length(); i++) {
						jsonObj = HighwayObjectList.getJSONObject(i);
						HighwayList model = new HighwayList();
						model.setName(jsonObj.getString("Name"));
						model.setHighwayList_Id(jsonObj.getInt("Id"));
						model.setType(jsonObj.getString("Type"));
						manager.updateInsertHighwayMasterItem(model);
					}
				}

				JSONArray JSONVehicleTypeMasters = jsonObject.getJSONArray("VehicleMasters");
				if (JSONVehicleTypeMasters != null && JSONVehicleTypeMasters.length() > 0) {
					for (int i = 0; i < JSONVehicleTypeMasters.length(); i++) {
						jsonObj = JSONVehicleTypeMasters.getJSONObject(i);
						VehicleMasters model = new VehicleMasters();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setName(jsonObj.getString("Name"));
						model.setVehicleMasters_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.updateInsertVehicleItem(model);
					}
				}
				
				
				
				JSONArray JSONOrgnizationHierarchyMasters = jsonObject.getJSONArray("OrgnizationHierarchyMasters");
				if (JSONOrgnizationHierarchyMasters != null && JSONOrgnizationHierarchyMasters.length() > 0) {
					for (int i = 0; i < JSONOrgnizationHierarchyMasters.length(); i++) {
						jsonObj = JSONOrgnizationHierarchyMasters.getJSONObject(i);
						OrgnizationHierarchyMasters model = new OrgnizationHierarchyMasters();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setName(jsonObj.getString("Name"));
						model.setOrgnizationHierarchyMasters_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						// A null RankId becomes 0, as in the full sync.
						if (jsonObj.isNull("RankId")) {
							model.setRankId(0);
						} else {
							model.setRankId(jsonObj.getInt("RankId"));
						}
						manager.updateOrganizationItem(model);
					}
				}
				
				
				JSONArray JSONRanknBranchList = jsonObject.getJSONArray("RanknBranchList");
				if (JSONRanknBranchList != null && JSONRanknBranchList.length() > 0) {
					for (int i = 0; i < JSONRanknBranchList.length(); i++) {
						jsonObj = JSONRanknBranchList.getJSONObject(i);
						RanknBranchList model = new RanknBranchList();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setName(jsonObj.getString("Name"));
						model.setRanknBranchList_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setType(jsonObj.getString("Type"));
						// Same Level rule as in SyncMaster: null or empty text becomes 1.0, and
						// non-numeric text ends the update with false.
						if(!jsonObj.isNull("Level") && !jsonObj.getString("Level").isEmpty())
							model.setLevel(Double.valueOf(jsonObj.getString("Level")));
						else
							model.setLevel(1.0);
						model.setOfficerType(jsonObj.getString("OfficerType"));
						manager.updateRankBranchItem(model);
					}
				}
				
				JSONArray TrafficLocationType = jsonObject.getJSONArray("TrafficLocationType");
				if (TrafficLocationType != null && TrafficLocationType.length() > 0) {
					for (int i = 0; i < TrafficLocationType.length(); i++) {
						jsonObj = TrafficLocationType.getJSONObject(i);
						com.jalsatix.uptrafficpoliceapp.model.TrafficLocationType model = new com.jalsatix.uptrafficpoliceapp.model.TrafficLocationType();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setName(jsonObj.getString("Name"));
						model.setTrafficLocationType_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.updateLocTypeById(model);
					}
				}
				JSONArray ActMastersArray = jsonObject.getJSONArray("ActMasters");
				if (ActMastersArray != null && ActMastersArray.length() > 0) {
					for (int i = 0; i < ActMastersArray.length(); i++) {
						jsonObj = ActMastersArray.getJSONObject(i);
						ActMasters model = new ActMasters();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setName(jsonObj.getString("Name"));
						model.setAct_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						manager.updateInsertActsById(model);
					}
				}
				JSONArray SectionMastersArray = jsonObject.getJSONArray("SectionMasters");
				if (SectionMastersArray != null && SectionMastersArray.length() > 0) {
					for (int i = 0; i < SectionMastersArray.length(); i++) {
						jsonObj = SectionMastersArray.getJSONObject(i);
						SectionMasters model = new SectionMasters();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setSection_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setName(jsonObj.getString("Name"));
						model.setRule(jsonObj.getString("Rule"));
						model.setSubRule(jsonObj.getString("SubRule"));
						model.setAct_Id(jsonObj.getInt("ActId"));
						manager.updateInsertSectionById(model);
					}
				}
				

				JSONArray OffenceMastersArray = jsonObject.getJSONArray("OffenceMasters");
				if (OffenceMastersArray != null && OffenceMastersArray.length() > 0) {
					for (int i = 0; i < OffenceMastersArray.length(); i++) {
						jsonObj = OffenceMastersArray.getJSONObject(i);
						OffenceMasters model = new OffenceMasters();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setName(jsonObj.getString("Name"));
						model.setOffence_Id(jsonObj.getInt("Id"));
						model.setItemId(jsonObj.getInt("ItemId"));
						model.setLangId(jsonObj.getInt("LangId"));
						model.setSection_Id(jsonObj.getInt("SectionId"));
						// A null OrderNo is skipped for offences, as in the full sync.
						if(!jsonObj.isNull("OrderNo"))
							model.setOrderNo(jsonObj.getDouble("OrderNo"));
						manager.updateInsertOffenceById(model);
					}
				}

				JSONArray FineMastersArray = jsonObject.getJSONArray("FineMasters");
				if (FineMastersArray != null && FineMastersArray.length() > 0) {
					for (int i = 0; i < FineMastersArray.length(); i++) {
						jsonObj = FineMastersArray.getJSONObject(i);
						FineMasters model = new FineMasters();
						model.setIsActive(jsonObj.getBoolean("IsActive"));
						model.setFine_Id(jsonObj.getInt("Id"));
						model.setOffence_Id(jsonObj.getInt("OffenceId"));
						model.setValidFromDate(jsonObj.getString("ValidFromDate"));
						model.setValidTillDate(jsonObj.getString("ValidTillDate"));
						// Null fine amounts become 0.0, matching the full sync.
						if(!jsonObj.isNull("InitialAmount"))
							model.setInitialAmount(jsonObj.getDouble("InitialAmount"));
						else
							model.setInitialAmount(0d);

						if(!jsonObj.isNull("SubsequentAmount"))
							model.setSubsequentAmount(jsonObj.getDouble("SubsequentAmount"));
						else
							model.setSubsequentAmount(0d);

						manager.updateInsertFineById(model);
					}
				}

				// Set only after every array has been read; an exception anywhere above leaves the
				// result false.
				isSync=true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isSync=false;
		}
		return isSync;
	}

	/**
	 * @param activity
	 *            TrafficInforActivity Object
	 * @param jsonObject
	 *            JSON response response to parse
	 * */
	public static void parseTrafficInfo(TrafficInforActivity activity,
			JSONObject jsonObject) {
		// Builds TrafficInfoModel entries for alerts, advisories and regulations, in that order,
		// and hands each to DataHolder through setAllListList; the holder list is not cleared
		// here. The whole body shares one try, so an exception on any item stops all later items
		// and sections, while models already handed over remain. District names are looked up by
		// each item's DistrictId.
		try {
			JSONArray _array;
			DataBaseManager manager = new DataBaseManager(activity);
			// The external database is opened instead of calling createDatabase; the district
			// lookups for every section go through it.
			manager.opneExternalDB();
			// A missing or null Alerts key skips this section; a value present but not an array
			// throws and ends the parse.
			if (!jsonObject.isNull("Alerts")) {
				JSONArray _alertArray = jsonObject.getJSONArray("Alerts");
				if (_alertArray.length() > 0) {
					for (int i = 0; i < _alertArray.length(); i++) {
						JSONObject _alertObject = _alertArray.getJSONObject(i);
						TrafficInfoModel model = new TrafficInfoModel();
						model.setInfoType(activity.getResources().getString(
								R.string.traffic_infoalert));
						model.setTitle(_alertObject.getString("Title"));
						model.setDetail(_alertObject.getString("Detail"));
						// Alerts show their creation time to the minute through dateTime, not a
						// date range.
						model.setDisplayTimeLimit(dateTime(_alertObject.getString("CreatedDate")));
						model.setDistrictName(manager.getDistrict(
								_alertObject.getInt("DistrictId")).getName());
						if (!_alertObject.isNull("ImgRoutePath"))
							model.setImgRoutePath(_alertObject
									.getString("ImgRoutePath"));
						// WayPointsLatLng holds points separated by ';', each written as lat,lng
						// or location,lat,lng. Example: "Gate,10.5,20.5;11.0,21.0" gives two inner
						// models, the first with location Gate, latitude 10.5 and longitude 20.5,
						// the second with coordinates only. Text without a comma adds no points,
						// and coordinates stay strings.
						if (!_alertObject.isNull("WayPointsLatLng")) {
							String wayPoints = _alertObject
									.getString("WayPointsLatLng");// get wayPoint
																	// LatLngs
							if (wayPoints != null && wayPoints.contains(",")) {
								if (wayPoints.contains(";")) {
									String[] _latlng = wayPoints.split(";");
									for (int z = 0; z < _latlng.length; z++) {
										String newLatLng = _latlng[z];
										String[] point = newLatLng.split(",");
										// LatLng model
										TrafficInnerModel wayModel = new TrafficInnerModel();
										// More than two parts means a leading location name; with
										// two parts the first is the latitude. A segment with no
										// comma has one part, so point[1] throws and ends the
										// whole parse.
										if (point.length > 2) {
											wayModel.setLocation(point[0]);
											wayModel.setLattitude(point[1]);
											wayModel.setLongitude(point[2]);
										} else {
											wayModel.setLattitude(point[0]);
											wayModel.setLongitude(point[1]);
										}
										model.setAdvisoryInnerList(wayModel);
									}
								} else {
									// Without ';' the whole string is a single point, read with
									// the same two- or three-part rule.
									TrafficInnerModel wayModel = new TrafficInnerModel();
									String[] _latlng = wayPoints.split(",");
									if (_latlng.length > 2) {
										wayModel.setLocation(_latlng[0]);
										wayModel.setLattitude(_latlng[1]);
										wayModel.setLongitude(_latlng[2]);
									} else {
										wayModel.setLattitude(_latlng[0]);
										wayModel.setLongitude(_latlng[1]);
									}
									model.setAdvisoryInnerList(wayModel);
								}
							}
						}
						DataHolder.getInstance().setAllListList(model);
					}
				}
			}

			// Advisories add reason, vehicle type and an effective-period line to the fields
			// alerts carry.
			if (!jsonObject.isNull("Advisories")) {
				_array = jsonObject.getJSONArray("Advisories");
				System.out.println("_array " + _array);
				if (_array.length() > 0) {
					for (int i = 0; i < _array.length(); i++) {
						JSONObject object = _array.getJSONObject(i);
						TrafficInfoModel model = new TrafficInfoModel();
						model.setInfoType(activity.getResources().getString(
								R.string.traffic_infoadvisory));
						
						// With a non-empty AdvisoryDetails array, the detail text is built from it
						// and Detail is not read. Two entries give "( 1 ) R1<br>D1<br>( 2 )
						// R2<br>D2": each RoadBlock and its Diversion are joined by <br>, and a
						// <br> goes between entries but not after the last.
						if(!object.isNull("AdvisoryDetails") && object.getJSONArray("AdvisoryDetails").length()>0)
						{
							StringBuilder sb=new StringBuilder();
							JSONArray _detailArray=object.getJSONArray("AdvisoryDetails");
							for (int j = 0; j < _detailArray.length(); j++) 
							{
								sb.append("( "+(j+1)+" ) " + _detailArray.getJSONObject(j).getString("RoadBlock"));
								sb.append("<br>");
								sb.append(_detailArray.getJSONObject(j).getString("Diversion"));
								if((_detailArray.length()-1)>j)
								{
									sb.append("<br>");
								}
								
							}
							model.setDetail(sb.toString());
						}
						else
						model.setDetail(object.getString("Detail"));
						
						model.setDistrictName(manager.getDistrict(
								object.getInt("DistrictId")).getName());
						if (!object.isNull("ImgRoutePath"))
							model.setImgRoutePath(object
									.getString("ImgRoutePath"));
						model.setReason(object.getString("Reason"));
						model.setTitle(object.getString("Title"));
						model.setVehicleType(object.getString("VehicleType"));
						// The period line is the effected_duration label and " : ", the from date,
						// then " to " and the to date when present, then the windows from
						// getARATime. Example: both dates and only morning times give "<label> :
						// dd/MM/yyyy to dd/MM/yyyy (09:00 - 11:00) ".
						StringBuilder sb = new StringBuilder();
						sb.append(activity.getResources().getString(
								R.string.effected_duration)
								+ " : ");
						// Dates go through date, so only the day is shown and a malformed value
						// prints as an empty string; with only a to date, the line reads "<label>
						// :  to …".
						if (!object.isNull("DateTimeFrom"))
							sb.append(date(object.getString("DateTimeFrom")));
						if (!object.isNull("DateTimeTO")) {
							sb.append(" to ");
							sb.append(date(object.getString("DateTimeTO")));
						}
						// Each time field is passed as null when absent or JSON null; getARATime
						// tests exactly that to choose which windows to print.
						sb.append(getARATime(
								!object.isNull("MFromTime") ? object
										.getString("MFromTime") : null,
								!object.isNull("MToTime") ? object
										.getString("MToTime") : null,
								!object.isNull("EFromTime") ? object
										.getString("EFromTime") : null,
								!object.isNull("EToTime") ? object
										.getString("EToTime") : null));

						model.setDisplayTimeLimit(sb.toString());

						// Way points are parsed exactly as for alerts.
						if (!object.isNull("WayPointsLatLng")) {
							String wayPoints = object
									.getString("WayPointsLatLng");// get wayPoint
																	// LatLngs
							if (wayPoints != null && wayPoints.contains(",")) {
								if (wayPoints.contains(";")) {
									String[] _latlng = wayPoints.split(";");
									for (int z = 0; z < _latlng.length; z++) {
										String newLatLng = _latlng[z];
										String[] point = newLatLng.split(",");
										// LatLng model
										TrafficInnerModel wayModel = new TrafficInnerModel();
										if (point.length > 2) {
											wayModel.setLocation(point[0]);
											wayModel.setLattitude(point[1]);
											wayModel.setLongitude(point[2]);
										} else {
											wayModel.setLattitude(point[0]);
											wayModel.setLongitude(point[1]);
										}
										model.setAdvisoryInnerList(wayModel);
									}
								} else {
									TrafficInnerModel wayModel = new TrafficInnerModel();
									String[] _latlng = wayPoints.split(",");
									if (_latlng.length > 2) {
										wayModel.setLocation(_latlng[0]);
										wayModel.setLattitude(_latlng[1]);
										wayModel.setLongitude(_latlng[2]);
									} else {
										wayModel.setLattitude(_latlng[0]);
										wayModel.setLongitude(_latlng[1]);
									}
									model.setAdvisoryInnerList(wayModel);
								}
							}
						}

						DataHolder.getInstance().setAllListList(model);
					}
				}
			}
			// Regulations use the advisory layout, but their range comes from DateFrom and ToDate
			// and their detail always from Detail.
			if (!jsonObject.isNull("Regulations")) {
				JSONArray _regarray = jsonObject.getJSONArray("Regulations");
				if (_regarray.length() > 0) {
					for (int i = 0; i < _regarray.length(); i++) {
						JSONObject object = _regarray.getJSONObject(i);
						TrafficInfoModel model = new TrafficInfoModel();
						model.setInfoType(activity.getResources().getString(
								R.string.traffic_inforestriction));
						model.setDetail(object.getString("Detail"));
						model.setDistrictName(manager.getDistrict(
								object.getInt("DistrictId")).getName());
						if (!object.isNull("ImgRoutePath"))
							model.setImgRoutePath(object
									.getString("ImgRoutePath"));
						model.setReason(object.getString("Reason"));
						model.setTitle(object.getString("Title"));
						model.setVehicleType(object.getString("VehicleType"));
						StringBuilder sb = new StringBuilder();
						sb.append(activity.getResources().getString(
								R.string.effected_duration)
								+ " : ");
						if (!object.isNull("DateFrom"))
							sb.append(date(object.getString("DateFrom")));
						if (!object.isNull("ToDate")) {
							sb.append(" to ");
							sb.append(date(object.getString("ToDate")));
						}
						sb.append(getARATime(
								!object.isNull("MFromTime") ? object
										.getString("MFromTime") : null,
								!object.isNull("MToTime") ? object
										.getString("MToTime") : null,
								!object.isNull("EFromTime") ? object
										.getString("EFromTime") : null,
								!object.isNull("EToTime") ? object
										.getString("EToTime") : null));
						model.setDisplayTimeLimit(sb.toString());

						// Same way-point rules as for alerts and advisories.
						if (!object.isNull("WayPointsLatLng")) {
							String wayPoints = object
									.getString("WayPointsLatLng");// get wayPoint
																	// LatLngs
							if (wayPoints != null && wayPoints.contains(",")) {
								if (wayPoints.contains(";")) {
									String[] _latlng = wayPoints.split(";");
									for (int z = 0; z < _latlng.length; z++) {
										String newLatLng = _latlng[z];
										String[] point = newLatLng.split(",");
										// LatLng model
										TrafficInnerModel wayModel = new TrafficInnerModel();
										if (point.length > 2) {
											wayModel.setLocation(point[0]);
											wayModel.setLattitude(point[1]);
											wayModel.setLongitude(point[2]);
										} else {
											wayModel.setLattitude(point[0]);
											wayModel.setLongitude(point[1]);
										}
										model.setAdvisoryInnerList(wayModel);
									}
								} else {
									TrafficInnerModel wayModel = new TrafficInnerModel();
									String[] _latlng = wayPoints.split(",");
									if (_latlng.length > 2) {
										wayModel.setLocation(_latlng[0]);
										wayModel.setLattitude(_latlng[1]);
										wayModel.setLongitude(_latlng[2]);
									} else {
										wayModel.setLattitude(_latlng[0]);
										wayModel.setLongitude(_latlng[1]);
									}
									model.setAdvisoryInnerList(wayModel);
								}
							}
						}

						DataHolder.getInstance().setAllListList(model);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param context
	 *            Base activity class context
	 * @param manager
	 *            DataBaseManager object
	 * @param _array
	 *            JSON marking array
	 * @return Marking List
	 * */

	public static ArrayList<TrafficCautionModel> parseMarkedLocation(
			Context context, DataBaseManager manager, JSONArray _array) {
		// The list is returned from outside the try, so an exception on one element returns the
		// models built before it and drops the rest.
		ArrayList<TrafficCautionModel> list = new ArrayList<TrafficCautionModel>();
		try {
			for (int i = 0; i < _array.length(); i++) {
				TrafficCautionModel model = new TrafficCautionModel();
				JSONObject _object = _array.getJSONObject(i);
				model.setLocation(_object.getString("Location"));
				model.setTypeId(_object.getInt("TypeId"));
				// The marker's ItemId comes from the location-type row found by this TypeId; it
				// then picks both the icon and the title below.
				model.setItemId(manager.getLocTypeById(model.getTypeId()).getItemId());

				// ItemId 1, 2 and 3 select the no-entry, no-parking and tow-away icons; any other
				// value gets the generic regulation pin.
				if (model.getItemId()==1) {
					model.setIconValue(R.drawable.icon_no_entry);
				} else if (model.getItemId()==2) {
					model.setIconValue(R.drawable.icon_no_parking);
				} else if (model.getItemId()==3) {
					model.setIconValue(R.drawable.icon_towaway);
				} else {
					model.setIconValue(R.drawable.regulation_pin);
				}
				// The title comes from the type row looked up again by ItemId; when none is found,
				// the localized Other string is used.
				TrafficLocationType typeModel = manager.getLocTypeByItemId(model.getItemId());
				if(typeModel !=null)
				model.setTitle(typeModel.getName());
				else
					model.setTitle(context.getResources().getString(R.string.Other));
				// A missing or null Description becomes an empty string, so every marker has a
				// description.
				if(!_object.isNull("Description"))
				model.setDesc(_object.getString("Description"));
				else
					model.setDesc("");

				String wayPoints = _object.getString("LatLng");

				// LatLng is read as "lat,lng": "10.5,20.5" gives latitude 10.5 and longitude 20.5.
				// Without a comma the coordinates stay unset but the model is still added; a
				// non-numeric part throws and ends the loop.
				if (wayPoints != null && wayPoints.contains(",")) {
					String[] _latlng = wayPoints.split(",");
					model.setLatitude(Double.valueOf(_latlng[0]));
					model.setLongitude(Double.valueOf(_latlng[1]));
					}
				list.add(model);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * @param _json
	 *            json object
	 * @return emergency list
	 * */
	public static List<EmergencyAssignModel> parseEmergencyHub(JSONObject _json) {
		// Null input, IsSuccess false, or a failure before the first item all give an empty list.
		// Each item becomes a type 1 EmergencyAssignModel whose reporter details come from the
		// nested ReportedByByUser object.
		List<EmergencyAssignModel> list = new ArrayList<EmergencyAssignModel>();
		if (_json != null) {
			try {
				// IsSuccess must be a boolean; when it is false, Data is never read.
				if (_json.getBoolean("IsSuccess")) {
					JSONArray _array = _json.getJSONArray("Data");
					for (int i = 0; i < _array.length(); i++) {
						JSONObject _object = _array.getJSONObject(i);
						EmergencyAssignModel model = new EmergencyAssignModel();
						// Type 1 marks emergency items; parseIssueHub uses 2, 3 and 4 for its
						// three kinds.
						model.setType(1);
						model.setAssignDate(dateTime(_object
								.getString("AssignDate")));
						model.setId(_object.getInt("Id"));
						model.setEmergencyNo(_object.getString("EmergencyNo"));
						// Title and reason both come from a nested object's Emergency field:
						// EmergencyMaster gives the title and EmergencySubMaster the reason.
						model.setEmergencyTitle(_object.getJSONObject(
								"EmergencyMaster").getString("Emergency"));
						model.setReason(_object.getJSONObject(
								"EmergencySubMaster").getString("Emergency"));
						model.setLandmark(_object.getString("Landmark"));
						model.setLocationDetail(_object
								.getString("LocationDetail"));
						// ImageUrl is the only optional field here; Remarks and the other keys
						// must be present.
						if (!_object.isNull("ImageUrl"))
							model.setUrl(_object.getString("ImageUrl"));
						model.setRemarks(_object.getString("Remarks"));

						JSONObject user = _object
								.getJSONObject("ReportedByByUser");
						model.setFirstName(user.getString("FirstName"));
						model.setLastName(user.getString("LastName"));
						// optInt gives 0 when Age is missing or not a number, so age never fails
						// the parse, unlike the other user fields read with get methods.
						model.setAge(user.optInt("Age"));
						model.setSeniorCitizen(user
								.getBoolean("IsSeniorCitizen"));
						model.setGender(user.getInt("Gender"));
						model.setNationality(user.getInt("Nationality"));
						model.setEmailId(user.getString("EmailId"));
						model.setMobileNo(user.getString("MobileNo"));
						list.add(model);
					}
					// Sorted ascending by assign time, then reversed so the newest item comes
					// first. The sort is stable, so items in the same minute end up in reverse of
					// their server order. An empty assign date makes the comparator throw; the
					// catch then ends the method and the reverse step is skipped.
					if (list.size() > 0) {
						Collections.sort(list,
								new Comparator<EmergencyAssignModel>() {
									// One formatter per comparator, using dateTime's pattern; it
									// parses in the same default zone that formatted the text, so
									// the order follows the original instants at minute precision.
									DateFormat f = new SimpleDateFormat(
											"dd/MM/yyyy HH:mm");

									@Override
									public int compare(EmergencyAssignModel o1,
											EmergencyAssignModel o2) {
										try {
											return f.parse(o1.getAssignDate())
													.compareTo(
															f.parse(o2
																	.getAssignDate()));
										} catch (ParseException e) {
											throw new IllegalArgumentException(
													e);
										}
									}
								});
					}
					Collections.reverse(list);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * @param context
	 *            base activity context to get string resource
	 * @param _json
	 *            json
	 * @return list
	 * */
	public static List<EmergencyAssignModel> parseIssueHub(Context context,
			JSONObject _json) {
		// Merges three arrays from Data into one list: public-transport issues as type 2,
		// suggestions as type 3 and traffic issues as type 4. They are then sorted together newest
		// first, exactly as in parseEmergencyHub. Each array and user object must be present; a
		// missing one stops the parse and returns the items added so far without the newest-first
		// order.
		List<EmergencyAssignModel> list = new ArrayList<EmergencyAssignModel>();
		if (_json != null) {
			try {
				if (_json.getBoolean("IsSuccess")) {
					// Here Data is an object holding the three arrays, whereas in
					// parseEmergencyHub Data is the array itself.
					JSONObject _Object = _json.getJSONObject("Data");
					JSONArray _array = _Object
							.getJSONArray("PublicTransportIssues");
					for (int i = 0; i < _array.length(); i++) {
						JSONObject _object = _array.getJSONObject(i);
						EmergencyAssignModel model = new EmergencyAssignModel();
						model.setType(2);
						model.setId(_object.getInt("Id"));
						model.setAssignDate(dateTime(_object
								.getString("AssignDate")));
						// For transport issues, IssueDescription fills both the reason and the
						// issue description, and the title is a fixed localized label.
						model.setReason(_object.getString("IssueDescription"));
						model.setEmergencyNo(_object
								.getString("TransportIssueNo"));
						model.setDescription(_object.getString("Description"));
						model.setIssueDescription(_object
								.getString("IssueDescription"));
						model.setEmergencyTitle(context.getResources()
								.getString(R.string.public_tp_issue));
						model.setLocationDetail(_object
								.getString("LocationDesc"));
						if (!_object.isNull("ImageUrl"))
							model.setUrl(_object.getString("ImageUrl"));
						model.setRemarks(_object.getString("Remarks"));

						JSONObject user = _object
								.getJSONObject("ReportedByUser");
						model.setFirstName(user.getString("FirstName"));
						model.setLastName(user.getString("LastName"));
						model.setAge(user.optInt("Age"));
						model.setSeniorCitizen(user
								.getBoolean("IsSeniorCitizen"));
						model.setGender(user.getInt("Gender"));
						model.setNationality(user.getInt("Nationality"));
						model.setEmailId(user.getString("EmailId"));
						model.setMobileNo(user.getString("MobileNo"));

						list.add(model);
					}
					/****************************************
					 * 
					 * suggetion Array parses
					 * 
					 ****************************************/
					JSONArray _TrafficImpMeasures = _Object
							.getJSONArray("TrafficImpMeasures");
					for (int i = 0; i < _TrafficImpMeasures.length(); i++) {
						JSONObject _object = _TrafficImpMeasures
								.getJSONObject(i);
						EmergencyAssignModel model = new EmergencyAssignModel();
						model.setType(3);
						model.setId(_object.getInt("Id"));
						model.setAssignDate(dateTime(_object
								.getString("AssignDate")));
						model.setEmergencyNo(_object
								.getString("TrafficImpMeasureNo"));
						model.setEmergencyTitle(context.getResources()
								.getString(R.string.traffic_imp_measure));

						StringBuilder sb = new StringBuilder();
						// Suggestions list their chosen measures as the reason, one per line:
						// measures A and B give "A\nB", with no newline after the last.
						JSONArray _timmArray = _object
								.getJSONArray("TrafficImpMeasuresMasters");
						for (int j = 0; j < _timmArray.length(); j++) {
							sb.append(_timmArray.getJSONObject(j).getString(
									"Measure"));
							if ((_timmArray.length() - 1) > j) {
								sb.append("\n");
							}
						}
						model.setReason(sb.toString());
						model.setLocationDetail(_object
								.getString("Description"));
						// Suggestions read their image from ImageUrls; the other two kinds read
						// ImageUrl.
						if (!_object.isNull("ImageUrls"))
							model.setUrl(_object.getString("ImageUrls"));
						model.setRemarks(_object.getString("Remarks"));

						// The submitting user sits under SuggestedByUser for suggestions and under
						// ReportedByUser for the other two kinds.
						JSONObject user = _object
								.getJSONObject("SuggestedByUser");
						model.setFirstName(user.getString("FirstName"));
						model.setLastName(user.getString("LastName"));
						model.setAge(user.optInt("Age"));
						model.setSeniorCitizen(user
								.getBoolean("IsSeniorCitizen"));
						model.setGender(user.getInt("Gender"));
						model.setNationality(user.getInt("Nationality"));
						model.setEmailId(user.getString("EmailId"));
						model.setMobileNo(user.getString("MobileNo"));

						list.add(model);
					}

					/****************************************
					 * 
					 * traffic issues parses
					 * 
					 ****************************************/
					JSONArray _trafficIssue = _Object
							.getJSONArray("TrafficIssues");
					for (int i = 0; i < _trafficIssue.length(); i++) {
						JSONObject _object = _trafficIssue.getJSONObject(i);
						EmergencyAssignModel model = new EmergencyAssignModel();
						model.setType(4);
						model.setAssignDate(dateTime(_object
								.getString("AssignDate")));
						model.setId(_object.getInt("Id"));
						StringBuilder sb = new StringBuilder();
						JSONArray _timmArray = _object
								.getJSONArray("TrafficIssuesMasters");
						// Traffic issues separate their issue names with a blank line: A and B
						// give "A\n\nB".
						for (int j = 0; j < _timmArray.length(); j++) {
							sb.append(_timmArray.getJSONObject(j).getString(
									"Issue"));
							if ((_timmArray.length() - 1) > j)
								sb.append("\n\n");
						}
						model.setReason(sb.toString());
						model.setEmergencyNo(_object
								.getString("TrafficIssuesNo"));
						model.setEmergencyTitle(context.getResources()
								.getString(R.string.traffic_related_issues));
						
						
						model.setLocationDetail(_object
								.getString("Description"));
						if (!_object.isNull("ImageUrl"))
							model.setUrl(_object.getString("ImageUrl"));
						model.setRemarks(_object.getString("Remarks"));

						JSONObject user = _object
								.getJSONObject("ReportedByUser");
						model.setFirstName(user.getString("FirstName"));
						model.setLastName(user.getString("LastName"));
						model.setAge(user.optInt("Age"));
						model.setSeniorCitizen(user
								.getBoolean("IsSeniorCitizen"));
						model.setGender(user.getInt("Gender"));
						model.setNationality(user.getInt("Nationality"));
						model.setEmailId(user.getString("EmailId"));
						model.setMobileNo(user.getString("MobileNo"));

						list.add(model);

					}

					// The sort spans all three kinds, so types are interleaved by assign time
					// rather than grouped.
					if (list.size() > 0) {
						// Sort transport list by their respective dates
						Collections.sort(list,
								new Comparator<EmergencyAssignModel>() {
									DateFormat f = new SimpleDateFormat(
											"dd/MM/yyyy HH:mm");

									@Override
									public int compare(EmergencyAssignModel o1,
											EmergencyAssignModel o2) {
										try {
											return f.parse(o1.getAssignDate())
													.compareTo(
															f.parse(o2
																	.getAssignDate()));
										} catch (ParseException e) {
											throw new IllegalArgumentException(
													e);
										}
									}
								});
					}
					Collections.reverse(list);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * @param _object
	 *            notification list
	 * @return notification list
	 * */

	public static List<Notification> getNotificationList(JSONObject _object) {
		// Collects ComplaintsAgainstTPOs, EmergencyHandlings, Feedbacks, PublicTransportIssues,
		// TrafficImpMeasures and TrafficIssues into one list in that order. Each entry is tagged
		// with its Constants type and carries the item's Id, its No as track id, and its Remarks.
		// Every array must be present; a missing one ends the parse and returns only the
		// categories read before it.
		List<Notification> list = new ArrayList<Notification>();
		if (_object != null) {
			try {

				JSONObject object;
				Notification model;
				JSONArray ComplaintsAgainstTPOs = _object
						.getJSONArray("ComplaintsAgainstTPOs");
				System.out.println("Array is " + ComplaintsAgainstTPOs);
				// An empty array adds nothing, and the next category is read.
				if (ComplaintsAgainstTPOs != null
						&& ComplaintsAgainstTPOs.length() > 0) {
					for (int i = 0; i < ComplaintsAgainstTPOs.length(); i++) {
						object = ComplaintsAgainstTPOs.getJSONObject(i);
						model = new Notification();
						model.setId(object.getInt("Id"));
						// The Constants value is what tells the categories apart once they share
						// one list.
						model.setTypeMsg(Constants.COMPLAINT_TPO);
						model.setTrack_id(object.getString("No"));
						model.setRemarks(object.getString("Remarks"));
						list.add(model);
					}
				}

				JSONArray EmergencyHandlings = _object
						.getJSONArray("EmergencyHandlings");
				System.out.println("Array is " + EmergencyHandlings);
				if (EmergencyHandlings != null
						&& EmergencyHandlings.length() > 0) {
					for (int i = 0; i < EmergencyHandlings.length(); i++) {
						object = EmergencyHandlings.getJSONObject(i);
						model = new Notification();
						model.setTypeMsg(Constants.EMERGENCY_ID);
						model.setId(object.getInt("Id"));
						model.setTrack_id(object.getString("No"));
						model.setRemarks(object.getString("Remarks"));
						list.add(model);
					}
				}

				JSONArray Feedbacks = _object.getJSONArray("Feedbacks");
				System.out.println("Array is " + Feedbacks);
				if (Feedbacks != null && Feedbacks.length() > 0) {
					for (int i = 0; i < Feedbacks.length(); i++) {
						object = Feedbacks.getJSONObject(i);
						model = new Notification();
						model.setId(object.getInt("Id"));
						model.setTypeMsg(Constants.FEEDBACK);
						model.setTrack_id(object.getString("No"));
						model.setRemarks(object.getString("Remarks"));
						list.add(model);
					}
				}
				JSONArray PublicTransportIssues = _object
						.getJSONArray("PublicTransportIssues");
				System.out.println("Array is " + PublicTransportIssues);
				if (PublicTransportIssues != null
						&& PublicTransportIssues.length() > 0) {
					for (int i = 0; i < PublicTransportIssues.length(); i++) {
						object = PublicTransportIssues.getJSONObject(i);
						model = new Notification();
						model.setId(object.getInt("Id"));
						model.setTypeMsg(Constants.PUBLIC_TRANSPORT);
						model.setTrack_id(object.getString("No"));
						model.setRemarks(object.getString("Remarks"));
						list.add(model);
					}
				}
				JSONArray TrafficImpMeasures = _object
						.getJSONArray("TrafficImpMeasures");
				System.out.println("Array is " + TrafficImpMeasures);
				if (TrafficImpMeasures != null
						&& TrafficImpMeasures.length() > 0) {
					for (int i = 0; i < TrafficImpMeasures.length(); i++) {
						object = TrafficImpMeasures.getJSONObject(i);
						model = new Notification();
						model.setId(object.getInt("Id"));
						model.setTypeMsg(Constants.IMPROVEMENT_MEASURE);
						model.setTrack_id(object.getString("No"));
						model.setRemarks(object.getString("Remarks"));
						list.add(model);
					}
				}

				JSONArray TrafficIssues = _object.getJSONArray("TrafficIssues");
				System.out.println("Array is " + TrafficIssues);
				if (TrafficIssues != null && TrafficIssues.length() > 0) {
					for (int i = 0; i < TrafficIssues.length(); i++) {
						object = TrafficIssues.getJSONObject(i);
						model = new Notification();
						model.setId(object.getInt("Id"));
						model.setTypeMsg(Constants.TRAFFIC_ISSUE);
						model.setTrack_id(object.getString("No"));
						model.setRemarks(object.getString("Remarks"));

						list.add(model);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * Builds the time-window suffix for advisory and regulation period lines, wrapped as " (...) "
	 * with a space on each side. The first matching case wins: all four times give " (09:00 -
	 * 11:00 | 17:00 - 19:00) ". Next come a full morning pair, a full evening pair, morning-from
	 * with evening-to, then evening-from with morning-to. So morning from and to plus evening from
	 * alone print only the morning pair. All four null, or a set matching no case such as a single
	 * time, gives the empty string.
	 */
	public static String getARATime(String mrngFromTime, String mrngToTime,
			String eveFromTime, String eveToTime) {
		String str = "";
		if (mrngFromTime != null || mrngToTime != null || eveToTime != null || eveFromTime != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(" (");
			
				if (mrngFromTime != null && mrngToTime != null && eveFromTime != null  && eveToTime != null ) 
				{
			sb.append(mrngFromTime + " - " + mrngToTime);
			sb.append(" | ");
			sb.append(eveFromTime + " - "+ eveToTime);
				}
				else if (mrngFromTime != null && mrngToTime != null ) 
				{
					sb.append(mrngFromTime + " - " + mrngToTime);
				}
				
				else if ( eveFromTime != null && eveToTime != null )
				{
					sb.append(eveFromTime + " - "+ eveToTime);
				} 
				
				
				else if (mrngFromTime != null &&  eveToTime != null) 
				{
					sb.append(mrngFromTime + " - " + eveToTime);
						} 
				
				else if ( eveFromTime != null && mrngToTime != null)
				{
					sb.append(eveFromTime + " - "+ mrngToTime);
					} 
				
				else
				{
						// Returns before the closing parenthesis is added, so a lone time yields
						// "" rather than a dangling " (".
						return "";
					}
			sb.append(") ");
			str = sb.toString();
		}
		return str;
	}
}
