/*
 * Shows traffic caution points for one district on a Google map, filtered by location type.
 * onCreate opens the database through DataBaseManager, fills the district and type spinners from
 * it, and sets up the map. Choosing a district, or tapping the refresh icon once a district is
 * chosen, calls the web API for that district's points if a connection exists. ResponseOk parses
 * the reply into cautionlList, which markLocation shares: it clears the map, draws the points
 * matching the type spinner's current choice, and moves the camera to the first one.
 */
package com.jalsatix.uptrafficpoliceapp.citizen;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.MarkLocationAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.MarkedDistrictAdapter;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyReponse;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.TrafficCautionModel;
import com.jalsatix.uptrafficpoliceapp.model.TrafficLocationType;
import com.jalsatix.uptrafficpoliceapp.parser.JsonParser;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.GPSTracker;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.rensara.collections.LinqQuery;
import org.rensara.collections.Predicate;
import org.rensara.collections.Queries;

public class MarkedLocation extends BaseActivity implements IVolleyReponse {

	ImageButton backButton;
	CommonClass commonClass;
	TextView actionbar_title;
	Spinner spn_district, spn_typeofloc;
	Typeface font;
	DataBaseManager manager;
	GoogleMap googleMap;
	GPSTracker gps;
	/**
	 * Chosen district; null while the placeholder entry is selected, and callWebApi reads its item
	 * id, so both fetch paths check it first.
	 */
	District Districtmodel;
	/**
	 * Points from the last successful reply, null until one arrives; changing the type spinner
	 * refilters this list without fetching again.
	 */
	ArrayList<TrafficCautionModel> cautionlList;
	ImageView iv_right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.marked_location);
		gps = new GPSTracker(this);
		commonClass = new CommonClass(this);
		manager = new DataBaseManager(this);
		// Both database calls run before the district and type lists are read from manager below.
		manager.opneExternalDB();
		manager.createDatabase();

		font = new FontFamily(this).getRegular();
		actionbar_title = (TextView) findViewById(R.id.actionbar_title);
		iv_right = (ImageView) findViewById(R.id.iv_right);

		actionbar_title.setText(getResources().getString(R.string.traffic_point));

		backButton = (ImageButton) findViewById(R.id.backButton);

		actionbar_title.setTypeface(font);

		spn_district = (Spinner) findViewById(R.id.spn_district);
		spn_typeofloc = (Spinner) findViewById(R.id.spn_typeofloc);

		ArrayList<District> list = manager.getDistrictList();
		spn_district.setAdapter(new MarkedDistrictAdapter(this, list));
		commonClass.setDistrictInSpinner(list, spn_district);

		List<TrafficLocationType> list1 = manager.getTrafficLocationTypeList();

		spn_typeofloc.setAdapter(new MarkLocationAdapter(this, list1));
		backButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		iv_right.setImageResource(R.drawable.ic_menu_refresh);
		iv_right.setVisibility(View.VISIBLE);

		iv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Refresh is refused without a district because the request URL is built from the
				// district's item id.
				if (Districtmodel == null) {
					commonClass.showToast(getResources().getString(R.string.district_select));
				} else {
					if (CommonClass.checkInternetConnection(MarkedLocation.this)) {
						callWebApi();
					} else {
						commonClass.showToast(getResources().getString(R.string.no_internet));
					}
				}

			}
		});
		try {

			// Map setup shares this try with the listener wiring, so an exception here also leaves
			// both spinners without listeners.
			initilizeMap();
			spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					District model = (District) parent.getItemAtPosition(position);
					TextView spinner_title = (TextView) view.findViewById(R.id.spinner_title);
					// The type filter goes back to its first entry before the new fetch, so the
					// reply is drawn under that entry's filter.
					spn_typeofloc.setSelection(0);
					// The placeholder is recognised only by its name matching the select_district
					// string; picking it clears Districtmodel and fetches nothing.
					if (model.getName().equals(getResources().getString(R.string.select_district))) {
						spinner_title.setVisibility(View.GONE);
						commonClass.showToast(getResources().getString(R.string.district_select));
						Districtmodel = null;
					} else {

						spinner_title.setText(getResources().getString(R.string.select_district));
						spinner_title.setVisibility(View.VISIBLE);

						Districtmodel = model;

						if (CommonClass.checkInternetConnection(MarkedLocation.this)) {
							callWebApi();
						} else {
							commonClass.showToast(getResources().getString(R.string.no_internet));
						}
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
			spn_typeofloc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

					markLocation(parent, view, position, id);

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void callWebApi() {
		commonClass.showProgress(getResources().getString(R.string.getting_mark_location));
		// The district's item id is appended directly to the URL; the reply is handled by this
		// activity's ResponseOk or ErrorBlock.
		getVolleyTask(MarkedLocation.this, MarkedLocation.this, TrafficURL.GET_MARK_LOCATION + Districtmodel.getItemId());
	}

	/**
	 * Clears the map first so markers from an earlier filter disappear; a type with id 0 draws
	 * every point, any other type draws only points whose item id equals the type's item id, e.g.
	 * item id 3 keeps only points with item id 3.
	 */
	private void markLocation(AdapterView<?> parent, View view, int position, long id) {
		try {

			if (googleMap != null) {
				googleMap.clear();

			}
			TrafficLocationType model = (TrafficLocationType) parent.getItemAtPosition(position);
			TextView spinner_title = (TextView) view.findViewById(R.id.spinner_title);
			if (model.getId() == 0) {
				spinner_title.setVisibility(View.GONE);
				if (cautionlList != null && cautionlList.size() > 0) {
					for (TrafficCautionModel model2 : cautionlList) {
						addMapMarker(model2);
					}
					animateCameraTo(cautionlList.get(0).getLatitude(), cautionlList.get(0).getLongitude());
				}
			} else {
				spinner_title.setText(getResources().getString(R.string.loc_type));
				spinner_title.setVisibility(View.VISIBLE);
				if (cautionlList != null && cautionlList.size() > 0) {
					// useLINQ returns null if its query throws, hence the null check below.
					List<TrafficCautionModel> list = useLINQ(cautionlList, model.getItemId());
					if (list != null && list.size() > 0) {
						for (TrafficCautionModel model2 : list) {
							addMapMarker(model2);
						}

						animateCameraTo(list.get(0).getLatitude(), list.get(0).getLongitude());
					}

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getMap can return null, in which case only a toast is shown and every later step is skipped.
	 * With a map, the traffic layer is turned on, zoom and compass controls are hidden, and the
	 * camera moves to the device position when GPSTracker can report one.
	 */
	private void initilizeMap() {
		if (googleMap == null) {
			googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();

			if (googleMap == null) {
				Toast.makeText(getApplicationContext(), "Sorry! unable to create maps", Toast.LENGTH_SHORT).show();
			}
		}
		if (googleMap != null) {
			googleMap.clear();

			googleMap.setTrafficEnabled(true);
			googleMap.getUiSettings().setZoomControlsEnabled(false);
			googleMap.getUiSettings().setCompassEnabled(false);

		}
		if (googleMap != null && gps.canGetLocation()) {

			animateCameraTo(gps.getLatitude(), gps.getLongitude());
		}

	}

	/**
	 * Animates only when the target differs from the camera centre after flooring both coordinates
	 * to two decimals, e.g. centre 26.8467 and target 26.8412 both give 26.84, so with equal
	 * longitudes nothing moves. Zoom is fixed at 12, and scrolling is off while the animation
	 * runs.
	 */
	public void animateCameraTo(double lat, double lng) {
		// Assumes googleMap is non-null; initilizeMap calls it only when it has a map.
		CameraPosition camPosition = googleMap.getCameraPosition();
		if (Math.floor(camPosition.target.latitude * 100) / 100 != Math.floor(lat * 100) / 100 || Math.floor(camPosition.target.longitude * 100) / 100 != Math.floor(lng * 100) / 100) {
			googleMap.getUiSettings().setScrollGesturesEnabled(false);
			googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 12f), new GoogleMap.CancelableCallback() {
				@Override
				public void onFinish() {
					googleMap.getUiSettings().setScrollGesturesEnabled(true);

				}

				@Override
				public void onCancel() {
					// On cancel every gesture is switched on, not only scrolling.
					googleMap.getUiSettings().setAllGesturesEnabled(true);

				}
			});
		}
	}

	@Override
	public void ResponseOk(String reponseString) {

		try {
			commonClass.dissmissProgress();

			if (googleMap != null) {
				googleMap.clear();
			}

			if (reponseString != null) {
				JSONObject _object = new JSONObject(reponseString);

				if (_object != null && (!_object.isNull("IsSuccess")) && _object.getBoolean("IsSuccess")) {
					JSONArray _array = _object.getJSONArray("Data");

					// The parser is given the database manager along with the Data array.
					cautionlList = JsonParser.parseMarkedLocation(this, manager, _array);
					if (cautionlList != null && cautionlList.size() > 0) {
						// Drawn as the type spinner's choice filters them; the camera centres on the
						// first point shown and does not fit all the markers.
						markLocation(spn_typeofloc, spn_typeofloc.getSelectedView(), spn_typeofloc.getSelectedItemPosition(), spn_typeofloc.getSelectedItemId());
					} else {
						commonClass.showToast(getResources().getString(R.string.no_data));
					}
				}
			} else {
				commonClass.showToast(getResources().getString(R.string.no_data));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void ErrorBlock() {
		try {
			System.out.println("I am in error block");
			commonClass.dissmissProgress();
			commonClass.showToast(getResources().getString(R.string.unable_to_fetch));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one marker with the point's icon resource. The info window adapter applies to the whole
	 * map, so each call replaces it with an identical one. Exceptions are printed, and that single
	 * marker is skipped.
	 */
	public void addMapMarker(TrafficCautionModel model) {
		try {
			// location and description travel in the snippet, separated by "@@@"
			MarkerOptions marker = new MarkerOptions().title(model.getTitle()).snippet(model.getLocation() + "@@@" + model.getDesc()).position(new LatLng(model.getLatitude(), model.getLongitude()));
			marker.icon(BitmapDescriptorFactory.fromResource(model.getIconValue()));
			googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
				@Override
				public View getInfoWindow(Marker arg0) {
					// Returning null keeps the default window frame and uses getInfoContents for
					// the body.
					return null;
				}

				@Override
				@SuppressLint("InflateParams")
				public View getInfoContents(Marker marker) {

					View myContentsView = getLayoutInflater().inflate(R.layout.custom_info_window, null);
					TextView tv_title = (TextView) myContentsView.findViewById(R.id.tv_title);
					tv_title.setText(marker.getTitle());
					// Java's split drops trailing empty strings, so a snippet such as "Main
					// Road@@@" yields one element and the description line is left blank.
					String[] para = marker.getSnippet().split("@@@");
					TextView tv_adv_title = (TextView) myContentsView.findViewById(R.id.tv_adv_title);
					TextView tv_desc = (TextView) myContentsView.findViewById(R.id.tv_desc);
					if (para.length > 1) {
						tv_adv_title.setText(para[0]);
						tv_desc.setText(para[1]);
					} else {
						tv_adv_title.setText(para[0]);
						tv_desc.setText("");
					}
					return myContentsView;
				}
			});
			googleMap.addMarker(marker);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the points whose item id equals itemId, in list order; the result is empty when
	 * nothing matches and null if the query throws.
	 */
	public List<TrafficCautionModel> useLINQ(ArrayList<TrafficCautionModel> cautionList, final int itemId) {
		List<TrafficCautionModel> list = null;
		try {
			LinqQuery<TrafficCautionModel> whereList = Queries.query(cautionList).where(new Predicate<TrafficCautionModel>() {
				@Override
				public boolean evaluate(TrafficCautionModel model) throws Exception {
					return model.getItemId() == itemId;
				}
			});

			list = whereList.toArrayList();
		} catch (Exception e) {

		}
		return list;
	}
}
