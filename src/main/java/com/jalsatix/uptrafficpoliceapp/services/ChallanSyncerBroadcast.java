/*
 * Receives a broadcast and starts ChallanSyncer as a wakeful service, unless an instance is
 * already running. A wake lock is held until the service calls completeWakefulIntent.
 */
package com.jalsatix.uptrafficpoliceapp.services;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class ChallanSyncerBroadcast extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (isMyServiceRunning(context)) {
                System.out.println("My service is running right now.");
            } else {
                Intent challanIntent = new Intent();
                challanIntent.setClass(context, ChallanSyncer.class);
                startWakefulService(context, challanIntent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Scans every running service the ActivityManager reports and compares class names with
     * ChallanSyncer, so a second start is skipped while one is active.
     */
    public boolean isMyServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (ChallanSyncer.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
