/*
 * Fetches owner and vehicle details for a registration number and shows them as plain text under
 * matching labels, all in a Hindi typeface. The search button shows a progress dialog and asks the
 * host BaseActivity for the lookup, passing this fragment as callback. The host answers through
 * ResponseOk or ErrorBlock, and each closes that dialog. ResponseOk reads the first object of the
 * GetVahanDetailsResult array and writes each field into its view as it goes, with no placeholder
 * for blank values.
 */
package com.jalsatix.uptrafficpoliceapp.police.fragment;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.BaseFragment;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyReponse;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import org.json.JSONArray;
import org.json.JSONObject;

public class VehicleDetail extends BaseFragment implements IVolleyReponse {

	/**
	 * Created once in onCreateView; only its Hindi regular face is used.
	 */
	FontFamily fontFamily;
	Typeface font;
	TextView actionbar_title;
	ImageButton btn_image;
	/**
	 * The title_ views are static labels that only get the typeface; the et_ and tv_ views,
	 * despite their names, are TextViews that receive the server values.
	 */
	TextView title_name, title_fathername, title_owneraddress, title_type,
			title_model, title_color, title_engnum, title_make,
			title_chassisno, et_fatherownername, et_ownername, et_address, tv_type,
			tv_model, tv_color, tv_engNum, tv_make, tv_chassisno;
	CommonClass commonClass;
	EditText et_search;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.vehicle_details, container, false);

		// The title view comes from the host activity's layout, so the host must provide
		// R.id.actionbar_title.
		actionbar_title = (TextView) getActivity().findViewById(
				R.id.actionbar_title);
		fontFamily = new FontFamily(getActivity());
		font = fontFamily.getHindiRegular();
		actionbar_title.setTypeface(font);
		actionbar_title.setText(getResources().getString(R.string.vehicle_details));
		commonClass = new CommonClass(getActivity());
		title_name = (TextView) view.findViewById(R.id.title_name);
		title_fathername = (TextView) view.findViewById(R.id.title_fathername);
		title_owneraddress = (TextView) view
				.findViewById(R.id.title_owneraddress);
		title_type = (TextView) view.findViewById(R.id.title_type);
		title_model = (TextView) view.findViewById(R.id.title_model);
		title_color = (TextView) view.findViewById(R.id.title_color);
		title_engnum = (TextView) view.findViewById(R.id.title_engnum);
		title_make = (TextView) view.findViewById(R.id.title_make);
		title_chassisno = (TextView) view.findViewById(R.id.title_chassisno);
		

		title_name.setTypeface(font);
		title_fathername.setTypeface(font);
		title_owneraddress.setTypeface(font);
		title_type.setTypeface(font);
		title_model.setTypeface(font);
		title_color.setTypeface(font);
		title_engnum.setTypeface(font);
		title_make.setTypeface(font);
		title_chassisno.setTypeface(font);
		

		et_search = (EditText) view.findViewById(R.id.et_search);

		et_ownername = (TextView) view.findViewById(R.id.et_ownername);
		et_fatherownername = (TextView) view.findViewById(R.id.et_fatherownername);
		et_address = (TextView) view.findViewById(R.id.et_address);
		tv_type = (TextView) view.findViewById(R.id.tv_type);
		tv_model = (TextView) view.findViewById(R.id.tv_model);
		tv_color = (TextView) view.findViewById(R.id.tv_color);
		tv_engNum = (TextView) view.findViewById(R.id.tv_engNum);
		tv_make = (TextView) view.findViewById(R.id.tv_make);
		tv_chassisno = (TextView) view.findViewById(R.id.tv_chassisno);

		et_search.setTypeface(font);
		et_ownername.setTypeface(font);
		et_fatherownername.setTypeface(font);
		et_address.setTypeface(font);
		tv_type.setTypeface(font);
		tv_model.setTypeface(font);
		tv_color.setTypeface(font);
		tv_engNum.setTypeface(font);
		tv_make.setTypeface(font);
		tv_chassisno.setTypeface(font);
		

		btn_image = (ImageButton) view.findViewById(R.id.btn_image);
		btn_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {

					// Blank or whitespace-only input does nothing: no toast and no request, and
					// the old details stay on screen.
					if (!et_search.getText().toString().trim().isEmpty()) {
						// The trimmed number is URI-encoded into the path, so "UP32 AB12" gives
						// GetVahanDetails/UP32%20AB12.
						commonClass
								.showProgress("Getting Vehicle Details...");
						((BaseActivity) getActivity())
								.getVolleyTask(
										getActivity(),
										VehicleDetail.this,
										TrafficURL.REST + "GetVahanDetails/"+ Uri.encode(et_search
												.getText().toString().trim()));
					}

				} catch (Exception e) {
					// Exceptions, including a host that is not a BaseActivity, are only logged.
					e.printStackTrace();
				}

			}
		});
		return view;

	}

	@Override
	public void ResponseOk(String reponseString) {
		try {
			// Closed before parsing so a parse failure still leaves no dialog open.
			commonClass.dissmissProgress();
			JSONObject _obJsonObject = new JSONObject(reponseString);
			if (_obJsonObject != null) 
			{
				JSONArray jArr = _obJsonObject
						.getJSONArray("GetVahanDetailsResult");
				// An empty result array throws here and ends in the catch toast.
				JSONObject object = jArr.getJSONObject(0);
				if (object != null) {

					// Each value is set right after it is read. If a later key is missing, the
					// views above it already show the new record while the rest keep the previous
					// one, and the catch shows the failure toast.
					String vehicleOwner = object
							.getString("vhSTAOwnerName");
					et_ownername.setText(vehicleOwner);

					String fatherName = object
							.getString("vhSTAOwnerFatherName");
					et_fatherownername.setText(fatherName);

					String vehicelAdd = object
							.getString("vhSTAOwnerAddress");
					et_address.setText(vehicelAdd);

					String model = object
							.getString("model");
					tv_model.setText(model);

					String type = object
							.getString("type");
					tv_type.setText(type);

					String color = object
							.getString("color");
					tv_color.setText(color);

					String engno = object
							.getString("engno");
					tv_engNum.setText(engno);

					String make = object
							.getString("make");
					tv_make.setText(make);

					String chassisno = object
							.getString("chassisno");
					tv_chassisno.setText(chassisno);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			commonClass.showToast("Unable to fetch Vehicle Detail");
		}
	}

	@Override
	public void ErrorBlock() {
		// Failure path from the host: closes the dialog and reuses the parse-failure message,
		// leaving the previous details visible.
		commonClass.dissmissProgress();
		commonClass
				.showToast("Unable to fetch Vehicle Detail");
	}
}
