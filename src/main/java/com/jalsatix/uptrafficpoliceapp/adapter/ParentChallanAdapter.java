/*
 * Fills parent_challan_item rows from IncidentChallan models: the notice number in the bold
 * typeface, and the challan date and vehicle registration number in the regular one. Both
 * typefaces come from one FontFamily made in the constructor. Recycled rows are reused, and all
 * three views are looked up and set on every bind.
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
import com.jalsatix.uptrafficpoliceapp.model.IncidentChallan;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

/**
 * Challans found for a vehicle: notice number, challan date and vehicle number of each; a tapped
 * row opens its details.
 */
public class ParentChallanAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<IncidentChallan> list;
	Context context;
	/**
	 * fontBold is used only for the notice number; font is used for the other two fields.
	 */
	Typeface font, fontBold;

	public ParentChallanAdapter(Context context, List<IncidentChallan> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FontFamily fontFamily = new FontFamily(context);
		font = fontFamily.getRegular();
		fontBold = fontFamily.getBold();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public IncidentChallan getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not notice numbers.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when none is recycled, and it is not attached to the parent.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.parent_challan_item, parent,
					false);
		}
		// Read once per bind and used for all three fields.
		IncidentChallan challan = getItem(position);
		TextView tv_notice = (TextView) convertView.findViewById(R.id.tv_notice);
		tv_notice.setText(challan.getNoticeNo());
		tv_notice.setTypeface(fontBold);
		TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
		// The date is shown as the model holds it, with no formatting here.
		tv_date.setText(challan.getChallanDate());
		tv_date.setTypeface(font);
		TextView tv_vehicle = (TextView) convertView.findViewById(R.id.tv_vehicle);
		tv_vehicle.setText(challan.getVehicleRegNo());
		tv_vehicle.setTypeface(font);
		return convertView;
	}
}
