/*
 * Fetches master data by posting the date of the last sync to the "Citizen/Master/Get" service and
 * passing the response to JsonParser.SyncMaster. On success it stores the sync flag and the
 * server's CurrentDate in UsersCredential. It then schedules a broadcast to DataSyncerBroadcast
 * that repeats about every four minutes, and opens AboutAppScreen. Every failure path, whether a
 * null response, IsSuccess false, a parser result of false, an exception or a network error, ends
 * in synFailed. synFailed clears the flag and makes the status text tappable for a retry.
 */
package com.jalsatix.uptrafficpoliceapp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.parser.JsonParser;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.services.DataSyncerBroadcast;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import org.json.JSONObject;

public class SyncingActivity extends BaseActivity implements IVolleyJSONReponse {
	FontFamily fontFamily;
	TextView tv_syncing;
	ProgressBar progress;
	JSONObject object;
	UsersCredential user;
	Context _context;
	/**
	 * 4 × 60 × 1000 = 240000 ms, the repeat interval of the alarm.
	 */
	long ALARAM_FOUR_MINUTE=4*60*1000;
	/**
	 * Starts true, so taps before the first failure do nothing; only synFailed sets it false.
	 */
	boolean isSync=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syncing_data);
		_context=SyncingActivity.this;
		fontFamily = new FontFamily(this);
		tv_syncing = (TextView) findViewById(R.id.tv_syncing);
		progress = (ProgressBar) findViewById(R.id.progress);
		tv_syncing.setTypeface(fontFamily.getRegular());
		user=new UsersCredential(SyncingActivity.this);
		
		callSyncing();
		tv_syncing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Retry only after a failed sync
				if(!isSync){
					// Disabling the tap prevents a second retry while this one is running;
					// synFailed re-enables it.
					tv_syncing.setClickable(false);
					progress.setVisibility(View.VISIBLE);
					tv_syncing.setText(getResources().getString(R.string.syncing));
					// The pending request is cancelled before a new one is issued.
					cancelRequest();
					callSyncing();
				}
			}
		});
	}
	public void callSyncing() {
		try {
			object=new JSONObject();
			// Sends the CurrentDate saved by the previous successful sync.
			object.put("Date", user.getSyncDate());
			System.out.println("Request Object"+object);
			// Request id 0 is the only case handled in ResponseOk.
			getVolleyPostTask(SyncingActivity.this,SyncingActivity.this,
					TrafficURL.SERVICE + "Citizen/Master/Get", object, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void ResponseOk(JSONObject _objeJsonObject, int position) {
		switch (position) {
		case 0:
			try {
				System.out.println("response successfully..."+_objeJsonObject);
				if(_objeJsonObject!=null){
					if(_objeJsonObject.getBoolean("IsSuccess")){
						boolean syncSuccess=JsonParser.SyncMaster(this,_objeJsonObject);
						// Read before syncSuccess is checked; if Data or CurrentDate is missing,
						// the exception goes to the catch and then to synFailed, even when
						// SyncMaster returned true.
						String currentDate=_objeJsonObject.getJSONObject("Data").getString("CurrentDate");
						if(syncSuccess){
							isSync=true;
							user.setSync(syncSuccess);
							// The date stored here becomes the "Date" value sent by the next
							// callSyncing.
							user.setSyncDate(currentDate);
							startIntentService();
							progress.setVisibility(View.GONE);
							tv_syncing.setText(getResources().getString(R.string.data_sync));
							goToDashBoard();
						}else{
							synFailed();
						}		
					}else{
						synFailed();
					}
				}else{
					synFailed();
				}
			} catch (Exception e) {
				e.printStackTrace();
				synFailed();
			}
			break;

		default:
			break;
		}
	}
	public void startIntentService(){
		try {
			AlarmManager alarmManager = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(_context, DataSyncerBroadcast.class);
			// FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before creating this
			// one.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(_context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
			// A trigger time of 0 is already past, so the first broadcast is due at once; repeats
			// are inexact, and RTC does not wake a sleeping device.
			alarmManager.setInexactRepeating(AlarmManager.RTC, 0, ALARAM_FOUR_MINUTE,pendingIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void goToDashBoard(){
		// Despite the method name, the next screen is AboutAppScreen; the true argument is passed
		// to CommonClass unchanged.
		CommonClass.goToNextScreen(SyncingActivity.this,AboutAppScreen.class,true);
	}
	@Override
	public void ErrorBlock(int position) {
		// Any network error, whatever its position, ends in the same failure state.
		synFailed();
	}
	public void synFailed(){
		try {
			isSync=false;
			user.setSync(false);
			// Makes the status text tappable again, re-enabling the retry handled in onCreate.
			tv_syncing.setClickable(true);
			progress.setVisibility(View.GONE);
			tv_syncing.setText(getResources().getString(R.string.syncing_failed));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
