/*
 * Lists the emergencies assigned to the logged-in user: it requests them by user id on creation,
 * parses the reply into EmergencyAssignModel rows, and opens a detail activity for a tapped row.
 * The tapped model travels through the DataHolder singleton. When the detail activity returns
 * RESULT_OK, the row with the same id is removed from list. The no-connection, empty and failure
 * messages all go through showErrorMsg.
 */
package com.jalsatix.uptrafficpoliceapp.police.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.AssignEmergencyAdapter;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyReponse;
import com.jalsatix.uptrafficpoliceapp.model.EmergencyAssignModel;
import com.jalsatix.uptrafficpoliceapp.parser.JsonParser;
import com.jalsatix.uptrafficpoliceapp.police.DetailItemActivity;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.util.List;

import org.json.JSONObject;

public class EmergencyHUB extends Fragment implements IVolleyReponse {

	Typeface font;
	TextView actionbar_title, tv_msg;
	CommonClass commonClass;
	UsersCredential user;
	ProgressBar progress;
	ListView listView;
	LinearLayout linear_empty;
	List<EmergencyAssignModel> list;
	AssignEmergencyAdapter adapter;
	/**
	 * Request code for the detail activity; onActivityResult does not check it and reacts to any
	 * RESULT_OK.
	 */
	public static final int REQUEST_CODE = 1;
	/**
	 * Same value as Activity.RESULT_OK; it is compared against the returned result code.
	 */
	public static final int RESULT_OK = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.emergency_hub, container, false);
		commonClass = new CommonClass(getActivity());
		user = new UsersCredential(getActivity());
		font = (new FontFamily(getActivity())).getRegular();
		actionbar_title = (TextView) getActivity().findViewById(
				R.id.actionbar_title);
		actionbar_title.setTypeface(font);
		actionbar_title.setText(getResources().getString(R.string.emergency_hub));
		linear_empty = (LinearLayout) view.findViewById(R.id.linear_empty);
		progress = (ProgressBar) view.findViewById(R.id.progress);
		tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		listView = (ListView) view.findViewById(R.id.listView);
		// ListView shows this empty view whenever it has no adapter or an empty one, so it is
		// visible while the request is pending and again after the last row is removed.
		listView.setEmptyView(linear_empty);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				EmergencyAssignModel model = (EmergencyAssignModel) parent
						.getItemAtPosition(position);
				// The detail activity gets the selected model and the popup title through this
				// shared holder, not through the intent.
				DataHolder.getInstance().set_object(model);
				DataHolder.getInstance().setPopupTitle(
						getResources().getString(R.string.emergency));
				Intent dialog = new Intent(getActivity(),
						DetailItemActivity.class);
				startActivityForResult(dialog, REQUEST_CODE);
			}
		});

		try {
			if (CommonClass.checkInternetConnection(getActivity())) {
				// The URL is EMERGENCY_HUB with the user id appended; the reply arrives in
				// ResponseOk or ErrorBlock.
				System.out.println("URL " + (TrafficURL.EMERGENCY_HUB + user
						.getUserDetail().getId()));
				((BaseActivity) getActivity()).getVolleyTask(getActivity(),
						this,
						(TrafficURL.EMERGENCY_HUB + user.getUserDetail()
								.getId()));
			} else {
				showErrorMsg(getResources().getString(R.string.no_internet));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (adapter != null) {
				// Looks for the row whose id matches the object still held in DataHolder; if none
				// matches, the list is left unchanged.
				int pos = -1;
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getId() == DataHolder.getInstance()
							.get_object().getId()) {
						pos = i;
						break;
					}
				}
				if (pos != -1) {
					list.remove(pos);
					adapter.notifyDataSetChanged();
					// Removing the last row leaves the empty view showing, so the no-data message
					// is written into it.
					if (list.size() == 0) {
						showErrorMsg(getResources().getString(
								R.string.no_data));
					}
				}
			}
		}
	}

	@Override
	public void ResponseOk(String reponseString) {
		// A null reply is ignored, so the progress indicator keeps showing and no message appears.
		if (reponseString != null) {
			try {
				JSONObject _json = new JSONObject(reponseString);
				list = JsonParser.parseEmergencyHub(_json);
				// An empty parsed list leaves adapter null and shows the no-data message; a parse
				// failure shows the fetch-failure message instead.
				if (list.size() > 0) {
					adapter = new AssignEmergencyAdapter(getActivity(), list);
					listView.setAdapter(adapter);
				} else {
					showErrorMsg(getResources().getString(
							R.string.no_data));
				}
			} catch (Exception e) {
				showErrorMsg(getResources().getString(
						R.string.unable_to_fetch));
				e.printStackTrace();
			}
		}
	}

	@Override
	public void ErrorBlock() {
		try {
			showErrorMsg(getResources().getString(
					R.string.unable_to_fetch));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the progress bar and puts msg into tv_msg; any exception here is swallowed silently.
	 */
	public void showErrorMsg(String msg) {
		try {
			progress.setVisibility(View.GONE);
			tv_msg.setText(msg);
		} catch (Exception e) {

		}
	}
}
