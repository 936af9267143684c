/*
 * Picks the first screen at launch from the login and sync flags in UsersCredential. A logged-in,
 * synced user is routed by the "from_where" intent extra. For the three traffic tags it first sets
 * a title and three mutually exclusive flags on the DataHolder singleton, then opens
 * TrafficInforActivity. A logged-in but unsynced user goes to SyncingActivity. Anyone else sees
 * the splash layout, and after three seconds the runnable r opens LoginRegister; r is removed on
 * back press and on destroy, so it cannot fire after the user has left.
 */
package com.jalsatix.uptrafficpoliceapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.citizen.CitizenController;
import com.jalsatix.uptrafficpoliceapp.citizen.TrafficInforActivity;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

public class SplashActivity extends Activity {

	/**
	 * Created with no arguments during field setup, so it posts to the main thread; the same
	 * instance must be used to remove r later.
	 */
	Handler handler = new Handler();
	UsersCredential user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user=new UsersCredential(SplashActivity.this);

		// Both flags are needed for routing; a logged-in user who has never completed a sync takes
		// the next branch to SyncingActivity instead.
		if (user.isLogin() && user.isSync()) {
			// The extra is absent on a plain launch, so TAG can be null; every branch below tests
			// for null before calling equals.
			String TAG = getIntent().getStringExtra("from_where");
			System.out.println("Value of Tag " + TAG);
			// Each traffic tag sets exactly one flag true and the matching title; e.g. "adv" gives
			// the advisory title, isAdvisory true, and alert and restriction false.
			if (TAG != null && TAG.equals("alert")) {
				DataHolder
						.getInstance()
						.setTrafficInfoTitle(
								getResources().getString(R.string.dash_traffic_alert));
				DataHolder.getInstance().setIsAlert(true);// Is Alert
				DataHolder.getInstance().setIsAdvisory(false);// Is Advisory
				DataHolder.getInstance().setIsRestriction(false);// Is Restriction
				CommonClass.goToNextScreenWithAmin(SplashActivity.this,
						TrafficInforActivity.class);

			} else if (TAG != null && TAG.equals("adv")) {
				DataHolder.getInstance().setTrafficInfoTitle(
						getResources().getString(R.string.dash_advisory));
				DataHolder.getInstance().setIsAlert(false);// Is Alert
				DataHolder.getInstance().setIsAdvisory(true);// Is Advisory
				DataHolder.getInstance().setIsRestriction(false);// Is Restriction
				CommonClass.goToNextScreenWithAmin(SplashActivity.this,
						TrafficInforActivity.class);

			} else if (TAG != null && TAG.equals("reg")) {
				DataHolder.getInstance().setTrafficInfoTitle(
						getResources().getString(R.string.dash_regulation));
				DataHolder.getInstance().setIsAlert(false);// Is Alert
				DataHolder.getInstance().setIsAdvisory(false);// Is Advisory
				DataHolder.getInstance().setIsRestriction(true);// Is Restriction
				CommonClass.goToNextScreenWithAmin(SplashActivity.this,
						TrafficInforActivity.class);

			} else if (TAG != null && (TAG.equals("assignimpmeasure") || TAG.equals("assignissue")||TAG.equals("assigntransportissue"))) {
				DataHolder.getInstance().setDashPosition(8);
				CommonClass.goToNextScreenWithAmin(SplashActivity.this,
						CitizenController.class);

			} else if (TAG != null && TAG.equals("beep")) {
				CommonClass.goToNextScreenWithAmin(SplashActivity.this,
						Emergency.class);

			}else if (TAG != null && TAG.equals("NONE")) {
				CommonClass.goToNextScreenWithAmin(SplashActivity.this,
						NotificationHubActivity.class);

			} else {
				CommonClass.goToNextScreen(SplashActivity.this,
						DashBoard.class, true);
			}
		} else if (user.isLogin() && !user.isSync()){
			CommonClass.goToNextScreen(SplashActivity.this,SyncingActivity.class,true );
		} else {
			// Only the logged-out path inflates a layout; the other paths hand off at once without
			// showing content.
			setContentView(R.layout.splash_main);
			FontFamily font = new FontFamily(this);
			TextView tv_title = (TextView) findViewById(R.id.tv_title);
			TextView tv_sub_title = (TextView) findViewById(R.id.tv_sub_title);
			TextView tv_sub2 = (TextView) findViewById(R.id.tv_sub2);
			tv_title.setTypeface(font.getBold());
			tv_sub_title.setTypeface(font.getRegular());
			tv_sub2.setTypeface(font.getRegular());
			// r runs after 3000 ms unless it is removed first.
			handler.postDelayed(r, 3000);
		}
	}

	@Override
	public void onBackPressed() {
		// Removing r stops it from opening LoginRegister after the user has backed out of the
		// splash.
		if (r != null && handler != null) {
			handler.removeCallbacks(r);
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// On the logged-in paths nothing was posted, so this removal has nothing to cancel.
		handler.removeCallbacks(r);
		super.onDestroy();
	}

	/**
	 * Finishing the splash after starting LoginRegister keeps it out of the back stack; the zoom
	 * animations replace the default transition.
	 */
	Runnable r = new Runnable() {
		@Override
		public void run() {
			Intent loginRegister = new Intent(SplashActivity.this,
					LoginRegister.class);
			startActivity(loginRegister);
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}
	};
}
