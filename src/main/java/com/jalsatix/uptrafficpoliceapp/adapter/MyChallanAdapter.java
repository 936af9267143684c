/*
 * Fills two-column offence_fine_item rows from KeyValueModel pairs: the key goes to tv_offence and
 * the value to tv_fine. Neither is converted, so any formatting must already be in the strings.
 * Recycled rows are reused and both texts are set again on every bind.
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
import com.jalsatix.uptrafficpoliceapp.model.KeyValueModel;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

/**
 * Offences of one challan: the key is the offence name and the value its fine, already formatted.
 */
public class MyChallanAdapter extends BaseAdapter {
	LayoutInflater inflater;
	/**
	 * Held by reference, so changes show only after the list is refreshed.
	 */
	List<KeyValueModel> list;
	Context context;
	Typeface font;

	public MyChallanAdapter(Context context, List<KeyValueModel> list) {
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
	public KeyValueModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not ids taken from the pairs.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when none is recycled. It is not attached to the parent,
		// which adds it itself.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.offence_fine_item, parent,
					false);
		}
		TextView tv_offence = (TextView) convertView
				.findViewById(R.id.tv_offence);
		tv_offence.setText(getItem(position).getKey());
		tv_offence.setTypeface(font);
		TextView tv_fine = (TextView) convertView.findViewById(R.id.tv_fine);
		// Shown exactly as stored, without a currency sign or rounding.
		tv_fine.setText(getItem(position).getValue());
		tv_fine.setTypeface(font);
		return convertView;
	}
}
