/*
 * Fetches crane vendors for the signed-in user's district and lists them. onCreateView sets up the
 * activity's title and back button. When online, it requests CRANE_LIST with the user's district
 * id appended, passing this fragment as the Volley callback. ResponseOk turns the Data array into
 * CraneVendor objects behind a CraneVendorListAdapter. Every failure or empty result ends in
 * showErrorMsg, which hides the spinner and sets the message text.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.CraneVendorListAdapter;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.CraneVendor;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyReponse;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CraneList extends Fragment implements IVolleyReponse {
    ListView listView;
    UsersCredential credential;
    ImageButton backButton;
    TextView actionbar_title;
    Typeface font;
    ProgressBar progress;
    TextView tv_msg;
LinearLayout linear_empty;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.creane_activity, container, false);

        credential = new UsersCredential(getActivity());
        FontFamily family = new FontFamily(getActivity());
        font = family.getRegular();

        backButton = (ImageButton) getActivity().findViewById(R.id.backButton);
        actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
        listView = (ListView) view.findViewById(R.id.listView);
        progress = (ProgressBar) view.findViewById(R.id.progress);
        tv_msg  = (TextView) view.findViewById(R.id.tv_msg);
        linear_empty = (LinearLayout)view.findViewById(R.id.linear_empty);
        // While the list has no adapter or no rows, the ListView shows linear_empty instead.
        listView.setEmptyView(linear_empty);

        actionbar_title.setText(getResources().getString(R.string.need_a_crane));
        actionbar_title.setTypeface(font);
        backButton.setVisibility(View.VISIBLE);
        // The back button sits in the host activity's bar; here it is made visible and handed to
        // the activity's back handling.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        try {
            if(CommonClass.checkInternetConnection(getActivity()))
            {
                ((BaseActivity) getActivity()).getVolleyTask(getActivity(), this, TrafficURL.CRANE_LIST + credential.getUserDetail().getDistrictItemId());
            }else
                {
                showErrorMsg(getResources().getString(R.string.no_internet));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void ResponseOk(String reponseString) {
        try {
            List<CraneVendor> list = new ArrayList<CraneVendor>();
            if (reponseString != null) {
                JSONObject obj = new JSONObject(reponseString);
                if (obj.getBoolean("IsSuccess")) {
                    JSONArray array = obj.getJSONArray("Data");
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject = array.getJSONObject(i);
                            CraneVendor vendor = new CraneVendor();
                            vendor.setMobile(jsonObject.getString("Mobile"));
                            vendor.setOfficeAddress(jsonObject.getString("OfficeAddress"));
                            vendor.setOfficeName(jsonObject.getString("OfficeName"));
                            vendor.setTelephone(jsonObject.getString("Telephone"));
                            list.add(vendor);
                        }
                        CraneVendorListAdapter adapter = new CraneVendorListAdapter(getActivity(), list);
                        listView.setAdapter(adapter);
                    } else {
                        showErrorMsg(getResources().getString(R.string.no_data));
                    }
                }else{
                    showErrorMsg(getResources().getString(R.string.no_data));
                }
            }
            else{
                // A null body is reported as a fetch failure, not as empty data.
                showErrorMsg(getResources().getString(R.string.unable_to_fetch));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorMsg(getResources().getString(R.string.unable_to_fetch));
        }
    }

    @Override
    public void ErrorBlock() {
        try {
            showErrorMsg(getResources().getString(R.string.unable_to_fetch));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Hides the progress bar and shows msg in tv_msg; any exception here is swallowed.
     */
    public void showErrorMsg(String msg) {
        try {
            progress.setVisibility(View.GONE);
            tv_msg.setText(msg);
        } catch (Exception e) {

        }
    }
}
