/*
 * Builds a list screen with a parallax header (picture, title and description) above the report
 * entries from UtilFunction.getReportList, and hides the layout's submit button. A tap on entry 1
 * or 2 first stores that position in the DataHolder singleton and then opens
 * CitizenSecondController, so the position is already set when the next screen is launched.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.ReportIssueAdapter;
import com.jalsatix.uptrafficpoliceapp.citizen.CitizenSecondController;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.UtilFunction;
import com.jalsatix.uptrafficpoliceapp.widget.ParallaxListView;

public class ReportIssues extends Fragment{
	Button btn_sumbit;
	ParallaxListView listViolation;
	ImageView image_parallex_title;
	TextView tv_parallex_title;
	TextView tv_desc;
	FontFamily fontFamily;
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.citizen_list_layout, container, false);
		fontFamily = new FontFamily(getActivity());
		
		btn_sumbit = (Button)view.findViewById(R.id.btn_sumbit);
		// This screen only lists entries, so the layout's submit button is removed from view and
		// takes no space.
		btn_sumbit.setVisibility(View.GONE);
		listViolation = (ParallaxListView)view.findViewById(R.id.listViolation);
		LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The header is inflated with no parent, which the InflateParams suppression above allows.
		// As a result, its root layout attributes are not applied from a parent.
		View header = li.inflate(R.layout.parallex_view, null);
		tv_parallex_title = (TextView)header.findViewById(R.id.tv_parallex_title);
		tv_desc = (TextView)header.findViewById(R.id.tv_desc);
		image_parallex_title = (ImageView)header.findViewById(R.id.image_parallex_title);
		image_parallex_title.setImageResource(R.drawable.report_screen);
		tv_parallex_title.setText(getResources().getString(R.string.dash_report_issue));
		tv_parallex_title.setTypeface(fontFamily.getBold());
		tv_desc.setTypeface(fontFamily.getRegular());
		tv_desc.setText(getResources().getString(R.string.report_issues_value));
		// The header's title and description get their bold and regular fonts before the header is
		// attached to the list.
		listViolation.addParallaxedHeaderView(header);
		
		listViolation.setAdapter(new ReportIssueAdapter(getActivity(), UtilFunction.getReportList(getActivity())));
		listViolation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int positon,
					long id) {
				
				// Only positions 1 and 2 lead anywhere; a tap at position 0 or 3, for example,
				// does nothing. The position is stored before navigating.
				if (positon==1 || positon==2) {
					DataHolder.getInstance().setCitizenControlPos(positon);
					CommonClass.goToNextScreen(getActivity(), CitizenSecondController.class, false);
				}
			}
		});
		return view;
	}
}
