/*
 * Subclasses supply onLocationFound and onTimeout. The constructor already calls startListening,
 * so no extra call is needed to begin. Updates and the timeout both run on the main looper, so the
 * two flags are only touched on that thread. stopListening and startListening can be paired to
 * pause and resume.
 */
package com.jalsatix.uptrafficpoliceapp.locationtracker;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Starts listening to the providers the settings name as soon as it is made, and keeps
 * listening: every location found goes to onLocationFound. When none has come within
 * TrackerSettings.TIMEOUT, onTimeout is called once (later locations still arrive).
 */
public abstract class LocationTracker implements LocationListener {

	private LocationManager mLocationManager;
	private TrackerSettings mTrackerSettings;
	private Handler mHandler;
	private boolean mIsListening = false;
	/**
	 * Set by the first location and never cleared, so after a stop and restart the timeout stays
	 * silent once any location has arrived.
	 */
	private boolean mIsLocationFound = false;

	public LocationTracker(Context context, TrackerSettings trackerSettings) {
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		mTrackerSettings = trackerSettings;
		mHandler = new Handler(Looper.getMainLooper());
		startListening();
	}

	public final void startListening() {
		if (mIsListening) {
			return;
		}
		if (mTrackerSettings.shouldUseGPS()) {
			requestUpdates(LocationManager.GPS_PROVIDER);
		}
		if (mTrackerSettings.shouldUseNetwork()) {
			requestUpdates(LocationManager.NETWORK_PROVIDER);
		}
		if (mTrackerSettings.shouldUsePassive()) {
			requestUpdates(LocationManager.PASSIVE_PROVIDER);
		}
		// Even when the settings enable no provider, the flag is set and the timeout posted, so
		// onTimeout follows after TrackerSettings.TIMEOUT.
		mIsListening = true;
		mHandler.postDelayed(mTimeout, TrackerSettings.TIMEOUT);
	}

	public final void stopListening() {
		if (mIsListening) {
			// A single call removes this listener from every provider. Cancelling the pending
			// timeout then keeps onTimeout from firing after a stop.
			mLocationManager.removeUpdates(this);
			mHandler.removeCallbacks(mTimeout);
			mIsListening = false;
		}
	}

	private void requestUpdates(String provider) {
		// A provider the device does not have is skipped.
		if (mLocationManager.getProvider(provider) != null) {
			// Both the time and the distance thresholds come from the settings. Updates are
			// delivered on the main looper, the same thread as the timeout.
			mLocationManager.requestLocationUpdates(provider, mTrackerSettings.getTimeBetweenUpdates(),
					mTrackerSettings.getMetersBetweenUpdates(), this, Looper.getMainLooper());
		}
	}

	private Runnable mTimeout = new Runnable() {
		@Override
		public void run() {
			if (!mIsLocationFound && mIsListening) {
				onTimeout();
			}
		}
	};

	public abstract void onLocationFound(Location location);

	public abstract void onTimeout();

	@Override
	public void onLocationChanged(Location location) {
		mIsLocationFound = true;
		onLocationFound(location);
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
