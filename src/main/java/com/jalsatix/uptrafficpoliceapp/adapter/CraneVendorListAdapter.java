/*
 * Lists CraneVendor offices in cranevendor_inflater rows with the office name, mobile number,
 * telephone number and address in the regular font. When the mobile or telephone number is
 * missing, that field shows the no_available string. Each number can be tapped to start a call
 * through callOnPhone, which uses the stored context. The constructor keeps the given list by
 * reference.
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
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.CraneVendor;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

public class CraneVendorListAdapter extends BaseAdapter {
	LayoutInflater infalter;
	Context context;
	Typeface font;

	List<CraneVendor> list;

	public CraneVendorListAdapter(Context context, List<CraneVendor> list) {
		this.list = list;
		this.context = context;
		FontFamily fontFamily = new FontFamily(context);
		font = fontFamily.getRegular();
		infalter = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CraneVendor getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = infalter.inflate(R.layout.cranevendor_inflater,
					parent, false);
		}
		final CraneVendor model = getItem(position);

		TextView tv_emgtitle = (TextView) convertView
				.findViewById(R.id.tv_emgtitle);
		tv_emgtitle.setText(model.getOfficeName());
		tv_emgtitle.setTypeface(font);

		TextView tv_mobtitle = (TextView) convertView
				.findViewById(R.id.tv_mobtitle);
		tv_mobtitle.setTypeface(font);

		TextView tv_mobnum = (TextView) convertView
				.findViewById(R.id.tv_mobnum);
		// A null value and the literal text "null" both count as missing and show no_available. An
		// empty string passes this test and is shown with the suffix.
		if (model.getMobile() != null && !model.getMobile().equals("null")) {
			tv_mobnum.setText(model.getMobile() + "  \ud83d\udcf1");
		} else {
			tv_mobnum.setText(context.getResources().getString(
					R.string.no_available));
		}
		tv_mobnum.setTypeface(font);
		
		TextView tv_telephone = (TextView) convertView
				.findViewById(R.id.tv_telephone);
		tv_telephone.setTypeface(font);
		
		TextView tv_tele_num = (TextView) convertView
				.findViewById(R.id.tv_tele_num);
		tv_tele_num.setTypeface(font);
		// The telephone number follows the same missing-value rule as the mobile number and gets
		// its own fixed suffix.
		if (model.getTelephone()!= null && !model.getTelephone().equals("null")) {
			tv_tele_num.setText(model.getTelephone() + "  \u260e");
		} else {
			tv_tele_num.setText(context.getResources().getString(
					R.string.no_available));
		}
		
		
		TextView tv_loctitle = (TextView) convertView
				.findViewById(R.id.tv_loctitle);
		tv_loctitle.setTypeface(font);

		TextView tv_location = (TextView) convertView
				.findViewById(R.id.tv_location);
		tv_location.setTypeface(font);
		tv_location.setText(model.getOfficeAddress());
		// The click checks add an empty-string test on top of the display checks, so an empty
		// number is shown but never dialled.
		tv_mobnum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (model.getMobile() != null
						&& !model.getMobile().equals("null")
						&& !model.getMobile().isEmpty()) {
					callOnPhone(model.getMobile());
				}
			}
		});
		// Both listeners are set on every bind, so a recycled row calls the numbers of the item it
		// now shows.
		tv_tele_num.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (model.getTelephone() != null
						&& !model.getTelephone().equals("null")
						&& !model.getTelephone().isEmpty()) {
			callOnPhone(model.getTelephone());
				}
			}
		});

		return convertView;
	}

	/**
	 * Prefixes the number with tel: and starts ACTION_CALL from the stored context. This places
	 * the call directly and needs the CALL_PHONE permission.
	 */
	public void callOnPhone(String mobilenumber) {
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + mobilenumber));
		context.startActivity(callIntent);
	}
}
