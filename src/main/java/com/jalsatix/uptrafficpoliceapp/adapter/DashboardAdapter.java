/*
 * Fills a grid of dashboard tiles from DashBoardModel items, and each tile shows an icon drawable
 * and a title in the regular font from FontFamily. Tiles are inflated from dash_grid_inflater and
 * recycled through convertView, and each item's id is its position.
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
import com.jalsatix.uptrafficpoliceapp.citizenmodel.DashBoardModel;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

public class DashboardAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<DashBoardModel> list;
	Context context;
	Typeface font;

	public DashboardAdapter(Context context, List<DashBoardModel> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FontFamily fontFamily = new FontFamily(context);
		font = fontFamily.getRegular();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public DashBoardModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup grid) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.dash_grid_inflater, grid,
					false);
		}
		DashBoardModel model = getItem(position);
		ImageView image_dashicon = (ImageView) convertView
				.findViewById(R.id.image_dashicon);
		// getIcon is used as a resource id, so it must refer to an existing drawable. The icon and
		// title are both set on every bind so a recycled tile never shows old content.
		image_dashicon.setImageResource(model.getIcon());
		TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		tv_title.setText(model.getTitle());
		tv_title.setTypeface(font);
		return convertView;
	}
}
