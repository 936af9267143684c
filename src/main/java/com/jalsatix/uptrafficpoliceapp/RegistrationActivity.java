/*
 * Checks a citizen's name, mobile number, optional e-mail, gender and district, then posts them as
 * JSON under request code 2. Replies for code 2 are handled by the ResponseOk and ErrorBlock
 * overrides here, and every other code is passed to the inherited handlers unchanged. The
 * getVolleyPostTask override marks OTP checks (code 1) with a register source before they are
 * sent. On success the inherited callLogin carries on; otherwise a dialog reports the failure. The
 * district spinner is filled from the database manager, which is opened first.
 */
package com.jalsatix.uptrafficpoliceapp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalsatix.uptrafficpoliceapp.adapter.ProfileDistrictAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.ProfileGenderAdapter;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.GenderModel;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.Constants;
import com.jalsatix.uptrafficpoliceapp.util.TelephonyInfo;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;
import com.jalsatix.uptrafficpoliceapp.util.UtilFunction;

import org.json.JSONObject;

/**
 * A new citizen's registration: the details go to Auth/Register (request 2), then the mobile
 * number is confirmed by OTP through LoginActivity's steps (requests 0 and 1) and the app goes on
 * as after a login.
 */
public class RegistrationActivity extends LoginActivity {

	EditText et_name, et_email;
	Spinner spn_gender, spn_district;
	/**
	 * Opened once in onCreate, before its district list fills spn_district.
	 */
	DataBaseManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The inherited setup runs first; the setContentView on the next line replaces any content
		// view that it set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration_activity);
		manager = new DataBaseManager(this);
		manager.opneExternalDB();

		et_name = (EditText) findViewById(R.id.et_name);
		// et_user is inherited, not declared here, and is bound to this layout's mobile field.
		et_user = (EditText) findViewById(R.id.et_mobile);
		et_email = (EditText) findViewById(R.id.et_email);
		spn_gender = (Spinner) findViewById(R.id.spn_gender);
		spn_district = (Spinner) findViewById(R.id.spn_district);
		Button btn_register = (Button) findViewById(R.id.btn_register);

		et_name.setTypeface(font.getRegular());
		et_user.setTypeface(font.getRegular());
		et_email.setTypeface(font.getRegular());
		btn_register.setTypeface(font.getRegular());
		// Each list begins with a placeholder entry whose id is "0" or 0, and isValid rejects it.
		spn_gender.setAdapter(new ProfileGenderAdapter(this, UtilFunction.getGenderList(this)));
		spn_district.setAdapter(new ProfileDistrictAdapter(this, manager.getDistrictList()));

		btn_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Validation runs before the connection check, so bad input never reaches the
				// network; when offline only a toast is shown.
				if (isValid()) {
					if (CommonClass.checkInternetConnection(RegistrationActivity.this)) {
						callRegister();
					} else {
						commonClass.showToast(getResources().getString(R.string.no_internet));
					}
				}
			}
		});
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure, so one tap shows at most
	 * one toast. For example, name "Ram" and mobile "98765" fails the ten-character rule, and
	 * gender is never looked at. Mobile length is a minimum only. An empty e-mail passes; a
	 * non-empty one must pass isValidEmail.
	 */
	public boolean isValid() {
		boolean flag = true;
		if (et_name.getText().toString().trim().isEmpty()) {
			commonClass.showToast(getResources().getString(R.string.enter_your_name));
			flag = false;
		} else if (et_user.getText().toString().trim().isEmpty()) {
			commonClass.showToast(getResources().getString(R.string.enter_your_mobilenumber));
			flag = false;
		} else if (et_user.getText().toString().trim().length() < 10) {
			commonClass.showToast(getResources().getString(R.string.valid_mobilenumber));
			flag = false;
		} else if (((GenderModel) spn_gender.getSelectedItem()).getId().equals("0")) {
			commonClass.showToast(getResources().getString(R.string.select_gender));
			flag = false;
		} else if (((District) spn_district.getSelectedItem()).getId() == 0) {
			commonClass.showToast(getResources().getString(R.string.district_select));
			flag = false;
		} else if (!et_email.getText().toString().trim().isEmpty()
				&& !CommonClass.isValidEmail(et_email.getText().toString().trim())) {
			commonClass.showToast(getResources().getString(R.string.valid_email));
			flag = false;
		}
		return flag;
	}

	public void callRegister() {
		try {
			JSONObject _registrationObject = new JSONObject();
			String name = et_name.getText().toString().trim();
			// The name is already trimmed, so it splits at the first run of whitespace into at
			// most two parts: "Ram Kumar Singh" gives FirstName "Ram" and LastName "Kumar Singh",
			// and a single word gives an empty LastName.
			String _name[] = name.split("\\s+", 2);
			if (_name.length > 1) {
				_registrationObject.put("FirstName", _name[0]);
				_registrationObject.put("LastName", _name[1]);
			} else {
				_registrationObject.put("FirstName", name);
				_registrationObject.put("LastName", "");
			}
			String mobile = et_user.getText().toString().trim();
			_registrationObject.put("MobileNo", mobile);
			// Without an e-mail the address is made from the mobile number, which the profile
			// later shows as no e-mail.
			_registrationObject.put("EmailId", et_email.getText().toString().trim().isEmpty()
					? mobile + "@gmail.com" : et_email.getText().toString().trim());
			// The gender id is a string and is parsed here. If it is not numeric, parsing throws
			// and the catch below drops the request without telling the user.
			_registrationObject.put("Gender", Integer.valueOf(((GenderModel) spn_gender
					.getSelectedItem()).getId()));
			_registrationObject.put("DistrictId", ((District) spn_district
					.getSelectedItem()).getId());
			_registrationObject.put("RegisterdFrom", Constants.REGISTERED_FROM);
			_registrationObject.put("DeviceType", Constants.DEVICE_ANDROID);
			_registrationObject.put(
					"UUId",
					android.provider.Settings.Secure.getString(
							getContentResolver(),
							android.provider.Settings.Secure.ANDROID_ID));
			// SIMId takes the first slot's value, then the second, and otherwise the literal "No
			// sim".
			TelephonyInfo telephonyInfo = TelephonyInfo.getInstance(this);
			if (telephonyInfo.getImeiSIM1() != null)
				_registrationObject.put("SIMId", telephonyInfo.getImeiSIM1());
			else if (telephonyInfo.getImeiSIM2() != null)
				_registrationObject.put("SIMId", telephonyInfo.getImeiSIM2());
			else
				_registrationObject.put("SIMId", "No sim");
			// The dialog is opened only after the whole body is built, so a build failure leaves
			// no dialog open. ResponseOk or ErrorBlock closes it for code 2.
			commonClass.showProgress(getResources().getString(R.string.please_wait));
			// Passing this as the callback routes replies to the overrides below. The call also
			// goes through the getVolleyPostTask override, which leaves code 2 unchanged.
			getVolleyPostTask(this, this,
					TrafficURL.SERVICE + "Auth/Register",
					_registrationObject, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * LoginActivity's OTP check (request 1) names its source "login"; a registration's check is
	 * sent as "register".
	 */
	@Override
	public void getVolleyPostTask(Context context, IVolleyJSONReponse responseContext,
								  String URL, JSONObject obj, int position) {
		// Only code 1 is changed, and obj itself is modified. If the put fails, the error is
		// printed and the request is still sent without the field.
		if (position == 1) {
			try {
				obj.put("OtpSrc", "register");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.getVolleyPostTask(context, responseContext, URL, obj, position);
	}

	@Override
	public void ResponseOk(JSONObject jsonObject, int position) {
		// Codes other than 2 belong to the inherited login and OTP steps.
		if (position != 2) {
			super.ResponseOk(jsonObject, position);
			return;
		}
		try {
			// The dialog is closed before parsing, so it is closed even when getBoolean throws.
			commonClass.dissmissProgress();
			// A missing or non-boolean IsSuccess throws and leads to unable_to_submit. Any false
			// value is shown as the mobile already registered.
			if (jsonObject.getBoolean("IsSuccess")) {
				callLogin(getResources().getString(R.string.verify_username));
			} else {
				statementDialog(getResources().getString(R.string.acc_mobile_registered), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			statementDialog(getResources().getString(R.string.unable_to_submit), false);
		}
	}

	@Override
	public void ErrorBlock(int position) {
		// Only network or server errors for code 2 are handled here.
		if (position != 2) {
			super.ErrorBlock(position);
			return;
		}
		commonClass.dissmissProgress();
		statementDialog(getResources().getString(R.string.unable_to_submit), false);
	}
}
