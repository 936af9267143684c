/*
 * Runs one background sync of master data each time it is started, then hands the result to the
 * local store. Work is done only when a network connection exists, the app is not in the
 * foreground and a user is logged in; the request body carries the last stored sync date. The
 * broadcast receiver's wake lock stays held from onHandleIntent until the Volley reply arrives in
 * ResponseOk or ErrorBlock, which release it; if no request was sent, onHandleIntent releases it
 * itself.
 */
package com.jalsatix.uptrafficpoliceapp.services;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.parser.JsonParser;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DataSyncer extends IntentService implements IVolleyJSONReponse {

	/**
	 * With the 30000 ms initial timeout and 4 retries, one request gets up to five attempts, and
	 * Volley's default backoff multiplier lengthens the timeout between them.
	 */
	private static final int socketTimeout = 1000 * 30;
	private static final int maxTries = 4;
	UsersCredential credential;
	/**
	 * Holds the intent whose wake lock is still open while a reply is awaited; onHandleIntent
	 * compares it with the current intent to decide who releases the lock.
	 */
	Intent wakeful;

	public DataSyncer() {
		super("Syncing data");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Created here so that credentials exist before any intent is handled.
		credential = new UsersCredential(getApplicationContext());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			if (CommonClass.checkInternetConnection(getApplicationContext())) {
				// Syncing is skipped while a process of this package is visible; only the
				// background branch sends anything.
				if (isAppOnForeground(getApplicationContext())) {
					System.out.println("App is in Foreground");
				} else {
					System.out.println("App is in Background");
					try {

						if (credential != null && credential.isLogin()) {
							System.out.println("User login sync data request ");
							JSONObject object = new JSONObject();
							// The stored date is the server's CurrentDate from the last successful
							// sync.
							object.put("Date", credential.getSyncDate());
							System.out.println("Request is " + object);
							// the wake lock is kept until the reply has been handled
							wakeful = intent;
							getVolleyPostTask(
									DataSyncer.this,
									TrafficURL.SERVICE + "Citizen/Master/Get",
									object, 0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// When a request was queued, wakeful equals this intent and the callbacks release the
			// lock; in every other case, including exceptions thrown before that assignment, it is
			// released here.
			if (wakeful != intent)
				DataSyncerBroadcast.completeWakefulIntent(intent);
		}
	}

	/**
	 * Returns true only when some running process named exactly like the package reports
	 * IMPORTANCE_FOREGROUND; a null process list counts as background.
	 */
	private boolean isAppOnForeground(final Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		final String packageName = context.getPackageName();
		for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& appProcess.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sends a JSON POST request and reports the result to the given callback.
	 */
	public void getVolleyPostTask(final IVolleyJSONReponse responseContext,
								  String URL, JSONObject obj, final int position) {
		// The position argument is passed back unchanged to the callback so that a caller can tell
		// its requests apart.
		RequestQueue request = BaseActivity.getRequestQueue(this);
		JsonObjectRequest myRequest = new JsonObjectRequest(Request.Method.POST, URL,
				obj, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				responseContext.ResponseOk(response, position);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				responseContext.ErrorBlock(position);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/json; charset=utf-8");
				return headers;
			}
		};
		myRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout,
				maxTries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.add(myRequest);
	}

	@Override
	public void onDestroy() {
		System.out.println("I am in stop service");
		super.onDestroy();
	}

	@Override
	public void ResponseOk(JSONObject jsonObject, int position) {
		if (jsonObject != null) {
			try {
				System.out.println("I am in Json Object" + jsonObject);

				boolean isSuccess = false;
				// The sync date advances only when the server sets IsSuccess and the parser also
				// reports success; otherwise the old date stays, so the next run asks again from
				// the same point.
				if (jsonObject.getBoolean("IsSuccess")) {
					isSuccess = JsonParser.SyncUpDateMaster(
							getApplicationContext(), jsonObject);
					String currentDate = jsonObject.getJSONObject("Data")
							.getString("CurrentDate");
					if (isSuccess) {
						System.out.println("syncing successfully...");
						credential.setSync(isSuccess);
						credential.setSyncDate(currentDate);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs for every reply, whether or not parsing succeeded, so the wake lock never outlives
		// the request.
		DataSyncerBroadcast.completeWakefulIntent(wakeful);
	}

	@Override
	public void ErrorBlock(int position) {
		System.out.println("syncing unsuccessfully...");
		// The stored date is left unchanged, so the next run requests the same range again.
		DataSyncerBroadcast.completeWakefulIntent(wakeful);
	}
}
