/*
 * Drives TrafficInforActivity and MarkedLocation against StandInServer and checks both what each
 * screen sends and what it draws on the Google map. Tests seed server data with post and clear the
 * recorded requests. They then use received to wait for the next request body, and rowsOnceLoaded
 * or waitFor to wait for the reply to reach the list or the map. Markers are read back from the
 * GoogleMap of the SupportMapFragment whose id is map. The kind flags and title sit in the
 * DataHolder singleton, so allKinds resets them before every test.
 */
package com.jalsatix.uptrafficpoliceapp.citizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.model.TrafficInfoModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/**
 * The alerts / advisories / regulations screen with its filter, and the marked traffic points, on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficMapsTest extends CitizenTestSupport {

	@Before
	public void allKinds() {
		// DataHolder is shared across tests, so each test starts from the same full set of kinds
		// whatever an earlier test left behind.
		DataHolder.getInstance().setTrafficInfoTitle(string(R.string.dash_traffic_alert));
		DataHolder.getInstance().setIsAlert(true);
		DataHolder.getInstance().setIsAdvisory(true);
		DataHolder.getInstance().setIsRestriction(true);
	}

	@Test
	public void filterSendsItsChoicesAndShowsTheRowsOnTheMap() throws Exception {
		// The screen is built with no Intent; it takes its setup from DataHolder and sends its
		// first filter request by itself.
		TrafficInforActivity screen = Robolectric.buildActivity(TrafficInforActivity.class).setup().get();
		// first the citizen's own district (Lucknow): one advisory and one regulation
		assertEquals(1, received("Advisory/FilterARA").getInt("DistrictItemId"));
		// rowsOnceLoaded waits for an exact count, so a reply with a different number of rows
		// times out after fifteen seconds instead of passing early.
		ListView rows = rowsOnceLoaded(screen, 2);

		// The top-right icon opens the filter panel whose spinners and choosers are set below.
		view(screen, R.id.iv_right).performClick();
		((Spinner) view(screen, R.id.spn_district)).setSelection(3, false); // GHAZIABAD
		((Spinner) view(screen, R.id.spn_vehicelType)).setSelection(5, false); // Truck
		// idle lets the spinners' selection callbacks run on the main looper before the choosers
		// are opened.
		idle();
		// Each chooser opens a checkbox list; tick clicks the matching box and then Done, and that
		// choice is what fills ReasonItemId and EffectedHighway later.
		view(screen, R.id.tv_restrictionType).performClick();
		tick(screen, "No entry for heavy vehicles");
		view(screen, R.id.tv_highway).performClick();
		tick(screen, "NH 9 (Ghaziabad - Hapur)");
		((EditText) view(screen, R.id.et_area)).setText("Hapur");
		view(screen, R.id.et_fromdate).performClick();
		// The from-date field opens a DatePickerDialog; after OK the field must show
		// day/month/year, with month index 0 shown as 01.
		DatePickerDialog calendar = (DatePickerDialog) ShadowDialog.getLatestDialog();
		calendar.updateDate(2026, 0, 10);
		calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("10/01/2026", ((TextView) view(screen, R.id.et_fromdate)).getText().toString());
		// Clearing the record makes the next received call wait for the submit's request instead
		// of returning the first load's request.
		StandInServer.clearReceived();
		view(screen, R.id.btn_submit).performClick();

		JSONObject sent = received("Advisory/FilterARA");
		assertEquals(3, sent.getInt("DistrictItemId"));
		assertEquals(5, sent.getInt("VehicleTypeItemId"));
		// Ticked choices are sent as ids each followed by a comma, so one ticked restriction with
		// id 7 becomes 7, with a trailing comma.
		assertEquals("7,", sent.getString("ReasonItemId"));
		assertEquals("3,", sent.getString("EffectedHighway"));
		assertEquals("Hapur", sent.getString("Area"));
		// The date goes out in the /Date(...)/ form; only the prefix is checked, so the exact
		// milliseconds are not pinned.
		assertTrue(sent.getString("FromDate").startsWith("/Date("));
		// The filtered reply holds a single row, the Ghaziabad heavy-vehicle regulation.
		rows = rowsOnceLoaded(screen, 1);
		TrafficInfoModel regulation = (TrafficInfoModel) rows.getAdapter().getItem(0);
		assertEquals("No entry for heavy vehicles on Hapur Road", regulation.getTitle());

		// the row's map link shows its point with the regulation pin
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_map).performClick();
		// Tapping tv_map swaps the panels: the map side becomes visible and the list side goes.
		assertEquals(View.VISIBLE, view(screen, R.id.relative_right).getVisibility());
		assertEquals(View.GONE, view(screen, R.id.relative_left).getVisibility());
		GoogleMap map = map(screen);
		List<Marker> markers = map.getMarkers();
		// One marker appears; its title joins the restriction label with the district in brackets,
		// and its icon is the regulation pin.
		assertEquals(1, markers.size());
		assertEquals(string(R.string.traffic_inforestriction) + " ( GHAZIABAD )", markers.get(0).getTitle());
		assertEquals(R.drawable.regulation_pin, markers.get(0).getIcon().getResourceId());
		// The camera target has the marker's latitude, which shows the map moved to the point.
		assertEquals(28.6640, markers.get(0).getPosition().latitude, 1e-6);
		assertEquals(28.6640, map.getCameraPosition().target.latitude, 1e-6);
	}

	@Test
	public void anEmptyResultShowsItsMessage() throws Exception {
		TrafficInforActivity screen = Robolectric.buildActivity(TrafficInforActivity.class).setup().get();
		// The first load of two rows must finish before filtering, so the empty result replaces a
		// list that was full.
		rowsOnceLoaded(screen, 2);
		((EditText) view(screen, R.id.et_area)).setText("Charbagh");
		// Only the area is set; the reply for this area is expected to hold no rows.
		view(screen, R.id.btn_submit).performClick();

		final TextView message = view(screen, R.id.tv_msg);
		// The message view starts empty, so any text in it means the empty reply has been handled.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return message.getText().length() > 0;
			}
		});
		assertEquals(string(R.string.not_data_found), message.getText().toString());
		assertEquals(View.VISIBLE, view(screen, R.id.linear_empty).getVisibility());
		// The list keeps an adapter after the empty reply, but that adapter holds zero rows.
		assertEquals(0, ((ListView) view(screen, R.id.listView)).getAdapter().getCount());
	}

	@Test
	public void aRowWithoutPointsOrDetailLeavesTheMapWorking() throws Exception {
		// an alert sent with no route points, beside Lucknow's advisory and regulation
		post("Alert/Create", new JSONObject().put("CreatedBy", 2).put("AlertTypeId", 4)
				.put("Title", "Procession at Charbagh").put("Detail", "Expect delays.").put("DistrictId", 1));
		// The screen is built after the alert is posted, so the first load holds three rows: the
		// new alert plus Lucknow's advisory and regulation.
		TrafficInforActivity screen = Robolectric.buildActivity(TrafficInforActivity.class).setup().get();
		ListView rows = rowsOnceLoaded(screen, 3);
		GoogleMap map = map(screen);
		// Rows are matched by title because the test does not fix their order.
		for (int i = 0; i < 3; i++) {
			TrafficInfoModel row = (TrafficInfoModel) rows.getAdapter().getItem(i);
			if (row.getTitle().equals("Procession at Charbagh")) {
				rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_map).performClick();
			}
		}
		// The row with no route points draws no marker, and the map must still work after that
		// click.
		assertEquals(0, map.getMarkers().size());
		view(screen, R.id.tv_selected).performClick(); // back to all the rows
		idle();
		// Three markers appear after the return to all rows, so the row without points does not
		// stop the others being drawn.
		assertEquals(3, map.getMarkers().size());

		// a regulation whose detail is empty still opens its marker's window
		for (int i = 0; i < 3; i++) {
			TrafficInfoModel row = (TrafficInfoModel) rows.getAdapter().getItem(i);
			if (row.getTitle().equals("One way traffic in Aminabad market")) {
				// Blanking the detail on the adapter's own model means the marker's info window is
				// built from an empty detail.
				row.setDetail("");
				rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_map).performClick();
			}
		}
		idle();
		ViewGroup mapView = (ViewGroup) view(screen, R.id.map);
		// A down and up 50 ms apart at the centre of the map view, where the selected point was
		// centred, make a tap that opens that marker's window.
		float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f;
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		// Once shown, the info window's views sit inside the map view's hierarchy, so they can be
		// found from it.
		TextView title = (TextView) mapView.findViewById(R.id.tv_adv_title);
		assertEquals("One way traffic in Aminabad market", title.getText().toString());
	}

	@Test
	public void markedPointsShowWithTheIconOfTheirTypeAndTheTypeFilterNarrowsThem() throws Exception {
		// Three Lucknow points are posted before the screen opens, one for each location type 1, 2
		// and 3.
		mark(1, "26.8500,80.9400", "Hazratganj crossing");
		mark(2, "26.8489,80.9246", "Aminabad market");
		mark(3, "26.8320,80.9230", "Charbagh station");
		// Clearing the record makes the first request on record the screen's own fetch.
		StandInServer.clearReceived();
		MarkedLocation screen = Robolectric.buildActivity(MarkedLocation.class).setup().get();
		final GoogleMap map = map(screen);
		// The markers come from a reply on another thread, so the test waits until all three are
		// on the map.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return map.getMarkers().size() == 3;
			}
		});
		// The fetch path ends in the citizen's district id, 1 for Lucknow.
		assertEquals("/Uptrafficservice.svc/jsonendpoint/MarkLocation/Get/1", StandInServer.received().get(0).path);
		List<Marker> markers = map.getMarkers();
		// The markers follow the type order 1, 2, 3, and each carries its own type's icon.
		assertEquals("No entry", markers.get(0).getTitle());
		assertEquals(R.drawable.icon_no_entry, markers.get(0).getIcon().getResourceId());
		assertEquals(R.drawable.icon_no_parking, markers.get(1).getIcon().getResourceId());
		assertEquals(R.drawable.icon_towaway, markers.get(2).getIcon().getResourceId());

		((Spinner) view(screen, R.id.spn_typeofloc)).setSelection(2, false); // No parking
		// After the type spinner settles, only the no-parking point remains and the camera moves
		// to it.
		idle();
		markers = map.getMarkers();
		assertEquals(1, markers.size());
		assertEquals("No parking", markers.get(0).getTitle());
		// The snippet is the location with @@@ appended; the description that mark posted was
		// empty.
		assertEquals("Aminabad market@@@", markers.get(0).getSnippet());
		assertEquals(26.8489, map.getCameraPosition().target.latitude, 1e-6);

		// a refresh keeps to the chosen type
		view(screen, R.id.iv_right).performClick();
		// The latest dialog right after the click is taken to be the refresh's progress dialog,
		// and its closing marks the end of the refresh.
		final Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !progress.isShowing();
			}
		});
		assertEquals(1, map.getMarkers().size());
	}

	private static GoogleMap map(FragmentActivity screen) {
		// The map fragment is looked up by the map container's id in the support fragment manager.
		return ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/**
	 * The rows must be exactly count, not just any number; the list is returned once they are.
	 */
	private static ListView rowsOnceLoaded(TrafficInforActivity screen, final int count) throws Exception {
		final ListView rows = view(screen, R.id.listView);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows.getAdapter() != null && rows.getAdapter().getCount() == count;
			}
		});
		return rows;
	}

	/** Ticks the named entry in the restriction / highway chooser, then Done. */
	private static void tick(TrafficInforActivity screen, String name) {
		// Rows are made through getView instead of being read from the screen, so every entry is
		// reached whether or not it is laid out.
		ListView choices = view(screen, R.id.lv_toi);
		for (int i = 0; i < choices.getAdapter().getCount(); i++) {
			View row = choices.getAdapter().getView(i, null, choices);
			if (name.equals(((TextView) row.findViewById(R.id.spinner_txt)).getText().toString())) {
				((CheckBox) row.findViewById(R.id.cb_item)).performClick();
			}
		}
		view(screen, R.id.btn_done).performClick();
	}

	/** A traffic point of Lucknow marked as a police officer's Mark Location screen does. */
	private static void mark(int type, String latLng, String location) throws Exception {
		// Posted straight to the server for district 1 with CreatedBy 2; TypeIdList carries the
		// single type that decides the marker's title and icon.
		post("MarkLocation/Create", new JSONObject().put("Id", 0).put("DistrictId", 1)
				.put("TypeIdList", new JSONArray().put(type)).put("LatLng", latLng).put("Location", location)
				.put("Description", "").put("CreatedBy", 2).put("UserName", "Amit"));
	}
}
