package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

/**
 * Duty points to choose from; each row is checkable, so the list's single choice marks the picked
 * point.
 */
public class ChangeLocationAdapters extends BaseAdapter {
	LayoutInflater inflater;
	List<String> list;
	Context context;
	Typeface font;

	public ChangeLocationAdapters(Context context, List<String> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FontFamily fontFamily = new FontFamily(context);
		font = fontFamily.getRegular();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.change_location_item, parent,
					false);
		}
		TextView tv_location = (TextView) convertView
				.findViewById(R.id.tv_location);
		tv_location.setText(getItem(position));
		tv_location.setTypeface(font);
		return convertView;
	}
}
