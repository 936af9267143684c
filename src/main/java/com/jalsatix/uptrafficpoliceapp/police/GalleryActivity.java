/*
 * Lets the user pick images and videos from two pager tabs, each backed by a fragment. The
 * selections live in the DataHolder singleton's gallery list. The save icon keeps that list and
 * closes only when it holds at least one entry. Any other way of leaving clears the list first, so
 * the caller only sees selections after a save.
 */
package com.jalsatix.uptrafficpoliceapp.police;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.police.fragment.GalleryImageFragment;
import com.jalsatix.uptrafficpoliceapp.police.fragment.GalleryVideoFragment;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity {
	ViewPager pager;
	PagerTabStrip tabs;
	ArrayList<String> tabList;
	GalleryAdapter fragmentadapter;
	TextView action_bar_title;
	ImageView image_right;
	ImageButton image_back;
	CommonClass commonClass;
	
	/**
	 * Set only by the save icon. It tells onBackPressed to keep the shared gallery list instead of
	 * clearing it.
	 */
	boolean isSave=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_view);
		
		commonClass=new CommonClass(GalleryActivity.this);
		
		action_bar_title=(TextView)findViewById(R.id.actionbar_title);
		action_bar_title.setText(getResources().getString(R.string.gallery));
		
		image_back=(ImageButton)findViewById(R.id.backButton);
		image_back.setVisibility(View.VISIBLE);
		
		image_right = (ImageView) findViewById(R.id.iv_right);
		image_right.setImageResource(R.drawable.icon_save);
		image_right.setVisibility(View.VISIBLE);
		
		tabList=new ArrayList<String>();
		tabList.add(getResources().getString(R.string.gallery_images));
		tabList.add(getResources().getString(R.string.gallery_videos));

		pager = (ViewPager) findViewById(R.id.pager);
		tabs = (PagerTabStrip) findViewById(R.id.tabs);

		fragmentadapter = new GalleryAdapter(getSupportFragmentManager());
		pager.setAdapter(fragmentadapter);
		// A limit of 2 keeps both tab fragments alive while switching tabs.
		pager.setOffscreenPageLimit(2);
		pager.setPageMargin(5);
		
		image_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
		image_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (DataHolder.getInstance().getGalleryList().size()>0) {
					isSave=true;
					onBackPressed();
				}else{
					commonClass.showToast(getResources().getString(R.string.select_one_file));
				}
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		if(isSave){
			super.onBackPressed();
		}else{
			DataHolder.getInstance().getGalleryList().clear();
			super.onBackPressed();
			}	
		}
	
	private class GalleryAdapter extends FragmentStatePagerAdapter {

		public GalleryAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;

			switch (position) {
			case 0:
				fragment = new GalleryImageFragment();
				break;
			case 1:
				fragment = new GalleryVideoFragment();
				break;
			default:
				fragment = new GalleryImageFragment();
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Tab count and titles both come from tabList, which holds two entries.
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
}
