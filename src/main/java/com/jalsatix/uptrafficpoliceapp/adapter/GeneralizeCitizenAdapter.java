/*
 * Lists GeneralCitizenModel items as list_citizen_inflater rows, each with a checkbox and a title
 * from getKey in the regular font. The model's checked flag holds the selection: each bind copies
 * it into the checkbox, and each checkbox click flips it in the model. Callers therefore read the
 * selections from the list, not from the views.
 */
package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.model.GeneralCitizenModel;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

public class GeneralizeCitizenAdapter extends BaseAdapter{
	LayoutInflater inflater;
	List<GeneralCitizenModel> list;
	Context context;
	Typeface font;

	public GeneralizeCitizenAdapter(Context context,
			List<GeneralCitizenModel> list) {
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
	public GeneralCitizenModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_citizen_inflater, parent,
					false);
		}
		final CheckBox isCheck = (CheckBox) convertView.findViewById(R.id.check_box);
		// Setting the box from the model on each bind stops a recycled row from showing another
		// item's tick.
		isCheck.setChecked(getItem(position).isChecked());
		// A new listener replaces the old one on each bind, and position is final, so the listener
		// always refers to the item this row now shows.
		isCheck.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only the model changes here, because the click has already flipped the box's own
				// state and the two stay in step. An unchecked item becomes checked on the first
				// tap and unchecked again on the second.
				if(getItem(position).isChecked())
				{
					getItem(position).setChecked(false);
				}
				else
				{
					getItem(position).setChecked(true);
				}
			}
		});
		TextView listTitle=(TextView) convertView.findViewById(R.id.listTitle);
		listTitle.setText(getItem(position).getKey());
		listTitle.setTypeface(font);
		LinearLayout linear_view = (LinearLayout) convertView.findViewById(R.id.linear_view);
		// consumes row clicks so only the checkbox toggles the item
		linear_view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		return convertView;
	}
}
