/*
 * Supplies rows for a spinner or list of EmergencyHandlingMasters, each row an adpater_layout view
 * whose spinner_txt shows the item's getEmergency text in the regular font. Rows are recycled
 * through convertView, and each item's id is its position.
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
import com.jalsatix.uptrafficpoliceapp.model.EmergencyHandlingMasters;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

public class EmergencyAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<EmergencyHandlingMasters> list;
	Context context;
	Typeface font;

	public EmergencyAdapter(Context context,
			List<EmergencyHandlingMasters> list) {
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
	public EmergencyHandlingMasters getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adpater_layout, parent,
					false);
		}
		// Only this one text view is set, so its text and font make up the whole row state. The
		// drop-down view is not overridden here, so BaseAdapter's default of calling getView
		// applies to it as well.
		TextView tv_spinner = (TextView) convertView
				.findViewById(R.id.spinner_txt);
		tv_spinner.setText(getItem(position).getEmergency());
		tv_spinner.setTypeface(font);
		return convertView;
	}

}
