package com.jalsatix.uptrafficpoliceapp.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The device ids (IMEI) of the phone's SIM slots; an id the phone does not give out is null.
 */
public class TelephonyInfo {

	private static TelephonyInfo telephonyInfo;
	private String imeiSIM1;
	private String imeiSIM2;

	private TelephonyInfo() {
	}

	public static TelephonyInfo getInstance(Context context) {
		// Filled once per process from the first context passed. Later contexts are ignored, and
		// ids not read then stay null.
		if (telephonyInfo == null) {
			telephonyInfo = new TelephonyInfo();
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			try {
				telephonyInfo.imeiSIM1 = telephonyManager.getDeviceId();
				// getPhoneCount and getDeviceId(slot) exist from API 23 (M). Before that, only the
				// first slot's id is read.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
						&& telephonyManager.getPhoneCount() > 1) {
					telephonyInfo.imeiSIM2 = telephonyManager.getDeviceId(1);
				}
			} catch (Exception e) {
				// Without the phone state permission the ids stay null.
				e.printStackTrace();
			}
		}
		return telephonyInfo;
	}

	public String getImeiSIM1() {
		return imeiSIM1;
	}

	public String getImeiSIM2() {
		return imeiSIM2;
	}

	/**
	 * True only when a second id was read.
	 */
	public boolean isDualSIM() {
		return imeiSIM2 != null;
	}
}
