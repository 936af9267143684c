/*
 * Renders question and answer pairs from KeyValueModel items in faq_list_item rows. The key is
 * shown as the question in bold and the value as the answer in regular type. Both fonts are loaded
 * once from FontFamily in the constructor.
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
import com.jalsatix.uptrafficpoliceapp.model.KeyValueModel;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

public class FAQAdapter extends BaseAdapter {
	List<KeyValueModel> list;
	Context context;
	/**
	 * Both fonts are loaded once and shared by every row, so binding does not load them again.
	 */
	Typeface fontRegular, fontBold;
	LayoutInflater inflater;

	public FAQAdapter(Context context, List<KeyValueModel> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FontFamily fontFamily = new FontFamily(context);
		fontRegular = fontFamily.getRegular();
		fontBold = fontFamily.getBold();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public KeyValueModel getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup grid) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.faq_list_item, grid, false);
		}

		// Both texts are set on each call because a recycled row still holds the previous question
		// and answer.
		TextView tv_ques = (TextView) convertView.findViewById(R.id.tv_ques);
		tv_ques.setText(getItem(position).getKey());
		tv_ques.setTypeface(fontBold);
		TextView tv_ans = (TextView) convertView.findViewById(R.id.tv_ans);
		tv_ans.setText(getItem(position).getValue());
		tv_ans.setTypeface(fontRegular);

		return convertView;
	}
}
