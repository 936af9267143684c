/*
 * Shows a grid of district pages built from a server reply and local database rows, with a fixed
 * directorate entry placed first. onCreateView binds the views and, when a connection is present,
 * asks BaseActivity to fetch TrafficURL.SOCIAL_MEDIA with this fragment as the callback. The reply
 * comes back through ResponseOk or ErrorBlock. Tapping a cell stores its District in DataHolder
 * and opens WebsitesLink.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.SocialMediaAdapter;
import com.jalsatix.uptrafficpoliceapp.citizen.WebsitesLink;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyReponse;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.KeyValueModel;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UPFBPages extends Fragment implements IVolleyReponse {
    Typeface font;
    FontFamily fontFamily;
    DataBaseManager manager;
    List<District> districtList;
    List<KeyValueModel> helpList;
    TextView actionbar_title;
    LinearLayout linear_empty;
    ProgressBar progress;
    TextView tv_msg;
    GridView grid_helpline;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.social_main, container, false);
        manager = new DataBaseManager(getActivity());
        // The database is opened before the request is sent because ResponseOk reads district rows
        // through manager.getDistrict.
        manager.opneExternalDB();
        districtList = new ArrayList<>();
        fontFamily = new FontFamily(getActivity());
        font = fontFamily.getRegular();
        actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
        actionbar_title.setText(getResources().getString(R.string.fb_traffic_page));
        actionbar_title.setTypeface(font);
        linear_empty = (LinearLayout) view.findViewById(R.id.linear_empty);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        grid_helpline = (GridView) view.findViewById(R.id.grid_helpline);
        // While the grid has no adapter or an empty one, GridView shows linear_empty in its place,
        // so that view stays visible until ResponseOk sets a filled adapter.
        grid_helpline.setEmptyView(linear_empty);
        grid_helpline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                District district = (District) parent.getItemAtPosition(position);
                // The selection is stored before WebsitesLink is started, so it is already set
                // when that screen opens.
                DataHolder.getInstance().setDistrict(district);
                CommonClass.goToNextScreen(getActivity(), WebsitesLink.class, false);
            }
        });
        try {
            // With no connection no request is made and unable_to_fetch is shown at once; the cast
            // needs the host to be a BaseActivity, and any exception here is only printed.
            if (CommonClass.checkInternetConnection(getActivity()))
                ((BaseActivity) getActivity()).getVolleyTask(getActivity(), this, TrafficURL.SOCIAL_MEDIA);
            else showErrorMsg(getResources().getString(R.string.unable_to_fetch));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
    /**
     * Serves both the no-data and the failure paths by hiding the progress bar and writing the
     * message.
     */
    private void showErrorMsg(String msg) {
        try {
            progress.setVisibility(View.GONE);
            tv_msg.setText(msg);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void ResponseOk(String reponseString) {
        try {
            try {
                JSONObject _object = new JSONObject(reponseString);
                // Only a Data key holding a non-empty array builds the grid; a missing, null or
                // empty Data shows no_data.
                if (_object != null && !_object.isNull("Data") && _object.getJSONArray("Data").length() > 0) {
                    JSONArray _array = _object.getJSONArray("Data");
                    for (int i = 0; i < _array.length(); i++) {
                        JSONObject _json = _array.getJSONObject(i);
                        // Each item names a local district by its integer ItemId, and that row
                        // gets the icon and the FacebookPage string as its page URL; a missing key
                        // or any other throw here ends in the inner catch, with no adapter set.
                        District district=manager.getDistrict(_json.getInt("ItemId"));
                        district.setIcon(R.drawable.facebook);
                        district.setPageURL(_json.getString("FacebookPage"));
                        districtList.add(district);
                    }
                    // The directorate is inserted at index 0 only when some district was added,
                    // e.g. a Data array of 3 items gives 4 cells with the directorate first.
                    if (districtList.size() > 0) {
                        District district=new District();
                        district.setName(getResources().getString(R.string.traffic_directorate));
                        district.setIcon(R.drawable.facebook);
                        district.setPageURL("https://www.facebook.com/TrafficPoliceUP");
                        districtList.add(0,district);
                    }
                    grid_helpline.setAdapter(new SocialMediaAdapter(getActivity(),districtList));
                } else
                    showErrorMsg(getResources().getString(R.string.no_data));
            } catch (Exception e) {
                showErrorMsg(getResources().getString(R.string.unable_to_fetch));
            }
        }catch (Exception e){
            // Catches failures of the inner handler itself, such as getResources throwing once the
            // fragment is no longer attached.
            e.printStackTrace();
        }
    }

    /**
     * Called when the request fails; the user sees the same message as for a parse failure.
     */
    @Override
    public void ErrorBlock() {
        try {
            showErrorMsg(getResources().getString(R.string.unable_to_fetch));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
