/*
 * Fills the forms of screens reached directly, and checks the JSON each one sends to StandInServer
 * and the screens that follow. host puts a fragment into a CitizenSecondController opened at
 * position 0 and flushes the transaction so its views can be looked up at once. Each test sets
 * fields and submits, then waits with received for the request body. Screens driven by replies are
 * polled with waitFor before their adapters or dialogs are read. EChallanPost is built as its own
 * activity, and its total is checked without any request.
 */
package com.jalsatix.uptrafficpoliceapp.citizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.authorization.AdditionalRequest;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.ComplaintTPO;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.MyChallan;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.NeedACrane;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.CraneVendor;
import com.jalsatix.uptrafficpoliceapp.model.EmergencyHandlingMasters;
import com.jalsatix.uptrafficpoliceapp.model.IncidentChallan;
import com.jalsatix.uptrafficpoliceapp.model.KeyValueModel;
import com.jalsatix.uptrafficpoliceapp.model.OffenceFineModel;
import com.jalsatix.uptrafficpoliceapp.police.EChallanPost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import standin.server.StandInServer;

/**
 * The screens no menu opens (issue 11), each shown as a controller screen would show it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest extends CitizenTestSupport {

	/** A controller screen (with nothing of its own in it) showing the fragment. */
	private static CitizenSecondController host(Fragment fragment) {
		CitizenSecondController screen = openSecond(0);
		screen.changeFragment(fragment);
		// executePendingTransactions commits the fragment now; without it, findViewById on the
		// activity would miss the fragment's views until the looper ran.
		screen.getSupportFragmentManager().executePendingTransactions();
		// idle then runs any work posted during the fragment's setup before the test touches the
		// form.
		idle();
		return screen;
	}

	@Test
	public void needACraneSendsATowRequestAndListsTheCranes() throws Exception {
		final CitizenSecondController screen = host(new NeedACrane());
		((EditText) view(screen, R.id.et_place)).setText("Kanpur Road");
		((EditText) view(screen, R.id.et_nearest)).setText("Amausi airport");
		((Spinner) view(screen, R.id.spn_vehicle)).setSelection(2, false);
		((Spinner) view(screen, R.id.spn_reason_crane)).setSelection(1, false);
		// This lets the spinner selections take effect before the submit reads them.
		idle();
		view(screen, R.id.btn_sumbit).performClick();

		JSONObject sent = received("EmergencyHandling/Create");
		assertEquals("Kanpur Road", sent.getString("LocationDetail"));
		assertEquals(3, sent.getInt("EmergencyMasterId"));
		// Cause is compared with whatever emergency the reason spinner holds, so the check does
		// not depend on the master data's text.
		assertEquals(((EmergencyHandlingMasters) ((Spinner) view(screen, R.id.spn_reason_crane)).getSelectedItem())
				.getEmergency(), sent.getString("Cause"));
		// The crane list starts only after the create reply; peekNextStartedActivity leaves the
		// Intent queued, so getNextStartedActivity can still take it below.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(screen).peekNextStartedActivity() != null;
			}
		});
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(CraneListActivity.class.getName(), next.getComponent().getClassName());

		// The crane list fills from a second request, hence the wait for an adapter.
		Activity cranes = Robolectric.buildActivity(CraneListActivity.class, next).setup().get();
		final ListView list = view(cranes, R.id.listView);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// There are two vendors for the citizen's district, and the second row is Awadh Towing
		// Services.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Awadh Towing Services", ((CraneVendor) list.getAdapter().getItem(1)).getOfficeName());

		// offline, the list says so instead of spinning
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi, mobile and the active network are all removed, and a fresh CraneListActivity is
		// then built so that its setup sees no connection.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		cranes = Robolectric.buildActivity(CraneListActivity.class, next).setup().get();
		// The message is read right after setup with no wait, so the offline path must set it
		// synchronously.
		assertEquals(string(R.string.no_internet), ((TextView) view(cranes, R.id.tv_msg)).getText().toString());
	}

	@Test
	public void complaintAgainstPoliceNeedsALocationAndIsSent() throws Exception {
		CitizenSecondController screen = host(new ComplaintTPO());
		// Submitting with an empty location stops at a toast.
		view(screen, R.id.btn_submit).performClick();
		assertEquals(string(R.string.plz_incident_location), toastText());

		((EditText) view(screen, R.id.et_location)).setText("Aminabad crossing");
		((TextView) view(screen, R.id.tv_date)).setText("01/06/2024");
		((EditText) view(screen, R.id.et_other)).setText("Rude behaviour");
		view(screen, R.id.btn_submit).performClick();

		JSONObject sent = received("TPOComplaints/Report");
		assertEquals("Aminabad crossing", sent.getString("Description"));
		assertEquals("Rude behaviour", sent.getString("Reason"));
		// No person is named, so ComplaintsAgainst goes out as an empty string, not as null.
		assertEquals("", sent.getString("ComplaintsAgainst"));
		assertTrue(sent.getString("ComplaintsDate").startsWith("/Date("));
		// resultDialogText waits for the thank-you dialog shown after the reply.
		assertEquals(string(R.string.thank_you_submit_issue), resultDialogText());
	}

	@Test
	public void myChallanListsTheVehiclesChallansWithTheirFines() throws Exception {
		// a challan the police reported for the vehicle: over speeding and using a mobile phone
		post("Violation/Report", new JSONObject().put("ReportedBy", 3).put("VehicleRegNo", "UP32AB1234")
				.put("OffenceIds", new JSONArray().put(1).put(3)).put("ReportedDate", "/Date(1717200000000)/"));

		// The challan for UP32AB1234, with offences 1 and 3, is posted before the fragment opens,
		// so the search finds it.
		final CitizenSecondController screen = host(new MyChallan());
		((EditText) view(screen, R.id.et_vehicle)).setText("UP32AB1234");
		view(screen, R.id.btn_submit).performClick();
		// The challan list is filled from the ChallanInfo reply, so it is polled until an adapter
		// is set.
		final ListView challans = view(screen, R.id.lv_challan);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return challans.getAdapter() != null;
			}
		});
		assertEquals(1, challans.getAdapter().getCount());
		assertEquals("NT00001", ((IncidentChallan) challans.getAdapter().getItem(0)).getNoticeNo());

		// Clicking the only row starts MyChallanDetail, which is then built from that Intent.
		challans.performItemClick(null, 0, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MyChallanDetail.class.getName(), next.getComponent().getClassName());
		Activity detail = Robolectric.buildActivity(MyChallanDetail.class, next).setup().get();
		ListView offences = view(detail, R.id.lv_offencelist);
		// There are two offence rows, for ids 1 and 3; the first, over speeding, shows 1000 with
		// the rupee sign.
		assertEquals(2, offences.getAdapter().getCount());
		KeyValueModel first = (KeyValueModel) offences.getAdapter().getItem(0);
		assertEquals("Over speeding", first.getKey());
		assertEquals("\u20b91000", first.getValue());
		// The total fine is 1000 + 1000 = 2000, so the second offence is also 1000.
		assertEquals("\u20b92000", ((TextView) view(detail, R.id.tv_fineval)).getText().toString());
		// The owner name is shown in upper case, though the profile holds Rahul Verma.
		assertEquals("RAHUL VERMA", ((TextView) view(detail, R.id.tv_owner_name)).getText().toString());

		// a vehicle without challans: the list empties
		StandInServer.clearReceived();
		((EditText) view(screen, R.id.et_vehicle)).setText("UP80GH1111");
		// This vehicle has no challans, and the same list must empty.
		view(screen, R.id.btn_submit).performClick();
		// Waiting for the request confirms the new search went out before the test polls for the
		// empty list.
		received("Enforcement/ChallanInfo");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The count falls to 0 only once the empty reply is applied, since before that it
				// was 1.
				return challans.getCount() == 0;
			}
		});
	}

	@Test
	public void eChallanTotalsTheFinesOfTheTickedOffences() {
		// Built straight from its class, with the signed-in citizen and the masters synced in
		// setup.
		Activity screen = Robolectric.buildActivity(EChallanPost.class).setup().get();
		ExpandableListView offences = view(screen, R.id.expandableListView);
		// After expanding group 0 and idling, child view 0 is the group header, so child 1 is the
		// first offence and child 6 the sixth.
		offences.expandGroup(0);
		idle();
		// the first offence (over speeding, 1000) and the sixth (driving without licence, 5000)
		tick(offences.getChildAt(1));
		tick(offences.getChildAt(6));
		// The right icon opens a dialog that lists the ticked offences plus a total row.
		view(screen, R.id.iv_right).performClick();

		Dialog total = ShadowDialog.getLatestDialog();
		ListView rows = view(total, R.id.listView);
		// Three rows: the two offences and the total, 1000 + 5000 = 6000.
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("Driving without licence", ((OffenceFineModel) rows.getAdapter().getItem(1)).getOffence());
		OffenceFineModel sum = (OffenceFineModel) rows.getAdapter().getItem(2);
		assertEquals(string(R.string.total), sum.getOffence());
		assertEquals(6000.0, sum.getFine(), 0);
	}

	@Test
	public void additionalRequestSendsARoleRequest() throws Exception {
		CitizenSecondController screen = host(new AdditionalRequest());
		((EditText) view(screen, R.id.et_pno)).setText("PNO4711");
		((TextView) view(screen, R.id.tv_dop)).setText("01/04/2020");
		((Spinner) view(screen, R.id.spn_rank)).setSelection(1, false);
		((Spinner) view(screen, R.id.spn_branch)).setSelection(1, false);
		// the District level: its districts list opens with the citizen's district chosen
		((Spinner) view(screen, R.id.spn_posting)).setSelection(3, false);
		// idle lets the District level open its district list with the citizen's district chosen.
		idle();
		view(screen, R.id.btn_authorize).performClick();

		JSONObject sent = received("Auth/RoleRequest");
		assertEquals("PNO4711", sent.getString("PNo"));
		assertEquals("Rahul Verma", sent.getString("Name"));
		assertEquals(1, sent.getInt("RequestedBy"));
		// DistrictId 1 is Lucknow, the default picked for the District level.
		assertEquals(1, sent.getInt("DistrictId"));
		// Rank and branch ids depend on the master data, so only a positive id is required.
		assertTrue(sent.getInt("RankId") > 0 && sent.getInt("BranchId") > 0);
		assertEquals(string(R.string.your_request), resultDialogText());

		// a zone chosen, then Headquarters, which hides the zones: no zone is sent as the posting
		StandInServer.clearReceived();
		((Spinner) view(screen, R.id.spn_posting)).setSelection(1, false);
		// A zone level is chosen first so that spn_all holds a zone, which is picked before the
		// switch.
		idle();
		((Spinner) view(screen, R.id.spn_all)).setSelection(1, false);
		((Spinner) view(screen, R.id.spn_posting)).setSelection(5, false);
		// After Headquarters hides the zones, the earlier zone must not be sent, so PostingId is
		// expected to be JSON null.
		idle();
		view(screen, R.id.btn_authorize).performClick();
		assertTrue(received("Auth/RoleRequest").isNull("PostingId"));
	}

	/**
	 * Clicks the child checkbox of an offence row, which ticks that offence.
	 */
	private static void tick(View row) {
		((CheckBox) row.findViewById(R.id.cb_child)).performClick();
	}
}
