/*
 * Shows a fixed list of traffic areas in an expandable list, each area carrying the same four
 * route entries, and lets the user mark areas as favourites. Favourites are stored through
 * UsersCredential's expandable list. On creation, saved headers are matched by title so the same
 * groups appear ticked. LiveTrafficAdapter receives this fragment as its IFavList, and IFavourite
 * adds or removes the area in the stored list. Only one group stays expanded at a time.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.LiveTrafficAdapter;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.ChildeMenu;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.ExpandwithHeader;
import com.jalsatix.uptrafficpoliceapp.interfaces.IFavList;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;

import java.util.ArrayList;
import java.util.List;

public class LiveTraffic extends Fragment implements IFavList {
    ExpandableListView expand_list;
    SwipeRefreshLayout swipeRefreshLayout;
    UsersCredential user;
    boolean isRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.get_live_traffic, container, false);
        user = new UsersCredential(getActivity());
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        expand_list = (ExpandableListView) view.findViewById(R.id.expand_list);
        // With no saved favourites the plain list is shown; otherwise LikeList marks the saved
        // ones first.
        if (user.getExpandableList().size() > 0) {
           LikeList();
        } else {
            expand_list.setAdapter(new LiveTrafficAdapter(getActivity(), getData(), false, LiveTraffic.this));
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing only stops the spinner; the list data is not rebuilt.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        expand_list.setOnGroupExpandListener(onGroupExpandListenser);
        return view;
    }

    ExpandableListView.OnGroupExpandListener onGroupExpandListenser = new ExpandableListView.OnGroupExpandListener() {
        // Starts at -1, so nothing is collapsed on the first expansion.
        int previousGroup = -1;
        @Override
        public void onGroupExpand(int groupPosition) {
            // Expanding a different group collapses the previous one; re-expanding the same group
            // leaves it open.
            if (groupPosition != previousGroup)
                expand_list.collapseGroup(previousGroup);
            previousGroup = groupPosition;

        }
    };

    /**
     * Ticks each fresh group whose headerTitle equals a saved title; duplicate saved entries just
     * tick the same group again.
     */
    public void LikeList() {
        try {
            List<ExpandwithHeader> list = getData();
            List<ExpandwithHeader> saveList = user.getExpandableList();
            for (int i = 0; i < saveList.size(); i++) {
                ExpandwithHeader model = saveList.get(i);
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).headerTitle.equals(model.headerTitle)) {
                        list.get(j).setChecked(true);
                    }
                }
            }
            expand_list.setAdapter(new LiveTrafficAdapter(getActivity(), list, false, LiveTraffic.this));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds new objects on every call, so checked flags set by LikeList never carry over into a
     * later list.
     */
    public List<ExpandwithHeader> getData() {
        List<ExpandwithHeader> parentObjects = new ArrayList<ExpandwithHeader>();
        parentObjects.add(new ExpandwithHeader("Char Bagh", "Location", "11/04/2016", "Time", "Traffic Volume", getChildren()));
        parentObjects.add(new ExpandwithHeader("Gomti Nagar", "Location", "11/04/2016", "Time", "Traffic Volume", getChildren()));
        parentObjects.add(new ExpandwithHeader("Hazrat Ganj", "Location", "11/04/2016", "Time", "Traffic Volume", getChildren()));
        parentObjects.add(new ExpandwithHeader("Hussain Ganj", "Location", "11/04/2016", "Time", "Traffic Volume", getChildren()));
        parentObjects.add(new ExpandwithHeader("Jawahar Bhawan", "Location", "11/04/2016", "Time", "Traffic Volume", getChildren()));
        parentObjects.add(new ExpandwithHeader("Kaiser Bagh", "Location", "11/04/2016", "Time", "Traffic Volume", getChildren()));
        parentObjects.add(new ExpandwithHeader("Lal Bagh", "Location", "11/04/2016", "Time", "Traffic Volume", getChildren()));
        return parentObjects;
    }

    /**
     * Each group gets its own new child list, so the groups do not share one list instance.
     */
    private List<ChildeMenu> getChildren() {
        List<ChildeMenu> childObjects = new ArrayList<>();
        childObjects.add(new ChildeMenu("Loc 1 -> Loc2", "Normal", "11:45 AM"));
        childObjects.add(new ChildeMenu("Loc 2 -> Loc1", "Heavy", "12:30 PM"));
        childObjects.add(new ChildeMenu("Loc 3 -> Loc4", "Moderate", "03:25 PM"));
        childObjects.add(new ChildeMenu("Loc 4 -> Loc3", "Normal", "02:10 PM"));
        return childObjects;
    }

    @Override
    public void IFavourite(ExpandwithHeader childWithHeader) {
        try {
            List<ExpandwithHeader> list = user.getExpandableList();
            // When ticked, the group is added only if no saved entry has the same headerTitle, and
            // the list is stored only when it changed.
            if (childWithHeader.isChecked()) {
                boolean isExist = false;
                for (ExpandwithHeader model : list) {
                    if (model.headerTitle.equals(childWithHeader.headerTitle)) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    list.add(childWithHeader);
                    user.setExpandListObject(list);
                }
            } else {
                // When unticked, the first saved entry whose title ends with this header's title
                // is removed and the list is stored again; with no match nothing is saved.
                int pos = -1;
                for (int i = 0; i < list.size(); i++) {
                    ExpandwithHeader model = list.get(i);
                    if (model.headerTitle.endsWith(childWithHeader.headerTitle)) {
                        pos = i;
                        break;
                    }
                }
                if (pos > -1) {
                    list.remove(pos);
                    user.setExpandListObject(list);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

}
