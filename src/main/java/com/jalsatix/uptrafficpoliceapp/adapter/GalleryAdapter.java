/*
 * Shows selectable GalleryModel media in a grid of square cells, and Picasso loads each local file
 * resized to 240 by 240. The TYPE fixed at construction decides, for every cell, whether the
 * thumbnail or the media file is loaded and whether the video overlay shows. A separate image_show
 * view marks items whose isFileSelected flag is true. A caller that changes that flag must refresh
 * the adapter to update the marks.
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

public class GalleryAdapter extends BaseAdapter {
	Context context;
	ArrayList<GalleryModel> list;
	LayoutInflater inflater;
	/**
	 * TYPE is fixed for the adapter's life: 1 loads thumbnails, and any other value loads file
	 * paths.
	 */
	int TYPE;

	public GalleryAdapter(Context context, ArrayList<GalleryModel> list,int TYPE) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.TYPE=TYPE;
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
	public View getView(int position, View convertView, ViewGroup cotainer) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.violation_image_grid,
					cotainer, false);
		}
		SquareImageView image_dashicon = (SquareImageView) convertView
				.findViewById(R.id.image_dashicon);
		ImageView image_video = (ImageView) convertView
				.findViewById(R.id.image_video);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.image_show);
		Uri uri;
		// type 1 lists videos, shown by their thumbnails
		if(TYPE==1)
		{
			 uri = Uri.fromFile(new File(getItem(position).getMediaObject()
					.getThumbnail()));
		   image_video.setVisibility(View.VISIBLE);
		}
		else
		{
			 uri = Uri.fromFile(new File(getItem(position).getMediaObject()
					.getFilePath()));	
			image_video.setVisibility(View.GONE);
		}
		
		if (uri != null) {
			Picasso.with(context).load(uri).resize(240, 240)
					.into(image_dashicon);
			// The selection mark is shown or hidden on every bind, so a recycled cell does not
			// keep the previous item's mark.
			if (getItem(position).isFileSelected()) {
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}

		}

		return convertView;
	}

}
