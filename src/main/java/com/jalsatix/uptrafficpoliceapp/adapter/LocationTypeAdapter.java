/*
 * Presents location types as an expandable checklist. Each LocationExpandableModel is a titled
 * group, and each entry of its child list is a TrafficLocationType row with a checkbox and a name.
 * The checked state lives on the TrafficLocationType objects, so it survives row recycling and
 * collapsing. Each click flips that flag and passes the item to the IMarkList listener. Group ids
 * are positions, and child ids are positions within their group. All text uses the regular
 * typeface loaded once in the constructor.
 */
package com.jalsatix.uptrafficpoliceapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.LocationExpandableModel;
import com.jalsatix.uptrafficpoliceapp.interfaces.IMarkList;
import com.jalsatix.uptrafficpoliceapp.model.TrafficLocationType;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

public class LocationTypeAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<LocationExpandableModel> list;
    IMarkList listener;
    Typeface font;

    public LocationTypeAdapter(Context context, List<LocationExpandableModel> list, IMarkList listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        FontFamily fontFamily = new FontFamily(context);
        font = fontFamily.getRegular();
    }

    @Override
    public TrafficLocationType getChild(int listPosition, int expandedListPosition) {

        // Each entry of a group's child list must be a TrafficLocationType, or binding that row
        // throws ClassCastException.
        return (TrafficLocationType) (this.list.get(listPosition).getChildList().get(expandedListPosition));

    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {

        // Position within the group, so child 0 of every group has id 0.
        return expandedListPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final TrafficLocationType expandedListText = getChild(listPosition, expandedListPosition);

        // Only new rows are inflated. The checkbox state, listener and name below are reset on
        // every bind, so a recycled row never shows another item's state.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.check_list_child, null);
        }

        CheckBox cb_child = convertView.findViewById(R.id.cb_child);

        cb_child.setChecked(expandedListText.isChecked());
        // The CheckBox already flips its own display on click. This keeps the model in step, then
        // notifies the listener with the updated item, so the listener reads the new checked
        // value.
        cb_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandedListText.isChecked()) {
                    expandedListText.setChecked(false);
                } else {
                    expandedListText.setChecked(true);
                }
                listener.ITypeMenuList(expandedListText);
            }
        });

        TextView expandedListTextView = convertView
                .findViewById(R.id.expandedListItem);
        expandedListTextView.setText(expandedListText.getName());
        expandedListTextView.setTypeface(font);

        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {

        // An empty child list gives 0, so that group expands to nothing.
        return this.list.get(listPosition).getChildList().size();

    }

    @Override
    public LocationExpandableModel getGroup(int listPosition) {

        return this.list.get(listPosition);

    }

    @Override
    public int getGroupCount() {

        return this.list.size();

    }

    @Override
    public long getGroupId(int listPosition) {

        return listPosition;

    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        LocationExpandableModel listTitle = getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout params on the root of expand_group are not
            // applied; the suppressed lint warning covers this.
            convertView = layoutInflater.inflate(R.layout.expand_group, null);

        }

        TextView listTitleTextView = convertView
                .findViewById(R.id.listTitle);
        listTitleTextView.setTypeface(font);
        // The title is set on every bind, so a recycled group row always shows its current group's
        // title.
        listTitleTextView.setText(listTitle.getMenuTitle());


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Every child row is selectable; toggling itself is handled by the checkbox listener set
        // in getChildView.
        return true;
    }

}
