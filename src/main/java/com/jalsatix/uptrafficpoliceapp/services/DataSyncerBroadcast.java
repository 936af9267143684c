/*
 * Starts DataSyncer under a wake lock when it receives a broadcast, unless that service is already
 * running. Running state is judged by matching the service class name against the services that
 * ActivityManager reports.
 */
package com.jalsatix.uptrafficpoliceapp.services;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class DataSyncerBroadcast extends WakefulBroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Skipping a running instance means only one sync is underway at a time, so one wake lock
		// is held.
		if (isMyServiceRunning(context)) {
			System.out.println("My service is running right now.");
		} else {
			System.out.println("I am in broadcast");
			Intent service = new Intent();
			service.setClass(context, DataSyncer.class);
			DataSyncerBroadcast.startWakefulService(context, service);
		}
	}

	public boolean isMyServiceRunning(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			// Only the class name is compared, so any running DataSyncer matches.
			if (DataSyncer.class.getName().equals(
					service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
