/*
 * Page in a ViewPager whose Next button moves the host activity's pager from the second page to
 * the third.
 */
package com.jalsatix.uptrafficpoliceapp.police.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalsatix.uptrafficpoliceapp.R;

public class DriverDetails extends Fragment {
	Button btn_next;
	ViewPager pager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.driver_layout, container, false);
		btn_next = (Button) view.findViewById(R.id.btn_next);
		// The pager is found in the activity layout, not in this page's own view.
		pager = (ViewPager) getActivity().findViewById(R.id.pager_path);
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Advances only when the second page, index 1, is current; on any other page the
				// button does nothing.
				if (pager.getCurrentItem() == 1) {
					pager.setCurrentItem(2);
				}
			}
		});
		return view;
	}
}
