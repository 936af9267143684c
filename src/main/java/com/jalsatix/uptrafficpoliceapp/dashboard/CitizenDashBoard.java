/*
 * Builds the citizen services dashboard, a grid of icon-and-title tiles whose order decides which
 * screen each tap opens. onCreateView inflates the shared grid layout and styles the two header
 * labels. It then calls setUpMenu to fill dashList and attach the adapter, and installs a click
 * listener. The listener turns a tapped grid position into either a direct screen launch or a
 * numeric dash position. That number is stored in the DataHolder singleton before
 * CitizenController opens, so tile order in setUpMenu and the numbers in the listener must change
 * together.
 */
package com.jalsatix.uptrafficpoliceapp.dashboard;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.DashboardAdapter;
import com.jalsatix.uptrafficpoliceapp.citizen.CitizenController;
import com.jalsatix.uptrafficpoliceapp.citizen.MarkedLocation;
import com.jalsatix.uptrafficpoliceapp.citizen.TrafficInforActivity;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.DashBoardModel;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.model.UserRegistrationModel;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.ArrayList;
import java.util.List;

public class CitizenDashBoard extends Fragment {
	GridView gridView;
	/**
	 * Tiles in grid order; the click listener reads its size (17 or 18) to tell whether the extra
	 * citizen-only tile was inserted.
	 */
	List<DashBoardModel> dashList;
	TextView tv_traffic, tv_police;
	FontFamily fontFamily;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.grid_dashboard, container, false);
		fontFamily = new FontFamily(getActivity());
		dashList = new ArrayList<DashBoardModel>();

		gridView = (GridView) view.findViewById(R.id.gridView);
		tv_traffic = (TextView) view.findViewById(R.id.tv_traffic);
		tv_traffic.setTypeface(fontFamily.getBold());
		tv_police = (TextView) view.findViewById(R.id.tv_police);
		tv_police.setTypeface(fontFamily.getBold());
		tv_traffic.setText(getResources().getString(R.string.citizen));
		tv_police.setText(getResources().getString(R.string.services));
		tv_police.setTextColor(getResources().getColor(R.color.theme_blue));
		// Must run after gridView is found, because setUpMenu sets the adapter on it.
		setUpMenu();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Citizen grid positions are shifted onto the shared dashboard position codes
				int Pos = position+9;
				// Pos 11 is grid position 2, the traffic point tile, which opens the map screen
				// directly instead of going through CitizenController.
				if (Pos == 11) {
					CommonClass.goToNextScreen(getActivity(),
							MarkedLocation.class, false);
				} else if (Pos == 12 || Pos == 13 || Pos == 14) {
					// Positions 3, 4 and 5 (alert, advisory, regulation) share one info screen.
					// Exactly one of the three DataHolder flags is set true, together with the
					// title, before that screen is opened after the switch.
					switch (Pos) {
					case 12: {
						DataHolder.getInstance().setTrafficInfoTitle(getResources().getString(R.string.dash_traffic_alert));
						DataHolder.getInstance().setIsAlert(true);
						DataHolder.getInstance().setIsAdvisory(false);
						DataHolder.getInstance().setIsRestriction(false);
					}
						break;
					case 13: {
						DataHolder.getInstance().setTrafficInfoTitle(getResources().getString(R.string.dash_advisory));
						DataHolder.getInstance().setIsAlert(false);
						DataHolder.getInstance().setIsAdvisory(true);
						DataHolder.getInstance().setIsRestriction(false);
					}
						break;
					case 14: {
						DataHolder.getInstance().setTrafficInfoTitle(getResources().getString(R.string.dash_regulation));
						DataHolder.getInstance().setIsAlert(false);
						DataHolder.getInstance().setIsAdvisory(false);
						DataHolder.getInstance().setIsRestriction(true);
					}
						break;
					default:
						break;
					}
					CommonClass.goToNextScreen(getActivity(),
							TrafficInforActivity.class, false);
				} else {
					// The last tiles shift when the citizen-only tile sits at index 16, so their
					// codes depend on list size. With 18 tiles, position 15 (lost report) gives
					// 25, 16 (additional request) gives 24, and 17 (road safety) falls through to
					// 17+9 = 26. With 17 tiles, 15 gives 25 and 16 (road safety) gives 26, so road
					// safety always ends at 26.
					if(dashList.size() == 18 && position == 15){
						DataHolder.getInstance().setDashPosition(25);
						CommonClass.goToNextScreen(getActivity(), CitizenController.class,
								false);
					}
					else if(dashList.size() == 18 && position == 16){
						DataHolder.getInstance().setDashPosition(24);
						CommonClass.goToNextScreen(getActivity(), CitizenController.class,
								false);
					}
					else if(dashList.size() == 17 && position == 15){
						DataHolder.getInstance().setDashPosition(25);
						CommonClass.goToNextScreen(getActivity(), CitizenController.class,
								false);
					}else if(dashList.size() == 17 && position == 16){
						DataHolder.getInstance().setDashPosition(26);
						CommonClass.goToNextScreen(getActivity(), CitizenController.class,
								false);
					}else{
						// Every other tile uses the shifted code, e.g. position 0 (help) gives 9
						// and position 14 (twitter) gives 23.
						System.out.println("Value of Pos"+Pos);
						DataHolder.getInstance().setDashPosition(Pos);
						CommonClass.goToNextScreen(getActivity(), CitizenController.class,
								false);
					}
				    
				}
			}
		});
		return view;
	}

	/**
	 * Rebuilds dashList from empty in a fixed order of 17 tiles, indices 0 to 16, with road safety
	 * last at 16.
	 */
	private void setUpMenu() {
		dashList.clear();
		Resources res = getResources();
		addMenuItem(R.drawable.help, res.getString(R.string.dash_help));
		addMenuItem(R.drawable.complaint_tpo, res.getString(R.string.dash_beacop));
		addMenuItem(R.drawable.dash_trafficpoint, res.getString(R.string.traffic_point));
		addMenuItem(R.drawable.dashboard_alert, res.getString(R.string.dash_traffic_alert));
		addMenuItem(R.drawable.dashboard_advisory, res.getString(R.string.dash_advisory));
		addMenuItem(R.drawable.dashboard_regulation, res.getString(R.string.dash_regulation));
		addMenuItem(R.drawable.report_issues, res.getString(R.string.dash_report_issue));
		addMenuItem(R.drawable.submit_suggestion, res.getString(R.string.dash_submit_sugges));
		addMenuItem(R.drawable.dash_appreciation, res.getString(R.string.dash_appreciation));
		addMenuItem(R.drawable.feedback, res.getString(R.string.feedback));
		addMenuItem(R.drawable.helpline, res.getString(R.string.helpline));
		addMenuItem(R.drawable.faq, res.getString(R.string.dash_faq));
		addMenuItem(R.drawable.browser_icon1, res.getString(R.string.uppolice));
		addMenuItem(R.drawable.facebook, res.getString(R.string.fb_traffic_page));
		addMenuItem(R.drawable.twitter, res.getString(R.string.twitter));
		addMenuItem(R.drawable.uptraffic_app, res.getString(R.string.up_lostreport));
		addMenuItem(R.drawable.road_safety, res.getString(R.string.road_safety));
		UsersCredential user = new UsersCredential(getActivity());
		UserRegistrationModel credential = user.getUserDetail();
		// Only a stored role exactly equal to "Citizen" (case-sensitive) adds the additional
		// request tile. It is inserted at index 16, so road safety moves to 17 and the list grows
		// to 18.
		if(credential.getRole().equals("Citizen")){
			DashBoardModel menuItem = new DashBoardModel(R.drawable.additonal_request, res.getString(R.string.additional_req));
			dashList.add(16, menuItem);
		}
		// The adapter is created after all inserts, so the grid shows the final list.
		gridView.setAdapter(new DashboardAdapter(getActivity(), dashList));
	}

	/**
	 * Appends to the end of dashList, so call order in setUpMenu sets each tile's grid position.
	 */
	private void addMenuItem(int icon, String title) {
		DashBoardModel menuItem = new DashBoardModel(icon, title);
		dashList.add(menuItem);
	}

}
