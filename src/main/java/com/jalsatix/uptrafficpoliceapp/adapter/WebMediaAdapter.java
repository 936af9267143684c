/*
 * Fills a grid with web_media_item tiles, each showing only the icon resource of its District
 * entry in image_logo. No typeface is loaded, since no text is drawn. The entries' other fields
 * are not read by this adapter.
 */
package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.model.District;

import java.util.List;

/**
 * Grid adapter for the websites: every entry carries the same name, so a tile shows only the
 * site's logo.
 */
public class WebMediaAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<District> list;
	Context context;

	public WebMediaAdapter(Context context, List<District> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// A tile passed back by the grid is reused; a new one is inflated only when convertView is
		// null.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.web_media_item, grid,
					false);
		}
		ImageView image_logo = (ImageView) convertView
				.findViewById(R.id.image_logo);
		// The logo is set on every call, so a reused tile switches to the image for its new
		// position; the value must be a drawable resource id.
		image_logo.setImageResource(getItem(position).getIcon());
		return convertView;
	}
}
