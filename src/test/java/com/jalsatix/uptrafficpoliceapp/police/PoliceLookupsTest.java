/*
 * Runs the officer's vehicle and licence look-ups, each from its police dashboard tile and each
 * driven through et_search and btn_image. Results arrive later, so each test waits for
 * linear_viewdata to show, or for a toast, before it reads the fields. The licence screen uses the
 * same field ids as the vehicle screen, so et_make and et_chassisno hold licence data there.
 */
package com.jalsatix.uptrafficpoliceapp.police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import standin.server.StandInServer;

/**
 * The officer's look-ups, each from its police dashboard tile: stop and check a vehicle number,
 * check a driving licence.
 */
@RunWith(RobolectricTestRunner.class)
public class PoliceLookupsTest extends PoliceTestSupport {

	@Before
	public void officer() throws Exception {
		// Every test here runs as the officer that OFFICER_MOBILE signs in.
		signIn(OFFICER_MOBILE);
	}

	@Test
	public void stopAndCheckShowsAKnownVehicleAndRefusesAnUnknownOne() throws Exception {
		final Activity screen = open(tapPoliceTile(5));
		final View details = view(screen, R.id.linear_viewdata);

		search(screen, "UP32AB1234");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return details.getVisibility() == View.VISIBLE;
			}
		});
		// A known number is looked up through GetVahanDetails, with the number in the path, and
		// the details panel is shown.
		assertNotNull(StandInServer.lastBody("RestServiceImpl.svc/GetVahanDetails/UP32AB1234"));
		assertEquals("RAHUL VERMA", text(screen, R.id.et_ownername));
		assertEquals("MARUTI SUZUKI INDIA LTD", text(screen, R.id.et_make));

		// An unknown number must bring the no_record_available toast and hide the panel the
		// previous search showed.
		search(screen, "UP99ZZ9999");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return string(R.string.no_record_available).equals(toastText());
			}
		});
		assertEquals(View.GONE, details.getVisibility());
	}

	@Test
	public void checkDrivingLicenceShowsTheLicence() throws Exception {
		final Activity screen = open(tapPoliceTile(6));
		search(screen, "UP3220150012345");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return view(screen, R.id.linear_viewdata).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("RAHUL VERMA", text(screen, R.id.et_ownername));
		assertEquals("B+", text(screen, R.id.et_make));
		assertEquals("MCWG, LMV", text(screen, R.id.et_chassisno));
	}

	/**
	 * Types the number and clicks btn_image, which starts the look-up on both screens.
	 */
	private static void search(Activity screen, String number) {
		((EditText) view(screen, R.id.et_search)).setText(number);
		view(screen, R.id.btn_image).performClick();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) view(screen, id)).getText().toString();
	}
}
