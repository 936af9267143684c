/*
 * Looks up a vehicle by the registration number typed into a search box and fills a scrollable
 * panel of fields with the owner and vehicle details the server returns. onCreateView binds the
 * views, applies one regular typeface and wires the search button. The button checks the input and
 * connectivity, shows a progress dialog, hides the old result and asks the host BaseActivity to
 * make the request, passing this fragment as callback. The host then calls ResponseOk with the
 * body or ErrorBlock on failure, and each closes the dialog first. ResponseOk uses the first
 * result object, turns blank or null fields into NA, and shows the panel only when an owner name
 * is present; otherwise it toasts the server's status text.
 */
package com.jalsatix.uptrafficpoliceapp.police.fragment;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyReponse;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.widget.FloatingHintEditText;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import org.json.JSONArray;
import org.json.JSONObject;

public class StopnCheck extends Fragment implements IVolleyReponse {

	FontFamily fontFamily;
	Typeface font;
	TextView actionbar_title;
	ImageButton btn_image;
	CommonClass commonClass;
	EditText et_search;
	/**
	 * Result panel, hidden while a lookup runs and shown again only for a record that has an owner
	 * name.
	 */
	ScrollView linear_viewdata;
	FloatingHintEditText et_ownername,et_fatherownername,et_address,et_type,et_model,et_color,et_eng,et_make,et_chassisno;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.stop_n_check, container, false);

		commonClass = new CommonClass(getActivity());
		font = new FontFamily(getActivity()).getRegular();
		// The title view belongs to the host activity's layout, not this fragment's, so the host
		// must contain R.id.actionbar_title or the next line throws.
		actionbar_title = (TextView) getActivity().findViewById(
				R.id.actionbar_title);
		actionbar_title.setText(getResources().getString(R.string.title_Stop_n_Check));
		linear_viewdata = (ScrollView) view.findViewById(R.id.linear_viewdata);
		et_ownername = (FloatingHintEditText) view.findViewById(R.id.et_ownername);
		et_fatherownername = (FloatingHintEditText) view.findViewById(R.id.et_fatherownername);
		et_address = (FloatingHintEditText) view.findViewById(R.id.et_address);
		et_type = (FloatingHintEditText) view.findViewById(R.id.et_type);
		et_model = (FloatingHintEditText) view.findViewById(R.id.et_model);
		et_color = (FloatingHintEditText) view.findViewById(R.id.et_color);
		et_eng = (FloatingHintEditText) view.findViewById(R.id.et_eng);
		et_make = (FloatingHintEditText) view.findViewById(R.id.et_make);
		et_chassisno = (FloatingHintEditText) view.findViewById(R.id.et_chassisno);
		et_search = (EditText) view.findViewById(R.id.et_search);
		// Caps typed input at 10 characters; the text is also trimmed before it is sent.
		et_search.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
		

		btn_image = (ImageButton) view.findViewById(R.id.btn_image);

		actionbar_title.setTypeface(font);
		et_search.setTypeface(font);
		et_ownername.setTypeface(font);
		et_fatherownername.setTypeface(font);
		et_address.setTypeface(font);
		et_type.setTypeface(font);
		et_model.setTypeface(font);
		et_color.setTypeface(font);
		et_eng.setTypeface(font);
		et_make.setTypeface(font);
		et_chassisno.setTypeface(font);
		

		
		btn_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					// Whitespace-only input counts as empty, so no request goes out for it.
					if(et_search.getText().toString().trim().isEmpty())
					{
						commonClass.showToast(getResources().getString(R.string.pls_enter_vehle_reg));
					}
					else {
						if (CommonClass.checkInternetConnection(getActivity())==true) {
							commonClass.showProgress(getResources().getString(R.string.getting_vehicel_details));

							// Hides the previous vehicle's details so they don't stand against the
							// new number while it loads or if it fails. The trimmed number is
							// URI-encoded into the path, so "UP32 AB12" becomes
							// GetVahanDetails/UP32%20AB12, and the host must be a BaseActivity for
							// the cast to succeed.
							linear_viewdata.setVisibility(View.GONE);
							((BaseActivity) getActivity())
									.getVolleyTask(
											getActivity(),
											StopnCheck.this,
											TrafficURL.REST + "GetVahanDetails/"+ Uri.encode(et_search
													.getText().toString().trim()));
						}
						else
						{
							commonClass.showToast(getResources().getString(R.string.no_internet));
						}
					}

				} catch (Exception e) {
					// Exceptions here, such as a failed cast, are only logged; no toast reaches
					// the user.
					e.printStackTrace();
				}
			}
		});
		return view;
	}

	@Override
	public void ResponseOk(String reponseString) {
		try {
			// Dismissed before parsing so the dialog closes even when the code below throws.
			commonClass.dissmissProgress();
			// json object contains full result from server
			JSONObject _obJsonObject = new JSONObject(reponseString);
			if (_obJsonObject != null) {
				JSONArray jArr = _obJsonObject
						.getJSONArray("GetVahanDetailsResult");
				// Only the first record is used; an empty array or a missing GetVahanDetailsResult
				// key throws and ends in the no-record toast.
				JSONObject object = jArr.getJSONObject(0);
				System.out.println("Object is "+object);
				if (object != null) {
					// Each getString throws if its key is absent, so one missing field drops the
					// whole record into the no-record toast.
					String vehicleOwner = "", fatherName = "", vehicelAdd = "", model = "", type = "", color = "", engno = "", make = "", chassisno = "";
							 vehicleOwner = object
									.getString("vhSTAOwnerName");
							 fatherName = object
									.getString("vhSTAOwnerFatherName");
							 vehicelAdd = object
									 .getString("vhSTAOwnerAddress");
							 model = object
									.getString("model");
							 type = object
									.getString("type");
							 color = object
									.getString("color");
							 engno = object
									 .getString("engno");
							 make = object
									.getString("make");
							 chassisno = object
									 .getString("chassisno");
						
					
						// On Android getString turns a JSON null into the text "null" instead of
						// throwing, so the isNull test is what maps a null field to NA, alongside
						// empty strings.
						if (vehicleOwner == null || vehicleOwner.isEmpty() || object.isNull("vhSTAOwnerName")) {
							vehicleOwner = "NA";
						}
						if (fatherName == null || fatherName.isEmpty() || object.isNull("vhSTAOwnerFatherName")) {
							fatherName = "NA";
						}
						if (vehicelAdd == null || vehicelAdd.isEmpty() || object.isNull("vhSTAOwnerAddress")) {
							vehicelAdd = "NA";
						}
						if (model == null || model.isEmpty() || object.isNull("model")) {
							model = "NA";
						}
						if (type == null || type.isEmpty() || object.isNull("type")) {
							type = "NA";
						}
						if (color == null || color.isEmpty() || object.isNull("color")) {
							color = "NA";
						}
						if (engno == null || engno.isEmpty() || object.isNull("engno")) {
							engno = "NA";
						}
						if (make == null || make.isEmpty() || object.isNull("make")) {
							make = "NA";
						}
						if (chassisno == null || chassisno.isEmpty() || object.isNull("chassisno")) {
							chassisno = "NA";
						}
						// The owner name marks a real record; a null or empty owner became NA
						// above, so that case falls to the else branch.
						if (vehicleOwner != null && !vehicleOwner.isEmpty() && !vehicleOwner.equals("NA")) {

							linear_viewdata.setVisibility(View.VISIBLE);

							et_ownername.setText(vehicleOwner);
							et_fatherownername.setText(fatherName);
							et_address.setText(vehicelAdd);
							et_model.setText(model);
							et_type.setText(type);
							et_color.setText(color);
							et_eng.setText(engno);
							et_make.setText(make);
							et_chassisno.setText(chassisno);


						}

						else {

							// Shows the server's status message; if status is missing, getString
							// throws and the catch shows the no-record toast instead.
							String status = object.getString("status");
							commonClass.showToast(status);
						}


				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			commonClass.showToast(getResources().getString(R.string.no_record_available));
		}
	}

	@Override
	public void ErrorBlock() {
		// Failure path from the host: closes the dialog opened by the click handler and leaves the
		// result panel hidden.
		commonClass.dissmissProgress();
		commonClass
				.showToast(getResources().getString(R.string.unable_vehicle_details));
	}
}
