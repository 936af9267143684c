package com.jalsatix.uptrafficpoliceapp.util;

import android.content.Context;
import android.content.res.Resources;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.ChildeMenu;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.GenderModel;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.NavigationModel;

import java.util.ArrayList;

/**
 * The fixed choice lists of the forms and menus.
 */
public class UtilFunction {

	/**
	 * Prompt first (id "0"), then the genders with the numbers the server takes: 1 male, 2 female,
	 * 3 transgender.
	 */
	public static ArrayList<GenderModel> getGenderList(Context context) {
		Resources res = context.getResources();
		ArrayList<GenderModel> list = new ArrayList<GenderModel>();
		// Each row's list position equals its id, so spinner position 2 is id "2". Keep the prompt
		// at position 0 so the numbers stay aligned.
		list.add(new GenderModel("0", res.getString(R.string.select_gender)));
		list.add(new GenderModel("1", res.getString(R.string.male)));
		list.add(new GenderModel("2", res.getString(R.string.female)));
		list.add(new GenderModel("3", res.getString(R.string.transgender)));
		return list;
	}

	/**
	 * The help groups in the order HelpMe's click switch relies on: stuck in a traffic jam, had an
	 * accident, need a crane. Each group opens its screen when tapped, so none has child rows.
	 */
	public static ArrayList<NavigationModel> getData(Context context) {
		Resources res = context.getResources();
		ArrayList<NavigationModel> list = new ArrayList<NavigationModel>();
		// Each group gets its own empty child list rather than a shared one.
		list.add(new NavigationModel(res.getString(R.string.stuck_in_traffic_jam),
				R.drawable.help_traffic_jam, false, new ArrayList<ChildeMenu>()));
		list.add(new NavigationModel(res.getString(R.string.had_an_accident),
				R.drawable.help_accident, false, new ArrayList<ChildeMenu>()));
		list.add(new NavigationModel(res.getString(R.string.need_a_crane),
				R.drawable.help_crane, false, new ArrayList<ChildeMenu>()));
		return list;
	}

	/**
	 * Time spent in the jam; the first entry is the prompt StuckInTrafficJam checks against.
	 */
	public static ArrayList<String> getList(Context context) {
		Resources res = context.getResources();
		ArrayList<String> list = new ArrayList<String>();
		// The prompt must stay first. Moving it shifts the index of every answer after it.
		list.add(res.getString(R.string.time_spent));
		list.add(res.getString(R.string.acc_time_spent_15));
		list.add(res.getString(R.string.acc_time_spent_30));
		list.add(res.getString(R.string.acc_time_spent_60));
		list.add(res.getString(R.string.acc_time_spent_more));
		return list;
	}

	/**
	 * The report menu rows; ReportIssues opens row 1 (traffic issues) and row 2 (public transport
	 * issues) below its header.
	 */
	public static ArrayList<String> getReportList(Context context) {
		Resources res = context.getResources();
		ArrayList<String> list = new ArrayList<String>();
		// The order matters because the rows are opened by position, traffic issues before public
		// transport.
		list.add(res.getString(R.string.traffic_related_issues));
		list.add(res.getString(R.string.public_tp_issue));
		return list;
	}
}
