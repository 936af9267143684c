package com.jalsatix.uptrafficpoliceapp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.jalsatix.uptrafficpoliceapp.R;

/**
 * Keeps the device's last position from the network and GPS providers. getLocation() asks again and
 * returns it (null while there is none); getLatitude/getLongitude give 0 until a position is known.
 */
public class GPSTracker implements LocationListener {

	// Updates at most every minute or every 10 metres
	private static final long MIN_TIME_BW_UPDATES = 1000 * 60;
	/**
	 * In metres.
	 */
	private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

	Context context;
	LocationManager locationManager;
	Location location;
	double latitude, longitude;
	boolean canGetLocation = false;

	public GPSTracker(Context context) {
		this.context = context;
		// Asks for a position at once. Right after construction, getLatitude therefore gives the
		// last known value, or 0 if there is none.
		getLocation();
	}

	/**
	 * Registers for updates on each enabled provider (delivered on the main looper, so any thread
	 * may call this) and takes the last known position, GPS before network.
	 */
	public Location getLocation() {
		try {
			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// Network first, GPS second. A GPS last-known position overwrites the network one, so
			// GPS wins when both exist.
			String[] providers = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
			for (String provider : providers) {
				if (locationManager.isProviderEnabled(provider)) {
					locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES,
							MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
					// May be null, for example on a provider that has never had a fix. The earlier
					// value then stays.
					Location lastKnown = locationManager.getLastKnownLocation(provider);
					if (lastKnown != null) {
						setLocation(lastKnown);
					}
				}
			}
		} catch (Exception e) {
			// Without location permission the calls above throw. The tracker then keeps whatever
			// position it already had.
			e.printStackTrace();
		}
		// Also true when the position came from an earlier call or from onLocationChanged.
		canGetLocation = location != null;
		return location;
	}

	/**
	 * location must not be null.
	 */
	private void setLocation(Location location) {
		this.location = location;
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	/**
	 * Asks the user to turn location on; Yes opens the location settings.
	 */
	public void showSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setMessage(context.getString(R.string.gps_need_to_enable));
		alertDialog.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		alertDialog.setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}

	/**
	 * Delivered on the main looper, so the fields change on the main thread.
	 */
	@Override
	public void onLocationChanged(Location location) {
		setLocation(location);
		canGetLocation = true;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
