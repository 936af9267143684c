/*
 * Shows traffic alerts, advisories and restrictions as a list and as Google Map markers, filtered
 * through a side drawer. The filter drawer's spinners, area text, from-date and the confirmed
 * highway and restriction lists feed requestForFilter. It posts a JSON body to Advisory/FilterARA,
 * and ResponseOk parses the reply into DataHolder's shared list, which backs both the list adapter
 * and the map markers. Picking an item moves to the map panel via PlotLatLongOk, and tv_selected
 * then toggles between that one item's markers and every item's markers. Highway and restriction
 * pickers edit temporary lists, which are copied into the confirmed lists only on Done.
 */
package com.jalsatix.uptrafficpoliceapp.citizen;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.DistrictAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.HighWayAutoAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.HighwayAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.RestrictionAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.RestrictionAutoAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.SpinnerVehicleAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.TrafficInfoAdapter;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.interfaces.ICancelObject;
import com.jalsatix.uptrafficpoliceapp.interfaces.IModelReponse;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.HighwayList;
import com.jalsatix.uptrafficpoliceapp.model.RestrictionMasterList;
import com.jalsatix.uptrafficpoliceapp.model.TrafficInfoModel;
import com.jalsatix.uptrafficpoliceapp.model.TrafficInnerModel;
import com.jalsatix.uptrafficpoliceapp.model.VehicleMasters;
import com.jalsatix.uptrafficpoliceapp.parser.JsonParser;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.LeftAnimationController;
import com.jalsatix.uptrafficpoliceapp.util.RightAnimationController;
import com.jalsatix.uptrafficpoliceapp.widget.NonScrollListView;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own click and spinner listener, the Volley JSON callback given to
 * getVolleyPostTask, the model callback handed to TrafficInfoAdapter, and the ICancelObject handed
 * to the highway and restriction adapters.
 */
public class TrafficInforActivity extends BaseActivity implements IModelReponse, IVolleyJSONReponse,View.OnClickListener, AdapterView.OnItemSelectedListener,ICancelObject {

	TextView tv_restrictionType,tv_highway,tv_selected;
	EditText et_area;
	TextView et_fromdate;
	GoogleMap googleMap;
	TextView tv_msg;
	ListView listView,lv_toi;
	ProgressBar progress;
	/**
	 * Rebuilt around DataHolder's shared list after each successful response and in
	 * setDefaultView, so it can be null until the first result arrives.
	 */
	TrafficInfoAdapter adapter;
	Spinner spn_district, spn_vehicelType;
	ArrayList<District> list;
	UsersCredential user;
	DataBaseManager manager;
	LinearLayout linear_empty;
	HighwayAdapter highwayAdapter;
	RestrictionAdapter restrictionAdapter;
	/**
	 * Confirmed filter selections: these are read by requestForFilter and shown by highwayAdapter
	 * and restrictionAdapter.
	 */
	List<HighwayList> highwayList;
	List<RestrictionMasterList> restrictionList;
	/**
	 * Working copies loaded fresh from the database each time a picker opens; their check flags
	 * hold unconfirmed choices until Done copies them across.
	 */
	List<HighwayList> tempHighWayList;
	List<RestrictionMasterList> tempRestrictionList;
	CommonClass commonClass;
	DrawerLayout drawer_layout;
	NonScrollListView lv_highway,lv_restriction;
	RelativeLayout relative_right,relative_left,rl_right;
	LeftAnimationController leftanimController;
	RightAnimationController rightanimController;
	/**
	 * Clone of the item chosen in the list; setDefaultView plots it alone when the single-item
	 * view is requested.
	 */
	TrafficInfoModel model;
	/**
	 * Label for the chosen item's type, set in PlotLatLongOk; while empty, setDefaultView treats
	 * it as the single-item view because it differs from the "all" string.
	 */
	String message="";
	ScrollView scrollView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_layout);
		FontFamily fontFamily = new FontFamily(this);
		ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		TextView actionbar_title = (TextView) findViewById(R.id.actionbar_title);
		actionbar_title.setTypeface(fontFamily.getRegular());
		actionbar_title.setText(DataHolder.getInstance().getTrafficInfoTitle());
		backButton.setVisibility(View.VISIBLE);
		TextView title_filter = (TextView) findViewById(R.id.title_filter);
		ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
		iv_right.setImageResource(R.drawable.filter);
		iv_right.setVisibility(View.VISIBLE);
		user = new UsersCredential(this);
		manager = new DataBaseManager(this);
		// The database must be created and opened before the district, vehicle, highway and
		// restriction lists below are read from it.
		manager.createDatabase();
		manager.opneExternalDB();
		commonClass = new CommonClass(this);
		commonClass.clearARA(user);
		highwayList =new ArrayList<HighwayList>();
		restrictionList = new ArrayList<RestrictionMasterList>();
		drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Locking the drawer closed stops it opening by swipe, but openDrawer can still open and
		// close it from code.
		drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		relative_left = (RelativeLayout)findViewById(R.id.relative_left);
		relative_right = (RelativeLayout)findViewById(R.id.relative_right);
		leftanimController = new LeftAnimationController();
		rightanimController = new RightAnimationController();
		leftanimController.initAnimations(this, relative_left);
		rightanimController.initAnimations(this, relative_right);
		// Defining View
		spn_district = (Spinner) findViewById(R.id.spn_district);
		spn_vehicelType = (Spinner) findViewById(R.id.spn_vehicelType);
		linear_empty = (LinearLayout) findViewById(R.id.linear_empty);
		progress = (ProgressBar) findViewById(R.id.progress);
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		lv_toi = (ListView)findViewById(R.id.lv_toi);
		listView = (ListView) findViewById(R.id.listView);
		listView.setEmptyView(linear_empty);
		et_area = (EditText) findViewById(R.id.et_area);
		et_fromdate = (TextView) findViewById(R.id.et_fromdate);
		tv_restrictionType = (TextView)findViewById(R.id.tv_restrictionType);
		tv_highway = (TextView) findViewById(R.id.tv_highway);
		lv_highway = (NonScrollListView)findViewById(R.id.lv_highway);
		lv_restriction = (NonScrollListView)findViewById(R.id.lv_restriction);
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		rl_right = (RelativeLayout)findViewById(R.id.rl_right);
		Button btn_back = (Button)findViewById(R.id.btn_back);
		Button btn_done = (Button)findViewById(R.id.btn_done);
		Button btn_submit = (Button) findViewById(R.id.btn_submit);
		Button btn_refresh = (Button)findViewById(R.id.btn_refresh);
		TextView from_clear  = (TextView)findViewById(R.id.from_clear);
		from_clear.setTypeface(fontFamily.getRegular());
		et_area.setTypeface(fontFamily.getRegular());
		et_fromdate.setTypeface(fontFamily.getRegular());
		tv_restrictionType.setTypeface(fontFamily.getRegular());
		tv_highway.setTypeface(fontFamily.getRegular());
		btn_submit.setTypeface(fontFamily.getRegular());
		title_filter.setTypeface(fontFamily.getRegular());
		tv_selected = (TextView)findViewById(R.id.tv_selected);
		tv_selected.setTypeface(fontFamily.getBold());
		// Spinner adapters must be set before requestForFilter, which casts each spinner's
		// selected item; any exception here abandons the rest of the wiring, including the
		// listeners.
		try {
			initilizeMap();
			list = manager.getDistrictList();
			spn_district.setAdapter(new DistrictAdapter(this, list));
			if(user.isLogin())
				commonClass.setDistrictInSpinner(list, spn_district);
			spn_vehicelType.setAdapter(new SpinnerVehicleAdapter(this,
					manager.getVehicleMaster()));
			highwayAdapter = new HighwayAdapter(this, this,highwayList);
			restrictionAdapter = new RestrictionAdapter(this, this, restrictionList);
			lv_highway.setAdapter(highwayAdapter);
			lv_restriction.setAdapter(restrictionAdapter);
			spn_vehicelType.setOnItemSelectedListener(this);
			spn_district.setOnItemSelectedListener(this);
			from_clear.setOnClickListener(this);
			et_fromdate.setOnClickListener(this);
			iv_right.setOnClickListener(this);
			btn_refresh.setOnClickListener(this);
			backButton.setOnClickListener(this);
			btn_submit.setOnClickListener(this);
			tv_selected.setOnClickListener(this);
			tv_restrictionType.setOnClickListener(this);
			tv_highway.setOnClickListener(this);
			btn_done.setOnClickListener(this);
			btn_back.setOnClickListener(this);
			// The first search runs at once, using the default filter values.
			requestForFilter();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * function to load map If map is not created it will create it for you
	 * */
	private void initilizeMap() {

		// getMap can return null, for example before the map is ready; the toast reports this and
		// every later use checks googleMap for null.
		if (googleMap == null) {
			googleMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();

			// check if map is created successfully or not
			if (googleMap == null) {
				Toast.makeText(getApplicationContext(),
						"Sorry! unable to create maps", Toast.LENGTH_SHORT)
						.show();
			}
		}
		if (googleMap != null) {
			// Each call also clears the markers, so callers use it to wipe the map before plotting
			// a new item.
			googleMap.clear();
			googleMap.setTrafficEnabled(true);
			googleMap.getUiSettings().setZoomControlsEnabled(false);
			googleMap.getUiSettings().setCompassEnabled(false);
		}
	}

	/**
	 * With condition true, the chosen date is written to et_fromdate as dd/MM/yyyy. With false,
	 * the earliest pickable date is taken from the current from-date text, and the listener writes
	 * nothing.
	 */
	private void openCalendarDialog(final boolean condition) {
		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dpd = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
										  int monthOfYear, int dayOfMonth) {
						if (condition) {

							String month = "";
							// monthOfYear is zero-based, so 1 is added before padding. For
							// example, monthOfYear 2 and dayOfMonth 5 give "05/03/" followed by
							// the year.
							if ((monthOfYear + 1) < 10) {
								month = "0" + (monthOfYear + 1);
							} else {
								month = String.valueOf((monthOfYear + 1));
							}

							String day = "";
							if (dayOfMonth < 10) {
								day = "0" + dayOfMonth;
							} else {
								day = String.valueOf((dayOfMonth));
							}
							et_fromdate.setText(day + "/" + month + "/" + year);
						}
					}
				}, mYear, mMonth, mDay);
		DatePicker datePicker = dpd.getDatePicker();
		if (!condition) {
			datePicker.setMinDate(commonClass.getMinDateFormat((et_fromdate
					.getText().toString())));// used for checked the min from
			// date
		}
		dpd.show();
	}

	/**
	 * One listener serves both spinners; the type of the selected item tells them apart, and
	 * anything that is not a District is cast to VehicleMasters.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
							   long id) {

		Object object = parent.getItemAtPosition(position);
		if (object instanceof District) {
			District item = (District) object;
			LinearLayout linear_spn = (LinearLayout) view
					.findViewById(R.id.linear_spn);
			// The row's background is made transparent, and its text turns black only when a real
			// entry is chosen, so the placeholder keeps its own styling.
			linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
			TextView tv_district = (TextView) view
					.findViewById(R.id.spinner_txt);
			if (!item.getName().equalsIgnoreCase(
					getResources().getString(R.string.select_district))) {
				if (tv_district != null)
					tv_district.setTextColor(getResources().getColor(
							R.color.text_black_color));
			}
		} else {
			VehicleMasters item = (VehicleMasters) object;
			LinearLayout linear_spn = (LinearLayout) view
					.findViewById(R.id.linear_spn);
			linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
			TextView spinner_txt = (TextView) view
					.findViewById(R.id.spinner_txt);
			if (!item.getName().equalsIgnoreCase(
					getResources().getString(R.string.vehicle_type))) {
				if (spinner_txt != null)
					spinner_txt.setTextColor(getResources().getColor(
							R.color.text_black_color));
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.backButton:
				onBackPressed();
				break;

			case R.id.iv_right:
				openDrawer();
				break;

			case R.id.btn_submit:
				// Cancelling the pending request and emptying the shared list before resending
				// keeps stale results from showing while the new search runs.
				try {
					if (CommonClass.checkInternetConnection(this)) {
						cancelRequest();
						model = null;
						DataHolder.getInstance().getAllList().clear();
						if (adapter != null)
							adapter.notifyDataSetChanged();
						requestForFilter();
						// openDrawer toggles, so a submit made while the drawer is open closes it.
						openDrawer();
					} else {
						commonClass.showToast(getResources().getString(
								R.string.no_internet));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			case R.id.tv_selected:
				// The label always names the view that is not currently shown; clicking it
				// switches to that view, and setDefaultView then swaps the label back.
				if(tv_selected.getText().toString().equals(getResources().getString(R.string.all)))
				{
					setDefaultView(getResources().getString(R.string.all));
				}else{

					setDefaultView(message);
				}
				break;
			case R.id.tv_restrictionType:
				setTOIAdapter(false);
				break;

			case R.id.tv_highway:
				setTOIAdapter(true);
				break;

			case R.id.from_clear:
				et_fromdate.setText("");
				break;

			case R.id.et_fromdate:
				openCalendarDialog(true);
				break;

			case R.id.btn_refresh:
				refreshView();
				break;

			// The adapter type in lv_toi tells which picker is open. The confirmed list is emptied
			// first and then refilled from checked working items; with nothing checked it stays
			// empty, the toast is shown and the picker stays open.
			case R.id.btn_done:
				if (lv_toi.getAdapter() instanceof RestrictionAutoAdapter) {
					if (tempRestrictionList != null) {
						restrictionList.clear();
						for (RestrictionMasterList model : tempRestrictionList) {
							if (model.isCheck())
								restrictionList.add(model);
						}

						if (restrictionList.size() > 0 && restrictionAdapter != null) {
							restrictionAdapter.notifyDataSetChanged();
							rl_right.setVisibility(View.GONE);
							scrollView.setVisibility(View.VISIBLE);
						} else {
							commonClass.showToast("Please select atleast one restriction.");
						}
					}
				} else {
					if (tempHighWayList != null) {
						highwayList.clear();
						for (HighwayList model : tempHighWayList) {
							if (model.isCheck())
								highwayList.add(model);
						}

						if (highwayList.size() > 0 && highwayAdapter != null) {
							highwayAdapter.notifyDataSetChanged();
							rl_right.setVisibility(View.GONE);
							scrollView.setVisibility(View.VISIBLE);
						} else {
							commonClass.showToast("Please select atleast one restriction.");
						}
					}
				}
				break;

			// Closing the picker without Done leaves the confirmed list unchanged; the working
			// list's checks are dropped because the next opening reloads it from the database.
			case R.id.btn_back:
				rl_right.setVisibility(View.GONE);
				scrollView.setVisibility(View.VISIBLE);
				break;
			default:

				break;
		}
	}

	/**
	 * Hides the filter form and shows the picker list. The working list is reloaded from the
	 * database and then re-marked by showCommom, so only items already in the confirmed list start
	 * out checked.
	 */
	private void setTOIAdapter(boolean isHighway) {
		scrollView.setVisibility(View.GONE);
		if (isHighway) {
			tempHighWayList = manager.getHighwayList();
			showCommom(isHighway);
			lv_toi.setAdapter(new HighWayAutoAdapter(this, tempHighWayList));
			rl_right.setVisibility(View.VISIBLE);
		} else {
			tempRestrictionList = manager.getRestrictionList();
			showCommom(false);
			lv_toi.setAdapter(new RestrictionAutoAdapter(this,tempRestrictionList));
			rl_right.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the filter body from the current drawer state and posts it with request position 0.
	 * Any exception, such as a spinner with no selected item, is caught and printed, and the
	 * request is then not sent.
	 */
	public void requestForFilter()
	{
		try {
		showProgressMsg();
		JSONObject _object = new JSONObject();
		// District rule: a logged-in user on the placeholder is sent their own district's item id;
		// a logged-out user on the placeholder sends null; otherwise the chosen district's id is
		// sent.
		if (user.isLogin()
				&& ((District) spn_district.getSelectedItem()).getName().equals(
						getResources().getString(R.string.select_district))) {
			_object.put("DistrictItemId", manager.getDistrict(
					user.getUserDetail().getDistrictItemId()).getItemId());

		} else {
			if (((District) spn_district.getSelectedItem()).getName().equals(
					getResources().getString(R.string.select_district))) {
				// org.json's put with a null value removes the key, so each filter set to null
				// here is left out of the body, not sent as JSON null.
				_object.put("DistrictItemId", null);
			} else
				_object.put("DistrictItemId",
						((District) spn_district.getSelectedItem())
								.getItemId());
		}

		if (!((VehicleMasters) spn_vehicelType.getSelectedItem()).getName()
				.equals(
						getResources().getString(R.string.vehicle_type))) {
			_object.put("VehicleTypeItemId",
					((VehicleMasters) spn_vehicelType.getSelectedItem())
							.getItemId());
		} else {
			_object.put("VehicleTypeItemId", null);
		}

		// add restriction detail
		if (restrictionList != null && restrictionList.size() > 0) {
			// Ids are joined with a comma after every one, so ids 3 and 7 give "3,7," including
			// the trailing comma.
			StringBuilder sb = new StringBuilder();
			for (RestrictionMasterList model : restrictionList) {
				sb.append(model.getRestrictionMasterList_Id());
				sb.append(",");
			}
			_object.put("ReasonItemId", sb.toString());
		} else {
			_object.put("ReasonItemId", null);
		}

		// add highway detail
		if (highwayList != null && highwayList.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (HighwayList model : highwayList) {
				sb.append(model.getHighwayList_Id());
				sb.append(",");
			}
			_object.put("EffectedHighway", sb.toString());
		} else {
			_object.put("EffectedHighway", null);
		}

		// Area is always sent trimmed, even when empty, while FromDate is sent only when a date
		// has been picked.
		_object.put("Area", et_area.getText().toString().trim());
		if (!et_fromdate.getText().toString().trim().isEmpty()) {
			String jsonDate = CommonClass.getJSONDate(et_fromdate.getText().toString().trim());
			_object.put("FromDate", jsonDate);
		} else {
			_object.put("FromDate", null);
		}

		// These three type flags come from DataHolder, not from this screen's own controls.
		_object.put("IsAlert", DataHolder.getInstance().isIsAlert());
		_object.put("IsAdvisory", DataHolder.getInstance().isIsAdvisory());
		_object.put("IsRestriction", DataHolder.getInstance().isIsRestriction());
		System.out.println("Request Object " + _object);

		getVolleyPostTask(this, this, TrafficURL.SERVICE + "Advisory/FilterARA", _object, 0);
	} catch (Exception e) {
		e.printStackTrace();
	}
	}


	/**
	 * Resets every filter and searches again. A logged-out user's district selection is left as it
	 * is, while a logged-in user's district goes back to their own.
	 */
	private void refreshView()
	{
		if(highwayList!=null)
		{
			// The highway and restriction lists are created in onCreate together with their
			// adapters, so the adapters are non-null here.
			highwayList.clear();
			highwayAdapter.notifyDataSetChanged();
		}

		if(restrictionList!=null)
		{
			restrictionList.clear();
			restrictionAdapter.notifyDataSetChanged();
		}

		et_fromdate.setText("");
		et_area.setText("");
		spn_vehicelType.setSelection(0);

		if(user.isLogin())
			commonClass.setDistrictInSpinner(list, spn_district);

		DataHolder.getInstance().getAllList().clear();
		if (adapter != null)
			adapter.notifyDataSetChanged();
		requestForFilter();
		openDrawer();
	}

	@Override
	public void PlotLatLongOk(TrafficInfoModel plotModel) {
		try {
			if (relative_left.isShown()) {
				leftanimController.hide(true);
				rightanimController.show(true);
			}

			// A clone keeps later changes to the list's object from altering the plotted item.
			model = (TrafficInfoModel)plotModel.clone();
			// If the info type matches none of the three strings, message keeps its previous
			// value.
			if (model.getInfoType().equals(
					getResources().getString(R.string.traffic_infoalert))) {
				message=getResources().getString(R.string.selected_alert);
			} else if (model.getInfoType().equals(
					getResources().getString(R.string.traffic_infoadvisory))) {
				message=getResources().getString(R.string.selected_advisory);
			} else if (model.getInfoType().equals(
					getResources().getString(R.string.traffic_inforestriction))) {
				message=getResources().getString(R.string.selected_restriction);
			}
			// Clears old markers before setDefaultView plots the new item.
			initilizeMap();
			tv_selected.setText(message);
			setDefaultView(message);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one marker per inner location. The camera moves only when animate is true, to the first
	 * location, and only if that location has both coordinates.
	 */
	private void PlotMarker(TrafficInfoModel model,boolean animate)	{
		ArrayList<TrafficInnerModel> list = model.getAdvisoryInnerList();
		for (TrafficInnerModel advisoryInnerModel: list) {
			addMapMarker(model, advisoryInnerModel);
		}
		if(animate && !list.isEmpty() && list.get(0).getLattitude()!=null && list.get(0).getLongitude()!=null)
			commonClass.animateCameraTo(googleMap, Double.valueOf(list.get(0).getLattitude()), Double.valueOf(list.get(0).getLongitude()));
	}

	/**
	 * Method to display the marker on Google Map
	 *
	 */
	public void addMapMarker(TrafficInfoModel trafficModel, TrafficInnerModel model) {
		// Locations missing either coordinate get no marker. Parse failures in Double.valueOf are
		// caught here and logged, which skips just that marker.
		try {
			if (model.getLattitude() != null
					&& model.getLongitude() != null) {
				String desc = "";
				if(trafficModel.getDetail()!=null)
				{
					desc=trafficModel.getDetail();
				}
				// The title, time limit and detail are packed into the snippet with "@@@" between
				// them, because the info window below gets only the marker's title and snippet.
				MarkerOptions marker = new MarkerOptions()
						.title(trafficModel.getInfoType() + " ( "
								+ trafficModel.getDistrictName() + " )")
						.snippet(
								trafficModel.getTitle() + "@@@"
										+ trafficModel.getDisplayTimeLimit()
										+ "@@@" + desc)
						.position(
								new LatLng(Double.valueOf(model.getLattitude()),
										Double.valueOf(model.getLongitude())));
				// Alert and restriction types get their own pins; every other type, including
				// advisory, gets the advisory pin.
				if (trafficModel.getInfoType().equals(
						getResources().getString(R.string.traffic_infoalert))) {
					marker.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.alert_pin));
				} else if (trafficModel.getInfoType().equals(
						getResources().getString(
								R.string.traffic_inforestriction))) {
					marker.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.regulation_pin));
				} else {
					marker.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.advisory_pin));
				}

				// The map holds a single info window adapter, so this replaces the previous one on
				// each marker; all of them read the marker's own title and snippet, so the result
				// is the same.
				googleMap
						.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

							@Override
							public View getInfoWindow(Marker arg0) {
								return null;
							}

							@SuppressLint("InflateParams")
							@Override
							public View getInfoContents(
									final Marker marker) {


								View myContentsView = getLayoutInflater()
										.inflate(
												R.layout.custom_info_window,
												null);

								TextView tv_title = (TextView) myContentsView
										.findViewById(R.id.tv_title);
								TextView tv_adv_title = (TextView) myContentsView
										.findViewById(R.id.tv_adv_title);
								TextView tv_adv_date = (TextView) myContentsView
										.findViewById(R.id.tv_adv_date);
								TextView tv_desc = (TextView) myContentsView
										.findViewById(R.id.tv_desc);

								tv_title.setText(marker.getTitle());
								// A limit of -1 keeps trailing empty parts, so a snippet with an
								// empty detail still splits into three parts, for example
								// "T@@@L@@@" gives "T", "L" and "".
								String[] para = marker.getSnippet().split(
										"@@@", -1);
								tv_adv_title.setText(para[0]);
								tv_adv_date.setVisibility(View.VISIBLE);
								tv_adv_date.setText(para[1]);
								// The detail is rendered as HTML, so tags in it format the text.
								tv_desc.setText(Html.fromHtml(para[2]));

								return myContentsView;
							}
						});

				googleMap.addMarker(marker);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}



	}



	/**
	 * Opens the drawer when it is closed and closes it when it is open.
	 */
	private void openDrawer() {
		if (drawer_layout.isDrawerOpen(Gravity.LEFT))
			drawer_layout.closeDrawers();
		else
			drawer_layout.openDrawer(Gravity.LEFT);
	}

	@Override
	public void ResponseOk(JSONObject jsonObject, int position) {
		try {
			System.out.println("response is "+jsonObject);
			if (jsonObject != null) {

				boolean result = jsonObject.getBoolean("IsSuccess");
				if (result) {
					JSONObject object = jsonObject.getJSONObject("Data");
					if (object != null) {

						DataHolder.getInstance().getAllList().clear();
						// The parser fills DataHolder's shared list, which the new adapter and
						// setDefaultView both read.
						JsonParser.parseTrafficInfo(this, object);

						if (DataHolder.getInstance().getAllList().size() > 0) {
							adapter = new TrafficInfoAdapter(this, this,
									DataHolder.getInstance().getAllList());
							listView.setAdapter(adapter);

						} else {
							showErrorMsg(getResources().getString(R.string.not_data_found));
						}
					} else {
						showErrorMsg(getResources().getString(R.string.not_data_found));
					}
				} else {
					showErrorMsg(getResources().getString(R.string.not_data_found));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			showErrorMsg(getResources().getString(R.string.unable_to_fetch));
		} finally {
			// Runs on every outcome, so an open map panel is redrawn with every current item; with
			// the list panel showing, setDefaultView does nothing.
			setDefaultView(getResources().getString(R.string.all));
		}
	}

	@Override
	public void ErrorBlock(int position) {
		try {
			showErrorMsg(getResources().getString(R.string.unable_to_fetch));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the spinner and shows the message text.
	 */
	public void showErrorMsg(String msg) {
		try {
			progress.setVisibility(View.GONE);
			tv_msg.setText(msg);
			tv_msg.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears any old message while the spinner shows.
	 */
	public void showProgressMsg() {
		try {
			tv_msg.setText("");
			progress.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		try{
		if (drawer_layout.isDrawerOpen(Gravity.LEFT))
			drawer_layout.closeDrawers();
		else if (relative_right.isShown()) {
			rightanimController.hide(true);
			leftanimController.show(true);
			setDefaultView(message);
		} else {
			// The shared list is cleared on leaving, and the pending request is cancelled as well.
			DataHolder.getInstance().getAllList().clear();
			super.onBackPressed();
			cancelRequest();
		}
		} catch (Exception e) {

		}
	}

	/**
	 * Acts only while the map panel is visible. The "all" string plots every item's markers and
	 * rebuilds the list adapter; any other value plots only model, centring the camera on it. In
	 * both cases the label is set to the view not shown.
	 */
	private void setDefaultView(final String msg) {
		if (relative_right.isShown()) {
			if (msg.equals(getResources().getString(R.string.all))) {
				// Plotting is posted to the UI thread, so the adapter lines after this block may
				// run before the markers are drawn.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(googleMap!=null) {
							googleMap.clear();
							for (TrafficInfoModel model : DataHolder.getInstance().getAllList()) {
								PlotMarker(model, false);
							}
						}
						tv_selected.setText(message);
					}
				});
				// Here this is the activity, not the Runnable, because the call is outside run().
				adapter = new TrafficInfoAdapter(this, this,DataHolder.getInstance().getAllList());
				listView.setAdapter(adapter);
			} else {
				if(googleMap!=null && model!=null)
				{
					googleMap.clear();
					PlotMarker(model, true);
				}
				tv_selected.setText(getResources().getString(R.string.all));
			}
		}
	}

	/**
	 * Marks each working item checked if its id is in the confirmed list and unchecked otherwise,
	 * stopping at the first match. For example, working ids 1 and 2 with confirmed id 2 give 1
	 * unchecked and 2 checked. With an empty confirmed list the inner loop never runs, so the
	 * flags keep the values the database returned.
	 */
	private void showCommom(boolean isHighway)
	{
		if(isHighway)
		{
			for(int j=0;j<tempHighWayList.size();j++)
			{
				HighwayList outer = tempHighWayList.get(j);
				for(int i=0;i<highwayList.size();i++)
				{
					// Items with a null id are never matched, so each comparison leaves them
					// unchecked.
					if(outer.getHighwayList_Id()!=null && outer.getHighwayList_Id().equals(highwayList.get(i).getHighwayList_Id()))
					{
						tempHighWayList.get(j).setCheck(true);
						break;
					}
					else
					{
						tempHighWayList.get(j).setCheck(false);
					}

				}
			}
		} else {
			for(int j=0;j<tempRestrictionList.size();j++)
			{
				RestrictionMasterList outer = tempRestrictionList.get(j);
				for(int i=0;i<restrictionList.size();i++)
				{
					if(outer.getRestrictionMasterList_Id()!=null && outer.getRestrictionMasterList_Id().equals(restrictionList.get(i).getRestrictionMasterList_Id()))
					{
						tempRestrictionList.get(j).setCheck(true);
						break;
					}
					else
					{
						tempRestrictionList.get(j).setCheck(false);
					}

				}
			}
		}

	}

	@Override
	public void cancelObject(Object object) {
		if (object instanceof HighwayList) {
			HighwayList highWay = (HighwayList) object;
			if (tempHighWayList != null) {
				for (int i = 0; i < tempHighWayList.size(); i++) {
					if (tempHighWayList.get(i).getHighwayList_Id().equals(highWay.getHighwayList_Id())) {
						tempHighWayList.get(i).setCheck(false);
					}
				}
			}
		} else {
			// Anything that is not a HighwayList is cast to RestrictionMasterList.
			RestrictionMasterList restriction = (RestrictionMasterList) object;
			if (tempRestrictionList != null) {
				for (int i = 0; i < tempRestrictionList.size(); i++) {
					if (tempRestrictionList.get(i).getRestrictionMasterList_Id().equals(restriction.getRestrictionMasterList_Id())) {
						tempRestrictionList.get(i).setCheck(false);
					}
				}
			}
		}
	}
}
