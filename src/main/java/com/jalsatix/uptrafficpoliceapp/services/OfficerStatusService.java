/*
 * Polls the officer status endpoint for the logged-in user every five minutes until the server
 * gives an answer. The handler posts a runnable that sends a GET request and posts itself again,
 * so the chain continues until the runnable is removed. Status 2 promotes the user to
 * ReportingOfficer, saves the model, flags the menu for update, broadcasts ROLE_NAME and stops the
 * service. Status 3 only stops the service, and any other reply keeps the polling going. onDestroy
 * removes the runnable and cancels or stops all requests.
 */
package com.jalsatix.uptrafficpoliceapp.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyReponse;
import com.jalsatix.uptrafficpoliceapp.model.UserRegistrationModel;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import org.json.JSONObject;

public class OfficerStatusService extends Service implements IVolleyReponse {
	private RequestQueue request;
	private static final String TAG = "OFFICER_STATUS";
	UsersCredential user;
	private static final int socketTimeout = 1000 * 30;
	private static final int maxTries = 4;
	/**
	 * 1000 * 60 * 5 = 300000 ms between polls; the first poll also waits this long after a start.
	 */
	long STATUS_POLL_INTERVAL = 1000 * 60 * 5;
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			try {
				System.out.println("I am in background service");
				if (CommonClass
						.checkInternetConnection(OfficerStatusService.this)) {
					System.out
							.println("URL is "
									+ TrafficURL.SERVICE + "Admin/OfficerStatus/"
									+ user.getUserDetail().getId());
					getVolleyTask(OfficerStatusService.this,
							OfficerStatusService.this, TrafficURL.SERVICE + "Admin/OfficerStatus/"
									+ user.getUserDetail().getId());
				}
				// Re-posted whether or not a request was sent, so polling survives offline
				// periods; an exception before this line ends the chain.
				handler.postDelayed(runnable, STATUS_POLL_INTERVAL);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		user = new UsersCredential(getApplicationContext());
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			System.out.println("I am in background status");
			// a repeated start keeps the one polling chain
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, STATUS_POLL_INTERVAL);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	public void getVolleyTask(Context context, final IVolleyReponse responseContext, String URL) {
		// The queue is created once and reused across polls, so cancelRequest and onDestroy act on
		// the same queue.
		if (request == null)
			request = Volley.newRequestQueue(context);
		StringRequest strReq = new StringRequest(Request.Method.GET, URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							if (response != null) {
								responseContext.ResponseOk(response);
							} else {
								responseContext.ResponseOk(null);
							}
						} catch (Exception e) {
							e.printStackTrace();
							responseContext.ResponseOk(null);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						responseContext.ErrorBlock();
					}
				});
		strReq.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, maxTries,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The tag lets cancelRequest drop every pending status request at once.
		strReq.setTag(TAG);
		request.add(strReq);
	}

	@Override
	public void ResponseOk(String reponseString) {
		try {
			System.out.println("Response " + reponseString);
			if (reponseString != null) {
				JSONObject responsObj = new JSONObject(reponseString);
				// Both branches treat a missing or null Status as no decision, so polling
				// continues.
				if (!responsObj.isNull("Status")
						&& responsObj.getInt("Status") == 2) {
					// 2: - Confirm
					// 3: - Not a Officer
					UserRegistrationModel model = user.getUserDetail();
					model.setRole("ReportingOfficer");
					// The police flag is set too, so DistrictTracker's role checks apply to this
					// user afterward.
					model.setPolice(true);
					user.setUserDetail(model);
					user.setUpdateMenu(true);
					updateUserRole();
					this.stopSelf();
				} else if (!responsObj.isNull("Status")
						&& responsObj.getInt("Status") == 3) {
					this.stopSelf();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void ErrorBlock() {
		// A failed request changes nothing; the next scheduled poll tries again.
		System.out.println("I am in error block");
	}

	private void updateUserRole() {
		Intent intent = new Intent("ROLE_NAME");
		intent.putExtra("message", "update");
		sendBroadcast(intent);
	}

	public void cancelRequest() {
		if (request != null) {
			if (TAG != null)
				request.cancelAll(TAG);
		}
	}

	@Override
	public void onDestroy() {
		System.out.println("I am in on officer destroy");
		// Pending requests are cancelled and the runnable removed before the queue stops, so no
		// poll fires after the service is gone.
		if (handler != null && runnable != null) {
			cancelRequest();
			handler.removeCallbacks(runnable);
		}
		if (request != null)
			request.stop();
		super.onDestroy();
	}

}
