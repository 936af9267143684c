package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;

import com.jalsatix.uptrafficpoliceapp.citizenmodel.GenderModel;

import java.util.ArrayList;

/**
 * Spinner adapter listing genders under a small title, which the screen shows once a gender is
 * chosen.
 */
public class ProfileGenderAdapter extends GenderAdapter {

	/**
	 * Everything is inherited from GenderAdapter; the list is passed on as given.
	 */
	public ProfileGenderAdapter(Context context, ArrayList<GenderModel> list) {
		super(context, list);
	}

}
