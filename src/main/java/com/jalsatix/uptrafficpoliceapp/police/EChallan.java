/*
 * Hosts a four-page tabbed form in a ViewPager, with pages for vehicle, driving licence, insurance
 * and offender details. onCreate fills tab_list with the tab titles before attaching
 * ContactedAdapter, because the adapter reads both its page count and its titles from that list.
 * The adapter creates each page's fragment by position, and the back button in the title bar
 * triggers the normal back behaviour.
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
import com.jalsatix.uptrafficpoliceapp.police.fragment.DriverDetails;
import com.jalsatix.uptrafficpoliceapp.police.fragment.InsuranceDetails;
import com.jalsatix.uptrafficpoliceapp.police.fragment.OffenderDetails;
import com.jalsatix.uptrafficpoliceapp.police.fragment.VehicleDetail;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.ArrayList;

public class EChallan extends BaseActivity {

    PagerTabStrip tabs;
    ViewPager pager;
    ContactedAdapter fragmentadapter;
    ArrayList<String> tab_list;
    TextView tv_titlebar;
    FontFamily fontFamily;
    ImageButton image_backbutton;
    ImageView image_profile, image_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.echallan);
        fontFamily = new FontFamily(this);
        tv_titlebar = (TextView) findViewById(R.id.actionbar_title);
        tv_titlebar.setText(getResources().getString(R.string.E_Challan));
        tv_titlebar.setTypeface(fontFamily.getRegular());
        // Title order must match the cases in getItem: index 0 is the vehicle page, 1 the driver
        // page, 2 the insurance page and 3 the offender page.
        tab_list = new ArrayList<>();
        tab_list.clear();
        tab_list.add(getResources().getString(R.string.vehicle_details));
        tab_list.add(getResources().getString(R.string.dl_details));
        tab_list.add(getResources().getString(R.string.insurance_details));
        tab_list.add("Offender Details");
        pager = (ViewPager) findViewById(R.id.pager_path);
        tabs = (PagerTabStrip) findViewById(R.id.tabs);
        image_backbutton = (ImageButton) findViewById(R.id.backButton);
        fragmentadapter = new ContactedAdapter(getSupportFragmentManager());
        pager.setAdapter(fragmentadapter);
        // Keeps up to two pages on each side of the current one alive; from the first tab, pages 1
        // and 2 stay loaded, and page 3 is created only once the user moves closer to it.
        pager.setOffscreenPageLimit(2);
        // The page margin is given in pixels, not dp.
        pager.setPageMargin(5);
        image_backbutton.setVisibility(View.VISIBLE);
        image_backbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * This is an inner, non-static class, so it can read the activity's tab_list; the state
     * adapter may destroy off-screen fragments and keep only their saved state.
     */
    private class ContactedAdapter extends FragmentStatePagerAdapter {

        public ContactedAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Builds a new fragment each time the pager asks for a position; any position beyond 3
         * falls to the default and gets another insurance page.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;

            switch (position) {
                case 0:
                    fragment = new VehicleDetail();
                    break;
                case 1:
                    fragment = new DriverDetails();
                    break;
                case 2:
                    fragment = new InsuranceDetails();
                    break;
                case 3:
                    fragment = new OffenderDetails();
                    break;
                default:
                    fragment = new InsuranceDetails();

            }
            return fragment;
        }

        /**
         * The count follows tab_list, so adding a title without a matching case in getItem
         * produces an extra insurance page.
         */
        @Override
        public int getCount() {
            return tab_list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab_list.get(position);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }


    }
}
