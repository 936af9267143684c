/*
 * Feeds RestrictionMasterList entries to a spinner, one adpater_layout row per type, each showing
 * its name in the regular typeface. getCount and getItem read the caller's list as it stands, and
 * getView recycles rows the spinner hands back. Only spinner_txt is written here.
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
import com.jalsatix.uptrafficpoliceapp.model.RestrictionMasterList;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

/**
 * Spinner adapter listing alert (restriction) types by name; its row also holds the spinner_title
 * caption that CreateAlert shows above a chosen type.
 */
public class RestrictionTypeAdapter extends BaseAdapter {

	LayoutInflater inflater;
	List<RestrictionMasterList> list;
	Context context;
	Typeface font;

	public RestrictionTypeAdapter(Context context, List<RestrictionMasterList> list) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list = list;
		this.context = context;

		// One typeface instance is created per adapter and shared by all rows.
		FontFamily fontfamily = new FontFamily(context);
		font = fontfamily.getRegular();

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public RestrictionMasterList getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is the position, so it is not tied to the restriction itself and changes if the
		// list is reordered.
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		View v = view;
		// A row is inflated only when the spinner passes null; otherwise the given view is reused.
		if (view == null) {
			v = inflater.inflate(R.layout.adpater_layout, viewGroup, false);
		}

		TextView tv_spinner = (TextView) v.findViewById(R.id.spinner_txt);
		// The name is written on every bind because a reused row may still show another type.
		tv_spinner.setText(getItem(position).getName());
		tv_spinner.setTypeface(font);

		return v;

	}

}
