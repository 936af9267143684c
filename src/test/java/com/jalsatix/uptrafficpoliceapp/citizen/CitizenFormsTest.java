/*
 * Walks each citizen form the way the dashboard, its menus or a position opens it, using the
 * helpers inherited from CitizenTestSupport. Each test clicks submit with nothing filled and
 * expects the screen's refusal toast, then fills the form and submits again. It then reads the
 * JSON body StandInServer received for that endpoint and checks both the keys sent and the
 * thank-you dialog text. Screens whose checklist opens a details dialog get a second round of
 * checks inside that dialog. tickFirstOption is shared by the list-based forms.
 */
package com.jalsatix.uptrafficpoliceapp.citizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.dashboard.CitizenDashBoard;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/**
 * The citizen forms, each opened as the dashboard or its menus open it: a required field left
 * empty is refused with the screen's message, and good input reaches the stand-in with the keys
 * the screen sends and shows the screen's thank-you dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CitizenFormsTest extends CitizenTestSupport {

	@Test
	public void stuckInTrafficJamSendsAnEmergencyRequest() throws Exception {
		// Position 3 opens the traffic jam form.
		Activity screen = openSecond(3);
		Button submit = view(screen, R.id.btn_sumbit);
		submit.performClick();
		// The empty submit must be refused before anything is posted; the toast text is the
		// screen's own string resource.
		assertEquals(string(R.string.location_of_jam), toastText());

		((EditText) view(screen, R.id.et_place)).setText("Charbagh crossing");
		((EditText) view(screen, R.id.et_nearest)).setText("Railway station");
		((Spinner) view(screen, R.id.spn_jam)).setSelection(1, false);
		((Spinner) view(screen, R.id.spn_timespent)).setSelection(2, false);
		// idle lets both spinners report their selections to the screen before submit reads them;
		// without it the refusal would repeat.
		idle();
		submit.performClick();

		JSONObject sent = received("EmergencyHandling/Create");
		assertEquals("Charbagh crossing", sent.getString("LocationDetail"));
		assertEquals("Railway station", sent.getString("Landmark"));
		// Cause carries the label of the time-spent row picked at index 2.
		assertEquals(string(R.string.acc_time_spent_30), sent.getString("Cause"));
		assertEquals(1, sent.getInt("DistrictId"));
		assertEquals(1, sent.getInt("ReportedBy"));
		assertEquals(string(R.string.your_request), resultDialogText());
	}

	@Test
	public void hadAnAccidentSendsAnEmergencyRequest() throws Exception {
		Activity screen = openSecond(5);
		Button submit = view(screen, R.id.btn_sumbit);
		submit.performClick();
		assertEquals(string(R.string.enter_place_accident), toastText());

		((EditText) view(screen, R.id.et_place)).setText("Shaheed Path");
		((EditText) view(screen, R.id.et_nearest)).setText("Flyover");
		((EditText) view(screen, R.id.et_regnum)).setText("UP32XY0001");
		((Spinner) view(screen, R.id.spn_accident)).setSelection(1, false);
		idle();
		submit.performClick();

		JSONObject sent = received("EmergencyHandling/Create");
		assertEquals("Shaheed Path", sent.getString("LocationDetail"));
		// On this form Cause holds the typed registration number, not a spinner label.
		assertEquals("UP32XY0001", sent.getString("Cause"));
		assertEquals(2, sent.getInt("EmergencyMasterId"));
		assertEquals(string(R.string.your_request), resultDialogText());
	}

	@Test
	public void beATrafficCopReportsAViolation() throws Exception {
		Activity screen = openDashTile(10);
		Button submit = view(screen, R.id.btn_sumbit);
		submit.performClick();
		assertEquals(string(R.string.select_violation), toastText());

		// Ticking one option passes the first check, and the next submit opens the details dialog
		// instead of posting.
		tickFirstOption(screen);
		submit.performClick();
		Dialog details = ShadowDialog.getLatestDialog();
		((EditText) view(details, R.id.et_location)).setText("Near the zoo");
		view(details, R.id.btn_ok).performClick();
		// A location alone is refused inside the dialog; the vehicle number is required too.
		assertEquals(string(R.string.enter_vehicle), toastText());

		((EditText) view(details, R.id.et_vehicleNum)).setText("UP32ZZ9999");
		view(details, R.id.btn_ok).performClick();

		JSONObject sent = received("BeATrafficCop/Create");
		assertEquals("UP32ZZ9999", sent.getString("VehicleRegNo"));
		assertEquals("Near the zoo", sent.getString("LocationDescription"));
		// One ticked option gives exactly one id in BeACopMasterIds.
		assertEquals(1, sent.getJSONArray("BeACopMasterIds").length());
		assertEquals(string(R.string.thank_you_violation), resultDialogText());
	}

	@Test
	public void reportIssueTileLeadsToTrafficIssues() throws Exception {
		// The dashboard's Report issue tile (grid index 6) opens CitizenController with code 15.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The dashboard fragment is hosted in a bare FragmentActivity, and commitNow builds its
		// views at once so the grid can be found on the next line.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CitizenDashBoard())
				.commitNow();
		GridView grid = view(host, R.id.gridView);
		// Grid position 6 is the Report issue tile; the click records dash position 15 in
		// DataHolder before starting CitizenController.
		grid.performItemClick(null, 6, 6);
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(CitizenController.class.getName(), next.getComponent().getClassName());
		assertEquals(15, DataHolder.getInstance().getDashPosition());

		Activity menu = Robolectric.buildActivity(CitizenController.class, next).setup().get();
		ListView rows = view(menu, R.id.listViolation);
		// Header rows are counted by the adapter but are not options, so they are subtracted,
		// which leaves 2 options.
		assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
		// Item positions include the header rows, so position 1 is the row picked here.
		rows.performItemClick(null, 1, 1);
		Intent issues = shadowOf(menu).getNextStartedActivity();
		assertEquals(CitizenSecondController.class.getName(), issues.getComponent().getClassName());

		Activity screen = Robolectric.buildActivity(CitizenSecondController.class, issues).setup().get();
		tickFirstOption(screen);
		((Button) view(screen, R.id.btn_sumbit)).performClick();
		Dialog details = ShadowDialog.getLatestDialog();
		((EditText) view(details, R.id.et_landmark)).setText("GPO");
		((EditText) view(details, R.id.et_location)).setText("Signal at Hazratganj is off");
		view(details, R.id.btn_ok).performClick();

		JSONObject sent = received("TrafficIssue/Create");
		assertEquals("GPO", sent.getString("LandMark"));
		assertEquals("Signal at Hazratganj is off", sent.getString("Description"));
		// The single ticked option is sent as a one-element TrafficIssueMasterIds array.
		assertEquals(1, sent.getJSONArray("TrafficIssueMasterIds").length());
		assertEquals(string(R.string.thank_you_submit_issue), resultDialogText());
	}

	@Test
	public void publicTransportIssueIsReported() throws Exception {
		// Dash tile 15 opens the same issue menu directly; position 2 picks the public transport
		// row.
		Activity menu = openDashTile(15);
		ListView rows = view(menu, R.id.listViolation);
		rows.performItemClick(null, 2, 2);
		Activity screen = Robolectric.buildActivity(CitizenSecondController.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		Button submit = view(screen, R.id.btn_sumbit);
		submit.performClick();
		assertEquals(string(R.string.select_vehicle), toastText());

		tickFirstOption(screen);
		submit.performClick();
		Dialog details = ShadowDialog.getLatestDialog();
		((Spinner) view(details, R.id.spn_public)).setSelection(1, false);
		((EditText) view(details, R.id.et_desc)).setText("Bus driver asked for more fare");
		((EditText) view(details, R.id.et_landmark)).setText("Alambagh bus stand");
		((EditText) view(details, R.id.et_location)).setText("Platform 3");
		// The public transport spinner inside the dialog needs an idle to report its selection
		// before OK is pressed.
		idle();
		view(details, R.id.btn_ok).performClick();

		JSONObject sent = received("TransportIssue/Report");
		assertEquals("Bus driver asked for more fare", sent.getString("Description"));
		assertEquals("Platform 3", sent.getString("LocationDesc"));
		// IssueDescription is only checked for being non-empty, because the test does not fix its
		// text.
		assertTrue(sent.getString("IssueDescription").length() > 0);
		assertEquals(1, sent.getJSONArray("PTIMasterIds").length());
		assertEquals(string(R.string.thank_you_submit_issue), resultDialogText());
	}

	@Test
	public void suggestionIsSubmitted() throws Exception {
		Activity screen = openDashTile(16);
		Button submit = view(screen, R.id.btn_sumbit);
		submit.performClick();
		assertEquals(string(R.string.select_improvement), toastText());

		tickFirstOption(screen);
		submit.performClick();
		Dialog details = ShadowDialog.getLatestDialog();
		((EditText) view(details, R.id.et_landmark)).setText("Kapoorthala");
		((EditText) view(details, R.id.et_location)).setText("A zebra crossing near the school");
		view(details, R.id.btn_ok).performClick();

		JSONObject sent = received("TrafficImpMeasure/Create");
		assertEquals("Kapoorthala", sent.getString("LandMark"));
		// SuggestedBy is the id of the signed-in citizen.
		assertEquals(1, sent.getInt("SuggestedBy"));
		assertEquals(1, sent.getJSONArray("TIMMasterIds").length());
		assertEquals(string(R.string.thank_you_suggestion), resultDialogText());
	}

	@Test
	public void appreciationIsSent() throws Exception {
		Activity screen = openDashTile(17);
		Button appreciate = view(screen, R.id.btn_appreciate);
		appreciate.performClick();
		// With neither an officer name nor a photo, the screen refuses and asks for one of the
		// two.
		assertEquals(string(R.string.officer_name_photo), toastText());

		((EditText) view(screen, R.id.et_officername)).setText("SI Ramesh Kumar");
		((EditText) view(screen, R.id.et_remarks)).setText("Cleared the jam quickly");
		appreciate.performClick();

		JSONObject sent = received("Appreciation/Create");
		assertEquals("SI Ramesh Kumar", sent.getString("OfficerName"));
		assertEquals("Cleared the jam quickly", sent.getString("Remark"));
		assertEquals(1, sent.getInt("DistrictId"));
		assertEquals(string(R.string.appreciate_response), resultDialogText());

		// A photo stands in for the officer's name.
		ShadowDialog.getLatestDialog().dismiss();
		// Clearing what the server received makes the next received call return only the
		// photo-based post.
		StandInServer.clearReceived();
		((EditText) view(screen, R.id.et_officername)).setText("");
		// A 64 x 64 JPEG written into the app's external files folder plays the part of the
		// camera's output.
		File photo = new File(context.getExternalFilesDir(null), "officer.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		view(screen, R.id.iv_middle).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_picture));
		// Answering the picture request with code 2 and a PATH extra is how a finished capture
		// screen returns its photo.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, 2,
				new Intent().putExtra("PATH", photo.getAbsolutePath()));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Encoding the photo runs behind a progress dialog; the test waits until it closes
				// before pressing appreciate again.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		appreciate.performClick();

		sent = received("Appreciation/Create");
		// The post goes through with an empty OfficerName because the photo stands in for the
		// name, tagged "i" for image.
		assertEquals("", sent.getString("OfficerName"));
		assertEquals("i", sent.getString("MediaTag"));
		assertTrue(sent.getString("Image").length() > 0);
		assertEquals(string(R.string.appreciate_response), resultDialogText());
	}

	@Test
	public void feedbackIsSent() throws Exception {
		Activity screen = openDashTile(18);
		Button submit = view(screen, R.id.btn_sumbit);
		submit.performClick();
		assertEquals(string(R.string.plz_select_category), toastText());

		Spinner category = view(screen, R.id.spn_category);
		category.setSelection(1, false);
		((EditText) view(screen, R.id.et_feedback)).setText("Helpful app");
		idle();
		submit.performClick();

		JSONObject sent = received("Feedback/Create");
		// Category is sent as the label of the selected spinner row, so the test compares it with
		// the spinner's own selected item.
		assertEquals(category.getSelectedItem(), sent.getString("Category"));
		assertEquals("Helpful app", sent.getString("Comment"));
		// Mobile is the signed-in citizen's number.
		assertEquals(CITIZEN_MOBILE, sent.getString("Mobile"));
		assertEquals(string(R.string.feedback_thankyou), resultDialogText());
	}

	/** Ticks the first option of a citizen list (the row after the header). */
	private static void tickFirstOption(Activity screen) {
		// idle lets the list lay out its rows; before that getChildAt would find no row to tick.
		idle();
		ListView list = view(screen, R.id.listViolation);
		// Child indexes count the laid-out header views first, so the first option row sits at the
		// header count while the list is scrolled to the top.
		View row = list.getChildAt(list.getHeaderViewsCount());
		((CheckBox) row.findViewById(R.id.check_box)).performClick();
	}
}
