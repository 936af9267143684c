package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;

import com.jalsatix.uptrafficpoliceapp.R;

import java.util.List;

/**
 * Duty points to choose from; each row is checkable, so the list's single choice marks the picked
 * point.
 */
public class ChangeLocationAdapters extends BaseSpinAdapter {

	public ChangeLocationAdapters(Context context, List<String> list) {
		// Only the row layout and its text view differ from BaseSpinAdapter.
		super(context, list, R.layout.change_location_item, R.id.tv_location);
	}

}
