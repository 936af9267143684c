package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;

import java.util.List;

/**
 * Spinner of strings whose first entry is the prompt (category, time spent); the rows are those of
 * BaseSpinAdapter.
 */
public class StringListAdapter extends BaseSpinAdapter {

	/**
	 * The list is passed on unchanged, prompt included as its first string.
	 */
	public StringListAdapter(Context context, List<String> list) {
		super(context, list);
	}
}
