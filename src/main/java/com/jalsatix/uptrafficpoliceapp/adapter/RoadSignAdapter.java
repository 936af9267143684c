package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;

import com.jalsatix.uptrafficpoliceapp.citizenmodel.DashBoardModel;

import java.util.List;

/**
 * Grid adapter for road signs, each a sign image and its meaning, in the dashboard's tiles.
 */
public class RoadSignAdapter extends DashboardAdapter {

	/**
	 * All drawing comes from DashboardAdapter; the list of signs is passed on as given.
	 */
	public RoadSignAdapter(Context context, List<DashBoardModel> list) {
		super(context, list);
	}

}
