/*
 * Shows a fixed grid of web site entries with no network request. onCreateView binds the title and
 * grid, builds the list through repeated upWebList calls and hands it to WebMediaAdapter. A tap
 * stores the chosen District in DataHolder and opens WebsitesLink.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.WebMediaAdapter;
import com.jalsatix.uptrafficpoliceapp.citizen.WebsitesLink;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;

import java.util.ArrayList;
import java.util.List;

/*
  Web Sites Fragment
 */
public class WebSites extends Fragment {
    Typeface font;
    FontFamily fontFamily;
    DataBaseManager manager;
    List<District> districtList;
    TextView actionbar_title;
    GridView grid_helpline;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.social_main, container, false);
        manager = new DataBaseManager(getActivity());
        manager.opneExternalDB();
        // Must exist before the upWebList calls below, which append to it.
        districtList = new ArrayList<>();
        fontFamily = new FontFamily(getActivity());
        font = fontFamily.getRegular();
        actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
        actionbar_title.setText(getResources().getString(R.string.uppolice));
        actionbar_title.setTypeface(font);
        grid_helpline = (GridView) view.findViewById(R.id.grid_helpline);
        grid_helpline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                District district = (District) parent.getItemAtPosition(position);
                // Stored before WebsitesLink starts, so the selection is set when that screen
                // opens.
                DataHolder.getInstance().setDistrict(district);
                CommonClass.goToNextScreen(getActivity(), WebsitesLink.class, false);
            }
        });
        // The call order is the grid order: the first call becomes cell 0, and the 13 calls give
        // 13 cells.
        upWebList("","https://uppolice.gov.in/",R.drawable.www_uppolice);
        upWebList("","http://164.100.158.203/",R.drawable.www_uptraffic);
        upWebList("","http://up.gov.in/",R.drawable.www10);
        upWebList("","http://uphome.gov.in/",R.drawable.www5);
        upWebList("","http://uppbpb.gov.in/",R.drawable.www8);
        upWebList("","http://upprisons.up.nic.in/",R.drawable.www3);
        upWebList("","http://echallanweb.in/",R.drawable.e_challan_digital);
        upWebList("","http://shasanadesh.up.nic.in/",R.drawable.www9);
        upWebList("","http://labour.nic.in/",R.drawable.www1);
        upWebList("","http://www.nia.gov.in/",R.drawable.www2);
        upWebList("","https://india.gov.in/",R.drawable.www4);
        upWebList("","http://mha.nic.in/",R.drawable.www6);
        upWebList("","http://www.nvsp.in/",R.drawable.www7);
        // Set only after every entry is added; this grid has no empty view, since the list is
        // always filled here.
        grid_helpline.setAdapter(new WebMediaAdapter(getActivity(),districtList));
        return view;
    }
     /**
      * Wraps one link in a District so the shared adapter and click path can use it. The cell's
      * name is always the uppolice string, the icon is the logo resource, and the URL becomes the
      * page URL.
      */
     private void upWebList(String name,String URL,int logo) {
        District district=new District();
        district.setName(getResources().getString(R.string.uppolice));
        district.setIcon(logo);
        district.setPageURL(URL);
        districtList.add(district);
     }
}
