/*
 * Loads the crane vendors for the district held in DataHolder and lists them. onCreate checks
 * connectivity, then starts a request through getVolleyTask from BaseActivity, with the district
 * id appended to TrafficURL.CRANE_LIST. The answer comes back through the IVolleyReponse
 * callbacks: ResponseOk with the body, or ErrorBlock on failure. Every failure path ends in
 * showErrorMsg, which hides the progress bar and writes a message to tv_msg.
 */
package com.jalsatix.uptrafficpoliceapp.citizen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.CraneVendorListAdapter;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.CraneVendor;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyReponse;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CraneListActivity extends BaseActivity implements IVolleyReponse {

	ListView listView;

	ProgressBar progress;
	TextView tv_msg;

	TextView actionbar_title;
	ImageButton backButton;

	Typeface font;
	LinearLayout linear_empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creane_activity);

		font = new FontFamily(this).getRegular();
		backButton = (ImageButton) findViewById(R.id.backButton);
		actionbar_title = (TextView) findViewById(R.id.actionbar_title);
		listView = (ListView) findViewById(R.id.listView);

		progress = (ProgressBar) findViewById(R.id.progress);
		tv_msg = (TextView) findViewById(R.id.tv_msg);

		linear_empty = (LinearLayout) findViewById(R.id.linear_empty);
		// The ListView shows linear_empty while it has no adapter or no rows, which covers the
		// wait for the response and every failed fetch.
		listView.setEmptyView(linear_empty);

		actionbar_title.setText(getResources().getString(R.string.crane_vendor));
		actionbar_title.setTypeface(font);

		backButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		try {
			if (CommonClass.checkInternetConnection(this)) {
				// The district id is appended as is; e.g. an id of 12 requests CRANE_LIST followed
				// by "12".
				getVolleyTask(CraneListActivity.this, this, TrafficURL.CRANE_LIST
						+ DataHolder.getInstance().getDistrictId());
			} else {
				showErrorMsg(getResources().getString(R.string.no_internet));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void ResponseOk(String reponseString) {
		try {
			List<CraneVendor> list = new ArrayList<CraneVendor>();
			if (reponseString != null) {
				JSONObject _json = new JSONObject(reponseString);

				// A missing IsSuccess or Data key throws, which is caught below and shown as a
				// failed fetch.
				if (_json.getBoolean("IsSuccess")) {
					JSONArray _arrArray = _json.getJSONArray("Data");
					// An empty Data array shows the same no_data message as IsSuccess being false.
					if (_arrArray.length() > 0) {
						for (int i = 0; i < _arrArray.length(); i++) {
							JSONObject object = _arrArray.getJSONObject(i);
							CraneVendor vendor = new CraneVendor();
							vendor.setMobile(object.getString("Mobile"));
							vendor.setOfficeAddress(object.getString("OfficeAddress"));
							vendor.setOfficeName(object.getString("OfficeName"));
							vendor.setTelephone(object.getString("Telephone"));
							list.add(vendor);
						}

						CraneVendorListAdapter adapter = new CraneVendorListAdapter(this, list);
						listView.setAdapter(adapter);

					} else {
						showErrorMsg(getResources().getString(R.string.no_data));
					}
				} else {
					showErrorMsg(getResources().getString(R.string.no_data));

				}
			} else {
				// A null body counts as a failed fetch, not as an empty result.
				showErrorMsg(getResources().getString(R.string.unable_to_fetch));

			}
		} catch (Exception e) {
			e.printStackTrace();
			showErrorMsg(getResources().getString(R.string.unable_to_fetch));
		}
	}

	@Override
	public void ErrorBlock() {
		try {
			showErrorMsg(getResources().getString(R.string.unable_to_fetch));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Any exception while updating the views is ignored without being printed.
	 */
	public void showErrorMsg(String msg) {
		try {
			progress.setVisibility(View.GONE);
			tv_msg.setText(msg);
		} catch (Exception e) {
		}
	}
}
