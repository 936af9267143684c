/*
 * Builds grid tiles from District entries, used here only for an icon and a name. getView inflates
 * a social_media_item tile or reuses the one the grid passes back. It then puts the entry's icon
 * resource into image_icon and its name, in the regular typeface, into tv_name. The list is the
 * caller's own and is read on each call.
 */
package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

/**
 * Grid adapter for social pages and police apps: each tile shows the entry's icon and name.
 */
public class SocialMediaAdapter extends BaseAdapter {
	LayoutInflater inflater;
	/**
	 * Only getIcon and getName are read from each entry; getIcon must return a drawable resource
	 * id, since it goes to setImageResource.
	 */
	List<District> list;
	Context context;
	Typeface font;

	public SocialMediaAdapter(Context context, List<District> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The typeface is loaded once and applied to every tile's label.
		FontFamily fontFamily = new FontFamily(context);
		font = fontFamily.getRegular();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public District getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup grid) {
		// Tiles scrolled off the grid come back as convertView and are refilled rather than
		// inflated again.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.social_media_item, grid,
					false);
		}
		District model = getItem(position);
		ImageView image_icon = (ImageView) convertView
				.findViewById(R.id.image_icon);
		// Icon and name are both set each time, so a reused tile shows nothing of the entry it
		// held before.
		image_icon.setImageResource(model.getIcon());
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		tv_name.setText(model.getName());
		tv_name.setTypeface(font);
		return convertView;
	}
}
