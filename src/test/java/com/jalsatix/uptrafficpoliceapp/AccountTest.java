/*
 * Drives the app's real screens under Robolectric against StandInServer, which is started before
 * each test and stopped after it. Each test builds activities, fills in and clicks their views,
 * then checks the intents started, the dialogs and toasts shown, the stored preferences and the
 * request bodies the server recorded. Server replies arrive asynchronously, so waitUntil polls
 * while idling the main looper. signIn chains requestOtp, the OTP read from the server's SMS
 * outbox and the OTP dialog into a logged-in session that several tests start from.
 */
package com.jalsatix.uptrafficpoliceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.prefrences.NotificationSettings;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.StandInServer;

/**
 * Start, sign-in and account jobs through the real screens, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * A mobile the server already treats as registered: registration with it is refused, and login
	 * with it succeeds.
	 */
	private static final String CITIZEN = "9000000001";

	@Before
	public void startServer() {
		// A spinner reports its selection after layout, with the selected row's view, as on a phone.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		StandInServer.start(8085);
	}

	@After
	public void stopServer() {
		// Stopping the server and clearing the property after every test keeps either from
		// carrying into the next test.
		StandInServer.stop();
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	@Test
	public void signedOutStartShowsSplashThenLoginRegister() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(splash.getString(R.string.app_name),
				((TextView) splash.findViewById(R.id.tv_title)).getText().toString());
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Nothing is started at first; advancing the main looper's clock three seconds lets the
		// splash's delayed start run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(LoginRegister.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginByOtpReachesSyncAndDashboard() throws Exception {
		Intent syncing = signIn(CITIZEN);
		assertEquals(SyncingActivity.class.getName(), syncing.getComponent().getClassName());
		// isLogin is already true before syncing, so the OTP login itself stores the session,
		// while isSync is only set by SyncingActivity.
		assertTrue(new UsersCredential(app()).isLogin());

		SyncingActivity sync = Robolectric.buildActivity(SyncingActivity.class, syncing).setup().get();
		Intent tutorial = nextStarted(sync);
		assertEquals(AboutAppScreen.class.getName(), tutorial.getComponent().getClassName());
		assertTrue(new UsersCredential(app()).isSync());

		AboutAppScreen about = Robolectric.buildActivity(AboutAppScreen.class, tutorial).setup().get();
		about.findViewById(R.id.tv_continue).performClick();
		Intent dashboard = shadowOf(about).getNextStartedActivity();
		assertEquals(DashBoard.class.getName(), dashboard.getComponent().getClassName());

		DashBoard dash = Robolectric.buildActivity(DashBoard.class, dashboard).setup().get();
		ViewPager pager = (ViewPager) dash.findViewById(R.id.pager);
		// A citizen's dashboard has exactly one tab.
		assertEquals(1, pager.getAdapter().getCount());
		assertEquals(dash.getString(R.string.tab_citizen), pager.getAdapter().getPageTitle(0));
	}

	@Test
	public void wrongOtpIsRefused() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Dialog otpDialog = requestOtp(login, CITIZEN);
		((EditText) otpDialog.findViewById(R.id.et_otp)).setText("000000");
		// This OTP is not the one sent by SMS, so the server's refusal should come back as a
		// message dialog.
		otpDialog.findViewById(R.id.btn_otp).performClick();

		// Waits until the latest showing dialog holds tv_msg, which is how the refusal is found.
		Dialog refused = dialogShowing(R.id.tv_msg);
		assertEquals(login.getString(R.string.please_valid_otp),
				((TextView) refused.findViewById(R.id.tv_msg)).getText().toString());
		assertNull(shadowOf(login).getNextStartedActivity());
		// A refused OTP must start no screen and store no session.
		assertFalse(new UsersCredential(app()).isLogin());
	}

	@Test
	public void registrationOfANewMobileSignsTheCitizenIn() throws Exception {
		RegistrationActivity register = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
		fillRegistration(register, "Neha Gupta", "9123456789");
		register.findViewById(R.id.btn_register).performClick();

		Dialog otpDialog = dialogShowing(R.id.et_otp);
		((EditText) otpDialog.findViewById(R.id.et_otp)).setText(lastOtp("9123456789"));
		otpDialog.findViewById(R.id.btn_otp).performClick();

		// After a correct OTP, the registration screen itself starts SyncingActivity.
		Intent syncing = nextStarted(register);
		assertEquals(SyncingActivity.class.getName(), syncing.getComponent().getClassName());
		// lastBody gives the JSON the server last received on that path, so the test can check
		// what the app actually sent.
		JSONObject sent = new JSONObject(StandInServer.lastBody("Auth/Register"));
		assertEquals("9123456789", sent.getString("MobileNo"));
		// Verification from this screen sends OtpSrc "register".
		assertEquals("register", new JSONObject(StandInServer.lastBody("Auth/VerifyOTP")).getString("OtpSrc"));
		UsersCredential user = new UsersCredential(app());
		assertTrue(user.isLogin());
		// The typed full name is split: the first word is stored as FirstName, and the role stored
		// for the new user is Citizen.
		assertEquals("Neha", user.getUserDetail().getFirstName());
		assertEquals("Citizen", user.getUserDetail().getRole());
	}

	@Test
	public void registrationOfARegisteredMobileIsRefused() throws Exception {
		RegistrationActivity register = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
		fillRegistration(register, "Rahul Verma", CITIZEN);
		register.findViewById(R.id.btn_register).performClick();

		Dialog refused = dialogShowing(R.id.tv_msg);
		assertEquals(register.getString(R.string.acc_mobile_registered),
				((TextView) refused.findViewById(R.id.tv_msg)).getText().toString());
		// Once the mobile is found to be registered, no request to send an OTP is made.
		assertNull(StandInServer.lastBody("Auth/SendOTP"));
		assertFalse(new UsersCredential(app()).isLogin());
	}

	@Test
	public void skipOpensTheAnonymousServicesWithTheirMasters() throws Exception {
		LoginRegister start = Robolectric.buildActivity(LoginRegister.class).setup().get();
		start.findViewById(R.id.btn_skip).performClick();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(AnonymousUser.class.getName(), next.getComponent().getClassName());

		AnonymousUser anonymous = Robolectric.buildActivity(AnonymousUser.class, next).setup().get();
		// The anonymous screen's grid offers five services.
		assertEquals(5, ((GridView) anonymous.findViewById(R.id.gridView)).getAdapter().getCount());
		// The master lists load asynchronously, so the test waits until the local vehicle master
		// holds more than one row.
		final DataBaseManager manager = new DataBaseManager(app());
		manager.createDatabase();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return manager.getVehicleMaster().size() > 1;
			}
		});
	}

	@Test
	public void profileUpdateRefusesAnEmptyNameAndStoresAGoodOne() throws Exception {
		signIn(CITIZEN);
		// What the dashboard keeps: the notification counts and the push registration key.
		UsersCredential user = new UsersCredential(app());
		// The notification counts and device key are stored here so the end of the test can prove
		// the profile update leaves them alone.
		new CommonClass(app()).setNotificationList(user);
		user.setDeviceKey("push-key");
		int counts = user.getNotificationList().size();
		UserProfile profile = Robolectric.buildActivity(UserProfile.class).setup().get();
		// The test clicks iv_middle before editing the name; after a successful update the name
		// field is disabled again.
		profile.findViewById(R.id.iv_middle).performClick();
		EditText name = (EditText) profile.findViewById(R.id.et_name);

		name.setText("");
		profile.findViewById(R.id.btn_update).performClick();
		assertEquals(profile.getString(R.string.enter_your_name), latestToast());
		// The empty name is refused on the device with a toast, and no update request reaches the
		// server.
		assertNull(StandInServer.lastBody("Auth/UpdateProfile"));

		name.setText("Rahul Kumar Verma");
		profile.findViewById(R.id.btn_update).performClick();
		// The stored user changes only after the server answers, so the test waits for it.
		// Everything after the first word becomes LastName.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "Kumar Verma".equals(new UsersCredential(app()).getUserDetail().getLastName());
			}
		});
		assertEquals(profile.getString(R.string.profile_updated), latestToast());
		assertEquals("Rahul", new JSONObject(StandInServer.lastBody("Auth/UpdateProfile")).getString("FirstName"));
		assertFalse(profile.findViewById(R.id.et_name).isEnabled());
		// The notification list size and the device key must survive the profile update unchanged.
		assertEquals(counts, user.getNotificationList().size());
		assertEquals("push-key", user.getDeviceKey());
	}

	@Test
	public void settingsToggleIsKept() {
		// Sound starts checked, and one click writes the change to NotificationSettings at once.
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		CheckBox sound = (CheckBox) settings.findViewById(R.id.cb_sound);
		assertTrue(sound.isChecked());
		sound.performClick();
		assertFalse(new NotificationSettings(app()).isSound());

		// A freshly built Settings screen reads the stored value back.
		Settings again = Robolectric.buildActivity(Settings.class).setup().get();
		assertFalse(((CheckBox) again.findViewById(R.id.cb_sound)).isChecked());
	}

	@Test
	public void notificationHubListsTheUsersOwnReports() throws Exception {
		signIn(CITIZEN);
		int userId = new UsersCredential(app()).getUserDetail().getId();
		// Two feedback reports go to the server: one under the signed-in user's UserId and one
		// under another user, so a count of 1 shows the hub lists only the user's own reports.
		post("Feedback/Create", "{\"Id\":0,\"Name\":\"Rahul\",\"Mobile\":\"" + CITIZEN + "\",\"UserId\":" + userId
				+ ",\"EmailId\":\"rahul.verma@example.com\",\"Comment\":\"Signals at Hazratganj are slow\","
				+ "\"DistrictId\":1,\"StatusId\":1,\"LangId\":1,\"Category\":\"Traffic\"}");
		post("Feedback/Create", "{\"Id\":0,\"Name\":\"Priya\",\"Mobile\":\"9000000004\",\"UserId\":4,"
				+ "\"EmailId\":\"priya.sharma@example.com\",\"Comment\":\"Not mine\",\"DistrictId\":3,"
				+ "\"StatusId\":1,\"LangId\":1,\"Category\":\"Traffic\"}");

		NotificationHubActivity hub = Robolectric.buildActivity(NotificationHubActivity.class).setup().get();
		final ListView list = (ListView) hub.findViewById(R.id.lv_notification);
		// The list gets its adapter only when the server's answer arrives.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(hub.getString(R.string.feedback), ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
		// The row shows the feedback type label and the tracking code expected for this report.
		assertEquals("FB00001", ((TextView) row.findViewById(R.id.tv_track)).getText().toString());
	}

	@Test
	public void logoutClearsTheSession() throws Exception {
		signIn(CITIZEN);
		// Sound is turned off first, so the check after logout shows that logout resets it to on.
		new NotificationSettings(app()).setSound(false);
		DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
		dash.findViewById(R.id.iv_right).performClick();
		PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
		// Calls the popup's click listener with the logout item, just as a tap on that menu item
		// would.
		shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.item_logout));

		assertFalse(new UsersCredential(app()).isLogin());
		assertTrue(new NotificationSettings(app()).isSound());
		Intent next = shadowOf(dash).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// CLEAR_TASK means the signed-out dashboard is not left beneath LoginActivity.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}

	// ---- the steps the tests share ----

	private static android.app.Application app() {
		return org.robolectric.RuntimeEnvironment.getApplication();
	}

	/** Logs in through LoginActivity and answers the screen it starts next. */
	private static Intent signIn(String mobile) throws Exception {
		// Every call builds a new LoginActivity, so signIn can run at the start of any test.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Dialog otpDialog = requestOtp(login, mobile);
		((EditText) otpDialog.findViewById(R.id.et_otp)).setText(lastOtp(mobile));
		otpDialog.findViewById(R.id.btn_otp).performClick();
		return nextStarted(login);
	}

	private static Dialog requestOtp(LoginActivity login, String mobile) throws Exception {
		((EditText) login.findViewById(R.id.et_user)).setText(mobile);
		login.findViewById(R.id.btn_login).performClick();
		return dialogShowing(R.id.et_otp);
	}

	private static void fillRegistration(Activity register, String name, String mobile) {
		((EditText) register.findViewById(R.id.et_name)).setText(name);
		((EditText) register.findViewById(R.id.et_mobile)).setText(mobile);
		((Spinner) register.findViewById(R.id.spn_gender)).setSelection(2);
		((Spinner) register.findViewById(R.id.spn_district)).setSelection(1);
	}

	/** The OTP in the latest SMS the gateway stand-in sent to that mobile. */
	private static String lastOtp(String mobile) {
		// Searches the outbox newest first. An entry for a mobile begins "to <mobile>", and the
		// first run of six digits after that prefix is taken as the OTP.
		List<String> outbox = StandInServer.smsOutbox();
		for (int i = outbox.size() - 1; i >= 0; i--) {
			if (outbox.get(i).startsWith("to " + mobile)) {
				// substring skips the 3 characters of "to " plus the mobile's length, so digits
				// within the mobile itself cannot match.
				Matcher otp = Pattern.compile("\\d{6}").matcher(outbox.get(i).substring(3 + mobile.length()));
				if (otp.find()) {
					return otp.group();
				}
			}
		}
		// A missing SMS fails the test and shows the whole outbox in the message.
		throw new AssertionError("no SMS to " + mobile + " in " + outbox);
	}

	private static Dialog dialogShowing(final int viewId) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest dialog counts, and only while it is showing and holds the view;
				// an older or closed dialog means not yet.
				Dialog dialog = ShadowDialog.getLatestDialog();
				return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null;
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	private static Intent nextStarted(final Activity activity) throws Exception {
		// A one-element array lets the anonymous Callable hand the intent back out.
		final Intent[] next = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent it returns, so the intent is kept here
				// rather than read a second time.
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	private static String latestToast() {
		// Reads the toast text from the view's R.id.text.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	/** Idles the main looper, where Volley delivers, until the condition holds. */
	private static void waitUntil(Callable<Boolean> condition) throws Exception {
		// Gives up after 20 seconds. Each round sleeps 20 ms so background network threads can
		// progress, then runs whatever they posted to the main looper.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Seeds a report as another screen would send it. */
	private static void post(String path, String json) throws Exception {
		// Posts straight to SERVICE over HTTP without going through the app; any response other
		// than 200 fails the test.
		HttpURLConnection connection = (HttpURLConnection) new URL(TrafficURL.SERVICE + path).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = connection.getOutputStream();
		out.write(json.getBytes("UTF-8"));
		out.close();
		assertEquals(200, connection.getResponseCode());
		connection.disconnect();
	}
}
