package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;

import com.jalsatix.uptrafficpoliceapp.model.District;

import java.util.ArrayList;

/**
 * Spinner adapter listing the districts of the marked traffic points.
 */
public class MarkedDistrictAdapter extends DistrictAdapter {

	public MarkedDistrictAdapter(Context context, ArrayList<District> list) {
		// Binds like DistrictAdapter; only the list type is narrowed to ArrayList.
		super(context, list);
	}

}
