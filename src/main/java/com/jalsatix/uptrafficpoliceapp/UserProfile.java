/*
 * Shows the signed-in user's stored profile and lets the user edit it and send the changes.
 * enableView(boolean) re-reads the details from a fresh UsersCredential on every call and fills
 * the fields. It then switches between view mode, where the edit icon shows and fields are locked,
 * and edit mode, where the update button shows. The update button runs isValid, then a
 * connectivity check, then requestJSON, which posts the form to "Auth/UpdateProfile". ResponseOk
 * passes the returned Data to JsonParser.parseProfileData and goes back to view mode. The user
 * field is first set inside enableView, so requestJSON depends on the enableView call at the end
 * of onCreate having run. Pressing back in edit mode returns to view mode instead of leaving the
 * screen.
 */
package com.jalsatix.uptrafficpoliceapp;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.adapter.ProfileDistrictAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.ProfileGenderAdapter;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.GenderModel;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.UserRegistrationModel;
import com.jalsatix.uptrafficpoliceapp.parser.JsonParser;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TelephonyInfo;
import com.jalsatix.uptrafficpoliceapp.util.UtilFunction;
import com.jalsatix.uptrafficpoliceapp.widget.FloatingHintEditText;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserProfile extends BaseActivity implements IVolleyJSONReponse {
	ImageView iv_middle;
	Button btn_update;
	CommonClass commonClass;
	/**
	 * et_senior shows a yes/no text in view mode and a numeric age in edit mode.
	 */
	FloatingHintEditText et_name, et_mobile, et_email, et_senior, et_havingvehi,
		    et_dlnumber;
	Spinner spn_gender, spn_district;
	Typeface font;
	TextView actionbar_title, tv_title,
			tv_other;
    ImageButton backButton;
	/**
	 * Assigned in enableView, not directly in onCreate.
	 */
	UsersCredential user;
	UserRegistrationModel model;
	/**
	 * District rows loaded from the local database; used by both the spinner adapter and the
	 * selection restore in enableView.
	 */
	ArrayList<District> list;
	DataBaseManager manager;
	String imeiSIM1, imeiSIM2;
	TelephonyInfo telephonyInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_profile);
		commonClass=new CommonClass(this);
		telephonyInfo = TelephonyInfo.getInstance(this);
		font = new FontFamily(this).getRegular();
		manager = new DataBaseManager(this);
		// Must run before getDistrictList is called below.
		manager.opneExternalDB();
		actionbar_title = (TextView) findViewById(R.id.actionbar_title);
		backButton = (ImageButton) findViewById(R.id.backButton);
		actionbar_title.setTypeface(font);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_other = (TextView) findViewById(R.id.tv_other);
		backButton = (ImageButton) findViewById(R.id.backButton);

		iv_middle = (ImageView) findViewById(R.id.iv_middle);
		btn_update = (Button) findViewById(R.id.btn_update);
		et_name = (FloatingHintEditText) findViewById(R.id.et_name);
		et_mobile = (FloatingHintEditText) findViewById(R.id.et_mobile);
		et_email = (FloatingHintEditText) findViewById(R.id.et_email);
		spn_gender = (Spinner) findViewById(R.id.spn_gender);
		spn_district = (Spinner) findViewById(R.id.spn_district);
		et_senior = (FloatingHintEditText) findViewById(R.id.et_senior);
		et_havingvehi = (FloatingHintEditText) findViewById(R.id.et_havingvehi);
		et_dlnumber = (FloatingHintEditText) findViewById(R.id.et_dlnumber);
		// Vehicle number is capped at 10 characters and licence number at 16, both upper-cased as
		// typed; setFilters replaces any filters already set.
		et_havingvehi.setFilters(new InputFilter[] {new InputFilter.AllCaps(),new  InputFilter.LengthFilter(10)});
		et_dlnumber.setFilters(new InputFilter[] {new InputFilter.AllCaps(), new InputFilter.LengthFilter(16)});

		tv_other.setTypeface(font);
		tv_title.setTypeface(font);	
		et_name.setTypeface(font);
		et_mobile.setTypeface(font);
		et_email.setTypeface(font);
		et_senior.setTypeface(font);
		et_havingvehi.setTypeface(font);
		et_dlnumber.setTypeface(font);
		btn_update.setTypeface(font);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
				
			}
		});
		spn_gender.setAdapter(new ProfileGenderAdapter(UserProfile.this,
				UtilFunction.getGenderList(UserProfile.this)));
		spn_gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				GenderModel model = (GenderModel) parent
						.getItemAtPosition(position);
				TextView spinner_title = (TextView) view
						.findViewById(R.id.spinner_title);

				// A gender id of 0 marks the placeholder row and hides the floating label; any
				// real choice shows the "select gender" label above the value.
				if (Integer.valueOf(model.getId()) == 0) {
					spinner_title.setVisibility(View.GONE);

				} else {

					spinner_title
							.setText(getResources().getString(R.string.select_gender));
					spinner_title.setVisibility(View.VISIBLE);

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		list = manager.getDistrictList();
		spn_district.setAdapter(new ProfileDistrictAdapter(UserProfile.this, list));
		spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				District model = (District) parent.getItemAtPosition(position);
				TextView spinner_title = (TextView) view
						.findViewById(R.id.spinner_title);

				// The district placeholder is recognised by its name matching the select_district
				// string, not by an id.
				if (model.getName().equals(
						getResources().getString(R.string.select_district))) {
					spinner_title.setVisibility(View.GONE);

				} else {

					spinner_title.setText(getResources().getString(R.string.select_district));
					spinner_title.setVisibility(View.VISIBLE);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		iv_middle.setImageResource(R.drawable.edit_profile);
		iv_middle.setVisibility(View.VISIBLE);
		iv_middle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Entering edit mode reloads the stored values into the fields before unlocking
				// them.
				enableView(true);
			}
		});
		btn_update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(isValid()){
				 // The request goes out only after validation passes and a connection is present;
				 // otherwise only a toast is shown.
				 if(CommonClass.checkInternetConnection(UserProfile.this)){
					 requestJSON();
				 }else{
					 commonClass.showToast(getResources().getString(R.string.no_internet));
				 }
					
				}
			}
		});
		enableView(false);
	
	}
	public boolean isValid(){
		boolean flag=true;
		// Checks run in order and stop at the first failure; e.g. with an empty name and no
		// gender, only the name toast is shown.
		if (et_name.getText().toString().trim().isEmpty()) {
			commonClass.showToast(getResources().getString(R.string.enter_your_name));
			flag = false;

		} else if (((GenderModel) spn_gender.getSelectedItem()).getId().equals(
				"0")) {
			commonClass.showToast(getResources().getString(R.string.select_gender));
			flag = false;
		} else if (((District) spn_district.getSelectedItem()).getName().equals(
				getResources().getString(R.string.select_district))) {
			commonClass.showToast(getResources().getString(R.string.district_select));
			flag = false;
		}
		return flag;
	}
	public void requestJSON(){
		try {
			JSONObject _registrationObject = new JSONObject();
			_registrationObject.put("Id", user.getUserDetail().getId());
			String name=et_name.getText().toString().trim();
			// Splits at the first run of whitespace into at most two parts: "Ram Kumar Singh"
			// gives FirstName "Ram" and LastName "Kumar Singh". A single word gives an empty
			// LastName, and the earlier trim prevents an empty first part.
			String _name[]=name.split("\\s+", 2);
			if(_name.length>1){
				_registrationObject.put("FirstName", _name[0]);
				_registrationObject.put("LastName", _name[1]);
			}else{
				_registrationObject.put("FirstName", name);
				_registrationObject.put("LastName","");
			}
			_registrationObject.put("DistrictId", ((District) spn_district
					.getSelectedItem()).getId());
			_registrationObject.put("Gender", Integer.valueOf(((GenderModel) spn_gender
					.getSelectedItem()).getId()));
			// Age is sent only at 60 or more: "45" sends IsSeniorCitizen false with no Age, and
			// "65" sends true with Age 65. Non-numeric text throws NumberFormatException, which
			// the catch at the end swallows, so no request is sent.
			if (!et_senior.getText().toString().trim().isEmpty()&&Integer.valueOf(et_senior.getText().toString().trim())>=60) {
				_registrationObject.put("IsSeniorCitizen", true);
				_registrationObject.put("Age", Integer.valueOf(et_senior.getText().toString()));
			} else{
				_registrationObject.put("IsSeniorCitizen", false);
			}
			// An empty field or the literal "N/A" counts as no vehicle; the same rule applies to
			// the licence number below.
			if (!et_havingvehi.getText().toString().trim().isEmpty()&&!et_havingvehi.getText().toString().trim().equals("N/A")) {
				_registrationObject.put("HasVehicle", true);
				_registrationObject.put("VehicleNo", et_havingvehi.getText()
						.toString().trim());
			} else{
				_registrationObject.put("HasVehicle", false);
			}
			if (!et_dlnumber.getText().toString().trim().isEmpty()&&!et_dlnumber.getText().toString().trim().equals("N/A")) {
				_registrationObject.put("HasDrivingLicense", true);
				_registrationObject.put("DLNo", et_dlnumber.getText().toString()
						.trim());
			} else{
				_registrationObject.put("HasDrivingLicense", false);
			}
			// The platform's ANDROID_ID identifies the device.
			_registrationObject.put(
					"UUId",
					android.provider.Settings.Secure.getString(
							getContentResolver(),
							android.provider.Settings.Secure.ANDROID_ID));
			if (telephonyInfo.isDualSIM()) {
				imeiSIM1 = telephonyInfo.getImeiSIM1();
				imeiSIM2 = telephonyInfo.getImeiSIM2();
			} else {
				imeiSIM1 = telephonyInfo.getImeiSIM1();
			}
			// SIMId takes the first non-null of the two SIM values, or "No sim" if both are null.
			if (imeiSIM1 != null)
				_registrationObject.put("SIMId", imeiSIM1);
			else if (imeiSIM2 != null)
				_registrationObject.put("SIMId", imeiSIM2);

			else
				_registrationObject.put("SIMId", "No sim");

			System.out.println("User Profile" + _registrationObject);
			// The progress dialog is dismissed in both ResponseOk and ErrorBlock.
			commonClass.showProgress(getResources().getString(R.string.updating_profile));
			getVolleyPostTask(this,this,
					TrafficURL.SERVICE + "Auth/UpdateProfile",
					_registrationObject, 0);
		
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	public void enableView(boolean isEnable){
		// A new UsersCredential is built on each call, so the fields show whatever is stored when
		// the call is made.
		user=new UsersCredential(this);
		model=user.getUserDetail();
		if(model.getLastName()!=null&&!model.getLastName().isEmpty()){
			et_name.setText(model.getFirstName()+" "+model.getLastName());
		}else{
			et_name.setText(model.getFirstName());
		}
		et_mobile.setText(model.getMobileNo());
		if(TextUtils.isEmpty(model.getEmailId())){
			et_email.setVisibility(View.GONE);
		}else{
			et_email.setVisibility(View.VISIBLE);
			et_email.setText(model.getEmailId());
		}
		// Stored gender codes 1 to 3 map to the same spinner positions; any other code leaves the
		// current selection as it is.
		if (model.getGender() == 1) {
			spn_gender.setSelection(1);
		} else if (model.getGender() == 2) {
			spn_gender.setSelection(2);
		} else if (model.getGender() == 3) {
			spn_gender.setSelection(3);
		}
		et_name.setEnabled(isEnable);
		// Mobile number and email stay locked in both modes.
		et_mobile.setEnabled(false);
		et_email.setEnabled(false);
		spn_gender.setEnabled(isEnable);
		spn_district.setEnabled(isEnable);
		et_senior.setEnabled(isEnable);
		et_havingvehi.setEnabled(isEnable);
		et_dlnumber.setEnabled(isEnable);
		if(isEnable){
			actionbar_title.setText(getResources().getString(R.string.edit_prrofile));
			et_senior.setHint(getResources().getString(R.string.age));
			et_senior.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Edit mode allows at most two digits (0 to 99); view mode below switches to text with
			// a three-character limit. Each setFilters call replaces the previous filter.
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(2);
			et_senior.setFilters(FilterArray);
			// A stored age of null or the literal string "null" is treated as missing.
			if(model.getAge()!=null&&!model.getAge().equals("null")){
				et_senior.setText(model.getAge());
			}else{
				et_senior.setText("");
			}
			btn_update.setVisibility(View.VISIBLE);
			iv_middle.setVisibility(View.GONE);
		}else{
			actionbar_title.setText(getResources().getString(R.string.Profile));
			btn_update.setVisibility(View.GONE);
			iv_middle.setVisibility(View.VISIBLE);
			et_senior.setHint(getResources().getString(R.string.senior_citizen));
			et_senior.setInputType(InputType.TYPE_CLASS_TEXT);
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(3);
			et_senior.setFilters(FilterArray);
			// View mode shows yes only when the stored age is 60 or more; e.g. "60" gives yes and
			// "59" gives no.
			if(model.getAge()!=null&&!model.getAge().equals("null")&&Integer.valueOf(model.getAge())>=60){
			et_senior.setText(getResources().getString(R.string.yes));
			}else{
				et_senior.setText(getResources().getString(R.string.no));
			}
		}
		// The loaded district list and the spinner are passed to CommonClass to set the district
		// selection.
		if(list!=null){
			commonClass.setProfileDistrict(list, spn_district);
		}
		// A null, literal "null" or blank value shows the na string; requestJSON treats "N/A" as
		// no value.
		if(model.getVehicleNo()!=null&&!model.getVehicleNo().equals("null")&&!model.getVehicleNo().trim().isEmpty()){
			et_havingvehi.setText(model.getVehicleNo());
		}else{
			et_havingvehi.setText(getResources().getString(R.string.na));
		}
		if(model.getDLNo()!=null&&!model.getDLNo().equals("null")&&!model.getDLNo().trim().isEmpty()){
			et_dlnumber.setText(model.getDLNo());
		}else{
			et_dlnumber.setText(getResources().getString(R.string.na));
		}
	}
	@Override
	public void ResponseOk(JSONObject jsonObject, int position) {
		try {
			System.out.println("JSON Response "+jsonObject);
			commonClass.dissmissProgress();
			// getBoolean throws if the key is missing or the response is null; the catch then
			// shows the failure toast.
			final boolean isUpdated = jsonObject.getBoolean("IsSuccess");
			if(isUpdated){
				JSONObject _userObject=jsonObject.getJSONObject("Data");
				JsonParser.parseProfileData(user,_userObject,true);
				// Returns to view mode and re-reads the stored details after parseProfileData has
				// received the returned Data.
				enableView(false);
				commonClass.showToast(getResources().getString(R.string.profile_updated));
			}else{
				commonClass.showToast(getResources().getString(R.string.fail_to_updaate));
			}
		} catch (Exception e) {
			e.printStackTrace();
			commonClass.showToast(getResources().getString(R.string.fail_to_updaate));
		}
		
	}
	@Override
	public void ErrorBlock(int position) {
		try {
			commonClass.dissmissProgress();
			commonClass.showToast(getResources().getString(R.string.fail_to_updaate));
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		
	}
	@Override
	public void onBackPressed() {
		// The edit icon is hidden only in edit mode. There, back reloads the stored values and
		// drops unsaved edits; a second back leaves the screen.
		if(!iv_middle.isShown()){
			enableView(false);
		}else{
			super.onBackPressed();
		}
	}
}
