/*
 * Lets the user turn the vibrate, sound and light options stored in NotificationSettings on or
 * off. Each checkbox starts from its stored value. Each click flips the stored flag by reading the
 * store, not the box. Box and store therefore stay matched as long as nothing else changes the
 * store while this screen is open.
 */
package com.jalsatix.uptrafficpoliceapp;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.prefrences.NotificationSettings;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

public class Settings extends BaseActivity {
	
	TextView actionbar_title,tv_title,et_vibrate,et_sound,et_light;
	ImageButton backButton;
	CheckBox cb_vibrate,cb_sound,cb_light;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_screen);
		
		FontFamily familyFont=new FontFamily(this);
		Typeface font=familyFont.getRegular();
		// final so that the click listeners below can use this single settings instance.
		final NotificationSettings settings=new NotificationSettings(this);
		
		actionbar_title=(TextView)findViewById(R.id.actionbar_title);
		backButton=(ImageButton)findViewById(R.id.backButton);
		tv_title=(TextView)findViewById(R.id.tv_title);
		et_vibrate=(TextView)findViewById(R.id.et_vibrate);
		et_sound=(TextView)findViewById(R.id.et_sound);
		et_light=(TextView)findViewById(R.id.et_light);
		
		actionbar_title.setTypeface(font);
		tv_title.setTypeface(font);
		et_vibrate.setTypeface(font);
		et_sound.setTypeface(font);
		et_light.setTypeface(font);
		
		cb_vibrate=(CheckBox)findViewById(R.id.cb_vibrate);
		cb_sound=(CheckBox)findViewById(R.id.cb_sound);
		cb_light=(CheckBox)findViewById(R.id.cb_light);
		
		actionbar_title.setText(getResources().getString(R.string.action_settings));
		backButton.setVisibility(View.VISIBLE);
		
		// Boxes start from the stored values; this is what keeps the flip-on-click logic below in
		// step.
		cb_vibrate.setChecked(settings.isVibrate());
		cb_sound.setChecked(settings.isSound());
		cb_light.setChecked(settings.isLight());
		
		cb_vibrate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// The stored vibrate flag is inverted. For example, stored true with the box
				// checked becomes false, matching the now-unchecked box.
				if (settings.isVibrate()) {
				
					settings.setVibrate(false);
				}
				else{
					
					settings.setVibrate(true);
				}
			}
		});
		
		// Sound uses the same flip-the-stored-value pattern as vibrate.
		cb_sound.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if (settings.isSound()) {
					
					settings.setSound(false);
				}
				else{
					
					settings.setSound(true);
				}
			}
		});
		
		// Light uses the same flip-the-stored-value pattern.
		cb_light.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (settings.isLight()) {
					
					settings.setLight(false);
				}
				else{
					
					settings.setLight(true);
				}
			}
		});
		
		
		// The back button in the action bar, made visible above, just acts as system Back.
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				onBackPressed();
			}
		});
		
	}
}
