/*
 * Shows live traffic in a two-page ViewPager with a tab strip. Page 0 holds LiveTraffic and page 1
 * holds FavouriteLocation. tab_list supplies both the page count and the tab titles, so its two
 * entries fix the number of pages. Selecting page 1 makes the listener fetch that page's fragment
 * from the adapter and call OnFragmentVisible on it.
 */
package com.jalsatix.uptrafficpoliceapp.citizen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.FavouriteLocation;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.LiveTraffic;
import com.jalsatix.uptrafficpoliceapp.interfaces.ICheckVisibility;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.ArrayList;

public class GetLiveTraffic extends BaseActivity {
	TextView actionbar_title;
	ImageButton backButton;
	ViewPager pager;
	PagerTabStrip tabs;
	Typeface font;
	ArrayList<String> tab_list;
	LiveTrafficAdapter fragmentadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_traffic_container);
		tab_list = new ArrayList<String>();
		tab_list.clear();
		tab_list.add("Traffic Update");
		tab_list.add("Favourite Location");

		font = new FontFamily(this).getRegular();
		backButton = (ImageButton) findViewById(R.id.backButton);
		actionbar_title = (TextView) findViewById(R.id.actionbar_title);
		actionbar_title.setTypeface(font);

		actionbar_title.setText(getResources().getString(R.string.live_traffic));
		pager = (ViewPager) findViewById(R.id.view_pager);
		tabs = (PagerTabStrip) findViewById(R.id.tabs);

		fragmentadapter = new LiveTrafficAdapter(getSupportFragmentManager());
		pager.setAdapter(fragmentadapter);
		// With only two pages, a limit of 2 keeps both fragments alive while the other page is
		// shown.
		pager.setOffscreenPageLimit(2);
		pager.setPageMargin(5);
		pager.setOnPageChangeListener(onPageChangeListener);

		backButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});

	}

	/**
	 * Page 0 never gets the visibility call; only a selection of position 1 is acted on.
	 */
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			super.onPageSelected(position);
			if (position == 1) {
				// When the adapter already holds the fragment, instantiateItem returns that
				// instance rather than a new one. The cast requires the page 1 fragment to
				// implement ICheckVisibility.
				ICheckVisibility fragment = (ICheckVisibility) GetLiveTraffic.this.fragmentadapter.instantiateItem(pager, position);
				if (fragment != null) {
					fragment.OnFragmentVisible();
				}
			}
		}
	};

	private class LiveTrafficAdapter extends FragmentStatePagerAdapter {
		public LiveTrafficAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return GetLiveTraffic.this.tab_list.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return GetLiveTraffic.this.tab_list.get(position);
		}

		@Override
		public Fragment getItem(int position) {
			// The default case is never reached while tab_list has two entries, since getCount
			// limits positions to 0 and 1.
			Fragment fragment;
			switch (position) {
			case 0:
				fragment = new LiveTraffic();
				break;

			case 1:
				fragment = new FavouriteLocation();
				break;
			default:
				fragment = new FavouriteLocation();
				break;
			}
			return fragment;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}
}
