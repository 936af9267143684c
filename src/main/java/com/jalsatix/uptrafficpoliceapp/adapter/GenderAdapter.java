/*
 * Feeds GenderModel items into a spinner or list. Each row is an adpater_layout view whose
 * spinner_txt shows getGender in the regular font from FontFamily. The list is kept by reference,
 * its size gives the row count, and each item's id is its position.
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
import com.jalsatix.uptrafficpoliceapp.citizenmodel.GenderModel;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.ArrayList;

public class GenderAdapter extends BaseAdapter{
	LayoutInflater inflater;
	ArrayList<GenderModel> list;
	Context context;
	Typeface font;

	public GenderAdapter(Context context,
			ArrayList<GenderModel> list) {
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
	public GenderModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflating with the parent and false applies the layout's parameters without attaching
		// the row, because the AdapterView attaches it itself.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adpater_layout, parent,
					false);
		}
		TextView tv_spinner = (TextView) convertView
				.findViewById(R.id.spinner_txt);
		tv_spinner.setText(getItem(position).getGender());
		tv_spinner.setTypeface(font);
		return convertView;
	}
}
