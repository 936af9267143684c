/*
 * Turns incoming GCM push messages into notifications and account changes for a user who is logged
 * in and synced. onHandleIntent parses the JSON in the "message" extra and branches on SenderName.
 * Advisory, alert and registration messages are filtered by district: either LocationTask
 * reverse-geocodes the GPS fix, or, without a fix, the payload district is compared with the
 * user's. Other kinds notify directly, or first require the payload UserID to match the stored
 * user. createNotification reads and updates per-kind counters from the list that onCreate loads
 * from UsersCredential.
 */
package com.jalsatix.uptrafficpoliceapp.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.SplashActivity;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.NotifiactionCount;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.UserRegistrationModel;
import com.jalsatix.uptrafficpoliceapp.prefrences.NotificationSettings;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.GPSTracker;
import com.jalsatix.uptrafficpoliceapp.util.MyGeoCoder;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

public class GcmIntentService extends IntentService {

	private NotificationManager notificationManager;
	DataBaseManager dbManager;
	/**
	 * Payload of the message being handled, reassigned for each message; optString yields an empty
	 * string for a missing key.
	 */
	String senderName = "",message = "",msgTitle = "",districtId = "",userId = "";
	UsersCredential user;
	/**
	 * Per-kind notification counters loaded once in onCreate; the code indexes entries 0 to 9 by
	 * message kind, so it must hold at least ten.
	 */
	List<NotifiactionCount> list;
	public GcmIntentService() {
		super(GcmIntentService.class.getName());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		user = new UsersCredential(getApplicationContext());
		list = user.getNotificationList();
		dbManager = new DataBaseManager(getApplicationContext());
		// The database must be open before any district lookup in onHandleIntent or LocationTask.
		dbManager.opneExternalDB();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);
		Bundle extras = intent.getExtras();
		System.out.println("Extras "+extras);
		/**
		 * Filter messages based on message type; only regular GCM messages
		 * are handled, any other type is ignored.
		 * */
		if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
				.equals(messageType)) {
		} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
				.equals(messageType)) {
		} // If it's a regular GCM message, do some work.
		else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
				.equals(messageType)) {
			try {	
				String msg = extras.getString("message");			
				// Messages are ignored unless the user is logged in and synced and the extra is
				// present; malformed JSON or a non-numeric ID lands in the catch and only prints a
				// stack trace.
				if((user != null && user.isLogin() && user.isSync() && msg != null))
				{
					JSONObject _json = new JSONObject(msg);						
					senderName = _json.optString("SenderName");
					msgTitle = _json.optString("Title");
					message = _json.optString("Message");
					districtId = _json.optString("DistrictID");
					userId = _json.optString("UserID");
					UserRegistrationModel model = user.getUserDetail();
					if(senderName.equals("adv") || senderName.equals("alert") || senderName.equals("reg"))
					{
						GPSTracker gps = new GPSTracker(getApplicationContext());
						// With a fix, the decision moves to LocationTask, which compares the
						// geocoded district with the payload DistrictID; without one, the payload
						// district is compared with the user's registered district.
						if (gps.canGetLocation()) {
							getDistrictIdByName(gps.getLatitude(), gps.getLongitude());
						}else{
							if(districtId != null && !districtId.isEmpty()){
								District district = dbManager.getDistrictById(Integer.valueOf(districtId));
								if(user.getUserDetail().getDistrictItemId() == district.getItemId())
								{
									generateARA(senderName, district.getName(), msgTitle, message);
								}
							}
						}
					}else if(senderName.equals("measure")){
						// These kinds need no district or user match and use counters 3, 4 and 5.
						createNotification(list.get(3),"",msgTitle,message);
					}
					else if(senderName.equals("trafficissue")){
						createNotification(list.get(4),"",msgTitle,message);
					}else if(senderName.equals("emergency")){
						createNotification(list.get(5),"",msgTitle,message);
					}else if (userId != null 
							&& !userId.isEmpty() 
							&& model.getId() == Integer.valueOf(userId)) {		
						if(senderName.equals("auth")){
							//user authorization for police duty
							model.setRole("ReportingOfficer");
							model.setPolice(true);
							user.setUserDetail(model);
							user.setUpdateMenu(true);
							updateUserRole();
							createNotification(list.get(6),"",msgTitle,message);
							NotifiactionCount count = new NotifiactionCount(7,"Authorized For Police","auth",0);
							user.setNotificationOBJ(count);
						}else if(senderName.equals("dauth")){
							//user dauthorization for police duty
							model.setRole("Citizen");
							model.setPolice(false);
							user.setUserDetail(model);
							user.setUpdateMenu(true);
							updateUserRole();
						}else if(senderName.equals("assignimpmeasure")){
							createNotification(list.get(7),"",msgTitle,message);
						}else if(senderName.equals("assignissue")){
							createNotification(list.get(8),"",msgTitle,message);
						}else if(senderName.equals("assigntransportissue")){
							createNotification(list.get(9),"",msgTitle,message);
						}else if(senderName.equals("beep")){
							Intent splashIntent = new Intent(getApplicationContext(), SplashActivity.class);
							splashIntent.putExtra("from_where", "beep");
							// NEW_TASK is needed to start an activity from a service; CLEAR_TOP
							// clears any activities above an existing SplashActivity.
							splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(splashIntent);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
	
	private void getDistrictIdByName(double lat,double lng) {
		  try {
		   new LocationTask(lat, lng).execute();
		  } catch (Exception e) {
		   e.printStackTrace();
		  }
	}
	
	private class LocationTask extends AsyncTask<Void, Void, String> {
		double lat, lng;
		// This message's own fields: the service's are overwritten by the next message meanwhile.
		final String senderName = GcmIntentService.this.senderName, msgTitle = GcmIntentService.this.msgTitle,
				message = GcmIntentService.this.message, districtId = GcmIntentService.this.districtId;

		LocationTask(double lat, double lng) {
			this.lat = lat;
			this.lng = lng;
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = null;
			try {
				// Only the first address is used, and only if it has a sub-admin area; an empty
				// list or any exception returns null.
				List<Address> addresses = MyGeoCoder.getFromLocation(lat, lng);
				Address address = null;
				if (addresses != null && addresses.size() > 0) {
					if (addresses.get(0).getSubAdminArea() != null) {
						address = addresses.get(0);
					}
				}
				if (address != null) {
					result = address.getSubAdminArea();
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
				if (result != null && !result.isEmpty()) {
					// "Noida", in any case, is replaced by "GAUTAM B.NGR" before the lookup, which
					// upper-cases the name in the default locale.
					if (result.equalsIgnoreCase("Noida")) {
						result = "GAUTAM B.NGR";
					}
					District district = dbManager.getDistrictByName(result.toUpperCase(Locale.getDefault()));
					if(district != null){
						// Notifies only when the geocoded district's item ID equals the payload
						// DistrictID, recording that ID with setTempDistrcitId first.
						if(districtId != null && !districtId.isEmpty() && district.getItemId() == Integer.valueOf(districtId))
						{
							
							user.setTempDistrcitId(district.getItemId());									
							generateARA(senderName,result,msgTitle,message);
						}
					}
				}else{
					 // With no geocoded name, it falls back to the same check as the no-fix path:
					 // payload district against the user's registered district.
					 if(districtId != null && !districtId.isEmpty() && user.getUserDetail().getDistrictItemId() == Integer.valueOf(districtId))
					 {
						 District district = dbManager.getDistrict(Integer.valueOf(districtId));
						 generateARA(senderName,district.getName(),msgTitle,message);
					 }
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Broadcasts action ROLE_NAME with message "update" to any receiver registered for it.
	 */
	private void updateUserRole(){
		Intent intent = new Intent("ROLE_NAME");
        intent.putExtra("message", "update");
        sendBroadcast(intent);
	}
	
	private void createNotification(NotifiactionCount count,String districtName,String title,String message) {
		Intent notificationIntent = new Intent(this, SplashActivity.class);
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		notificationIntent.putExtra("from_where", count.getNavValue());
		PendingIntent contentIntent = null;
		// A random request code per notification type keeps the pending intents distinct
		if(count.getNavValue().equals("adv"))
		{
			// Request code ranges, inclusive: adv 1–10000, alert 10000–20000, reg 20000–30000,
			// every other kind 30000–40000.
			contentIntent = PendingIntent.getActivity(this, randInt(1,10000),
					notificationIntent, 
					0);
		}else if(count.getNavValue().equals("alert"))
		{
			contentIntent = PendingIntent.getActivity(this,
					randInt(10000,20000), 
					notificationIntent, 
					0);
		}else if(count.getNavValue().equals("reg"))
		{
			contentIntent = PendingIntent.getActivity(this, 
					randInt(20000,30000),
					notificationIntent,
					0);
		}else{
			contentIntent = PendingIntent.getActivity(this, 
					randInt(30000,40000), 
					notificationIntent,
					0);
		}
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		// Example: a stored count of 2 becomes 3 and the text reads "3 Messages"; a stored count
		// of 0 becomes 1 and the message title is shown.
		int notification_count = count.getCount() + 1;
		String MessageTitle = "";
		if(notification_count == 1)
		{
			MessageTitle = title;
		}else{
			MessageTitle = String.valueOf(notification_count) + " Messages";
		}
		String NotificationTitle = "";
		// Callers other than generateARA pass "", so their title is the counter's type alone.
		if(districtName != null && !districtName.isEmpty())
		{
			NotificationTitle = count.getType() + " ( " + districtName + " ) ";
		}else{
			NotificationTitle = count.getType();
		}
		NotificationCompat.Builder builder =
		        new NotificationCompat.Builder(this);
		NotificationSettings notificationSettings = new NotificationSettings(this);
		// Auto cancel will remove the notification once user touches it
		builder.setAutoCancel(true);
		builder.setContentTitle(NotificationTitle);
		builder.setContentText(MessageTitle);
		builder.setStyle(new NotificationCompat.BigTextStyle().
		    bigText(message));
		builder.setContentIntent(contentIntent);
		builder.setSmallIcon(R.drawable.ic_launcher);
		
		
		// Vibration, light and sound are each added only when enabled in NotificationSettings; the
		// pattern waits 100 ms, vibrates 200, pauses 100, vibrates 500.
		if(notificationSettings.isVibrate())
		{
			long[] pattern = {100,200,100,500};
			builder.setVibrate(pattern);
		}
		if(notificationSettings.isLight())
		{
			builder.setLights(Color.YELLOW, 1, 1);
		}
		if(notificationSettings.isSound())
		{
			Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			builder.setSound(alarmSound);
		}
		// The counter's ID is the notification ID, so a new message of the same kind replaces the
		// earlier one; the incremented count is then saved for the next message.
		notificationManager.notify(count.getId(), builder.build());
		count.setCount(notification_count);
		user.setNotificationOBJ(count);
	}
	
	/**
	 * Returns a value in min..max inclusive; e.g. randInt(1,10000) adds 1 to nextInt(10000),
	 * giving 1 to 10000.
	 */
	public int randInt(int min, int max) {
		    Random rand = new Random();
		    int randomNum = rand.nextInt((max - min) + 1) + min;
		    return randomNum;
	}
	
	/**
	 * Maps adv, alert and reg to counters 0, 1 and 2 with the district in the title; any other
	 * sender name shows nothing.
	 */
	private void generateARA(String senderName,String districtName,String msgTitle,String message){
		if(senderName.equals("adv"))
		{
			createNotification(list.get(0),districtName,msgTitle,message);
			
		}else if(senderName.equals("alert"))
		{
			createNotification(list.get(1),districtName,msgTitle,message);
		}
		else if(senderName.equals("reg"))
		{
			createNotification(list.get(2),districtName,msgTitle,message);
		}
	}
}
