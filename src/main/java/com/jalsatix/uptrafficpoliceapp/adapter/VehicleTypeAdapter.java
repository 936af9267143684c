/*
 * Lists vehicle types as rows with a checkbox and a name. Each row's checked state is kept in its
 * VehicleMasters model instead of the view, so a caller can read the selection back from the list
 * it passed in.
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
import com.jalsatix.uptrafficpoliceapp.model.VehicleMasters;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

public class VehicleTypeAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<VehicleMasters> list;
	Context context;
	
	Typeface font;
	
	public VehicleTypeAdapter(Context context, 
			List<VehicleMasters> list) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list = list;
		this.context = context;
		
	
		FontFamily fontfamily=new FontFamily(context);
		 font=fontfamily.getRegular();
		
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public VehicleMasters getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		View v = view;
		if(view==null){
			v = inflater.inflate(R.layout.vehicle_type_inflater, viewGroup, false);
		}

		 CheckBox isCheck=(CheckBox) v.findViewById(R.id.check_box);
			// A recycled row would otherwise show the previous row's tick, so the box is reset
			// from the model on every bind.
			isCheck.setChecked(getItem(position).isChecked());
				isCheck.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						// The click flips the model's flag to match the toggle the CheckBox has
						// already made on itself, using the position captured for this binding.
						if (getItem(position).isChecked()) {
							getItem(position).setChecked(false);
						} else {
							getItem(position).setChecked(true);
						}
					}
				});

			// The name uses the regular typeface loaded once in the constructor.
			final TextView listTitle=(TextView) v.findViewById(R.id.listTitle);
			listTitle.setText(getItem(position).getName());
			listTitle.setTypeface(font);
			LinearLayout linear_view=(LinearLayout) v.findViewById(R.id.linear_view);
			linear_view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
				}
			});
			
		return v;
	}
	
}
