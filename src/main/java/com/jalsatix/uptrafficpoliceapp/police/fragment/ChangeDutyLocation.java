/*
 * Shows the "change duty point" screen: it inflates its layout, retitles the host activity's
 * action bar and lists seven fixed location names through a ChangeLocationAdapters. The submit
 * button is only found and given the regular font.
 */
package com.jalsatix.uptrafficpoliceapp.police.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.ChangeLocationAdapters;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.ArrayList;
import java.util.List;

public class ChangeDutyLocation extends Fragment{

	Typeface font;
	TextView actionbar_title;
	ListView list_location;
	List<String>list;
	Button btn_sumbit;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.change_duty_location,
				container, false);
		font = new FontFamily(getActivity()).getRegular();
		// The title view lives in the host activity's layout, not in this fragment's view, so the
		// host must contain actionbar_title or the cast call fails.
		actionbar_title = (TextView)getActivity().findViewById(R.id.actionbar_title);
		actionbar_title.setText(getResources().getString(R.string.change_duty_point));
		actionbar_title.setTypeface(font);
		list = new ArrayList<>();
		list_location = (ListView)view.findViewById(R.id.list_location);

		// The locations are hard-coded here in display order; the adapter shows whatever this list
		// holds when it is attached below.
		list.add("Char Bagh");
		list.add("Gomti Nagar");
		list.add("Hazrat Ganj");
		list.add("Hussain Ganj");
		list.add("Jawahar Bhawan");
		list.add("Kaiser Bagh");
		list.add("Lal Bagh");

		list_location.setAdapter(new ChangeLocationAdapters(getActivity(), list));
		
		btn_sumbit= (Button) view.findViewById(R.id.btn_sumbit);
		btn_sumbit.setTypeface(font);
		return view;
	}

}
