package com.jalsatix.uptrafficpoliceapp;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevJitinResponse;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyReponse;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the app's screens: the server calls of the screens and their fragments, and the
 * fragment container of the controller screens. All requests go through one queue and are
 * tagged with the screen that made them, so cancelRequest only drops this screen's requests.
 */
public class BaseActivity extends FragmentActivity {

	/**
	 * One queue for the whole process, created on first use and kept until the process ends.
	 */
	private static RequestQueue request;
	/**
	 * 30 000 ms for the first attempt of each request.
	 */
	private static final int socketTimeout = 1000 * 30;
	/**
	 * Retries after the first attempt. With Volley's default multiplier of 1 the timeout doubles
	 * each time, so the waits are 30, 60, 120, 240 and 480 s across up to five sends.
	 */
	private static final int maxTries = 4;

	/** The app's one queue, also used by the background syncers. */
	public static RequestQueue getRequestQueue(Context context) {
		if (request == null) {
			// Built on the application context so the queue never holds on to the screen that
			// first asked for it.
			request = Volley.newRequestQueue(context.getApplicationContext());
		}
		return request;
	}

	/**
	 * Sends a GET request and reports the reply text to the given callback.
	 */
	public void getVolleyTask(Context context, final IVolleyReponse responseContext, String URL) {
		StringRequest strReq = new StringRequest(Request.Method.GET, URL,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						responseContext.ResponseOk(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The VolleyError is dropped; the callback only learns that the request
						// failed.
						responseContext.ErrorBlock();
					}
				});
		strReq.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, maxTries,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The tag is this screen, which is what cancelRequest matches on.
		strReq.setTag(this);
		getRequestQueue(this).add(strReq);
	}

	/**
	 * Sends a JSON POST request and reports the result to the given callback with its position.
	 */
	public void getVolleyPostTask(Context context, final IVolleyJSONReponse responseContext,
								  String URL, JSONObject obj, final int position) {
		JsonObjectRequest myRequest = new JsonObjectRequest(Request.Method.POST, URL,
				obj, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The position is handed back unchanged so one callback can tell several requests
				// apart.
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
		myRequest.setTag(this);
		getRequestQueue(this).add(myRequest);
	}

	/**
	 * Posts a report under its own progress dialog and hands the reply, or null when the post
	 * fails, to the callback. msg is the caller's success message, which the caller shows itself
	 * when the reply says IsSuccess.
	 */
	public void UploadTask(Context context, final IDevJitinResponse responseContext, String URL,
						   JSONObject obj, String msg, final int position) {
		// Each upload gets its own dialog, and both outcomes below dismiss it.
		final CommonClass commonClass = new CommonClass(context);
		commonClass.showProgress(getResources().getString(R.string.please_wait));
		getVolleyPostTask(context, new IVolleyJSONReponse() {
			@Override
			public void ResponseOk(JSONObject response, int requestCode) {
				commonClass.dissmissProgress();
				responseContext.IDevJitinJson(response, requestCode);
			}

			@Override
			public void ErrorBlock(int requestCode) {
				commonClass.dissmissProgress();
				// A null reply stands for failure, so the callback has to check for null before
				// reading it.
				responseContext.IDevJitinJson(null, requestCode);
			}
		}, URL, obj, position);
	}

	/**
	 * Shows the fragment in the screen's container, in place of the one shown before.
	 */
	public void changeFragment(Fragment targetFragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Replace drops whatever the container held, and nothing goes on the back stack, so Back
		// leaves the screen rather than returning to the previous fragment.
		transaction.replace(R.id.container, targetFragment);
		// The commit runs asynchronously, and it throws IllegalStateException if called after the
		// screen's state has been saved.
		transaction.commit();
	}

	/**
	 * Cancelled requests get neither callback. Replies that have already been delivered are not
	 * affected.
	 */
	public void cancelRequest() {
		if (request != null) {
			request.cancelAll(this);
		}
	}
}
