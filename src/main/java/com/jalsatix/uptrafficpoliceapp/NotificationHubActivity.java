/*
 * Shows the signed-in user's notifications in a list. onCreate clears the hub state through
 * CommonClass and builds the views. If the device is online, it requests USER_PERSONALIZATION
 * followed by the user's id. The reply's Data object is parsed into Notification items for
 * NotificationAdapter. Every failure path, and an empty result, ends in showErrorMsg, which hides
 * the spinner and writes the message.
 */
package com.jalsatix.uptrafficpoliceapp;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.adapter.NotificationAdapter;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyReponse;
import com.jalsatix.uptrafficpoliceapp.model.Notification;
import com.jalsatix.uptrafficpoliceapp.parser.JsonParser;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.util.List;

import org.json.JSONObject;

public class NotificationHubActivity extends BaseActivity implements IVolleyReponse {

	TextView actionbar_title,tv_msg; 
	ImageButton backButton;
	Typeface font;
	ListView lv_notification;
	UsersCredential user;
	LinearLayout linear_empty;
	CommonClass commonClass;
	ProgressBar progress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_view);
		commonClass=new CommonClass(this);
		user=new UsersCredential(this);
		// The hub is cleared as the screen opens, whether or not the fetch that follows succeeds.
		commonClass.clearNotificationHUB(user);
		FontFamily familyFont=new FontFamily(this);
		font=familyFont.getRegular();
		
		backButton=(ImageButton)findViewById(R.id.backButton);
		
		actionbar_title=(TextView)findViewById(R.id.actionbar_title);
		actionbar_title.setText(getResources().getString(R.string.notification_hub));
		linear_empty=(LinearLayout)findViewById(R.id.linear_empty);
		progress=(ProgressBar)findViewById(R.id.progress);
		tv_msg=(TextView)findViewById(R.id.tv_msg);
		
		lv_notification=(ListView)findViewById(R.id.lv_notification);
		// linear_empty appears whenever the list has no rows, including before any adapter is set.
		lv_notification.setEmptyView(linear_empty);
		
		actionbar_title.setTypeface(font);
		
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
		try {
			if (CommonClass.checkInternetConnection(this)) {
				// The id is appended directly to the URL. The reply arrives in ResponseOk(String)
				// or ErrorBlock().
				getVolleyTask(this, this, TrafficURL.USER_PERSONALIZATION+user.getUserDetail().getId());
			} else {
				showErrorMsg(getResources().getString(R.string.unable_to_fetch));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	@Override
	public void ResponseOk(String reponseString) {
		
		try {
			
			System.out.println("response "+reponseString);
			if (reponseString!=null) {
				
				// Invalid JSON or a missing Data key throws, and the catch below shows
				// unable_to_fetch.
				JSONObject _object= new JSONObject(reponseString);
				if (_object!=null) {
					
					JSONObject _dataObject=_object.getJSONObject("Data");
					List<Notification> list=JsonParser.getNotificationList(_dataObject);
					// A null list and an empty list both lead to the no_data message.
					if (list!=null && list.size()>0) {
						
						lv_notification.setAdapter(new NotificationAdapter(this, list));
					} else {
						showErrorMsg(getResources().getString(R.string.no_data));
						
					}
				}
				
			}
			
		} catch (Exception e) {
			showErrorMsg(getResources().getString(R.string.unable_to_fetch));
			e.printStackTrace();
			
		}
		
	}
	
	/**
	 * Hides the spinner and shows msg. It is used for offline, error and no-data outcomes.
	 */
	public void showErrorMsg(String msg) {

		try {
			progress.setVisibility(View.GONE);
			tv_msg.setText(msg);
			
		} catch (Exception e) {
			e.printStackTrace();
			
		}

	}
	
	
	/**
	 * A failed request shows the same message as a parse failure.
	 */
	@Override
	public void ErrorBlock() {
		
		showErrorMsg(getResources().getString(R.string.unable_to_fetch));
		
	}

}
