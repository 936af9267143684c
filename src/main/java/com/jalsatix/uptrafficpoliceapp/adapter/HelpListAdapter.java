/*
 * Feeds an ExpandableListView with a two-level menu. Each NavigationModel in the list is a group
 * row with an icon, a title and an optional drop indicator. Each entry of its child list is a
 * ChildeMenu row with an icon and a name. The list is held by reference, so changes the caller
 * makes appear once the widget rebinds. Ids are plain positions and hasStableIds is false. One
 * regular typeface, loaded in the constructor, is applied to every row's text.
 */
package com.jalsatix.uptrafficpoliceapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.ChildeMenu;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.NavigationModel;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.List;

public class HelpListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<NavigationModel> list;
    /**
     * Regular typeface from FontFamily, created once here and reused by every group and child row
     * instead of being loaded on each bind.
     */
    Typeface font;

    public HelpListAdapter(Context context, List<NavigationModel> list) {
        this.context = context;
        this.list = list;
        FontFamily fontFamily = new FontFamily(context);
        font = fontFamily.getRegular();
    }

    @Override
    public ChildeMenu getChild(int listPosition, int expandedListPosition) {

        // Each entry is cast one at a time, so every item in a group's child list must be a
        // ChildeMenu, or binding that row throws ClassCastException.
        return (ChildeMenu) (this.list.get(listPosition).getChildList().get(expandedListPosition));

    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {

        // Position within the group, so ids repeat across groups: child 0 of group 0 and child 0
        // of group 3 both return 0.
        return expandedListPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildeMenu expandedListText = getChild(listPosition, expandedListPosition);


        // Only new rows are inflated. The icon and text below are set on every call, so a recycled
        // row never keeps another child's data.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout params on the root of list_child are not
            // applied; the lint warning for this is suppressed above.
            convertView = layoutInflater.inflate(R.layout.list_child, null);
        }

        ImageView iv_child = convertView.findViewById(R.id.iv_child);
        iv_child.setImageResource(expandedListText.getIcon());

        TextView expandedListTextView = convertView
                .findViewById(R.id.expandedListItem);
        expandedListTextView.setText(expandedListText.getName());
        expandedListTextView.setTypeface(font);

        return convertView;

    }

    @Override
    public int getChildrenCount(int listPosition) {

        // Size of the group's child list; an empty list gives 0, so expanding that group shows
        // nothing.
        return this.list.get(listPosition).getChildList().size();

    }

    @Override
    public NavigationModel getGroup(int listPosition) {

        return this.list.get(listPosition);

    }

    @Override
    public int getGroupCount() {

        return this.list.size();

    }

    @Override
    public long getGroupId(int listPosition) {

        // The group's position doubles as its id.
        return listPosition;

    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        NavigationModel listTitle = getGroup(listPosition);

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);

        }

        ImageView iv_group = convertView.findViewById(R.id.iv_group);
        iv_group.setImageResource(listTitle.getIcon());

        TextView listTitleTextView = convertView
                .findViewById(R.id.listTitle);
        listTitleTextView.setTypeface(font);

        ImageView img_group = convertView.findViewById(R.id.img_group);
        // The drop indicator appears only for groups flagged visible. Other groups use GONE, so
        // the indicator takes no space. The same drawable is set whether or not the group is
        // expanded.
        if (listTitle.isVisible()) {
            img_group.setVisibility(View.VISIBLE);
            if (isExpanded) {
                img_group.setImageResource(R.drawable.dropicon);
            } else {
                img_group.setImageResource(R.drawable.dropicon);
            }
        } else {
            img_group.setVisibility(View.GONE);
        }

        listTitleTextView.setText(listTitle.getMenuTitle());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Every child can be selected, so the list's child click listener receives taps on all
        // rows.
        return true;
    }

}
