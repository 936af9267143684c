/*
 * Shows a fixed FAQ list built from paired question and answer string resources. onCreateView sets
 * the activity's title, fills list through repeated createFaqList calls, then hands list to a
 * FAQAdapter. The order of those calls is the order of the entries on screen.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.FAQAdapter;
import com.jalsatix.uptrafficpoliceapp.model.KeyValueModel;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.ArrayList;
import java.util.List;

public class FAQ extends Fragment{
	
	FontFamily fontFamily;
	TextView actionbar_title;
	ListView lv_faq;
	/**
	 * Must be created before any createFaqList call, because that method appends to it.
	 */
	List<KeyValueModel> list;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.faq, container, false);
		fontFamily = new FontFamily(getActivity());
		// The title view lives in the host activity's layout, so it is found through
		// getActivity().
		actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
		actionbar_title.setTypeface(fontFamily.getRegular());
		actionbar_title.setText(getResources().getString(R.string.dash_faq));

		lv_faq = (ListView) view.findViewById(R.id.lv_faq);
		list = new ArrayList<KeyValueModel>();
		Resources res = getResources();
		// Each call appends one question and its answer; move a call to change where that entry
		// appears.
		createFaqList(res.getString(R.string.ques_1),res.getString(R.string.ans1));
		createFaqList(res.getString(R.string.ques_2),res.getString(R.string.ans2));
		createFaqList(res.getString(R.string.ques_3),res.getString(R.string.ans3));
		createFaqList(res.getString(R.string.ques_4),res.getString(R.string.ans4));
		createFaqList(res.getString(R.string.ques_5),res.getString(R.string.ans5));
		createFaqList(res.getString(R.string.ques_6),res.getString(R.string.ans6));
		createFaqList(res.getString(R.string.ques_7),res.getString(R.string.ans7));
		createFaqList(res.getString(R.string.ques_8),res.getString(R.string.ans8));
		createFaqList(res.getString(R.string.ques_9),res.getString(R.string.ans9));
		createFaqList(res.getString(R.string.ques_10),res.getString(R.string.ans10));

		createFaqList(res.getString(R.string.ques_11),res.getString(R.string.ans11));
		createFaqList(res.getString(R.string.ques_12),res.getString(R.string.ans12));
		createFaqList(res.getString(R.string.ques_14),res.getString(R.string.ans14));
		createFaqList(res.getString(R.string.ques_15),res.getString(R.string.ans15));
		createFaqList(res.getString(R.string.ques_16),res.getString(R.string.ans16));
		createFaqList(res.getString(R.string.ques_17),res.getString(R.string.ans17));
		createFaqList(res.getString(R.string.ques_18),res.getString(R.string.ans18));
		createFaqList(res.getString(R.string.ques_19),res.getString(R.string.ans19));
		createFaqList(res.getString(R.string.ques_20),res.getString(R.string.ans20));
		createFaqList(res.getString(R.string.ques_21),res.getString(R.string.ans21));

		// The adapter is set only after every pair has been appended.
		lv_faq.setAdapter(new FAQAdapter(getActivity(), list));

		return view;
	}
	/**
	 * Wraps one pair in a KeyValueModel, with the question as key and the answer as value, and
	 * appends it to list.
	 */
	public void createFaqList(String ques, String ans){
		KeyValueModel model = new KeyValueModel();
		model.setKey(ques);
		model.setValue(ans);
		list.add(model);
	}

}
