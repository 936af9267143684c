/*
 * Shows live traffic readings as an expandable list. Each ExpandwithHeader group is a title row
 * with an optional checkbox. When expanded, it lists a header row, one row per ChildeMenu reading,
 * and a footer with the date. Child row positions are therefore offset: 0 is the header, the last
 * is the footer, and those between map to childObjects at position minus one. Clicking a group's
 * checkbox flips its flag and reports the group through IFavList. In favourites mode the checkbox
 * is hidden.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.ChildeMenu;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.ExpandwithHeader;
import com.jalsatix.uptrafficpoliceapp.interfaces.IFavList;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

public class LiveTrafficAdapter extends BaseExpandableListAdapter {

    Context context;
    LayoutInflater inflater;
    List<ExpandwithHeader> parentObjects;
    IFavList callback;
    Typeface font, fontBold;
    /**
     * True in favourites mode; it hides each group's checkbox.
     */
    boolean isFav;

    public LiveTrafficAdapter(Context context, List<ExpandwithHeader> parentObjects, boolean isFav, IFavList callback) {
        this.context = context;
        this.parentObjects = parentObjects;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        font = new FontFamily(context).getRegular();
        fontBold = new FontFamily(context).getBold();
        this.callback = callback;
        this.isFav = isFav;
    }

    @Override
    public int getGroupCount() {
        return parentObjects.size();
    }

    // one header row and one footer row in addition to the children
    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, three readings give five rows: the header at 0, readings at 1 to 3, and the
        // footer at 4.
        return parentObjects.get(groupPosition).childObjects.size() + 2;
    }


    @Override
    public ExpandwithHeader getGroup(int groupPosition) {
        return parentObjects.get(groupPosition);
    }

    @Override
    public ChildeMenu getChild(int groupPosition, int childPosition) {
        // Takes an index into childObjects, not a row position. getChildView subtracts one before
        // calling it, so passing a header or footer position here would be off by one or out of
        // range.
        return parentObjects.get(groupPosition).childObjects.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Feeds the position into the base class's id packing, so the id follows the position and
        // changes when groups move, consistent with hasStableIds being false.
        return getCombinedGroupId(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs the group and child positions into one long, so, unlike plain child positions, ids
        // differ across groups.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ExpandwithHeader currentParent = parentObjects.get(groupPosition);

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.live_traffic_flater, null);

        }
        TextView listTitle = convertView.findViewById(R.id.listTitle);

        listTitle.setText(currentParent.headerTitle);
        listTitle.setTypeface(font);

        CheckBox check_box = convertView.findViewById(R.id.check_box);
        // In favourites mode the checkbox is only hidden; its state and listener are still set
        // below.
        if (isFav) {
            check_box.setVisibility(View.GONE);
        } else {
            check_box.setVisibility(View.VISIBLE);
        }
        check_box.setChecked(currentParent.isChecked());
        // The listener is replaced on every bind, so a recycled group row toggles the group now at
        // this position. The flag is flipped before the callback, so IFavList sees the new state.
        check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentParent.isChecked()) {
                    currentParent.setChecked(false);
                } else {
                    currentParent.setChecked(true);
                }
                callback.IFavourite(currentParent);
            }
        });
        return convertView;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ExpandwithHeader currentParent = getGroup(groupPosition);
        // Every child row is inflated fresh rather than reused. Header, reading and footer rows
        // use different layouts, and a recycled view could be any of them.
        if (childPosition == 0) {
            convertView = inflater.inflate(R.layout.childheader, null);

            TextView tv_loc = convertView.findViewById(R.id.tv_loc);
            TextView tv_speed = convertView.findViewById(R.id.tv_speed);
            TextView tv_date = convertView.findViewById(R.id.tv_date);

            tv_loc.setText(currentParent.Location);
            tv_speed.setText(currentParent.TrafficVolume);
            tv_date.setText(currentParent.time);

            tv_loc.setTypeface(fontBold);
            tv_speed.setTypeface(fontBold);
            tv_date.setTypeface(fontBold);
        }
        // Rows strictly between header and footer are readings, indexed at childPosition minus
        // one: with three readings, row 3 shows childObjects index 2.
        if (childPosition > 0 && childPosition < getChildrenCount(groupPosition) - 1) {
            ChildeMenu currentChild = getChild(groupPosition, childPosition - 1);
            convertView = inflater.inflate(R.layout.table_list, null);

            TextView tv_loc = convertView.findViewById(R.id.tv_loc);
            ImageView img_speed = convertView.findViewById(R.id.img_speed);
            TextView tv_date = convertView.findViewById(R.id.tv_date);

            tv_loc.setText(currentChild.getName());
            // The speed level is shown as a coloured light image, not as text.
            check_speedstatus(img_speed, currentChild.getspeedType());
            tv_date.setText(currentChild.getDate());

            tv_loc.setTypeface(font);
            tv_date.setTypeface(font);

        }
        // The last row is the footer. With no readings the count is 2, so row 0 is the header and
        // row 1 is the footer.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            convertView = inflater.inflate(R.layout.child_footer, null);

            final TextView txtFooter = convertView.findViewById(R.id.txtFooter);
            txtFooter.setText("Date : " + currentParent.Date);
            txtFooter.setTypeface(font);

        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row, including the header and footer, responds to selection.
        return false;
    }

    /**
     * Maps a level to a light: Very Heavy and Heavy give red, Moderate gives yellow, Normal gives
     * green. Matching is exact and case-sensitive. Any other value leaves the image set by the
     * freshly inflated table_list row, and a null level throws NullPointerException.
     */
    private void check_speedstatus(ImageView imgView, String trafficLevel) {
        if (trafficLevel.equals("Very Heavy")) {
            imgView.setImageResource(R.drawable.red_light);
        } else if (trafficLevel.equals("Heavy")) {
            imgView.setImageResource(R.drawable.red_light);
        } else if (trafficLevel.equals("Moderate")) {
            imgView.setImageResource(R.drawable.yellow_light);
        } else if (trafficLevel.equals("Normal")) {
            imgView.setImageResource(R.drawable.green_light);
        }
    }


}
