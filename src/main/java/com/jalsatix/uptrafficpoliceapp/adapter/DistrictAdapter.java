/*
 * Backs a spinner with District objects. getItem returns the District itself, so a caller can cast
 * the selected item and read its id, while the row shows only its name.
 */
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

import java.util.List;

/**
 * Spinner adapter listing districts by name; the selected row is an adpater_layout, whose
 * linear_spn and spinner_txt the screens restyle.
 */
public class DistrictAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<District> list;
	Context context;
	Typeface font;

	public DistrictAdapter(Context context, List<District> list) {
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
	public District getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, not district ids, so they change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when no recycled view is passed in; a reused row gets new
		// text and typeface.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adpater_layout, parent,
					false);
		}
		TextView tv_spinner = (TextView) convertView
				.findViewById(R.id.spinner_txt);
		tv_spinner.setText(getItem(position).getName());
		tv_spinner.setTypeface(font);
		return convertView;
	}
}
