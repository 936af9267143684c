/*
 * Lists the issues assigned to the logged-in user, fetched from the server through the host
 * activity's Volley helper, and opens each one in DetailItemActivity. onCreateView clears the
 * stored assignment, sets the action bar title and sends the request with the user's id.
 * ResponseOk parses the reply into list and installs the adapter, while ErrorBlock and
 * showErrorMsg replace the progress spinner with a message. Opening an item stores it in the
 * DataHolder singleton, and when the detail screen returns RESULT_OK, onActivityResult uses that
 * stored item's id to drop it from the list.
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

public class IssueHUB extends Fragment implements IVolleyReponse {
	TextView actionbar_title;
	CommonClass commonClass;
	UsersCredential user;
	TextView tv_msg;
	List<EmergencyAssignModel> list;
	ListView listView;
	AssignEmergencyAdapter adapter;
	Typeface font;
	LinearLayout linear_empty;
	ProgressBar progress;
	public static final int REQUEST_CODE = 1;
	/**
	 * Same value as Activity.RESULT_OK, so it matches the code a finished detail screen reports as
	 * success.
	 */
	public static final int RESULT_OK = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.emergency_hub, container, false);
		commonClass = new CommonClass(getActivity());
		user = new UsersCredential(getActivity());
		commonClass.clearAssignIssue(user);
		font = new FontFamily(getActivity()).getRegular();
		// The title view lives in the host activity's action bar, not in this fragment's layout.
		actionbar_title = (TextView) getActivity().findViewById(
				R.id.actionbar_title);
		actionbar_title.setTypeface(font);
		actionbar_title.setText(getResources().getString(R.string.issue_hub));
		linear_empty = (LinearLayout) view.findViewById(R.id.linear_empty);
		progress = (ProgressBar) view.findViewById(R.id.progress);
		tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		listView = (ListView) view.findViewById(R.id.listView);
		// linear_empty shows while the list has no adapter or no rows, so the spinner and the
		// messages set by showErrorMsg appear there.
		listView.setEmptyView(linear_empty);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				EmergencyAssignModel model = (EmergencyAssignModel) parent
						.getItemAtPosition(position);
				// The tapped item is passed to DetailItemActivity through the singleton rather
				// than the intent, and the same stored item is read back in onActivityResult.
				DataHolder.getInstance().set_object(model);
				DataHolder.getInstance().setPopupTitle(
						getResources().getString(R.string.issue));
				Intent dialog = new Intent(getActivity(),
						DetailItemActivity.class);
				startActivityForResult(dialog, REQUEST_CODE);
			}
		});

		try {
			// Without a connection no request is sent, and the message replaces the spinner at
			// once.
			if (CommonClass.checkInternetConnection(getActivity())) {
				System.out.println("URL " + TrafficURL.ISSSUE_HUB
						+ user.getUserDetail().getId());
				((BaseActivity) getActivity()).getVolleyTask(getActivity(),
						this,
						TrafficURL.ISSSUE_HUB + user.getUserDetail().getId());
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
			// adapter is only set when ResponseOk parsed a non-empty list, so a non-null adapter
			// also means list has been assigned.
			if (adapter != null) {
				// Remove the handled issue from the list
				int pos = -1;
				// Finds the first row whose id matches the item opened in the detail screen; if
				// none matches, the list is left unchanged.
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
					// Removing the last row brings back the empty view, so its text is switched to
					// the no-data message.
					if (list.size() == 0) {
						showErrorMsg(getResources().getString(R.string.no_data));
						return;
					}
				}
			}
		}
	}

	@Override
	public void ResponseOk(String reponseString) {
		// A null reply is ignored and the spinner stays as it is.
		if (reponseString != null) {
			try {
				JSONObject _json = new JSONObject(reponseString);
				list = JsonParser.parseIssueHub(getActivity(), _json);
				if (list.size() > 0) {
					adapter = new AssignEmergencyAdapter(getActivity(), list);
					listView.setAdapter(adapter);
				} else {
					showErrorMsg(getResources().getString(R.string.no_data));
				}
			} catch (Exception e) {
				// A parsing failure shows the fetch error instead of leaving the spinner running.
				showErrorMsg(getResources().getString(
						R.string.unable_to_fetch));
				e.printStackTrace();
			}
		}
	}

	@Override
	public void ErrorBlock() {
		try {
			// Reached when the request fails, so the spinner gives way to the fetch error.
			showErrorMsg(getResources().getString(R.string.unable_to_fetch));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showErrorMsg(String msg) {
		// Any exception from the views is swallowed here, so callers such as ErrorBlock and
		// ResponseOk never see it.
		try {
			progress.setVisibility(View.GONE);
			tv_msg.setText(msg);
		} catch (Exception e) {

		}
	}
}
