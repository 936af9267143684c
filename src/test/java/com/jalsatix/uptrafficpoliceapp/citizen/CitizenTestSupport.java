package com.jalsatix.uptrafficpoliceapp.citizen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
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
import java.util.Scanner;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/**
 * Common ground of the citizen screen tests: the stand-in server, a citizen signed in through the
 * stand-in's OTP replies and the masters synced from it, as the app's login and sync leave them.
 */
public abstract class CitizenTestSupport {

	/** Rahul Verma, a Citizen of Lucknow (district 1) in the stand-in's users. */
	public static final String CITIZEN_MOBILE = "9000000001";

	protected final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startStandIn() throws Exception {
		// post() and the app both reach the server through TrafficURL.SERVICE, so that base
		// address has to point at this port.
		StandInServer.start(8085);
		signIn(CITIZEN_MOBILE);
		JsonParser.SyncMaster(context, post("Citizen/Master/Get", new JSONObject()));
		// Clearing the setup calls means received() in a test only sees the calls that the test
		// itself triggers.
		StandInServer.clearReceived();
	}

	@After
	public void stopStandIn() {
		// Stopping after every test frees the port for the next test's start.
		StandInServer.stop();
	}

	public void signIn(String mobile) throws Exception {
		JSONObject sent = post("Auth/SendOTP", new JSONObject().put("userName", mobile));
		// The OTP comes back in the SendOTP reply's DetailMessage, so the verify step can send it
		// straight back.
		String otp = sent.getJSONObject("SendOTPResult").getString("DetailMessage");
		JSONObject verified = post("Auth/VerifyOTP",
				new JSONObject().put("UserName", mobile).put("Otp", otp).put("OtpSrc", "login"));
		// The profile is stored the way the app's login stores it, so screens find a signed-in
		// citizen.
		JsonParser.parseProfileData(new UsersCredential(context), verified.getJSONObject("Data"), true);
		StandInServer.clearReceived();
	}

	/**
	 * This is a blocking call. getInputStream throws for an error status, so a failed call fails
	 * the test instead of returning a body.
	 */
	public static JSONObject post(String call, JSONObject body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(TrafficURL.SERVICE + call).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		OutputStream out = connection.getOutputStream();
		out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = connection.getInputStream();
		// With the "\\A" delimiter, next() returns the whole stream as one token. An empty reply
		// throws NoSuchElementException.
		String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		in.close();
		return new JSONObject(reply);
	}

	/** Opens CitizenController as the dashboard does: the tile's code first, then the screen. */
	public static CitizenController openDashTile(int code) {
		DataHolder.getInstance().setDashPosition(code);
		return Robolectric.buildActivity(CitizenController.class).setup().get();
	}

	/** Opens CitizenSecondController as the Help and Report menus do. */
	public static CitizenSecondController openSecond(int pos) {
		DataHolder.getInstance().setCitizenControlPos(pos);
		return Robolectric.buildActivity(CitizenSecondController.class).setup().get();
	}

	/** Runs the main looper until the condition holds (replies arrive on other threads). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is 15000 ms from now, and the condition is polled every 20 ms. Once the
		// deadline passes and the condition is still false, an AssertionError is thrown.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Work that background replies post to the main looper only runs when the looper is
			// idled, so the condition is checked after each idle.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	/** The device's GPS fix, as the location shadow reports it. */
	public static void locateAt(double lat, double lng) {
		LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		// The provider is enabled first so that the simulated fix reaches listeners of the GPS
		// provider.
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		// The fix gets the current time; a Location left without one has time 0.
		fix.setTime(System.currentTimeMillis());
		shadowOf(locationManager).simulateLocation(fix);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The body the stand-in received for the call, once it has arrived. */
	public static JSONObject received(final String call) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// lastBody stays null until the server has received that call.
				return StandInServer.lastBody(call) != null;
			}
		});
		return new JSONObject(StandInServer.lastBody(call));
	}

	/** The message of the app's own toast (CommonClass.showToast). */
	public static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		// This gives null when no toast has been shown. It only reads toasts whose view holds the
		// app's R.id.text.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
	}

	/** The message of the latest result dialog (CommonClass.statementDialog), once it shows. */
	public static String resultDialogText() throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				// Requiring tv_msg means some other dialog that shows first, such as a progress
				// dialog, does not end the wait.
				return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_msg) != null;
			}
		});
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
	}

	public static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T view(Activity activity, int id) {
		// The unchecked cast moves a type mismatch to a ClassCastException at the caller. An
		// unknown id gives null.
		return (T) activity.findViewById(id);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T view(Dialog dialog, int id) {
		return (T) dialog.findViewById(id);
	}
}
