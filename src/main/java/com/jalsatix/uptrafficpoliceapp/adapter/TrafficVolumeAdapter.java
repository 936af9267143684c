/*
 * Shows a fixed set of five rows, each with a speed spinner and a reason spinner, and turns the
 * chosen speed into a traffic volume label and colour. Both option lists are built once in the
 * constructor and shared by every row. Selections live only in the spinners: getItem returns null
 * and nothing is stored back.
 */
package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.ArrayList;

public class TrafficVolumeAdapter extends BaseAdapter{

	LayoutInflater inflater;
	ArrayList<String> list,reasonList;
	
	Typeface font,fontBold;
	Context context;
	public TrafficVolumeAdapter(Context context) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.context = context;
		
		list = getSpeedSpinner();
		reasonList = getReason();
		font = new FontFamily(context).getRegular();
		fontBold = new FontFamily(context).getBold();
		
	}
	@Override
	public int getCount() {
		// The row count is fixed at five and does not depend on any data list.
		return 5;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		
		View v = view;
		if(view==null){
			v = inflater.inflate(R.layout.traffic_volume_item, container, false);
		}
		
		TextView tv_directions=(TextView) v.findViewById(R.id.tv_directions);
		final TextView tv_trafficvol=(TextView) v.findViewById(R.id.tv_trafficvol);
		tv_trafficvol.setTypeface(fontBold);
		tv_directions.setTypeface(font);
		
		final Spinner spn_speed=(Spinner) v.findViewById(R.id.spn_speed);
		// New spinner adapters are attached on every call, including for recycled rows.
		spn_speed.setAdapter(new BaseSpinAdapter(context,list));
		final Spinner spn_reason=(Spinner) v.findViewById(R.id.spn_reason);
		spn_reason.setAdapter(new BaseSpinAdapter(context, reasonList));
		spn_speed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The selected string and this row's own label view are passed to
				// check_speedstatus.
				String speed = (String) parent.getItemAtPosition(position);

				check_speedstatus(tv_trafficvol, speed);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		return v;
	}
	
	private ArrayList<String> getSpeedSpinner() {
		ArrayList<String> list=new ArrayList<String>();
		// The first entry is a placeholder; check_speedstatus matches these exact strings, so any
		// edit here must be mirrored there.
		list.add("Select Speed");
		list.add("0 Kmph");
		list.add("10 Kmph");
		list.add("20 Kmph");
		list.add("30 Kmph");
		list.add("40 Kmph");
		list.add("50 Kmph");
		
		return list;
	}
	
	private ArrayList<String> getReason() {
		ArrayList<String> list=new ArrayList<String>();
		list.add("Select Reason");
		list.add("Diversion");
		list.add("Religious/Festival");
		list.add("Breakdown of vehicle");
		list.add("Construction/Repair work");
		list.add("Other");
		return list;
	}
	/**
	 * Maps a speed string to a label and colour: 0 Kmph gives Very Heavy, 10 gives Heavy, 20 or 30
	 * give Moderate, and 40 or 50 give Normal, each with its own colour, while the placeholder
	 * gives N/A. A string outside the list leaves value empty and colour 0.
	 */
	private void check_speedstatus(TextView tv,String selectedKM) {
		String value="";
		int text_color = 0;
		if (selectedKM.equals("Select Speed")) {
			tv.setText("Traffic Volume is : N/A");
			tv.setTextColor(Color.parseColor("#6d6e70"));
		} else {
			if (selectedKM.equals("0 Kmph")) {
				value = "Very Heavy";
				text_color = Color.parseColor("#D50000");
			} else if (selectedKM.equals("10 Kmph")) {
				value = "Heavy";
				text_color = Color.parseColor("#D50000");
			} else if (selectedKM.equals("20 Kmph")
					|| selectedKM.equals("30 Kmph")) {
				value = "Moderate";
				text_color = Color.parseColor("#FF6F00");
			} else if (selectedKM.equals("40 Kmph")
					|| selectedKM.equals("50 Kmph")) {
				value = "Normal";
				text_color = Color.parseColor("#1B5E20");
			}
			tv.setText("Traffic Volume is : " + value);
			tv.setTextColor(text_color);
		}

	}

}
