/*
 * Builds a swipeable tutorial that shows one page per app feature, each with an icon, a title and
 * a short description. onCreate fills the shared list with seventeen base pages and adds extra
 * pages depending on the user's stored role. It then attaches CustomPagerAdapter, which reads that
 * same list and the shared font to inflate each page. A page-change listener keeps the "n/total"
 * label and the continue/skip button in step with the current page. A page transformer shrinks
 * side pages as they scroll.
 */
package com.jalsatix.uptrafficpoliceapp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.model.PreviewAppModel;
import com.jalsatix.uptrafficpoliceapp.model.UserRegistrationModel;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.widget.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class AboutAppScreen extends BaseActivity {
	/**
	 * Pager whose adapter and page-number label both take their size from list.
	 */
	ViewPager view_pager;
	/**
	 * Ordered tutorial pages; index 0 is shown first, and the adapter and the page label read it
	 * live.
	 */
	List<PreviewAppModel> list;
	boolean isLaunch = false;
	TextView tv_continue, tv_pageNumber,actionbar_title;
	 CirclePageIndicator  indicators;
	 UsersCredential usersCredential;
	 ImageButton backButton;
	 Typeface font;

	/**
	 * Build order matters: list must be complete before the adapter is set and the "1/total" label
	 * is written, since both read list.size().
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_applayout);

		usersCredential=new UsersCredential(this);
		font= new FontFamily(this).getRegular();

		backButton=(ImageButton)findViewById(R.id.backButton);
		actionbar_title=(TextView)findViewById(R.id.actionbar_title);
		actionbar_title.setText(getResources().getString(R.string.app_tutorial));

		list = new ArrayList<PreviewAppModel>();
		indicators = (CirclePageIndicator) findViewById(R.id.indicators);
		view_pager = (ViewPager) findViewById(R.id.view_pager);
		tv_pageNumber = (TextView) findViewById(R.id.tv_pageNumber);
		tv_continue = (TextView) findViewById(R.id.tv_continue);

		Resources res = getResources();
		setModelDetails(R.drawable.help, res.getString(R.string.dash_help),"Get help from Traffic Police in emergencies.");
		setModelDetails(R.drawable.complaint_tpo, res.getString(R.string.dash_beacop), "Improve Traffic Situations, Report Traffic Violations.");
		setModelDetails(R.drawable.dash_trafficpoint, res.getString(R.string.traffic_point), "View No Parking Zone, No Entry Point and Tow Away Zone for a district.");
		setModelDetails(R.drawable.dashboard_alert, res.getString(R.string.dash_traffic_alert),   "Traffic Alerts are real time information relating to traffic blockage conditions due to some accident, incident or precautionary measures.");
		setModelDetails(R.drawable.dashboard_advisory, res.getString(R.string.dash_advisory),"Traffic Advisories are information relating to future short-term traffic arrangements due to festivals, fairs, protests, planned agitation etc.");
		setModelDetails(R.drawable.dashboard_regulation, res.getString(R.string.dash_regulation),"Traffic Regulations are all users to be informed of up to date information relating to different types of traffic regulations standing orders issued in district.");
		setModelDetails(R.drawable.report_issues, res.getString(R.string.dash_report_issue), "Report Traffic Issues for improvement. Submit Photo or Video.");
		setModelDetails(R.drawable.submit_suggestion,  res.getString(R.string.dash_submit_sugges), "Submit Suggestions for Traffic improvement");
		setModelDetails(R.drawable.feedback, res.getString(R.string.feedback), "Please submit your valuable feedback to improve application.");
		setModelDetails(R.drawable.helpline, res.getString(R.string.helpline), "View Government Help Line in case of emergencies.");
		setModelDetails(R.drawable.faq,  res.getString(R.string.dash_faq), "View Traffic violations related Frequently asked question's");
		setModelDetails(R.drawable.browser_icon1, res.getString(R.string.uppolice), "View Links of UP Government Websites.");
		setModelDetails(R.drawable.facebook, res.getString(R.string.fb_traffic_page), "View Facebook Page of UP Traffic Police.");
		setModelDetails(R.drawable.twitter, res.getString(R.string.twitter), "View Twitter Handle of UP Traffic Police.");
		setModelDetails(R.drawable.dash_appreciation, res.getString(R.string.dash_appreciation), "Appreciate the Traffic Police Officer.");
		setModelDetails(R.drawable.uptraffic_app, res.getString(R.string.up_lostreport),"View Links of Mobile Apps developed by UP Police.");
		setModelDetails(R.drawable.road_safety, res.getString(R.string.road_safety),"UP Traffic Road Safety Signs.");

		// Role checks use the stored user detail; getRole() must be non-null or equals throws.
		UsersCredential user=new UsersCredential(this);
		UserRegistrationModel credential = user.getUserDetail();
		if (credential.getRole().equals("Citizen")) {
			PreviewAppModel menuItem = new PreviewAppModel(R.drawable.additonal_request, res.getString(R.string.additional_req),"Registration for Active UP Police Personal. Others Please ignore.");
			// Inserts at index 16 among the 17 base pages (indices 0–16), so this page sits just
			// before the road-safety page and becomes second to last. The list needs at least 16
			// entries at this point, or add throws IndexOutOfBoundsException.
			list.add(16, menuItem);
		}

		// Officer pages are prepended to the tutorial
		if(user.getUserDetail().getRole().equals("ReportingOfficer")){
			// Each setPoliceModel call inserts at index 0, so these nine pages end up in reverse
			// call order: the camera page becomes page 1 and the issue-hub page becomes page 9,
			// ahead of all base pages.
			setPoliceModel(R.drawable.live_traffic, res.getString(R.string.issue_hub), "View Reported Issues");
			setPoliceModel(R.drawable.mychallan, res.getString(R.string.emergency_hub), "View Urgent Issues Reported");
			setPoliceModel(R.drawable.be_a_cop, res.getString(R.string.pit_location), "Mark Duty Point, No Entry Point, No Parking Zone etc");
			setPoliceModel(R.drawable.stop_n_check, res.getString(R.string.Stop_n_Check), "View Registered user for the vehicle.");
			setPoliceModel(R.drawable.create_alert, res.getString(R.string.create_alert), "Create Alert for Traffic Problems");
			setPoliceModel(R.drawable.dash_echallan, res.getString(R.string.E_Challan), "View E-Challan Application");
			setPoliceModel(R.drawable.photo_challan, res.getString(R.string.photo_challan), "Police Officer can do photo challan");
			setPoliceModel(R.drawable.dash_recording, res.getString(R.string.video_recorder),"Create Video for Traffic Violations, Reporting Issues");
			setPoliceModel(R.drawable.dash_camera, res.getString(R.string.camera),"Use Camera to capture Photo");
		}

		// Adapter is set only after all role-based pages are added, so getCount sees the final
		// size.
		view_pager.setAdapter(new CustomPagerAdapter(this));
		// Keeps one page on each side of the current one inflated; pages farther away go through
		// destroyItem.
		view_pager.setOffscreenPageLimit(1);
		view_pager.setClipToPadding(false);
        indicators.setViewPager(view_pager);
		
		// When the flag from getInApp is true the button row shows only back; otherwise it shows
		// continue/skip and hides back.
		if(usersCredential.getInApp()){
			tv_continue.setVisibility(View.GONE);
			backButton.setVisibility(View.VISIBLE);
		}else{
			tv_continue.setVisibility(View.VISIBLE);
			backButton.setVisibility(View.GONE);
		}
		tv_continue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CommonClass.goToNextScreen(AboutAppScreen.this, DashBoard.class, true);
			}
		});
		
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

		// Sets the label by hand for the first page, since the listener updates it only on later
		// page selections. With 17 pages it reads "1/17".
		tv_pageNumber.setText("1/" + list.size());
		tv_pageNumber.setTypeface(font);
		actionbar_title.setTypeface(font);
		tv_continue.setTypeface(font);
		// Listener is registered on the indicator, which was bound to the pager by setViewPager
		// above.
		indicators.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				try {

					// Positions are zero-based, so one is added for display; position 0 of 17
					// shows "1/17".
					String currentnextpage = String.valueOf(position + 1)
							+ "/" + String.valueOf(list.size());
					tv_pageNumber.setText(currentnextpage);
					if (usersCredential.getInApp()) {
						tv_continue.setVisibility(View.GONE);
					}else{
					// Only the last page shows the continue text; every other page shows skip.
					// With 17 pages, position 16 shows continue and positions 0–15 show skip. Both
					// texts lead to the same click handler.
					if (position == list.size() - 1) {
						tv_continue.setText(getResources().getString(R.string.tv_continue));
					} else {
						tv_continue.setText(getResources().getString(R.string.tv_skip));
					}
					tv_continue.setVisibility(View.VISIBLE);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});

		view_pager.setPageTransformer(false, new ViewPager.PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				// Maps distance from centre to a factor: position 0 gives 1, position ±1 gives 0,
				// position −0.5 gives 0.5.
				final float normalizedposition = Math.abs(Math.abs(position)- 1);
				// Scale runs from 1.0 for the centred page down to 0.5 for a page one full width
				// away; −0.5 gives 0.75.
				page.setScaleX(normalizedposition / 2 + 0.5f);
				page.setScaleY(normalizedposition / 2 + 0.5f);
				ImageView image_fragment = (ImageView) page.findViewById(R.id.image_fragment);
				// The animation is loaded and restarted on each transformPage call, so it runs on
				// every visible page at each scroll step.
				final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoomin_bounce);
				image_fragment.startAnimation(animation);
			}
		});

	}

	/**
	 * Appends a page, so base pages keep their call order.
	 */
	private void setModelDetails(int resourec, String dashString, String desc) {
		list.add(new PreviewAppModel(resourec, dashString, desc));
	}
	/**
	 * Prepends a page, pushing every existing page one index later.
	 */
	private void setPoliceModel(int resourec, String dashString, String desc) {
		list.add(0, new PreviewAppModel(resourec, dashString,desc));
	}

	/**
	 * Inner class so it can read the activity's list and font directly; the page count always
	 * matches list.size().
	 */
	class CustomPagerAdapter extends PagerAdapter {

		Context mContext;
		LayoutInflater mLayoutInflater;

		public CustomPagerAdapter(Context context) {
			mContext = context;
			mLayoutInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Casts the stored object to LinearLayout, so the root view of preview_fragment must
			// be a LinearLayout or this throws ClassCastException.
			return view == ((LinearLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// Inflated with attachToRoot false so the layout params come from container without
			// attaching; the view is added to the container explicitly below.
			View itemView = mLayoutInflater.inflate(R.layout.preview_fragment,container, false);
			ImageView image_fragment = (ImageView) itemView.findViewById(R.id.image_fragment);
			TextView tv_icontitle = (TextView) itemView.findViewById(R.id.tv_icontitle);
			
			image_fragment.setImageResource(list.get(position).getIcon());

			tv_icontitle.setText(list.get(position).getIcon_title());

			TextView tv_description = (TextView) itemView.findViewById(R.id.tv_description);
			
			tv_icontitle.setTypeface(font);
			tv_description.setTypeface(font);

			tv_description.setGravity(Gravity.CENTER);
			tv_description.setText(list.get(position).getFeature());
			
			container.addView(itemView);
			// The page view itself serves as the key object that isViewFromObject compares and
			// destroyItem removes.
			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view returned by instantiateItem, under the same LinearLayout
			// assumption as isViewFromObject.
			container.removeView((LinearLayout) object);
		}
	}
}
