/*
 * Shows a grid of related apps and opens the tapped one, or its store page when it is not
 * installed. onCreateView fills districtList with one entry per app through upAppsList, and the
 * grid adapter reads that list. A tap reads the entry at that position and passes its stored
 * package name to goToMarket.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.SocialMediaAdapter;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.ArrayList;
import java.util.List;

public class UPApps extends Fragment {
    TextView actionbar_title;
    Typeface font;
    GridView grid_helpline;
    FontFamily fontFamily;
    /**
     * Reuses District as a plain holder: name for the label, icon for the logo, and pageURL for
     * the package name.
     */
    List<District> districtList;
    DataBaseManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.social_main, container, false);
        manager = new DataBaseManager(getActivity());
        manager.opneExternalDB();
        districtList = new ArrayList<>();
        fontFamily = new FontFamily(getActivity());
        font = fontFamily.getRegular();
        actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
        actionbar_title.setText(getResources().getString(R.string.up_lostreport));
        actionbar_title.setTypeface(font);
        grid_helpline = (GridView) parentView.findViewById(R.id.grid_helpline);
        grid_helpline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                District district = (District) parent.getItemAtPosition(position);
                goToMarket(district.getPageURL());
            }
        });
        // The grid follows call order, so app6 appears fourth, before app4 and app5.
        upAppsList(getResources().getString(R.string.app1), "com.pcsolutions.upplostreport",R.drawable.logo);
        upAppsList(getResources().getString(R.string.app2), "uppolice.cctns.viewFIR",R.drawable.viewfir);
        upAppsList(getResources().getString(R.string.app3), "com.eyewatch1090",R.drawable.shakti);
        upAppsList(getResources().getString(R.string.app6), "upp.dial100.citizen",R.drawable.app_dial_logo);
        upAppsList(getResources().getString(R.string.app4), "in.up100.gis",R.drawable.logo);
        upAppsList(getResources().getString(R.string.app5), "upp.citizen.help.uppcitizenhelp",R.drawable.logo);
        // The adapter is set only after every entry is added.
        grid_helpline.setAdapter(new SocialMediaAdapter(getActivity(), districtList));
        return parentView;
    }

    /**
     * Wraps one app's label, package name and logo resource in a District and appends it to
     * districtList.
     */
    private void upAppsList(String appName, String appURL, int appLogo) {
        District district = new District();
        district.setName(appName);
        district.setIcon(appLogo);
        district.setPageURL(appURL);
        districtList.add(district);
    }

    public void goToMarket(String packageName) {
        Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
        if (LaunchIntent != null) {
            // NEW_TASK starts the target in its own task rather than on top of this app's stack.
            LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            LaunchIntent = new Intent(Intent.ACTION_VIEW);
            LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            LaunchIntent.setData(Uri.parse("market://details?id=" + packageName));
        }
        try {
            startActivity(LaunchIntent);
        } catch (ActivityNotFoundException e) {
            new CommonClass(getActivity()).showToast(getResources().getString(R.string.no_app_store));
        }
    }
}
