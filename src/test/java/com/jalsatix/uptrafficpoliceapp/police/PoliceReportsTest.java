/*
 * Sends an officer's reports from police dashboard tiles and checks the JSON bodies StandInServer
 * received. The alert and mark-location screens both wait for et_location to be filled from the
 * device position, and both refuse to send while the GPS provider is disabled. The emergency test
 * first posts an emergency through the citizen's endpoint, closes it from the hub, and passes the
 * detail screen's result back to the hub so the list ends up empty.
 */
package com.jalsatix.uptrafficpoliceapp.police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizen.CitizenController;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import standin.server.StandInServer;

/**
 * What an officer sends from the police dashboard: an alert, a marked traffic point, and the
 * closing of a citizen's emergency with a remark.
 */
@RunWith(RobolectricTestRunner.class)
public class PoliceReportsTest extends PoliceTestSupport {

	@Before
	public void officer() throws Exception {
		signIn(OFFICER_MOBILE);
	}

	@Test
	public void createAlertRefusesAMissingTitleAndSendsAGoodOne() throws Exception {
		final Activity screen = open(tapPoliceTile(4));
		final EditText location = view(screen, R.id.et_location);
		// The location field is filled later from the current position; "Lucknow" is the name
		// expected for it.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return location.getText().length() > 0;
			}
		});
		assertEquals("Lucknow", location.getText().toString());

		// Submitting with no title must show plz_enter_title.
		view(screen, R.id.btn_submit).performClick();
		assertEquals(string(R.string.plz_enter_title), toastText());

		((EditText) view(screen, R.id.et_title)).setText("Collision at Hazratganj");
		((Spinner) view(screen, R.id.spn_alertType)).setSelection(1, false);
		((EditText) view(screen, R.id.et_other)).setText("Two cars collided, left lane blocked");
		// idle lets the alert type spinner's listener run before submit, since AlertTypeId is
		// taken from it.
		idle();
		view(screen, R.id.btn_submit).performClick();

		JSONObject sent = received("Alert/Create");
		assertEquals("Collision at Hazratganj", sent.getString("Title"));
		assertEquals(1, sent.getInt("AlertTypeId"));
		assertEquals(1, sent.getInt("DistrictId"));
		// CreatedBy 2 and DistrictId 1 are the values expected for the signed-in officer.
		assertEquals(2, sent.getInt("CreatedBy"));
		assertEquals(string(R.string.alert_creation), resultDialogText());
	}

	@Test
	public void withoutALocationFixAnAlertOrAMarkedPointAsksForIt() throws Exception {
		LocationManager gps = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// With GPS off, both screens must show gps_need_to_enable even though a location is typed
		// by hand; the null checks at the end show that neither endpoint was called.
		shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Activity screen = open(tapPoliceTile(4));
		((EditText) view(screen, R.id.et_title)).setText("Collision at Hazratganj");
		((Spinner) view(screen, R.id.spn_alertType)).setSelection(1, false);
		((EditText) view(screen, R.id.et_other)).setText("Two cars collided, left lane blocked");
		((EditText) view(screen, R.id.et_location)).setText("Hazratganj");
		idle();
		view(screen, R.id.btn_submit).performClick();
		assertEquals(string(R.string.gps_need_to_enable), toastText());

		// The toasts are reset so toastText reads the mark-location screen's toast and not the
		// alert's.
		ShadowToast.reset();
		screen = open(tapPoliceTile(7));
		((Spinner) view(screen, R.id.spn_ps)).setSelection(1, false);
		idle();
		ExpandableListView types = view(screen, R.id.expand_loc_type);
		// The groups start collapsed; expanding group 0 and laying out creates the CheckBox views
		// that findFirst searches.
		types.expandGroup(0);
		layout();
		findFirst(types, CheckBox.class).performClick();
		((EditText) view(screen, R.id.et_location)).setText("Hazratganj crossing");
		view(screen, R.id.btn_submit).performClick();
		assertEquals(string(R.string.gps_need_to_enable), toastText());
		assertNull(StandInServer.lastBody("Alert/Create"));
		assertNull(StandInServer.lastBody("MarkLocation/Create"));
	}

	@Test
	public void markLocationSendsTheMarkedPoint() throws Exception {
		final Activity screen = open(tapPoliceTile(7));
		final EditText location = view(screen, R.id.et_location);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return location.getText().length() > 0;
			}
		});
		Spinner stations = view(screen, R.id.spn_ps);
		assertEquals(View.VISIBLE, stations.getVisibility());
		stations.setSelection(1, false);
		idle();
		ExpandableListView types = view(screen, R.id.expand_loc_type);
		types.expandGroup(0);
		layout();
		CheckBox firstType = findFirst(types, CheckBox.class);
		firstType.performClick();
		view(screen, R.id.btn_submit).performClick();

		// Submit opens a confirmation dialog, and the request goes out only after tv_ok is
		// clicked.
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.tv_ok).performClick();
		JSONObject sent = received("MarkLocation/Create");
		assertEquals(2, sent.getInt("CreatedBy"));
		assertEquals(1, sent.getInt("DistrictId"));
		assertEquals(((com.jalsatix.uptrafficpoliceapp.model.PoliceStation) stations.getSelectedItem()).getId(),
				sent.getInt("PSId"));
		// TypeIdList[0] must be 1 for the first type of group 0, and LatLng is the device
		// position.
		assertEquals(1, sent.getJSONArray("TypeIdList").getInt(0));
		assertEquals("26.8467,80.9462", sent.getString("LatLng"));
		assertEquals(location.getText().toString(), sent.getString("Location"));
		assertEquals(string(R.string.success_name), resultDialogText());
	}

	@Test
	public void emergencyClosedWithARemarkLeavesTheHub() throws Exception {
		// Posting through the citizen's endpoint gives the hub exactly one open emergency, which
		// is the count the wait below checks.
		post("EmergencyHandling/Create", new JSONObject().put("Id", 0).put("Location", "26.8467,80.9462")
				.put("StatusId", 1).put("LangId", 1).put("DistrictId", 1).put("ReportedBy", 1)
				.put("Cause", "More than 30 minutes").put("LocationDetail", "Charbagh crossing")
				.put("EmergencyMasterId", 1).put("EmergencySubMasterId", 4)
				.put("ReportedDate", CommonClass.getJSONDate()).put("Landmark", "Railway station"));

		Intent hubIntent = tapPoliceTile(8);
		CitizenController hub = open(hubIntent);
		final ListView list = view(hub, R.id.listView);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 1;
			}
		});
		list.performItemClick(null, 0, 0);
		// The detail intent is kept so that the detail's result can be routed back to the hub.
		Intent detailIntent = shadowOf(hub).getNextStartedActivity();
		final Activity detail = open(detailIntent);
		assertEquals("Charbagh crossing", ((TextView) view(detail, R.id.tv_location)).getText().toString());

		view(detail, R.id.btn_close).performClick();
		// A close with no remark must be refused with pls_enter_remarks; the one with a remark
		// sends it as TSIComment with IsClosed true.
		assertEquals(string(R.string.pls_enter_remarks), toastText());
		((EditText) view(detail, R.id.et_remarks)).setText("Traffic cleared by the beat officer");
		view(detail, R.id.btn_close).performClick();
		JSONObject sent = received("EmergencyHandling/Update");
		assertEquals("Traffic cleared by the beat officer", sent.getString("TSIComment"));
		assertTrue(sent.getBoolean("IsClosed"));
		// The detail finishes after the update, so the test waits for that before reading its
		// result intent.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return detail.isFinishing();
			}
		});

		// receiveResult hands the detail's result intent to the hub's onActivityResult; the hub
		// then drops the closed item and shows no_data.
		shadowOf(hub).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
		idle();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(string(R.string.no_data), ((TextView) view(hub, R.id.tv_msg)).getText().toString());
	}
}
