package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

/**
 * Adapter for a plain list of strings, each shown in an adpater_layout row unless a subclass
 * names another row.
 */
public class BaseSpinAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<String> list;
	Context context;
	Typeface font;
	int rowLayout, textId;

	public BaseSpinAdapter(Context context, List<String> list) {
		// Default row: adpater_layout, with the text in spinner_txt.
		this(context, list, R.layout.adpater_layout, R.id.spinner_txt);
	}

	/**
	 * For lists of strings shown in another row layout, the text in its view textId.
	 */
	protected BaseSpinAdapter(Context context, List<String> list, int rowLayout, int textId) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list = list;
		this.context = context;
		this.rowLayout = rowLayout;
		this.textId = textId;

		FontFamily fontfamily = new FontFamily(context);
		font = fontfamily.getRegular();

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is assumed to come from rowLayout; a row without textId would fail below.
		if (convertView == null) {
			convertView = inflater.inflate(rowLayout, parent,
					false);
		}
		TextView tv_spinner = (TextView) convertView
				.findViewById(textId);
		// BaseAdapter's getDropDownView calls getView, so the dropdown rows look the same as the
		// closed spinner.
		tv_spinner.setText(getItem(position));
		tv_spinner.setTypeface(font);
		return convertView;
	}
}
