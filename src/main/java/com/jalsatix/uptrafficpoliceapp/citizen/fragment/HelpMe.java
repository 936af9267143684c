/*
 * Builds the citizen help screen: a header with a fixed image, bold title and regular-font
 * description, above an expandable list whose groups come from UtilFunction.getData through
 * HelpListAdapter. A tap on one of the first three groups writes a target position into the shared
 * DataHolder singleton and then opens CitizenSecondController. That screen is expected to read the
 * position back, so the value must be stored before the navigation call.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.HelpListAdapter;
import com.jalsatix.uptrafficpoliceapp.citizen.CitizenSecondController;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.UtilFunction;
import com.jalsatix.uptrafficpoliceapp.widget.NonScrollExpandListView;

public class HelpMe extends BaseFragment {
    TextView tv_parallex_title, tv_desc;
    ImageView image_parallex_title;
    FontFamily fontFamily;

    NonScrollExpandListView expandableListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated through the BaseFragment helper rather than directly, so every
        // view lookup below goes through the returned view.
        View view = getSupportFragmentView(R.layout.fragment_helpme, inflater, container);

        fontFamily = new FontFamily(getActivity());
        tv_parallex_title = (TextView) view.findViewById(R.id.tv_parallex_title);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        image_parallex_title = (ImageView) view.findViewById(R.id.image_parallex_title);
        image_parallex_title.setImageResource(R.drawable.help_screen);
        tv_parallex_title.setText(getResources().getString(R.string.dash_help));
        tv_parallex_title.setTypeface(fontFamily.getBold());
        tv_desc.setTypeface(fontFamily.getRegular());
        tv_desc.setText(getResources().getString(R.string.help_tutorial));
        // NonScrollExpandListView is cast here, so the layout's expandableListView must be that
        // widget type or the cast throws.
        expandableListView = (NonScrollExpandListView) view.findViewById(R.id.expandableListView);
        expandableListView.setAdapter(new HelpListAdapter(getActivity(), UtilFunction.getData(getActivity())));

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int position, long id) {
                // Group indexes do not map in order: group 0 stores 3, group 1 stores 5 and group
                // 2 stores 4; any other group only gets the default expand behaviour.
                switch (position){
                    case 0:
                        DataHolder.getInstance().setCitizenControlPos(3);
                        CommonClass.goToNextScreen(getActivity(), CitizenSecondController.class, false);
                        break;
                    case 1:
                        DataHolder.getInstance().setCitizenControlPos(5);
                        CommonClass.goToNextScreen(getActivity(), CitizenSecondController.class, false);
                        break;
                    case 2:
                        DataHolder.getInstance().setCitizenControlPos(4);
                        CommonClass.goToNextScreen(getActivity(), CitizenSecondController.class, false);
                        break;

                }
                // Returning false leaves the click unconsumed, so the list still expands or
                // collapses the group after the screen change starts.
                return false;
            }
        });

        return view;
    }
}
