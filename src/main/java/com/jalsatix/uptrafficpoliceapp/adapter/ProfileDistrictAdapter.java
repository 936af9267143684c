package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.ArrayList;

/**
 * Spinner adapter listing districts by name under a small title, which the screen shows once a
 * district is chosen.
 */
public class ProfileDistrictAdapter extends BaseAdapter {

	LayoutInflater inflater;
	ArrayList<District> list;
	Context context;
	Typeface font;

	public ProfileDistrictAdapter(Context context, ArrayList<District> list) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list = list;
		this.context = context;

		FontFamily fontfamily = new FontFamily(context);
		font = fontfamily.getRegular();

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public District getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		View v = view;
		if (view == null) {
			v = inflater.inflate(R.layout.title_spinner_layout, viewGroup, false);
		}

		TextView tv_spinner = (TextView) v.findViewById(R.id.spinner_txt);
		tv_spinner.setText(getItem(position).getName());
		tv_spinner.setTypeface(font);

		return v;

	}

}
