/*
 * Drives the app's background paths under Robolectric against StandInServer on port 8085 and
 * checks what each one leaves behind. GCM messages go through the receiver the manifest declares,
 * which `deliver` finds; that receiver starts GcmIntentService, whose notifications or activity
 * starts are then checked. The dashboard's device registration, the alarm-driven DataSyncer run
 * and DistrictTracker's location-based district change are tested the same way. Each test first
 * writes a signed-in, synced user into UsersCredential through `signIn`. Results arrive
 * asynchronously, so assertions wait in `waitFor`, which polls a condition while draining the main
 * looper.
 */
package com.jalsatix.uptrafficpoliceapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.ImageView;

import com.jalsatix.uptrafficpoliceapp.DashBoard;
import com.jalsatix.uptrafficpoliceapp.Emergency;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.SplashActivity;
import com.jalsatix.uptrafficpoliceapp.SyncingActivity;
import com.jalsatix.uptrafficpoliceapp.citizen.CitizenTestSupport;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.gcm.GcmIntentService;
import com.jalsatix.uptrafficpoliceapp.model.UserRegistrationModel;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * The app's background jobs: GCM pushes, the push registration, the alarm's master sync and the
 * district tracker.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * One UsersCredential instance is written by `signIn` and read back by the waits and
	 * assertions, so the tests see what the code under test stored through it.
	 */
	private final UsersCredential user = new UsersCredential(app);

	@Before
	public void setUp() {
		// Runs before every test; alarmSyncFetchesAMasterRowChangedOnTheServer starts the server
		// again after pointing `standin.data` at its own copy.
		StandInServer.start(8085);
	}

	@After
	public void tearDown() {
		StandInServer.stop();
		// Clearing the property stops a later test from reading the temporary data copy that one
		// test creates.
		System.clearProperty("standin.data");
	}

	@Test
	public void advisoryPushForTheUsersDistrictPostsANotificationOpeningTheAdvisories() throws Exception {
		// User 1 is a citizen whose district id and district item id are both 1.
		signIn(1, 1, "Citizen");

		// The message's DistrictID of 1 matches the signed-in user's district, so the message is
		// expected to produce a notification.
		push(new JSONObject().put("SenderName", "adv").put("Title", "Diversion at Hazratganj")
				.put("Message", "Traffic diverted via Lalbagh").put("DistrictID", "1"));

		final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The service posts from its own thread, so the test polls until exactly one notification
		// exists, failing after 20 s.
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return shadowOf(manager).getAllNotifications().size() == 1;
			}
		});
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		// The notification text carries the message's Title, and the title carries the district
		// name resolved for district 1.
		assertEquals("Diversion at Hazratganj", shadowOf(notification).getContentText());
		assertTrue(shadowOf(notification).getContentTitle().toString().contains("LUCKNOW"));
		// The saved intent of contentIntent shows that a tap goes to SplashActivity, with
		// `from_where` set to the sender name "adv".
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals("adv", opens.getStringExtra("from_where"));

		// With a GPS fix in Noida, the geocoder's "Noida" is Gautam Buddha Nagar (district 2).
		CitizenTestSupport.locateAt(28.5708, 77.3261);
		// This message is for district 2 and is sent while the fix is in that district. The wait
		// below passes only if it also produces a notification, making two in all.
		push(new JSONObject().put("SenderName", "alert").put("Title", "Waterlogging at Sector 18")
				.put("Message", "Avoid the underpass").put("DistrictID", "2"));
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return shadowOf(manager).getAllNotifications().size() == 2;
			}
		});
	}

	@Test
	public void aPushHandledWhileAnEarlierOneIsGeocodedKeepsEachMessageItsOwn() throws Exception {
		signIn(1, 1, "Citizen");
		// Fixes the location in district 1, so the first message's district resolves to 1.
		CitizenTestSupport.locateAt(26.8467, 80.9462);
		// `create` without `startCommand` lets `handleIntent` run the first message synchronously
		// on the test thread. The second message is then passed straight to `onHandleIntent` on
		// the same instance.
		IntentServiceController<GcmIntentService> service = Robolectric.buildIntentService(GcmIntentService.class,
				pushed(new JSONObject().put("SenderName", "adv").put("Title", "Diversion at Hazratganj")
						.put("Message", "Traffic diverted via Lalbagh").put("DistrictID", "1"))).create();
		service.handleIntent();
		// the same service takes the next message before the first one's district is known
		ReflectionHelpers.callInstanceMethod(service.get(), "onHandleIntent", ClassParameter.from(Intent.class,
				pushed(new JSONObject().put("SenderName", "measure").put("Title", "Speed breakers on Ring Road")
						.put("Message", "New measure"))));

		final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return shadowOf(manager).getAllNotifications().size() == 2;
			}
		});
		// Collects every content text. The first push must still show its own title even though
		// another message was handled in the meantime.
		List<String> texts = new ArrayList<String>();
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			texts.add(shadowOf(notification).getContentText().toString());
		}
		assertTrue(texts.contains("Diversion at Hazratganj"));
	}

	@Test
	public void beepPushForThisUserOpensTheSirenScreen() throws Exception {
		signIn(1, 1, "Citizen");
		// The device's audio: the siren sound plays for two seconds (looped by the screen).
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Every MediaPlayer data source reports a 2000 ms duration, so the shadow player can
		// prepare and play the siren.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(2000, 0);
			}
		});
		// Records each player as it is created, so the test can reach the one the Emergency screen
		// made.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(player);
			}
		});

		// A "beep" message addressed to UserID 1, the signed-in user, should start an activity
		// instead of posting a notification.
		push(new JSONObject().put("SenderName", "beep").put("UserID", "1"));
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return shadowOf(app).peekNextStartedActivity() != null;
			}
		});

		// The started intent goes to SplashActivity with `from_where` "beep"; building that screen
		// must in turn start Emergency.
		Intent splash = shadowOf(app).getNextStartedActivity();
		assertEquals("beep", splash.getStringExtra("from_where"));
		SplashActivity splashScreen = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
		Intent sirenScreen = shadowOf(splashScreen).getNextStartedActivity();
		assertEquals(Emergency.class.getName(), sirenScreen.getComponent().getClassName());
		Emergency emergency = Robolectric.buildActivity(Emergency.class, sirenScreen).setup().get();

		// More than one frame, and a running animation, show that the GIF is animating.
		AnimationDrawable gif = (AnimationDrawable) ((ImageView) emergency.findViewById(R.id.img_gif)).getDrawable();
		assertTrue(gif.getNumberOfFrames() > 1);
		assertTrue(gif.isRunning());
		// The most recently created player is taken to be the siren.
		MediaPlayer siren = players.get(players.size() - 1);
		assertTrue(siren.isPlaying());
		assertTrue(siren.isLooping());
		// The stop button must stop the player and finish the screen.
		emergency.findViewById(R.id.btn_stop).performClick();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(siren).getState());
		assertTrue(emergency.isFinishing());
	}

	@Test
	public void dashBoardSendsThePushRegistrationToTheServer() throws Exception {
		signIn(1, 1, "Citizen");

		// Setting up DashBoard starts the registration; `getDeviceGuide` turning true marks it as
		// done.
		Robolectric.buildActivity(DashBoard.class).setup();
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return user.getDeviceGuide();
			}
		});

		// `lastBody` returns the last body the server received on that path. The test checks it
		// against the user id and the device key stored locally.
		JSONObject sent = new JSONObject(StandInServer.lastBody("Notification/AddDevice"));
		assertEquals(1, sent.getInt("UserId"));
		assertNotNull(user.getDeviceKey());
		assertEquals(user.getDeviceKey(), sent.getString("DeviceId"));
	}

	@Test
	public void alarmSyncFetchesAMasterRowChangedOnTheServer() throws Exception {
		// The stand-in's data in a copy this test may change.
		Path data = Files.createTempDirectory("standin");
		// Copies each file of `stubs/server/data` into the temporary directory, so that changes to
		// the copy leave the originals untouched.
		for (File file : new File("stubs/server/data").listFiles()) {
			Files.copy(file.toPath(), data.resolve(file.getName()));
		}
		// The property is set before the server restarts, so the server serves the copy.
		System.setProperty("standin.data", data.toString());
		StandInServer.start(8085);
		signIn(1, 1, "Citizen");
		// Clearing the sync flag makes SyncingActivity run a first sync; the flag turning true
		// again marks it as done.
		user.setSync(false);
		Robolectric.buildActivity(SyncingActivity.class).setup();
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return user.isSync();
			}
		});
		assertEquals("Two wheeler", vehicleName(1));
		// The first sync date is kept, to prove later that the alarm's sync ran again.
		final String firstSync = user.getSyncDate();

		File masters = data.resolve("masters.json").toFile();
		String json = new String(Files.readAllBytes(masters.toPath()), StandardCharsets.UTF_8);
		// The replacement matches the exact text `"Name": "Two wheeler"`, spacing included; if the
		// file is formatted differently nothing changes and the final assertion fails.
		Files.write(masters.toPath(), json.replace("\"Name\": \"Two wheeler\"", "\"Name\": \"Motorcycle\"").getBytes(StandardCharsets.UTF_8));
		// Sets the file's modification time two seconds after now.
		masters.setLastModified(System.currentTimeMillis() + 2000);
		// The app is in the background when the alarm goes off.
		ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// Reporting the app's own process as IMPORTANCE_CACHED puts the app in the background for
		// the alarm.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				app.getPackageName(), android.os.Process.myPid(), null);
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(activityManager).setProcesses(Collections.singletonList(process));

		// The next scheduled alarm's PendingIntent holds the broadcast. Delivering it to the
		// manifest receiver must start DataSyncer, which is then run by hand.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		deliver(shadowOf(alarm.operation).getSavedIntent());
		Intent syncer = shadowOf(app).getNextStartedService();
		assertEquals(DataSyncer.class.getName(), syncer.getComponent().getClassName());
		Robolectric.buildIntentService(DataSyncer.class, syncer).create().startCommand(0, 1);
		// the device stays awake until the reply is stored
		final PowerManager.WakeLock awake = ShadowPowerManager.getLatestWakeLock();
		// The wake lock is held right after the service starts. Its release is the signal that the
		// work is done, and the sync date and the vehicle name are checked after it.
		assertTrue(awake.isHeld());

		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return !awake.isHeld();
			}
		});
		assertFalse(firstSync.equals(user.getSyncDate()));
		assertEquals("Motorcycle", vehicleName(1));
	}

	@Test
	public void districtTrackerTakesTheDistrictFromTheGeocoderAndNotifiesTheChange() throws Exception {
		// A Lucknow officer who has travelled to Noida.
		signIn(2, 1, "ReportingOfficer");
		// GPS is enabled so that DistrictTracker gets a provider for location updates.
		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

		Robolectric.buildService(DistrictTracker.class).create().startCommand(0, 1);
		// A current GPS fix in district 2, far from the officer's home district 1.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(28.5708);
		fix.setLongitude(77.3261);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locationManager).simulateLocation(fix);
		// Waits until the district name resolved from the fix is stored as the notify district.
		waitFor(new BooleanSupplier() {
			public boolean getAsBoolean() {
				return user.getNotifyDistrict().equals("GAUTAM B.NGR");
			}
		});

		// Outside the home district, the stored temporary district is 2 and the user's role reads
		// "Citizen", although the user signed in as ReportingOfficer.
		assertEquals(2, user.getTempDistrictId());
		assertEquals("Citizen", user.getUserDetail().getRole());
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The first notification has the `current_district` string as its title and the new
		// district's name as its text.
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(app.getString(R.string.current_district), shadowOf(notification).getContentTitle());
		assertEquals("GAUTAM B.NGR", shadowOf(notification).getContentText());
	}

	private String vehicleName(int id) {
		// `createDatabase` is called before reading the vehicle master row with the given id.
		DataBaseManager manager = new DataBaseManager(app);
		manager.createDatabase();
		return manager.getVehicleMasterItem(id).getName();
	}

	/** A signed-in user with the masters synced, as the login and the first sync leave it. */
	private void signIn(int id, int districtItemId, String role) {
		// Sets the district id and the district item id to the same value. The police flag is true
		// for any role other than "Citizen".
		UserRegistrationModel model = new UserRegistrationModel();
		model.setId(id);
		model.setFirstName("User " + id);
		model.setDistrictId(districtItemId);
		model.setDistrictItemId(districtItemId);
		model.setRole(role);
		model.setPolice(!role.equals("Citizen"));
		user.setUserDetail(model);
		user.setLogin(true);
		user.setSync(true);
		// Called after the user detail is saved.
		new CommonClass(app).setNotificationList(user);
	}

	/** A GCM message as Google delivers it: through the receiver, then the service it starts. */
	private void push(JSONObject message) throws Exception {
		// The service handles it on its own thread.
		Robolectric.buildIntentService(GcmIntentService.class, pushed(message)).create().startCommand(0, 1);
	}

	/** The intent the receiver starts the service with for the message. */
	private Intent pushed(JSONObject message) throws Exception {
		// Builds the GCM RECEIVE broadcast with the package as its category and the JSON in the
		// "message" extra. It then hands the broadcast to the manifest receiver and returns the
		// service intent that the receiver must have started, so the caller decides how to run the
		// service.
		Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE");
		received.addCategory(app.getPackageName());
		received.putExtra("message", message.toString());
		deliver(received);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		return started;
	}

	/**
	 * Hands a broadcast to the receiver the manifest declares for it, as the system would (Robolectric
	 * does not route broadcasts to manifest receivers here).
	 */
	private void deliver(Intent intent) throws Exception {
		// Exactly one manifest receiver must match. It is created through its no-argument
		// constructor, and `onReceive` runs directly on the test thread.
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
		assertEquals(1, receivers.size());
		BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance();
		receiver.onReceive(app, intent);
	}

	/**
	 * Polls for up to 20 s; `fail` throws on timeout. Each round idles the main looper, so work
	 * posted from background threads runs, then sleeps 20 ms. A final idle runs anything queued as
	 * the condition became true, before the caller asserts.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
