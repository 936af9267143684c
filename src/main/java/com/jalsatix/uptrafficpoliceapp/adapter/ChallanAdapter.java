/*
 * Shows GalleryModel media as square thumbnails in a grid, and Picasso loads each local file
 * scaled to 240 by 240 pixels. For a video the cell loads its thumbnail file and shows an overlay
 * icon, while other media load the file itself with the overlay hidden. The row layout depends on
 * how many items the list held when the adapter was built.
 */
package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.model.GalleryModel;
import com.jalsatix.uptrafficpoliceapp.widget.SquareImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ChallanAdapter extends BaseAdapter {
	ArrayList<GalleryModel> list;
	Context context;
	/**
	 * The list size is taken once at construction to pick the row layout, and it does not change
	 * if the list grows or shrinks later.
	 */
	int size;
	LayoutInflater inflater;

	public ChallanAdapter(Context context,ArrayList<GalleryModel> list) {
		this.context = context;
		this.list=list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		size = list.size();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public GalleryModel getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup grid) {
		if (convertView == null) {
			// More than two items pick violation_image_grid, otherwise viloation2_image_grid, so
			// three items use the first layout and two use the second. A reused row keeps the
			// layout it was inflated with.
			if (size > 2) {
				convertView = inflater.inflate(
						R.layout.violation_image_grid, grid, false);
			} else {
				convertView = inflater.inflate(
						R.layout.viloation2_image_grid, grid, false);
			}
		}

		SquareImageView image_dashicon = (SquareImageView) convertView
				.findViewById(R.id.image_dashicon);
		ImageView image_video = (ImageView) convertView
				.findViewById(R.id.image_video);
		// The overlay visibility is set in both branches because a recycled cell may have shown
		// the other kind of media.
		if (getItem(position).getMediaObject().getIsVideo()) {
			Uri uri = Uri.fromFile(new File(getItem(position).getMediaObject()
					.getThumbnail()));
			Picasso.with(context).load(uri).resize(240, 240)
					.into(image_dashicon);
			image_video.setVisibility(View.VISIBLE);
		} else {
			Uri uri = Uri.fromFile(new File(getItem(position).getMediaObject()
					.getFilePath()));
			Picasso.with(context).load(uri).resize(240, 240)
					.into(image_dashicon);
			image_video.setVisibility(View.GONE);
		}
		return convertView;
	}


}
