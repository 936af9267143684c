package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.LiveTrafficAdapter;
import com.jalsatix.uptrafficpoliceapp.interfaces.ICheckVisibility;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;

/**
 * Second tab of GetLiveTraffic: the locations ticked in LiveTraffic, as saved in the user's
 * preferences; reloaded each time the tab is shown.
 */
public class FavouriteLocation extends Fragment implements ICheckVisibility {
    ExpandableListView expand_list;
    UsersCredential user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favourite_location, container, false);
        user = new UsersCredential(getActivity());
        expand_list = (ExpandableListView) view.findViewById(R.id.expand_list);
        // Fills the list now, since expand_list exists only from this point.
        OnFragmentVisible();
        return view;
    }

    @Override
    public void OnFragmentVisible() {
        // The favourites list hides the tick boxes, so no callback is needed.
        if (expand_list != null) {
            // A new adapter on each showing picks up favourites saved since the last one.
            expand_list.setAdapter(new LiveTrafficAdapter(getActivity(), user.getExpandableList(), true, null));
        }
    }
}
