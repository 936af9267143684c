/*
 * Shows the chosen RestrictionMasterList entries by name, each in an auto_complete_inflater row
 * with a cancel image. A tap on that image first clones the entry and then removes the original
 * from the caller's own list. It then redraws the rows and passes the clone to the ICancelObject.
 * Because the list is shared, the removal is seen by the caller too.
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
import com.jalsatix.uptrafficpoliceapp.interfaces.ICancelObject;
import com.jalsatix.uptrafficpoliceapp.model.RestrictionMasterList;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

/**
 * List of chosen restrictions with a cancel button that removes an entry and reports it to the caller.
 */
public class RestrictionAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Receives the removed entry after it is gone from the list and the rows are redrawn.
     */
    ICancelObject cancelObject;
    List<RestrictionMasterList> list;
    Typeface font;

    public RestrictionAdapter(Context context, ICancelObject cancelObject, List<RestrictionMasterList> list) {
        this.context = context;
        this.font = new FontFamily(context).getRegular();
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cancelObject = cancelObject;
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
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row is reused; a new auto_complete_inflater row is inflated only when none is
        // given.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.auto_complete_inflater, parent, false);
        final TextView tv_loc_name = convertView.findViewById(R.id.tv_loc_name);
        tv_loc_name.setText(getItem(position).getName());
        tv_loc_name.setTypeface(font);
        ImageView iv_canel = convertView.findViewById(R.id.iv_canel);
        // A fresh listener is set on every bind, so the cancel image of a reused row acts on the
        // position it shows now, not on its old one.
        iv_canel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The clone is taken before removal, so the callback gets a copy of the
                    // removed entry. If clone throws, the remove and callback lines are never
                    // reached and the list stays as it was.
                    RestrictionMasterList restriction = (RestrictionMasterList) getItem(position).clone();
                    // Removing by position shifts later entries down: with three entries,
                    // cancelling position 0 leaves the former positions 1 and 2 at 0 and 1.
                    list.remove(position);
                    // The rows are redrawn before the callback runs, so the list on screen already
                    // lacks the entry when the caller is told.
                    notifyDataSetChanged();
                    cancelObject.cancelObject(restriction);
                } catch (Exception e) {
                }
            }
        });

        return convertView;
    }
}
