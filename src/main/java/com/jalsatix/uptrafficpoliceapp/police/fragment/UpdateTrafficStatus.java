/*
 * Shows the traffic status update screen: it sets the host's title and typeface, fills a
 * non-scrolling list from TrafficVolumeAdapter and gives tv_choraha the bold face. It also turns
 * the host activity's right-hand icon into a settings button that opens CitizenSecondController.
 */
package com.jalsatix.uptrafficpoliceapp.police.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.TrafficVolumeAdapter;
import com.jalsatix.uptrafficpoliceapp.citizen.CitizenSecondController;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.widget.NonScrollListView;

public class UpdateTrafficStatus extends Fragment
{

	TextView actionbar_title,tv_choraha;
	Typeface font;
	ImageView iv_right;
	Button btn_update;
	NonScrollListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.live_traffic_update, container,false);

		actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
		// iv_right lives in the host activity, so the image, visibility and click listener set
		// below stay on it after this fragment's view is gone.
		iv_right = (ImageView) getActivity().findViewById(R.id.iv_right);
		font = new FontFamily(getActivity()).getRegular();

		actionbar_title.setTypeface(font);
		actionbar_title.setText(getResources().getString(R.string.update_traffic_status));

		listView = (NonScrollListView) view.findViewById(R.id.listView);
		listView.setAdapter(new TrafficVolumeAdapter(getActivity()));

		btn_update = (Button)view.findViewById(R.id.btn_update);
		tv_choraha =(TextView)view.findViewById(R.id.tv_choraha);
		tv_choraha.setTypeface(new FontFamily(getActivity()).getBold());

		iv_right.setImageResource(R.drawable.setting);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The value 6 goes into the shared DataHolder singleton before navigation, so it
				// is in place by the time CitizenSecondController starts.
				DataHolder.getInstance().setCitizenControlPos(6);
				CommonClass.goToNextScreen(getActivity(), CitizenSecondController.class, false);
			}
		});

		return view;

	}

}
