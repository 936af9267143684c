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

/**
 * Grid adapter for road signs, each a sign image and its meaning.
 */
public class RoadSignAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<DashBoardModel> list;
	Context context;
	Typeface font;

	public RoadSignAdapter(Context context, List<DashBoardModel> list) {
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
			convertView = inflater.inflate(R.layout.road_sign_item, grid,
					false);
		}
		DashBoardModel model = getItem(position);
		ImageView image_sign = (ImageView) convertView
				.findViewById(R.id.image_sign);
		image_sign.setImageResource(model.getIcon());
		TextView tv_sign = (TextView) convertView.findViewById(R.id.tv_sign);
		tv_sign.setText(model.getTitle());
		tv_sign.setTypeface(font);
		return convertView;
	}
}
