/*
 * Saves a photo challan and lets ChallanSyncer upload it, and covers two edge cases, with the
 * signed-in officer, DataBaseManager and DataHolder as state shared across the screens. The main
 * test writes a real JPEG and a MediaTable row and picks it through GalleryActivity. It sets the
 * station in PoliceZoomActivity, ticks an offence and saves, then checks the History row. It then
 * finds the ChallanSyncerBroadcast alarm, delivers its intent by hand and runs ChallanSyncer,
 * checking the Violation/Report and Violation/SyncImage bodies and the stored row. The other tests
 * check that an empty video is not added to the picked list, and that a challan whose file is gone
 * leaves the syncing list.
 */
package com.jalsatix.uptrafficpoliceapp.police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.model.GalleryModel;
import com.jalsatix.uptrafficpoliceapp.model.MediaTable;
import com.jalsatix.uptrafficpoliceapp.model.OffenceMasters;
import com.jalsatix.uptrafficpoliceapp.model.PoliceStation;
import com.jalsatix.uptrafficpoliceapp.model.SyncMediaTable;
import com.jalsatix.uptrafficpoliceapp.police.fragment.GalleryImageFragment;
import com.jalsatix.uptrafficpoliceapp.services.ChallanSyncer;
import com.jalsatix.uptrafficpoliceapp.services.ChallanSyncerBroadcast;

import com.google.gson.Gson;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A photo challan from the police dashboard: a photo the police camera stored is picked from the
 * app's gallery, given its station (the vehicle number may stay empty), an offence is ticked and the challan saved; History
 * lists it, and the sync alarm's ChallanSyncer uploads the report and then the photo.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoChallanTest extends PoliceTestSupport {

	@Test
	public void photoChallanIsSavedAndThenUploadedBySyncer() throws Exception {
		signIn(OFFICER_MOBILE);
		final DataBaseManager db = new DataBaseManager(context);
		db.createDatabase();
		// A real 64 by 64 JPEG is written so that ChallanSyncer has bytes to send as Content; the
		// coordinates set below come back in the report as Location "26.8467,80.9462".
		File photo = new File(context.getExternalFilesDir(null), "IMG_1.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		MediaTable stored = new MediaTable();
		stored.setFilePath(photo.getAbsolutePath());
		stored.setIsVideo(false);
		stored.setLatitude(26.8467);
		stored.setLongitude(80.9462);
		stored.setThumbnail("");
		db.inserMediaTableRow(stored);

		// PhotoChallan is built from the intent that tapPoliceTile(2) returns, so it starts the
		// way the dashboard tile would start it.
		ActivityController<PhotoChallan> controller = Robolectric.buildActivity(PhotoChallan.class, tapPoliceTile(2)).setup();
		PhotoChallan challan = controller.get();

		// The app's gallery: the image tab lists the stored photo; tap it and save.
		view(challan, R.id.iv_middle).performClick();
		// The popup's listener is called directly with item_app to choose the app's own gallery;
		// the gallery intent that this starts is then opened.
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_app));
		Intent galleryIntent = shadowOf(challan).getNextStartedActivity();
		// PhotoChallan is paused while the gallery is in front and resumed once the gallery has
		// finished.
		controller.pause();
		GalleryActivity gallery = open(galleryIntent);
		final GridView grid = (GridView) imageTab(gallery).getView().findViewById(R.id.grid_view);
		// The image tab fills its grid later, so the test waits for an adapter and lays the views
		// out before clicking child 0, the stored photo.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return grid.getAdapter() != null;
			}
		});
		layout();
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		view(gallery, R.id.iv_right).performClick();
		// iv_right confirms the pick, and the gallery must finish once it does.
		assertTrue(gallery.isFinishing());
		controller.resume();

		// The picked photo: its police station, no vehicle number.
		view(challan, R.id.image_capture).performClick();
		// No vehicle number is entered, so VehicleRegNo is sent empty; the station id is kept
		// because the report must carry it as PoliceStationId.
		PoliceZoomActivity zoom = open(shadowOf(challan).getNextStartedActivity());
		Spinner stations = view(zoom, R.id.spn_ps);
		stations.setSelection(1, false);
		idle();
		int stationId = ((PoliceStation) stations.getSelectedItem()).getId();
		view(zoom, R.id.btn_ok).performClick();
		assertTrue(zoom.isFinishing());

		// Tick the first offence and save.
		ListView offences = view(challan, R.id.listViolation);
		// layout creates the list's child views so findFirst can find the first CheckBox; the
		// offence at position 1 is the one the History row and the report must match.
		layout();
		findFirst(offences, CheckBox.class).performClick();
		OffenceMasters offence = (OffenceMasters) offences.getItemAtPosition(1);
		view(challan, R.id.btn_save).performClick();
		// The save shows record_save; History must then list the challan as inqueue until the
		// syncer runs.
		assertEquals(string(R.string.record_save), resultDialogText());

		// History lists the saved challan.
		view(challan, R.id.iv_right).performClick();
		History history = open(shadowOf(challan).getNextStartedActivity());
		final ListView rows = view(history, R.id.listView);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return rows.getAdapter() != null;
			}
		});
		// The row view is built straight from the adapter; its offence text is the offence name
		// followed by a period.
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals(string(R.string.inqueue), ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
		assertEquals(offence.getName() + ".", ((TextView) row.findViewById(R.id.tv_offence)).getText().toString());

		// The alarm PhotoChallan set goes off: the receiver starts ChallanSyncer, which uploads.
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The alarm is picked by the class of the component its PendingIntent targets, because
		// other alarms may be scheduled; if several match, the last one is kept.
		ShadowAlarmManager.ScheduledAlarm alarm = null;
		for (ShadowAlarmManager.ScheduledAlarm each : shadowOf(alarms).getScheduledAlarms()) {
			if (shadowOf(each.operation).getSavedIntent().getComponent().getClassName()
					.equals(ChallanSyncerBroadcast.class.getName()))
				alarm = each;
		}
		assertNotNull(alarm);
		// Robolectric does not route broadcasts to manifest receivers: hand the alarm's intent to
		// the receiver the manifest declares for it, as the system would.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		// Exactly one manifest receiver must match; it is made by reflection and given the saved
		// intent, and it must start ChallanSyncer.
		List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(fired, 0);
		assertEquals(1, receivers.size());
		((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(context, fired);
		Intent syncer = startedService(ChallanSyncer.class);
		assertNotNull(syncer);
		// handleIntent runs the intent service's work on the test thread, so both uploads have
		// happened before received is read.
		Robolectric.buildIntentService(ChallanSyncer.class, syncer).create().handleIntent();

		JSONObject report = received("Violation/Report");
		assertEquals(2, report.getInt("ReportedBy"));
		assertEquals(stationId, report.getInt("PoliceStationId"));
		assertEquals("", report.getString("VehicleRegNo"));
		assertEquals("26.8467,80.9462", report.getString("Location"));
		// OffenceIds[0] must be the ticked offence's id, and Extension comes from the jpg file
		// name.
		assertEquals(offence.getOffence_Id().intValue(), report.getJSONArray("OffenceIds").getInt(0));
		JSONObject image = received("Violation/SyncImage");
		assertEquals("jpg", image.getString("Extension"));
		assertTrue(image.getString("Content").length() > 0);
		// syncingMediaList(2) holds user 2's rows still waiting to sync, and the wait ends once
		// the syncer has marked the row done.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return db.syncingMediaList(2).isEmpty();
			}
		});
		// read afresh: db's session still holds the row as its earlier polls loaded it
		DataBaseManager afresh = new DataBaseManager(context);
		afresh.createDatabase();
		// Row 1 is the only challan saved in this test; after the upload it is marked synced with
		// status pending and holds a token.
		SyncMediaTable uploaded = afresh.getSync(1L);
		assertTrue(uploaded.getIsSync());
		assertEquals(string(R.string.pending), uploaded.getStatus());
		assertNotNull(uploaded.getToken_Id());
	}

	@Test
	public void aVideoWithoutAFrameIsLeftOutAndTheZoomScreenNeedsNoSharedRow() throws Exception {
		signIn(OFFICER_MOBILE);
		PhotoChallan challan = Robolectric.buildActivity(PhotoChallan.class, tapPoliceTile(2)).setup().get();
		File video = new File(context.getExternalFilesDir(null), "VID_1.mp4");
		new FileOutputStream(video).close();
		// The picked list's size is kept before the pick so the test can show the video leaves it
		// unchanged.
		int picked = DataHolder.getInstance().getGalleryList().size();
		// onActivityResult is called directly with an empty mp4, as a picker would return it; the
		// empty file yields no frame.
		challan.onActivityResult(challan.IMAGE_VIDEO_PICKER, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
		// The pick shows a progress dialog while the file is examined; once it hides, processing
		// is over.
		final Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !progress.isShowing();
			}
		});
		assertEquals(picked, DataHolder.getInstance().getGalleryList().size());

		// the zoom screen, reopened with nothing shared (as after the process was restarted), closes on OK
		DataHolder.getInstance().setSyncingRow(null);
		PoliceZoomActivity zoom = Robolectric.buildActivity(PoliceZoomActivity.class,
				new Intent().putExtra("IconType", "Image")).setup().get();
		view(zoom, R.id.btn_ok).performClick();
		assertTrue(zoom.isFinishing());
	}

	@Test
	public void aChallanWhosePhotoIsGoneStopsWaitingToSync() throws Exception {
		signIn(OFFICER_MOBILE);
		DataBaseManager db = new DataBaseManager(context);
		db.createDatabase();
		MediaTable gone = new MediaTable();
		// The path names a file that is never written, so the syncer finds no photo for this
		// challan.
		gone.setFilePath(new File(context.getExternalFilesDir(null), "IMG_gone.jpg").getAbsolutePath());
		gone.setIsVideo(false);
		GalleryModel picked = new GalleryModel();
		picked.setMediaObject(gone);
		SyncMediaTable row = new SyncMediaTable();
		// Image_Array holds the Gson JSON of one GalleryModel; Token_Id is set and IsSync is
		// false, so the row is waiting to sync.
		row.setImage_Array(new Gson().toJson(Collections.singletonList(picked)));
		row.setOffence_Array("[1]");
		row.setIsSync(false);
		row.setUser_Id(2);
		row.setToken_Id("reported");
		db.insertSyncMediaRow(row);

		// One pass of the syncer must drop the row from user 2's syncing list.
		Robolectric.buildIntentService(ChallanSyncer.class, new Intent(context, ChallanSyncer.class)).create().handleIntent();
		assertTrue(db.syncingMediaList(2).isEmpty());
	}

	/**
	 * Returns the gallery's GalleryImageFragment, or null if none is attached.
	 */
	private static Fragment imageTab(GalleryActivity gallery) {
		for (Fragment fragment : gallery.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof GalleryImageFragment)
				return fragment;
		}
		return null;
	}
}
