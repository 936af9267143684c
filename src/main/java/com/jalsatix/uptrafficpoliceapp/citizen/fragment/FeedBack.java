/*
 * Shows a feedback form whose name, email and mobile fields are prefilled from the stored user
 * details, with the name and mobile fields locked. A category spinner is filled before its adapter
 * is set, and the item list depends on whether the user is logged in. Submit runs isValid, checks
 * connectivity, then saveFeedBack builds a JSON body and posts it through the hosting BaseActivity
 * with request code 0. The result returns through ResponseOk or ErrorBlock, and both dismiss the
 * progress dialog that saveFeedBack opened.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.StringListAdapter;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.util.ArrayList;

import org.json.JSONObject;

public class FeedBack extends Fragment implements IVolleyJSONReponse {

	/**
	 * View references bound in onCreateView; isValid and saveFeedBack read them later, so they
	 * must not be used before the view is created.
	 */
	EditText et_name, et_email, et_mobile, et_feedback;
	Button btn_sumbit;
	Spinner spn_category;
	FontFamily fontFamily;
	Typeface font;
	UsersCredential user;
	CommonClass commonClass;
	/**
	 * Backing list for the category spinner; index 0 is always the placeholder prompt added first
	 * by getFeebBackMenuList.
	 */
	ArrayList<String> categoryList;
	TextView actionbar_title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.feed_back, container, false);
		actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
		actionbar_title.setText(getResources().getString(R.string.feedback));
		categoryList = new ArrayList<>();
		commonClass = new CommonClass(getActivity());
		fontFamily = new FontFamily(getActivity());
		font = fontFamily.getRegular();
		user = new UsersCredential(getActivity());
		
		et_name = (EditText) view.findViewById(R.id.et_name);
		et_email = (EditText) view.findViewById(R.id.et_email);
		et_mobile = (EditText) view.findViewById(R.id.et_mobile);
		et_feedback = (EditText) view.findViewById(R.id.et_feedback);
		btn_sumbit = (Button) view.findViewById(R.id.btn_sumbit);
		spn_category = (Spinner) view.findViewById(R.id.spn_category);

		et_name.setTypeface(font);
		et_email.setTypeface(font);
		et_mobile.setTypeface(font);
		et_feedback.setTypeface(font);
		btn_sumbit.setTypeface(font);

		// Must run before the adapter is created below so that the spinner shows the full category
		// list from the start.
		getFeebBackMenuList();

		// A null or empty last name gives just the first name, which avoids a trailing space or
		// the literal text "null".
		if (user.getUserDetail().getLastName() != null && !user.getUserDetail().getLastName().isEmpty())
			et_name.setText(user.getUserDetail().getFirstName() + " "
					+ user.getUserDetail().getLastName());
		else
			et_name.setText(user.getUserDetail().getFirstName());

		et_name.setEnabled(false);
		et_email.setText(user.getUserDetail().getEmailId());
		et_mobile.setText(user.getUserDetail().getMobileNo());
		et_mobile.setEnabled(false);

		spn_category.setAdapter(new StringListAdapter(getActivity(), categoryList));

		spn_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String item = (String) parent.getItemAtPosition(position);
				LinearLayout linear_spn = (LinearLayout) view
						.findViewById(R.id.linear_spn);
				// Clears the row background of the selected view each time an item is chosen.
				linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
				TextView spinner_txt = (TextView) view
						.findViewById(R.id.spinner_txt);
				// Only a real category turns the text black; the placeholder keeps its default
				// prompt colour.
				if (!item.equalsIgnoreCase(getResources().getString(
						R.string.Categroy))) {
					if(spinner_txt!=null)
					spinner_txt.setTextColor(getResources().getColor(
							R.color.text_black_color));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		
		btn_sumbit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(isValid()){
					// Validation runs first, so the no-internet toast appears only for a form that
					// is already complete.
					if(CommonClass.checkInternetConnection(getActivity())){
					     saveFeedBack();
					}else{
						commonClass.showToast(getResources().getString(R.string.no_internet));
					}
				}
			}
		});
		return view;
	}

	/**
	 * Appends without checking for duplicates; the spinner shows entries in the order they were
	 * added.
	 */
	public void addMenuItem(String category) {
		categoryList.add(category);
	}

	/**
	 * Checks fields in a fixed order and stops at the first failure, so only one toast is shown
	 * per tap. Email is optional but must be well formed when present. The category check compares
	 * the selected text with the placeholder string, so index 0 is rejected.
	 */
	public boolean isValid() {
		boolean status = true;
		if (et_name.getText().toString().isEmpty()) {
			commonClass
					.showToast(getResources().getString(R.string.plz_enter_name));
			status = false;
		} else if ((!et_email.getText().toString().isEmpty())
				&& !CommonClass.isValidEmail(et_email.getText().toString()
						.trim())) {
			commonClass.showToast(getResources()
					.getString(R.string.valid_email));
			status = false;
		} else if (et_mobile.getText().toString().isEmpty()) {
			commonClass.showToast(getResources().getString(R.string.plz_enter_mob));
			status = false;
		} else if (((String) spn_category.getSelectedItem()).equals(getResources()
				.getString(R.string.Categroy))) {
			commonClass.showToast(getResources().getString(
					R.string.plz_select_category));
			status = false;
		} else if (et_feedback.getText().toString().isEmpty()) {
			commonClass.showToast(getResources().getString(
					R.string.plz_enter_feedback));
			status = false;
		}
		return status;
	}

	public void saveFeedBack() {
		try {
			JSONObject inputObj = new JSONObject();
			inputObj.put("Id", 0);
			// Logged-in users send their stored first name and mobile number plus UserId, not the
			// field text. Guests send the trimmed field values and no UserId.
			if(user.isLogin()){
				 inputObj.put("Name",user.getUserDetail().getFirstName());
				 inputObj.put("Mobile", user.getUserDetail().getMobileNo());
				 inputObj.put("UserId", user.getUserDetail().getId());
			}else{
				inputObj.put("Name", et_name.getText().toString().trim());
				inputObj.put("Mobile", et_mobile.getText().toString().trim());
			}
			// A blank email is replaced by the trimmed mobile number with a fixed mail-domain
			// suffix, so "9876543210" becomes "9876543210@" followed by that domain.
			inputObj.put("EmailId", (et_email.getText().toString().trim().isEmpty()) ? et_mobile.getText().toString().trim()+"@gmail.com" : et_email.getText().toString().trim());
			inputObj.put("FeedbackDate", CommonClass.getJSONDate());
			inputObj.put("Comment", et_feedback.getText().toString().trim());
			inputObj.put("DistrictId", user.getUserDetail().getDistrictId());
			inputObj.put("StatusId", 1);
			inputObj.put("LangId", 1);
			inputObj.put("Category", (String) spn_category.getSelectedItem());
			System.out.println("Request object "+inputObj);
			// The progress dialog stays open until ResponseOk or ErrorBlock dismisses it.
			commonClass.showProgress(getResources().getString(R.string.saving_feedback));
			((BaseActivity) getActivity())
					.getVolleyPostTask(getActivity(), this,TrafficURL.SERVICE + "Feedback/Create", inputObj, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void ResponseOk(JSONObject jsonObject, int position) {
		try {
			commonClass.dissmissProgress();
			// Position 0 matches the request code passed to getVolleyPostTask in saveFeedBack.
			if (jsonObject != null && position == 0) {
				if (jsonObject != null) {
					// getBoolean throws if "IsSuccess" is missing; the catch below then only logs
					// it, after the dialog has already been dismissed.
					if (jsonObject.getBoolean("IsSuccess")) {
						CommonClass.statementDialog(getActivity(), getResources().getString(R.string.feedback_thankyou));
					} else {
						commonClass.showToast(getResources().getString(R.string.unable_to_submit));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void ErrorBlock(int position) {
		try {
			commonClass.dissmissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Logged-in users get the placeholder plus nine categories. Guests get the placeholder plus
	 * three, which also appear in the logged-in list.
	 */
	private void getFeebBackMenuList() {
		UsersCredential user = new UsersCredential(getActivity());
		Resources res = getResources();
		addMenuItem(res.getString(R.string.Categroy));
		if (user.isLogin()) {
			addMenuItem(res.getString(R.string.dash_help));
			addMenuItem(res.getString(R.string.dash_beacop));
			addMenuItem(res.getString(R.string.traffic_point));
			addMenuItem(res.getString(R.string.dash_traffic_alert));
			addMenuItem(res.getString(R.string.dash_advisory));
			addMenuItem(res.getString(R.string.dash_regulation));
			addMenuItem(res.getString(R.string.dash_report_issue));
			addMenuItem(res.getString(R.string.dash_submit_sugges));
			addMenuItem(res.getString(R.string.dash_complaint_tpo));
		} else {
			addMenuItem(res.getString(R.string.dash_traffic_alert));
			addMenuItem(res.getString(R.string.dash_advisory));
			addMenuItem(res.getString(R.string.dash_regulation));
		}
	}
}
