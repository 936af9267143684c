/*
 * Shows highways as rows with a name and a checkbox. The check state is kept on the HighwayList
 * objects rather than in the views. Each bind sets the checkbox from the model, and each click
 * flips the model's flag. The selection therefore survives row recycling, and the caller can read
 * it back from the list it passed in.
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
import com.jalsatix.uptrafficpoliceapp.model.HighwayList;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

public class HighWayAutoAdapter extends BaseAdapter {

    TrafficInforActivity context;
    LayoutInflater inflater;
    private List<HighwayList> suggestions;
    Typeface typeface;

    public HighWayAutoAdapter(TrafficInforActivity context, List<HighwayList> suggestions) {
        this.context = context;
        typeface = new FontFamily(context).getRegular();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.suggestions = suggestions;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before suggestions arrive.
        // getItem, however, still needs a non-null list.
        return (suggestions == null) ? 0 : suggestions.size();
    }

    @Override
    public HighwayList getItem(int index) {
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

        final HighwayList model = getItem(position);

        final TextView spinner_txt = convertView.findViewById(R.id.spinner_txt);
        final CheckBox cb_item = convertView.findViewById(R.id.cb_item);

        spinner_txt.setTypeface(typeface);
        spinner_txt.setText(model.getName());

        cb_item.setChecked(model.isCheck());
        // Only the model is toggled here. The CheckBox has already flipped its own checked state
        // on the click, so view and model stay in step. The listener is replaced on each bind, so
        // it always targets the current row's model.
        cb_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
