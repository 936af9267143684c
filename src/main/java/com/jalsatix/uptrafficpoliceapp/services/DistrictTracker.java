/*
 * Listens for location updates and turns each fix into a district name by reverse geocoding on a
 * background task. That name is looked up in the external district database. For a logged-in
 * police user, the lookup decides between the ReportingOfficer and Citizen roles and stores a
 * temporary district id. Then a ROLE_NAME broadcast tells listeners to refresh. Whenever the
 * district differs from the one last notified, the stored name is updated and a notification shows
 * the new district.
 */
package com.jalsatix.uptrafficpoliceapp.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.SplashActivity;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.locationtracker.LocationTracker;
import com.jalsatix.uptrafficpoliceapp.locationtracker.TrackerSettings;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.UserRegistrationModel;
import com.jalsatix.uptrafficpoliceapp.prefrences.NotificationSettings;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.MyGeoCoder;

import java.util.List;
import java.util.Locale;

public class DistrictTracker extends Service {

	UsersCredential user;
	/**
	 * 1000 * 60 * 10 = 600000 ms, the ten-minute interval passed to the tracker.
	 */
	long LOCATION_UPDATE_INTERVAL = 1000 * 60 * 10;
	DataBaseManager dbManager;

	@Override
	public void onCreate() {
		super.onCreate();
		user = new UsersCredential(getApplicationContext());
		dbManager = new DataBaseManager(getApplicationContext());
		// The external database must be open before LocationTask calls getDistrictByName.
		dbManager.opneExternalDB();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start builds a new tracker using GPS, network and passive providers, with the
		// 600000 ms interval and a 500 m distance setting.
		new LocationTracker(
				getApplicationContext(),
				new TrackerSettings().setUseGPS(true).setUseNetwork(true)
						.setUsePassive(true)
						.setTimeBetweenUpdates(LOCATION_UPDATE_INTERVAL)
						.setMetersBetweenUpdates(500)) {

			@Override
			public void onTimeout() {
			}

			@Override
			public void onLocationFound(Location location) {
				System.out.println("I am in found location");
				// Geocoding needs the network, so fixes that arrive while offline are dropped, not
				// queued.
				if (CommonClass
						.checkInternetConnection(getApplicationContext())
						&& location != null) {
					findDistrictByLocation(location);
				} else {
					System.out.println("No internet connection");
				}
			}
		};

		return super.onStartCommand(intent, flags, startId);
	}

	private void findDistrictByLocation(Location location) {
		try {
			LocationTask task = new LocationTask(location);
			task.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateUserRole() {
		Intent intent = new Intent("ROLE_NAME");
		intent.putExtra("message", "update");
		sendBroadcast(intent);
	}

	@Override
	public void onDestroy() {
		this.stopSelf();
		System.out.println("I am in stop service");
		super.onDestroy();
	}

	/**
	 * Geocodes off the main thread and applies the result in onPostExecute, which runs on the main
	 * thread and uses the service's user and dbManager.
	 */
	private class LocationTask extends AsyncTask<Void, Void, String> {
		Location location;

		LocationTask(Location loc) {
			this.location = loc;
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = null;
			try {
				Address resultAddress = null;
				List<Address> resultAddresses = MyGeoCoder.getFromLocation(
						location.getLatitude(), location.getLongitude());
				// Only the first address is used, and only when it has a sub-admin area; otherwise
				// the result stays null.
				if (resultAddresses != null && !resultAddresses.isEmpty()) {
					if (resultAddresses.get(0).getSubAdminArea() != null) {
						resultAddress = resultAddresses.get(0);
					}
				}
				if (resultAddress != null) {
					result = resultAddress.getSubAdminArea();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				UserRegistrationModel model = user.getUserDetail();
				// A null or empty district, or a logged-out user, leaves role and notification
				// state untouched.
				if (result != null && !result.isEmpty() && user.isLogin()) {
					// The geocoded name Noida is swapped for GAUTAM B.NGR before lookup. The name
					// is then upper-cased, so for example "noida" becomes "GAUTAM B.NGR".
					if (result.equalsIgnoreCase("Noida")) {
						result = "GAUTAM B.NGR";
					}
					District districtTemp = dbManager
							.getDistrictByName(result.toUpperCase(Locale
									.getDefault()));
					// Only police users have their role changed: they report only inside their own
					// registered district, and a district missing from the database counts as a
					// mismatch.
					if (model.isPolice()) {
						if (districtTemp != null
								&& model.getDistrictItemId() == districtTemp
										.getItemId()) {
							model.setRole("ReportingOfficer");
						} else {
							model.setRole("Citizen");
						}
						if (districtTemp != null) {
							// The temporary id is 0 when the geocoded district is not in the
							// database.
							user.setTempDistrcitId(districtTemp.getItemId());
						} else {
							user.setTempDistrcitId(0);
						}
						user.setUserDetail(model);
						user.setUpdateMenu(true);
						// Runs after the model and the menu flag are saved, so receivers of the
						// broadcast read the new role.
						updateUserRole();
					}
					// check district is same or not
					if (result != null
							&& !user.getNotifyDistrict().equals(result)) {
						user.setNotifyDistrict(result);
						// notification
						createNotification(
								getResources()
										.getString(R.string.current_district),
								result);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Builds the notification that opens SplashActivity as a launcher entry; vibration, light and
	 * sound each follow the stored notification settings.
	 */
	private void createNotification(String contentTitle, String contentText) {
		Intent notificationIntent = new Intent(this, SplashActivity.class);
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		NotificationCompat.Builder b = new NotificationCompat.Builder(this);
		NotificationSettings notificationSetitng = new NotificationSettings(
				this);
		b.setAutoCancel(true);
		b.setContentTitle(contentTitle);
		b.setContentText(contentText);
		b.setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));
		b.setContentIntent(resultPendingIntent);
		b.setSmallIcon(R.drawable.ic_launcher);
		if (notificationSetitng.isVibrate())
			b.setVibrate(new long[] { 100, 200, 100, 500 });
		if (notificationSetitng.isLight())
			b.setLights(Color.YELLOW, 1, 1);
		if (notificationSetitng.isSound()) {
			Uri alarmSound = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			b.setSound(alarmSound);
		}
		// The fixed id -1 makes each new district notification replace the previous one.
		notificationManager.notify(-1, b.build());
	}
}
