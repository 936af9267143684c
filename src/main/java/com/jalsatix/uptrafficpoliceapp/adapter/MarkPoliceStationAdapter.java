package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.model.PoliceStation;

import java.util.ArrayList;

/**
 * Spinner adapter listing police stations by name; its row also holds the spinner_title caption
 * that MarkLocation shows above a chosen station.
 */
public class MarkPoliceStationAdapter extends PoliceStationAdapter {

	public MarkPoliceStationAdapter(Context context, ArrayList<PoliceStation> list) {
		super(context, list);
		rowLayout = R.layout.title_spinner_layout;
	}

}
