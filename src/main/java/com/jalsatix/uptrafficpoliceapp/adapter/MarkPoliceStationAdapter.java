package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;

import com.jalsatix.uptrafficpoliceapp.model.PoliceStation;

import java.util.ArrayList;

/**
 * Spinner adapter listing the police stations of a traffic point; its row holds the spinner_title
 * caption that MarkLocation shows above a chosen station.
 */
public class MarkPoliceStationAdapter extends PoliceStationAdapter {

	public MarkPoliceStationAdapter(Context context, ArrayList<PoliceStation> list) {
		// Rows and binding are exactly those of PoliceStationAdapter.
		super(context, list);
	}

}
