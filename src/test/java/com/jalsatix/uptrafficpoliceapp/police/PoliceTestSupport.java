package com.jalsatix.uptrafficpoliceapp.police;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jalsatix.uptrafficpoliceapp.DashBoard;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizen.CitizenTestSupport;
import com.jalsatix.uptrafficpoliceapp.dashboard.PoliceDashBoard;
import com.jalsatix.uptrafficpoliceapp.parser.JsonParser;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.server.StandInServer;

/**
 * Common ground of the police screen tests: the stand-in server, a user signed in through the
 * stand-in's OTP replies with the masters synced from it (as login and sync leave them), a
 * location fix in Lucknow, and the dashboard's police tiles.
 */
abstract class PoliceTestSupport extends CitizenTestSupport {

	/** Amit Singh, ReportingOfficer of Lucknow (district 1). */
	static final String OFFICER_MOBILE = "9000000002";

	@Before
	@Override
	public void startStandIn() throws Exception {
		StandInServer.start(8085);
		// The masters are stored from the server's own reply, so the screens read the same rows a
		// real login and sync would leave.
		JsonParser.SyncMaster(context, post("Citizen/Master/Get", new JSONObject()));
		locateAt(26.8467, 80.9462);
	}

	/** The dashboard of the signed-in user, with its pages built. */
	static DashBoard openDashBoard() {
		DashBoard dash = Robolectric.buildActivity(DashBoard.class).setup().get();
		// Lets the posted work run, so the dashboard's fragments exist before policeTab searches
		// them.
		idle();
		return dash;
	}

	static PoliceDashBoard policeTab(DashBoard dash) {
		for (Fragment fragment : dash.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof PoliceDashBoard)
				return (PoliceDashBoard) fragment;
		}
		// Null when the police tab is not among the fragments, so tapPoliceTile then throws a
		// NullPointerException.
		return null;
	}

	/** Taps a tile of the police tab and returns the screen it starts. */
	static Intent tapPoliceTile(int position) {
		DashBoard dash = openDashBoard();
		GridView grid = (GridView) policeTab(dash).getView().findViewById(R.id.gridView);
		// The position is passed again as the item id, and no row view is given.
		grid.performItemClick(null, position, position);
		// Null if the tap started no screen.
		return shadowOf(dash).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		// The cast is unchecked. If T does not match the intent's component, the caller's
		// assignment throws ClassCastException.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The latest start of the service among those the app has started. */
	static Intent startedService(Class<?> service) {
		Intent found = null;
		Intent next;
		// This drains the queue of started services, so a later call sees none of the starts read
		// here. The last match wins, and the result is null if the service never started.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (next.getComponent().getClassName().equals(service.getName()))
				found = next;
		}
		return found;
	}

	/** Lets the main looper run a frame, so lists lay out their rows. */
	static void layout() {
		// Advances the main looper by 100 ms of clock time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The first view of the type under root, depth first (a row's check box, ...). */
	static <T extends View> T findFirst(View root, Class<T> type) {
		// Root itself counts. The search returns null if no view of the type is found.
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
