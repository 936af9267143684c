/*
 * Binds a list of EmergencyAssignModel records to rows inflated from emergency_inflater, one row
 * per list index. Each row shows the title, assign date, name, mobile number, email, location and
 * an optional landmark, all in the regular font from FontFamily. The constructor keeps the list by
 * reference, and getCount and getView read it again on every call. Tapping the mobile number
 * starts a phone call through callOnPhone, which uses the stored context.
 */
package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.model.EmergencyAssignModel;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

public class AssignEmergencyAdapter extends BaseAdapter {
	LayoutInflater infalter;
	Context context;
	Typeface font;

	List<EmergencyAssignModel> list;

	public AssignEmergencyAdapter(Context context,
			List<EmergencyAssignModel> list) {
		this.list = list;
		this.context = context;
		FontFamily fontFamily=new FontFamily(context);
		font=fontFamily.getRegular();
		infalter = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public EmergencyAssignModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows come back with the previous item's values, so every shown field below is
		// set again on each call.
		if (convertView == null) {
			convertView = infalter.inflate(R.layout.emergency_inflater, parent,
					false);
		}
		// Declared final so the click listener created below can read this row's item.
		final EmergencyAssignModel model = getItem(position);

		TextView tv_emgtitle = (TextView) convertView
				.findViewById(R.id.tv_emgtitle);
		tv_emgtitle.setText(model.getEmergencyTitle());
		tv_emgtitle.setTypeface(font);

		TextView tv_date_title = (TextView) convertView
				.findViewById(R.id.tv_date_title);
		tv_date_title.setTypeface(font);

		TextView tv_date = (TextView) convertView.findViewById(R.id.tv_date);
		tv_date.setText(model.getAssignDate());
		tv_date.setTypeface(font);

		TextView tv_nametitle = (TextView) convertView
				.findViewById(R.id.tv_nametitle);
		tv_nametitle.setTypeface(font);

		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		// The last name is appended only when it is non-null and non-empty, so a first name "X"
		// with last name "Y" gives "X Y", and with an empty last name gives just "X".
		if(model.getLastName()!=null&&!model.getLastName().isEmpty())
		{
		tv_name.setText(model.getFirstName()+" "+model.getLastName());
		}
		else
		{
		tv_name.setText(model.getFirstName());	
		}
		tv_name.setTypeface(font);

		TextView tv_mobtitle = (TextView) convertView
				.findViewById(R.id.tv_mobtitle);
		tv_mobtitle.setTypeface(font);

		TextView tv_mobnum = (TextView) convertView
				.findViewById(R.id.tv_mobnum);
		// The number is followed by two spaces and a fixed symbol, while the click handler below
		// dials only non-null, non-empty numbers.
		tv_mobnum.setText(model.getMobileNo()+"  \u260e");
		tv_mobnum.setTypeface(font);

		TextView tv_emailtitle = (TextView) convertView
				.findViewById(R.id.tv_emailtitle);
		tv_emailtitle.setTypeface(font);

		TextView tv_email = (TextView) convertView.findViewById(R.id.tv_email);
		tv_email.setText(model.getEmailId());
		tv_email.setTypeface(font);
		
		TextView tv_loctitle = (TextView) convertView
				.findViewById(R.id.tv_loctitle);
		tv_loctitle.setTypeface(font);
		
		TextView tv_location = (TextView) convertView
				.findViewById(R.id.tv_location);
		tv_location.setText(model.getLocationDetail());
		tv_location.setTypeface(font);
		
		TextView tv_landtitle = (TextView) convertView
				.findViewById(R.id.tv_landtitle);
		tv_landtitle.setTypeface(font);
		
		LinearLayout linear_landmark = (LinearLayout) convertView
				.findViewById(R.id.linear_landmark);
		TextView tv_lankmark = (TextView) convertView
				.findViewById(R.id.tv_lankmark);
	
		// The landmark row shows whenever the value is non-null, including an empty string, and
		// GONE removes its space entirely.
		if(model.getLandmark()!=null)
		{
			linear_landmark.setVisibility(View.VISIBLE);
			tv_lankmark.setText(model.getLandmark());
			tv_lankmark.setTypeface(font);
		}
		else
		{
			linear_landmark.setVisibility(View.GONE);
		}
		// The listener is replaced on every bind, so a recycled row dials the number of the item
		// it now shows.
		tv_mobnum.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			if(model.getMobileNo()!=null&&!model.getMobileNo().isEmpty())
				{
				callOnPhone(model.getMobileNo());
				}
			}
		});
		return convertView;
	}
	/**
	 * Builds a tel: URI from the raw number, so "1234" becomes tel:1234. It then starts
	 * ACTION_CALL, which places the call directly instead of opening the dialer, and Android
	 * requires the CALL_PHONE permission for it.
	 */
	public void callOnPhone(String mobilenumber) {
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + mobilenumber));
		context.startActivity(callIntent);
	}
}
