/*
 * Shows a fixed layout and keeps no state of its own.
 */
package com.jalsatix.uptrafficpoliceapp.police.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsatix.uptrafficpoliceapp.R;

/**
 * Last tab of EChallan: the offender's particulars.
 */
public class OffenderDetails extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		return inflater.inflate(R.layout.offender_details, container, false);
	}
}
