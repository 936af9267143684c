/*
 * Shows OffenceSecParent groups with their OffenceSecChild entries. Group rows show the parent
 * key, and child rows show a checkbox with the child's name. The checked state is kept on the
 * child model, not on the view. getChildView sets the box from the model on each bind and a click
 * flips the model, so ticks survive row recycling and can be read from the list afterwards.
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
import com.jalsatix.uptrafficpoliceapp.model.OffenceSecChild;
import com.jalsatix.uptrafficpoliceapp.model.OffenceSecParent;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

/**
 * Expandable list of the offence and section groups; ticking a child's checkbox marks it checked,
 * which is what the fine total reads.
 */
public class EChallanOffenceAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Kept by reference and read on every call, so changes to it show after the list is told its
     * data changed.
     */
    private List<OffenceSecParent> list;
    Typeface font;

    public EChallanOffenceAdapter(Context context, List<OffenceSecParent> list) {
        this.context = context;
        this.list = list;
        FontFamily fontFamily = new FontFamily(context);
        font = fontFamily.getRegular();
    }

    @Override
    public OffenceSecChild getChild(int listPosition, int expandedListPosition) {
        // Both indexes must be in range; an out-of-range position throws
        // IndexOutOfBoundsException.
        return this.list.get(listPosition).getChildList().get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Child ids are positions within a group, so the same id appears in different groups.
        return expandedListPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final OffenceSecChild child = getChild(listPosition, expandedListPosition);

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent gives the row no layout params from the list; the
            // SuppressLint hides the lint warning about it.
            convertView = layoutInflater.inflate(R.layout.check_list_child, null);
        }

        CheckBox cb_child = convertView.findViewById(R.id.cb_child);
        // setChecked does not fire a click listener, so restoring a recycled row's state changes
        // no model. The old listener is replaced on the next line.
        cb_child.setChecked(child.isChecked());
        cb_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the model instead of reading the box. The two stay in step because the box
                // was just set from the model: for example, a model that is false shows unticked,
                // and a tap ticks the box and sets the model to true.
                child.setChecked(!child.isChecked());
            }
        });

        TextView expandedListTextView = convertView
                .findViewById(R.id.expandedListItem);
        expandedListTextView.setText(child.getName());
        expandedListTextView.setTypeface(font);

        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // The count comes from the parent's own child list, so groups can have different sizes,
        // including zero.
        return this.list.get(listPosition).getChildList().size();
    }

    @Override
    public OffenceSecParent getGroup(int listPosition) {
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
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.expand_group, null);
        }

        TextView listTitleTextView = convertView
                .findViewById(R.id.listTitle);
        listTitleTextView.setTypeface(font);
        listTitleTextView.setText(getGroup(listPosition).getParentKey());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Child rows accept clicks as well as their checkbox.
        return true;
    }
}
