/*
 * Lists RestrictionMasterList entries as checkbox_adpater_layout rows, each showing the name and a
 * box ticked from the model's check flag. A click on the box flips that flag on the model object
 * itself, so the list handed in by TrafficInforActivity holds the user's choices when the activity
 * reads it. The adapter keeps no selection of its own and calls back to no one.
 */
package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizen.TrafficInforActivity;
import com.jalsatix.uptrafficpoliceapp.model.RestrictionMasterList;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

/**
 * Checkbox list of restrictions; ticking a box changes the RestrictionMasterList object in the
 * shared list in place.
 */
public class RestrictionAutoAdapter extends BaseAdapter {

    /**
     * Typed as TrafficInforActivity, so only that activity can construct this adapter.
     */
    TrafficInforActivity context;
    LayoutInflater inflater;
    private List<RestrictionMasterList> suggestions;
    Typeface typeface;

    public RestrictionAutoAdapter(TrafficInforActivity context, List<RestrictionMasterList> suggestions) {
        this.context = context;
        typeface = new FontFamily(context).getRegular();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing; getItem
        // still needs a non-null list.
        return (suggestions == null) ? 0 : suggestions.size();
    }

    @Override
    public RestrictionMasterList getItem(int index) {
        return suggestions.get(index);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.checkbox_adpater_layout, parent, false);

        final RestrictionMasterList model = getItem(position);

        final TextView spinner_txt = convertView.findViewById(R.id.spinner_txt);
        final CheckBox cb_item = convertView.findViewById(R.id.cb_item);

        spinner_txt.setTypeface(typeface);
        spinner_txt.setText(model.getName());

        // The box is set from the model on every bind, since a recycled row would otherwise keep
        // the tick of the entry it showed before.
        cb_item.setChecked(model.isCheck());
        cb_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model's flag is inverted rather than read from cb_item. For example, with
                // the flag false and the box empty, a click ticks the box and this branch sets the
                // flag to true, keeping the two in step.
                if (model.isCheck()) {
                    model.setCheck(false);
                } else {
                    model.setCheck(true);
                }
            }
        });

        return convertView;
    }

}
