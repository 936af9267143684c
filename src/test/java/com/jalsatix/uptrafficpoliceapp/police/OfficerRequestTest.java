/*
 * Drives a citizen's request for the officer role end to end under Robolectric and checks the JSON
 * body StandInServer received at Auth/RoleRequest. The first test opens the form from the citizen
 * dashboard grid, fills the PNo, the date, the rank, the branch and the station, and submits twice
 * on the same form to get the duplicate reply. It then approves the request on StandInServer,
 * rebuilds OfficerStatusService from the intent the form started, and idles the main looper until
 * the dashboard pager has two pages. The second test picks the gazetted form and shows that a
 * later jurisdiction choice replaces the earlier range and station.
 */
package com.jalsatix.uptrafficpoliceapp.police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;

import com.jalsatix.uptrafficpoliceapp.DashBoard;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizen.CitizenController;
import com.jalsatix.uptrafficpoliceapp.dashboard.CitizenDashBoard;
import com.jalsatix.uptrafficpoliceapp.model.PoliceStation;
import com.jalsatix.uptrafficpoliceapp.model.RanknBranchList;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.services.OfficerStatusService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/**
 * A citizen asks to become an officer from the citizen dashboard's registration tile (the
 * non-gazetted form, posted at a police station); asking again is refused as a duplicate; once the
 * stand-in's tester approves, OfficerStatusService makes the user a ReportingOfficer and the
 * dashboard shows the police tab. The gazetted form, which has no PNo, is sent as well.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficerRequestTest extends PoliceTestSupport {

	@Test
	public void roleRequestSentDuplicateRefusedAndApprovalAddsThePoliceTab() throws Exception {
		signIn(CITIZEN_MOBILE);
		// setup() runs create, start and resume, so the pager adapter exists before its count is
		// read; one page is the citizen-only state that the end of the test compares against.
		ActivityController<DashBoard> dashController = Robolectric.buildActivity(DashBoard.class).setup();
		final DashBoard dash = dashController.get();
		idle();
		final ViewPager pager = view(dash, R.id.pager);
		assertEquals(1, pager.getAdapter().getCount());

		// The citizen tab is found by type among the support manager's fragments; if none is
		// attached it stays null and the grid click below throws.
		CitizenDashBoard citizenTab = null;
		for (Fragment fragment : dash.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof CitizenDashBoard)
				citizenTab = (CitizenDashBoard) fragment;
		}
		((GridView) citizenTab.getView().findViewById(R.id.gridView)).performItemClick(null, 16, 16);
		// The dashboard is paused before the form is built from the intent the grid click
		// recorded, as happens when one screen launches another.
		dashController.pause();
		ActivityController<CitizenController> formController = Robolectric
				.buildActivity(CitizenController.class, shadowOf(dash).getNextStartedActivity()).setup();
		CitizenController form = formController.get();
		idle();

		((EditText) view(form, R.id.et_pno)).setText("PNO-4521");
		view(form, R.id.tv_dop).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2019, 7, 15);
		// Clicking the positive button is what hands the chosen date back to the form; updateDate
		// alone only moves the picker.
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		((Spinner) view(form, R.id.spn_rank)).setSelection(1, false);
		// idle lets the rank spinner's listener run before the branch rows are read.
		idle();
		Spinner branch = view(form, R.id.spn_branch);
		// Branch rows are matched by ItemId, not by position, so branch 10 is chosen whatever
		// order the rows come in; select below does the same.
		for (int i = 0; i < branch.getCount(); i++) {
			if (((RanknBranchList) branch.getItemAtPosition(i)).getItemId() == 10)
				branch.setSelection(i, false);
		}
		idle();
		Spinner stations = view(form, R.id.spn_ps);
		// A visible station spinner shows the form is offering a station posting, which the body
		// reports through HierarchyMasterId and PostingId.
		assertEquals(View.VISIBLE, stations.getVisibility());
		stations.setSelection(1, false);
		idle();
		view(form, R.id.btn_authorize).performClick();

		// Each key maps to one control: PNo from et_pno, PostingId from the selected station,
		// RankId from rank position 1 and BranchId from the matched row; RequestedBy and
		// DistrictId are both expected to be 1 for this sign-in.
		JSONObject sent = received("Auth/RoleRequest");
		assertEquals(1, sent.getInt("RequestedBy"));
		assertEquals("PNO-4521", sent.getString("PNo"));
		assertEquals(form.getResources().getInteger(R.integer.ps_heirarchy), sent.getInt("HierarchyMasterId"));
		assertEquals(1, sent.getInt("DistrictId"));
		assertEquals(((PoliceStation) stations.getSelectedItem()).getId(), sent.getInt("PostingId"));
		assertEquals(1, sent.getInt("RankId"));
		assertEquals(10, sent.getInt("BranchId"));
		assertEquals(string(R.string.your_request), resultDialogText());
		// The service intent is kept so the service can be rebuilt later with the same extras.
		Intent statusService = startedService(OfficerStatusService.class);
		assertNotNull(statusService);

		// The dialog is dismissed and the received log cleared, so the next received call sees
		// only the second submit.
		ShadowDialog.getLatestDialog().dismiss();
		StandInServer.clearReceived();
		view(form, R.id.btn_authorize).performClick();
		// The second submit still reaches the server; the refusal comes back in the reply and is
		// shown as duplicate_request.
		assertNotNull(received("Auth/RoleRequest"));
		assertEquals(string(R.string.duplicate_request), resultDialogText());

		// The tester approves; the user is back on the dashboard when the service next polls.
		assertTrue(StandInServer.decideRoleRequest(1, true));
		// The form is stopped and the dashboard resumed, so the dashboard is in front when the
		// service's poll changes the role.
		formController.pause().stop();
		dashController.resume();
		ServiceController<OfficerStatusService> service = Robolectric
				.buildService(OfficerStatusService.class, statusService).create().startCommand(0, 1);
		// Five minutes of main-looper time lets any delayed poll the service has scheduled run;
		// waitFor then keeps checking until the pager gains its second page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pager.getAdapter().getCount() == 2;
			}
		});
		assertEquals("ReportingOfficer", new UsersCredential(context).getUserDetail().getRole());
		assertEquals(View.VISIBLE, view(dash, R.id.tabs).getVisibility());
		idle();
		assertNotNull(policeTab(dash));
		// The service must stop itself once the approval is applied.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void gazettedRequestWithoutPNoIsSent() throws Exception {
		signIn(CITIZEN_MOBILE);
		// After rb_gazetted is chosen, et_pno is gone, so PNo is sent as an empty string.
		CitizenController form = openDashTile(24);
		view(form, R.id.rb_gazetted).performClick();
		idle();
		assertEquals(View.GONE, view(form, R.id.et_pno).getVisibility());

		view(form, R.id.tv_dop).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.updateDate(2016, 6, 1);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// select matches by ItemId, so 6 and 9 are rank and branch ids, not positions; RankId 6 is
		// checked in the body.
		select((Spinner) view(form, R.id.spn_rank), 6);
		select((Spinner) view(form, R.id.spn_branch), 9);
		((Spinner) view(form, R.id.spn_juridiction)).setSelection(2, false);
		idle();
		// After jurisdiction position 2 the zone/range/district spinner appears; the range and
		// station picked here must be dropped by the later switch to position 3.
		Spinner ranges = view(form, R.id.spn_zone_range_district);
		assertEquals(View.VISIBLE, ranges.getVisibility());
		ranges.setSelection(3, false);
		idle();
		((Spinner) view(form, R.id.spn_ps)).setSelection(1, false);
		// then the District level after all: the range chosen before is not the posting
		((Spinner) view(form, R.id.spn_juridiction)).setSelection(3, false);
		// idle lets the jurisdiction listener reset the posting before submit; the body must then
		// carry PostingId equal to DistrictId.
		idle();
		view(form, R.id.btn_authorize).performClick();

		JSONObject sent = received("Auth/RoleRequest");
		assertEquals("", sent.getString("PNo"));
		assertEquals(sent.getInt("DistrictId"), sent.getInt("PostingId"));
		assertEquals(6, sent.getInt("RankId"));
		assertEquals(string(R.string.your_request), resultDialogText());
	}

	/** Selects the rank or branch row of that ItemId. */
	private static void select(Spinner spinner, int itemId) {
		// Every row is cast to RanknBranchList, and every row whose ItemId matches is selected in
		// turn, so with duplicates the last one wins; with no match the selection stays as it was.
		for (int i = 0; i < spinner.getCount(); i++) {
			if (((RanknBranchList) spinner.getItemAtPosition(i)).getItemId() == itemId)
				spinner.setSelection(i, false);
		}
		idle();
	}
}
