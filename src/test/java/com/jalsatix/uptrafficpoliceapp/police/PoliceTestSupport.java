package com.jalsatix.uptrafficpoliceapp.police;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsatix.uptrafficpoliceapp.DashBoard;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.dashboard.PoliceDashBoard;
import com.jalsatix.uptrafficpoliceapp.parser.JsonParser;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/**
 * Common ground of the police screen tests: the stand-in server, a user signed in through the
 * stand-in's OTP replies with the masters synced from it (as login and sync leave them), a
 * location fix in Lucknow, and the dashboard's police tiles.
 */
abstract class PoliceTestSupport {

	/** Amit Singh, ReportingOfficer of Lucknow (district 1). */
	static final String OFFICER_MOBILE = "9000000002";
	/** Rahul Verma, Citizen of Lucknow (district 1), user 1. */
	static final String CITIZEN_MOBILE = "9000000001";

	final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startStandIn() throws Exception {
		StandInServer.start(8085);
		JsonParser.SyncMaster(context, post("Citizen/Master/Get", new JSONObject()));
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(26.8467);
		fix.setLongitude(80.9462);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locationManager).simulateLocation(fix);
	}

	@After
	public void stopStandIn() {
		StandInServer.stop();
	}

	void signIn(String mobile) throws Exception {
		JSONObject sent = post("Auth/SendOTP", new JSONObject().put("userName", mobile));
		String otp = sent.getJSONObject("SendOTPResult").getString("DetailMessage");
		JSONObject verified = post("Auth/VerifyOTP",
				new JSONObject().put("UserName", mobile).put("Otp", otp).put("OtpSrc", "login"));
		JsonParser.parseProfileData(new UsersCredential(context), verified.getJSONObject("Data"), true);
		StandInServer.clearReceived();
	}

	static JSONObject post(String call, JSONObject body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(TrafficURL.SERVICE + call).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = connection.getOutputStream();
		out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = connection.getInputStream();
		String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return new JSONObject(reply);
	}

	/** The dashboard of the signed-in user, with its pages built. */
	static DashBoard openDashBoard() {
		DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
		idle();
		return dash;
	}

	static PoliceDashBoard policeTab(DashBoard dash) {
		for (Fragment fragment : dash.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof PoliceDashBoard)
				return (PoliceDashBoard) fragment;
		}
		return null;
	}

	/** Taps a tile of the police tab and returns the screen it starts. */
	static Intent tapPoliceTile(int position) {
		DashBoard dash = openDashBoard();
		GridView grid = (GridView) policeTab(dash).getView().findViewById(R.id.gridView);
		grid.performItemClick(null, position, position);
		return shadowOf(dash).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The latest start of the service among those the app has started. */
	static Intent startedService(Class<?> service) {
		Intent found = null;
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (next.getComponent().getClassName().equals(service.getName()))
				found = next;
		}
		return found;
	}

	/** Runs the main looper until the condition holds (replies arrive on other threads). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The body the stand-in received for the call, once it has arrived. */
	static JSONObject received(final String call) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return StandInServer.lastBody(call) != null;
			}
		});
		return new JSONObject(StandInServer.lastBody(call));
	}

	/** The message of the app's own toast (CommonClass.showToast). */
	static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
	}

	/** The message of the latest dialog with a tv_msg (CommonClass.statementDialog and the like), once it shows. */
	static String dialogText() throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_msg) != null;
			}
		});
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T view(Activity activity, int id) {
		return (T) activity.findViewById(id);
	}

	/** Lets the main looper run a frame, so lists lay out their rows. */
	static void layout() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The first view of the type under root, depth first (a row's check box, ...). */
	static <T extends View> T findFirst(View root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = findFirst(group.getChildAt(i), type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
