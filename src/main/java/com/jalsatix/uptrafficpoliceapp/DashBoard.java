/*
 * Hosts the signed-in dashboard as a ViewPager whose tabs depend on the stored user role, with
 * action bar buttons for the profile, notifications and a popup menu. onCreate builds the pager
 * through setTabMenu unless the stored update-menu flag is set. In that case onResume rebuilds the
 * pager and clears the flag, and a receiver registered in onResume and removed in onPause does the
 * same when a "ROLE_NAME" broadcast carries the message "update". While the device guide flag is
 * false, onResume also sends the push registration id to the backend. When no id is stored, it
 * first fetches one through PushBackgroundTask, and pushRegistrationId then saves and sends the
 * result. logOut stops DistrictTracker and OfficerStatusService, clears stored settings and
 * returns to login.
 */
package com.jalsatix.uptrafficpoliceapp;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.async.PushBackgroundTask;
import com.jalsatix.uptrafficpoliceapp.dashboard.CitizenDashBoard;
import com.jalsatix.uptrafficpoliceapp.dashboard.PoliceDashBoard;
import com.jalsatix.uptrafficpoliceapp.prefrences.NotificationSettings;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.pushclient.IPushRegistrationId;
import com.jalsatix.uptrafficpoliceapp.services.DistrictTracker;
import com.jalsatix.uptrafficpoliceapp.services.OfficerStatusService;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.ArrayList;

public class DashBoard extends FragmentActivity implements IPushRegistrationId {

	TextView actionbar_title;
	ImageView iv_left,iv_middle,iv_right;
	FontFamily fontFamily;
	UsersCredential user;
	CommonClass commonClass;

	PagerTabStrip tabs;
	ViewPager pager;

	/**
	 * Tab titles. Its size drives getCount and decides whether getItem returns only the citizen
	 * page.
	 */
	ArrayList<String> tabList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dash_board);
		commonClass = new CommonClass(DashBoard.this);
		user = new UsersCredential(DashBoard.this);
		fontFamily=new FontFamily(this);
		actionbar_title= (TextView) findViewById(R.id.actionbar_title);
		actionbar_title.setText(getResources().getString(R.string.up_traffic_police));
		pager = (ViewPager)findViewById(R.id.pager);
		tabs = (PagerTabStrip)findViewById(R.id.tabs);
		iv_left= (ImageView) findViewById(R.id.iv_left);
		iv_middle=(ImageView) findViewById(R.id.iv_middle);
		iv_right=(ImageView)findViewById(R.id.iv_right);
		iv_middle.setVisibility(View.VISIBLE);
		iv_right.setVisibility(View.VISIBLE);
		iv_left.setVisibility(View.VISIBLE);

		// A default notification list is filled in only when none is stored yet.
		if(user.getNotificationList().size()==0){
			commonClass.setNotificationList(user);
		}
		actionbar_title.setTypeface(fontFamily.getRegular());
		tabList = new ArrayList<>();
		// When the update flag is already set, building the tabs is left to onResume, which runs
		// right after and clears the flag.
		if(!user.getUpdateMenu()){
			setTabMenu();
		}
		iv_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonClass.goToNextScreen(DashBoard.this,UserProfile.class,false);
			}
		});

		iv_middle.setImageResource(R.drawable.notification);
		iv_middle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonClass.goToNextScreen(DashBoard.this,NotificationHubActivity.class,false);
			}
		});
		iv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu(iv_right);
			}
		});

		// isMyServiceRunning matches running services by class name, so DistrictTracker is started
		// only when no instance is found.
		if(!isMyServiceRunning(this)) {
			startService(new Intent(this, DistrictTracker.class));
		}
		if(!user.getInApp()){
			user.setInApp(true);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		try {

			// Rebuilding and then clearing the flag means each set of the flag causes one rebuild.
			if (user.getUpdateMenu()) {
				setTabMenu();
				user.setUpdateMenu(false);
			}
			// The receiver is registered on every resume and unregistered on every pause, so
			// "update" broadcasts are acted on only while this screen is in the foreground.
			registerReceiver(mMessageReceiver, new IntentFilter("ROLE_NAME"));

			if (!user.getDeviceGuide()) {
				// A null or empty stored key starts the asynchronous fetch. Otherwise the stored
				// key is sent straight away.
				if (user.getDeviceKey() == null || user.getDeviceKey().isEmpty()) {
					new PushBackgroundTask(this, this).execute();
				} else {
					commonClass.sendRegistrationIdToBackend(user, user.getDeviceKey());
				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		try{
			// If onResume threw before registering, unregisterReceiver throws, and the catch
			// absorbs it.
			unregisterReceiver(mMessageReceiver);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	public void showMenu(View v) {
		PopupMenu popup = new PopupMenu(DashBoard.this, v);
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					case R.id.item_tutorial:
						CommonClass.goToNextScreen(DashBoard.this,AboutAppScreen.class,false);
						return true;
					case R.id.item_settings:
						CommonClass.goToNextScreen(DashBoard.this,Settings.class,false);
						return true;
					case R.id.item_logout:
						logOut();
						return true;
					default:
						return false;
				}
			}
		});
		popup.inflate(R.menu.logout);
		popup.show();
	}
	public void logOut(){
		// User and notification preferences are cleared before the services are stopped. The
		// clear-task flags leave LoginActivity as the only screen, so Back cannot return here.
		user.clearUserEditor();
		NotificationSettings settings=new NotificationSettings(DashBoard.this);
		settings.clearSettings();
		if(isMyServiceRunning(this)) {
			stopService(new Intent(this, DistrictTracker.class));
		}
		if(isCheckOfficerStatuseRunning(this)) {
			stopService(new Intent(this, OfficerStatusService.class));
		}
		Intent i = new Intent(DashBoard.this,LoginActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
	}
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try{
				String message = intent.getStringExtra("message");
				System.out.println("Message value is" + message);
				// A broadcast without a message extra makes equals throw on null, and the catch
				// below absorbs it.
				if (message.equals("update")) {
					setTabMenu();
					user.setUpdateMenu(false);
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	};

	@Override
	public void pushRegistrationId(String pushRegistrationId) {
		try {
			System.out.println("Device id" + pushRegistrationId);
			if (pushRegistrationId != null && !pushRegistrationId.isEmpty()) {
				user.setDeviceKey(pushRegistrationId);
				commonClass.sendRegistrationIdToBackend(user, pushRegistrationId);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Refills tabList and then sets a new adapter so the pager recreates its pages. Example: the
	 * role "ReportingOfficer" gives two tabs, police then citizen, and shows the strip. Any other
	 * role gives the single citizen tab and hides the strip.
	 */
	private void setTabMenu(){
		tabList.clear();
		if(user.getUserDetail().getRole().equals("ReportingOfficer")) {
			tabList.add(getResources().getString(R.string.tab_traffic_police));
			tabList.add(getResources().getString(R.string.tab_citizen));
			tabs.setVisibility(View.VISIBLE);
		}else{
			tabList.add(getResources().getString(R.string.tab_citizen));
			tabs.setVisibility(View.GONE);
		}
		pager.setAdapter(new DashBoardPageAdapter(getSupportFragmentManager()));
	}
	private class DashBoardPageAdapter extends FragmentStatePagerAdapter {

		public DashBoardPageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// With one tab, position 0 maps to the citizen page. With two tabs, position 0 is
			// police and position 1 is citizen.
			if(tabList.size()==1){
				fragment=new CitizenDashBoard();
			}else {
				switch (position) {
					case 0:
						fragment = new PoliceDashBoard();
						break;
					case 1:
						fragment = new CitizenDashBoard();
						break;
					default:
						fragment = new CitizenDashBoard();
						break;
				}
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return tabList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabList.get(position);
		}
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}
	public boolean isMyServiceRunning(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// On recent Android versions getRunningServices reports only the caller's own services.
		// Both checks here look for this package's own service classes.
		for(ActivityManager.RunningServiceInfo service: manager.getRunningServices(Integer.MAX_VALUE)) {
			if (DistrictTracker.class.getName().equals(service.service.getClassName())){
				return true;
			}
		}
		return false;
	}
	public boolean isCheckOfficerStatuseRunning(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for(ActivityManager.RunningServiceInfo service: manager.getRunningServices(Integer.MAX_VALUE)) {
			if (OfficerStatusService.class.getName().equals(service.service.getClassName())){
				return true;
			}
		}
		return false;
	}

}
