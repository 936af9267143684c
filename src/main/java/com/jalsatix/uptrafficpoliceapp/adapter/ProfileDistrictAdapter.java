package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;

import com.jalsatix.uptrafficpoliceapp.model.District;

import java.util.ArrayList;

/**
 * Spinner adapter listing districts under a small title, which the screen shows once a district
 * is chosen.
 */
public class ProfileDistrictAdapter extends DistrictAdapter {

	/**
	 * Everything is inherited from DistrictAdapter; the list is passed on as given.
	 */
	public ProfileDistrictAdapter(Context context, ArrayList<District> list) {
		super(context, list);
	}

}
