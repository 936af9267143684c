/*
 * Fills notification_item rows from Notification models. A ViewHolder kept in the row's tag means
 * the three TextViews are found, and given the typeface, only when a row is first inflated. Each
 * bind sets a label from typeMsg through getTypeName, the track id, and either the remarks or a
 * pending text.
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
import com.jalsatix.uptrafficpoliceapp.model.Notification;
import com.jalsatix.uptrafficpoliceapp.util.Constants;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

/**
 * Rows of the notification hub: what was reported (by typeMsg), its number and the reply remarks.
 */
public class NotificationAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	List<Notification> list;
	Typeface font;

	public NotificationAdapter(Context context, List<Notification> list) {
		this.context = context;
		this.list = list;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FontFamily fontFamily = new FontFamily(context);
		font = fontFamily.getRegular();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Notification getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries the holder stored in its tag below, so lookups and
		// typefaces are skipped for it.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.notification_item, parent, false);
			holder = new ViewHolder();
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_track = (TextView) convertView.findViewById(R.id.tv_track);
			holder.tv_remarks = (TextView) convertView.findViewById(R.id.tv_remarks);
			holder.tv_type.setTypeface(font);
			holder.tv_track.setTypeface(font);
			holder.tv_remarks.setTypeface(font);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Notification model = getItem(position);
		// The numeric type code becomes a label text.
		holder.tv_type.setText(getTypeName(model.getTypeMsg()));
		holder.tv_track.setText(model.getTrack_id());
		// A report not yet answered has no remarks; the server sends them as null.
		if (model.getRemarks() == null || model.getRemarks().equals("null")
				|| model.getRemarks().trim().isEmpty()) {
			// Null, the literal text "null" and blank remarks all show pending. Any other remarks
			// are shown as sent, without trimming.
			holder.tv_remarks.setText(context.getResources().getString(R.string.pending));
		} else {
			holder.tv_remarks.setText(model.getRemarks());
		}
		return convertView;
	}

	/**
	 * Maps typeMsg to a label. The case values must be distinct compile-time constants. Any code
	 * that matches none of them, including new or unknown ones, falls to traffic_related_issues.
	 */
	private String getTypeName(int typeMsg) {
		switch (typeMsg) {
		case Constants.COMPLAINT_TPO:
			return context.getResources().getString(R.string.dash_complaint_tpo);
		case Constants.EMERGENCY_ID:
			return context.getResources().getString(R.string.emergency);
		case Constants.FEEDBACK:
			return context.getResources().getString(R.string.feedback);
		case Constants.PUBLIC_TRANSPORT:
			return context.getResources().getString(R.string.public_tp_issue);
		case Constants.IMPROVEMENT_MEASURE:
			return context.getResources().getString(R.string.traffic_imp_measure);
		default:
			return context.getResources().getString(R.string.traffic_related_issues);
		}
	}

	/**
	 * Static, so a holder keeps no reference to the adapter; it lives in each row's tag.
	 */
	static class ViewHolder {
		TextView tv_type, tv_track, tv_remarks;
	}
}
