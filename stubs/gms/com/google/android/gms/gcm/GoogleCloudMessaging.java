/*
 * Stand-in for Google Cloud Messaging's com.google.android.gms.gcm.GoogleCloudMessaging (Google Play services
 * and Google's push servers cannot be had here). Own code written from this app's calls: register() makes a
 * registration id locally (a random token kept for this install in the app's preferences) instead of asking
 * Google; getMessageType() reads the type of a delivered message from its "message_type" extra, a message
 * without one being a plain message.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

	private static final String PREFS = "gcm_stand_in";
	private static final String KEY_REGISTRATION_ID = "registration_id";

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context.getApplicationContext();
	}

	/** Its state lives in the app's preferences, so every instance of an install gives the same id. */
	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging(context);
	}

	/** The registration id of this install: made on the first call, the same one afterwards. */
	public String register(String... senderIds) throws IOException {
		synchronized (GoogleCloudMessaging.class) {
			SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
			String id = prefs.getString(KEY_REGISTRATION_ID, null);
			if (id == null) {
				// senderIds go unused; the real register() gets the id from Google's servers,
				// which this stub never contacts.
				id = UUID.randomUUID().toString().replace("-", "");
				if (!prefs.edit().putString(KEY_REGISTRATION_ID, id).commit())
					throw new IOException("could not keep the registration id");
			}
			return id;
		}
	}

	public String getMessageType(Intent intent) {
		String type = intent.getStringExtra("message_type");
		return type == null ? MESSAGE_TYPE_MESSAGE : type;
	}
}
