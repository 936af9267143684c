package com.jalsatix.uptrafficpoliceapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Not a test: launches the launcher activity under Robolectric (the app's host here), follows the screens it
 * starts by itself, and prints what each shows. Run with: mvn -q test -Dtest=LaunchApp
 * (against the server stand-in started on its own, see README).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() {
		// setup() runs create, start and resume, so the splash screen is on screen before the loop
		// first prints it.
		Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Stops after five screens, so screens that keep starting each other cannot run forever. A
		// screen that starts nothing ends the walk through the null activity.
		for (int screens = 0; activity != null && screens < 5; screens++) {
			// Runs main-thread posts due within four seconds, so a screen that starts the next one
			// after a delay has done so before getNextStartedActivity is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			System.out.println("=== " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView(), "");
			// Only the next intent this screen started is followed.
			Intent next = shadowOf(activity).getNextStartedActivity();
			activity = next == null ? null
					: (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			// Only explicit intents can be followed, because the class is loaded by the
			// component's name.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void print(View view, String indent) {
		// A view that is not VISIBLE is skipped along with everything under it.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and EditTexts are TextViews too, so their text is printed. Views with empty text
		// are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Each level adds two spaces, so the output shows the shape of the view tree.
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
