/*
 * Checkbox list of OffenceMasters in vehicle_type_inflater rows. Each bind sets the box from the
 * model's flag, and a click writes the box's new state back, so the models keep the selection
 * through row recycling.
 */
package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.model.OffenceMasters;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

/**
 * Checkbox list of offences; the ticked state is kept on each model, where PhotoChallan reads it
 * when saving.
 */
public class OffenceMasterAdapter extends BaseAdapter {

	LayoutInflater inflater;
	/**
	 * The flags live on these shared models, so any holder of the same list sees the ticks.
	 */
	List<OffenceMasters> list;
	Context context;
	Typeface font;

	public OffenceMasterAdapter(Context context, List<OffenceMasters> list) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	public OffenceMasters getItem(int i) {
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
			v = inflater.inflate(R.layout.vehicle_type_inflater, viewGroup, false);
		}

		CheckBox isCheck = (CheckBox) v.findViewById(R.id.check_box);
		// setChecked does not run a click listener, so restoring a recycled row's state changes no
		// model.
		isCheck.setChecked(getItem(position).isChecked());
		// Each bind sets a new listener that captures this call's position. A recycled row
		// therefore always writes to the item it is showing now.
		isCheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Reads the box after the click has toggled it: an unticked box that is tapped
				// reports true, and the model is set to true.
				getItem(position).setChecked(((CheckBox) view).isChecked());
			}
		});

		// The title view holds the offence name.
		TextView listTitle = (TextView) v.findViewById(R.id.listTitle);
		listTitle.setText(getItem(position).getName());
		listTitle.setTypeface(font);

		return v;
	}

}
