/*
 * Shows road signs as two non-scrolling grids inside a scroll view: a mandatory group and a
 * caution group, each made of icon and title pairs read from resources. onCreateView creates both
 * lists, fills them through setUpMenu and cautionMenu, and only then gives each list to its own
 * RoadSignAdapter. It also sets the hosting activity's action-bar title and makes the scroll view
 * take focus whenever it is touched.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.RoadSignAdapter;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.DashBoardModel;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.widget.NonScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class RoadSign extends Fragment {
	TextView actionbar_title;
	TextView tv_mandatory;
	TextView tv_caution;
	Typeface font,fontBold;
	FontFamily fontFamily;
	NonScrollGridView gridView,gridView_caution;
	List<DashBoardModel> dashList;
	List<DashBoardModel> caution;
	ScrollView scrollview;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.road_sign, container, false);
		fontFamily = new FontFamily(getActivity());
		font = fontFamily.getRegular();
		fontBold = fontFamily.getBold();
		
		// The title view is looked up in the activity, not in this fragment's layout. The host
		// activity must therefore contain actionbar_title, or the setText call below fails.
		actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
		scrollview = (ScrollView) view.findViewById(R.id.scrollview);
		tv_mandatory = (TextView) view.findViewById(R.id.tv_mandatory);
		tv_mandatory.setTypeface(fontBold);
		
		tv_caution = (TextView) view.findViewById(R.id.tv_caution);
		tv_caution.setTypeface(fontBold);
		
		actionbar_title.setText(getResources().getString(R.string.road_safety));
		actionbar_title.setTypeface(font);
		
		// Both lists must exist before setUpMenu and cautionMenu add to them.
		dashList = new ArrayList<DashBoardModel>();
		caution = new ArrayList<DashBoardModel>();
		
		gridView  = (NonScrollGridView) view.findViewById(R.id.gridView);
		gridView_caution  = (NonScrollGridView) view.findViewById(R.id.gridView_caution);
		
		// The lists are filled before the adapters are built from them. Grid order follows the
		// order of the add calls.
		setUpMenu();
		cautionMenu();
		
		gridView.setAdapter(new RoadSignAdapter(getActivity(), dashList));
		gridView_caution.setAdapter(new RoadSignAdapter(getActivity(), caution));
		
		// The scroll view can take focus, also in touch mode, and receives it before its grid
		// children do.
		scrollview.setDescendantFocusability(ScrollView.FOCUS_BEFORE_DESCENDANTS);
		scrollview.setFocusable(true);
		scrollview.setFocusableInTouchMode(true);
		scrollview.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Focus is requested on every touch. Returning false leaves the event unconsumed,
				// so normal scrolling still runs.
				v.requestFocusFromTouch();
				return false;
			}
		});
		return view;
	}
	
	/**
	 * Appends twelve mandatory signs in display order. The list is never cleared, so calling this
	 * again would add each sign a second time.
	 */
	public void setUpMenu(){
		Resources r = getResources();
		addMenuItem(R.drawable.no_entry, r.getString(R.string.no_entry));
		addMenuItem(R.drawable.one_way, r.getString(R.string.one_way));
		
		addMenuItem(R.drawable.one_way_traffic, r
				.getString(R.string.one_way));
		
		addMenuItem(R.drawable.vehicel_prohibited, r.getString(R.string.vehicle_direction));
		addMenuItem(R.drawable.no_left_turn, r.getString(R.string.no_left_turn));
		addMenuItem(R.drawable.no_right_turn, r
				.getString(R.string.no_right_turn));
		
		addMenuItem(R.drawable.no_overtaking, r
				.getString(R.string.no_overtaking));
		addMenuItem(R.drawable.height_limit, r
				.getString(R.string.height_limit));
		
		addMenuItem(R.drawable.horn_prohitibited, r
				.getString(R.string.horn_prohibited));
		
		addMenuItem(R.drawable.no_parking, r
				.getString(R.string.no_parking));
		
		addMenuItem(R.drawable.no_stopping, r
				.getString(R.string.no_stopping));
		
		addMenuItem(R.drawable.left_turn, r
				.getString(R.string.left_turn));
	
	}
	
	
	/**
	 * Appends five caution signs in display order, from right-hand curve to school. Like
	 * setUpMenu, this only appends and never clears the list.
	 */
	public void cautionMenu(){
		
		Resources r = getResources();
		
		cautionaddMenuItem(R.drawable.right_hand_curve, r
				.getString(R.string.right_curve));
		
		cautionaddMenuItem(R.drawable.left_hand_curve, r
				.getString(R.string.left_curve));
		
		cautionaddMenuItem(R.drawable.narrow_bridge, r
				.getString(R.string.narrow_bridge));
		
		cautionaddMenuItem(R.drawable.narrow_road_sign, r
				.getString(R.string.narrow_road));
		
		cautionaddMenuItem(R.drawable.school_sign, r
				.getString(R.string.school));
	}
	
	/**
	 * Wraps the pair in a DashBoardModel for the caution grid's list.
	 */
	public void cautionaddMenuItem(int icon, String title) {
		DashBoardModel menuItem = new DashBoardModel(icon, title);
		caution.add(menuItem);
	}

	/**
	 * Adds to dashList, the list behind the mandatory grid.
	 */
	public void addMenuItem(int icon, String title) {
		DashBoardModel menuItem = new DashBoardModel(icon, title);
		dashList.add(menuItem);
	}
}
