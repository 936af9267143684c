/*
 * Binds HistoryModel records to history rows showing a date, offences, a location and a coloured
 * status. Headings use the bold typeface and values the regular one, both loaded once in the
 * constructor. For each record the row shows either the descriptive location or the location
 * point. The date is formatted through JsonParser.getHistoryDate. All binding sits in one try
 * block, so a record that throws prints a stack trace and leaves the rest of that row as it was.
 */
package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.model.HistoryModel;
import com.jalsatix.uptrafficpoliceapp.parser.JsonParser;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    List<HistoryModel> list;
    Typeface font, fontBold;

    public HistoryAdapter(Context context, List<HistoryModel> list) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
        FontFamily fontFamily = new FontFamily(context);
        font = fontFamily.getRegular();
        fontBold = fontFamily.getBold();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HistoryModel getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        // A recycled view is reused as is; only a missing one is inflated from history_item.
        View view = v;
        if (view == null) {
            view = inflater.inflate(R.layout.history_item, viewGroup, false);
        }
        try {
            // The five heading views get the bold face; the value views from tv_datetime onward
            // get the regular one.
            TextView tv_datetitle = view.findViewById(R.id.tv_datetitle);
            tv_datetitle.setTypeface(fontBold);

            TextView tv_offences = view.findViewById(R.id.tv_offences);
            tv_offences.setTypeface(fontBold);

            TextView tv_loc = view.findViewById(R.id.tv_loc);
            tv_loc.setTypeface(fontBold);

            TextView tv_title_location = view.findViewById(R.id.tv_title_location);
            tv_title_location.setTypeface(fontBold);

            TextView tv_history = view.findViewById(R.id.tv_history);
            tv_history.setTypeface(fontBold);

            TextView tv_datetime = view.findViewById(R.id.tv_datetime);
            tv_datetime.setTypeface(font);

            TextView tv_offence = view.findViewById(R.id.tv_offence);
            tv_offence.setTypeface(font);

            TextView tv_locpoint = view.findViewById(R.id.tv_locpoint);
            tv_locpoint.setTypeface(font);

            TextView tv_location = view.findViewById(R.id.tv_location);
            tv_location.setTypeface(font);

            TextView tv_status = view.findViewById(R.id.tv_status);
            tv_status.setTypeface(font);
            LinearLayout linear_loc = view.findViewById(R.id.linear_loc);
            LinearLayout linear_location = view.findViewById(R.id.linear_location);

            // A non-blank location description wins: it is shown in linear_location, and
            // linear_loc is hidden. A null, empty or whitespace-only description such as "  "
            // switches to linear_loc, which shows the location point set below.
            if (getItem(i).getSyncMedia().getLocationDesc() != null && !getItem(i).getSyncMedia().getLocationDesc().trim().isEmpty()) {
                linear_loc.setVisibility(View.GONE);
                linear_location.setVisibility(View.VISIBLE);
                tv_location.setText(getItem(i).getSyncMedia().getLocationDesc());
            } else {
                linear_loc.setVisibility(View.VISIBLE);
                linear_location.setVisibility(View.GONE);
            }

            // The raw date from the synced media is passed through JsonParser.getHistoryDate
            // before display.
            tv_datetime.setText(JsonParser.getHistoryDate(getItem(i).getSyncMedia().getDate()));
            tv_offence.setText(getItem(i).getOffences());
            tv_locpoint.setText(getItem(i).getSyncMedia().getLocation());
            tv_status.setText(getItem(i).getSyncMedia().getStatus());
            // The model's colour string goes through Color.parseColor, which accepts forms like
            // "#FF0000". An unparsable value throws IllegalArgumentException. That exception is
            // caught below, so the status keeps whatever colour the row already had.
            tv_status.setTextColor(Color.parseColor(getItem(i).getColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
