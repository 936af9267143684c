/*
 * Backs a spinner with TrafficLocationType objects. getItem returns the model, and getView shows
 * its name in an adpater_layout row. A recycled row is reused and only its text and typeface are
 * reset.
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
import com.jalsatix.uptrafficpoliceapp.model.TrafficLocationType;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

/**
 * Spinner adapter listing traffic location types, for the marked traffic points by name in the regular typeface.
 */
public class MarkLocationAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<TrafficLocationType> list;
	Context context;
	Typeface font;

	public MarkLocationAdapter(Context context, List<TrafficLocationType> list) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list = list;
		this.context = context;

		FontFamily fontfamily = new FontFamily(context);
		font = fontfamily.getRegular();

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public TrafficLocationType getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Ids are positions, so they change if the list is reordered.
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		// v starts as the recycled row. A new row is inflated against the parent for layout params
		// but is not attached, so the spinner can add it itself.
		View v = view;
		if (view == null) {
			v = inflater.inflate(R.layout.adpater_layout, viewGroup, false);
		}

		// The text view is looked up on every bind, because no holder is kept on the row.
		TextView tv_spinner = (TextView) v.findViewById(R.id.spinner_txt);
		tv_spinner.setText(getItem(position).getName());
		tv_spinner.setTypeface(font);

		return v;

	}

}
