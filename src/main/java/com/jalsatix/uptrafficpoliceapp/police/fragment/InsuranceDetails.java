/*
 * Shows the insurance details page inside the activity's ViewPager and moves the pager forward
 * when its next button is pressed.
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

public class InsuranceDetails extends Fragment {
	Button btn_next;
	ViewPager pager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.insurance_details, container,
				false);
		btn_next = (Button) view.findViewById(R.id.btn_next);
		// The pager belongs to the hosting activity rather than this fragment's layout, so it is
		// looked up through getActivity.
		pager = (ViewPager) getActivity().findViewById(R.id.pager_path);
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button only advances when the pager is at index 2, moving it to index 3; at
				// any other index it does nothing.
				if (pager.getCurrentItem() == 2) {
					pager.setCurrentItem(3);
				}
			}
		});
		return view;
	}
}
