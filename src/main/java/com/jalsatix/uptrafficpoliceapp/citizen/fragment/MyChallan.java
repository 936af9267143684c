/*
 * Looks up traffic challans for a vehicle number and lists them. A tap on submit checks the
 * vehicle field and the network, then posts the number as JSON through the hosting BaseActivity.
 * The reply comes back to ResponseOk, which rebuilds the shared challan list in DataHolder from
 * each record's offences and binds that list to the list view. Tapping a row stores that challan
 * in DataHolder before MyChallanDetail is opened. ErrorBlock only closes the progress dialog that
 * callWebAPI opened.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.ParentChallanAdapter;
import com.jalsatix.uptrafficpoliceapp.citizen.MyChallanDetail;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.model.IncidentChallan;
import com.jalsatix.uptrafficpoliceapp.model.IncidentInner;
import com.jalsatix.uptrafficpoliceapp.parser.JsonParser;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyChallan extends Fragment implements IVolleyJSONReponse {
    TextView actionbar_title;
    EditText et_vehicle,et_dlnum;
    TextView tv_msg;
    Button btn_submit;
    FontFamily fontFamily;
    CommonClass commonClass;
    ListView lv_challan;
    DataBaseManager dataBaseManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.my_challan, container, false);
        dataBaseManager=new DataBaseManager(getActivity());
        dataBaseManager.opneExternalDB();


        commonClass = new CommonClass(getActivity());
        fontFamily = new FontFamily(getActivity());

        // The title view lives in the host activity's layout, not the fragment's, so it is looked
        // up through getActivity(); the activity's views must already exist when onCreateView
        // runs.
        actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
        actionbar_title.setText(getResources().getString(R.string.dash_challan));

        tv_msg = (TextView) view.findViewById(R.id.tv_msg);

        actionbar_title.setTypeface(fontFamily.getRegular());
        et_vehicle = (EditText) view.findViewById(R.id.et_vehicle);
        et_dlnum = (EditText) view.findViewById(R.id.et_dlnum);
        et_vehicle.setTypeface(fontFamily.getRegular());
        et_dlnum.setTypeface(fontFamily.getRegular());
        lv_challan = (ListView) view.findViewById(R.id.lv_challan);
        // AllCaps turns letters into capitals as they are typed, so numbers are entered in
        // capitals; the vehicle field is capped at 10 characters and et_dlnum at 16.
        et_vehicle.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(10)});
        et_dlnum.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(16)});
        tv_msg.setTypeface(fontFamily.getRegular());
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        btn_submit.setTypeface(fontFamily.getRegular());

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first, so an empty number shows its own toast and skips the
                // network check; the value sent is trimmed, matching the check in isValid.
                if (isValid()) {
                    if (CommonClass.checkInternetConnection(getActivity())) {
                        callWebAPI(et_vehicle.getText().toString().trim());
                    }
                    else {
                        commonClass.showToast(getResources().getString(R.string.no_internet));

                    }
                }

            }
        });

        lv_challan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are IncidentChallan objects, so the tapped row's model is
                // cast and handed on through the DataHolder singleton before MyChallanDetail
                // starts.
                IncidentChallan userChallan = (IncidentChallan) parent.getItemAtPosition(position);
                DataHolder.getInstance().setChallan(userChallan);
                CommonClass.goToNextScreen(getActivity(), MyChallanDetail.class,false);
            }
        });
        return view;
    }

    /**
     * Only the vehicle number is required; a blank or all-space entry shows a toast and returns
     * false.
     */
    public boolean isValid() {
        boolean valid = true;
        if (et_vehicle.getText().toString().trim().isEmpty()) {
            commonClass.showToast(getResources().getString(R.string.enter_vehicle_num));
            valid = false;
        }
        return valid;
    }

    /**
     * Opens a progress dialog that ResponseOk or ErrorBlock closes, then posts {"VehicleNo":
     * vehicle} to the ChallanInfo endpoint with request code 0. If building the request throws,
     * the exception is printed and no request is sent.
     */
    public void callWebAPI(String vehicle) {
        try {
            commonClass.showProgress(getResources().getString(R.string.get_challan));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("VehicleNo", vehicle);
            System.out.println("Request Object " + jsonObject);
            System.out.println("Challan " + TrafficURL.SERVICE + "Enforcement/ChallanInfo");
            ((BaseActivity)getActivity()).getVolleyPostTask(getActivity(), this, TrafficURL.SERVICE + "Enforcement/ChallanInfo", jsonObject, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is closed first, so it goes away even when parsing fails. A null reply
     * or IsSuccess false leaves both the shared list and the list view as they were. A missing key
     * throws a JSONException, which is caught and printed, and the parse stops at that record.
     */
    @Override
    public void ResponseOk(JSONObject jsonObject, int num) {
        try {
            commonClass.dissmissProgress();
            if (jsonObject != null && jsonObject.getBoolean("IsSuccess")) {
                // The shared list is emptied before refilling so challans from an earlier search
                // are not mixed in.
                DataHolder.getInstance().getIncidentChallanList().clear();
                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    JSONObject VehicleDetail = jsonObject1.getJSONObject("VehicleDetail");
                    JSONArray IncidentOffences = jsonObject1.getJSONArray("IncidentOffences");
                    // Records with an empty IncidentOffences array are skipped and never become
                    // rows; getJSONObject and getJSONArray throw on a missing key, so that check
                    // only ever sees an array.
                    if(IncidentOffences!=null && IncidentOffences.length()>0) {

                        IncidentChallan challan = new IncidentChallan();
                        challan.setOwnerName(VehicleDetail.getString("OwnerName"));
                        challan.setVehicleRegNo(VehicleDetail.getString("VehicleRegNo"));
                        // Each offence becomes an IncidentInner holding its fine and the Name from
                        // OffenceMaster, passed to the challan in order. Example: a record with
                        // two offences calls setOffenceList twice, and only the first call's
                        // offence supplies the date and notice number.
                        for (int j = 0; j < IncidentOffences.length(); j++) {

                            JSONObject offences = IncidentOffences.getJSONObject(j);
                            IncidentInner offenceNamelist = new IncidentInner();
                            offenceNamelist.setFine(offences.getInt("Fine"));
                            JSONObject OffenceMaster = offences.getJSONObject("OffenceMaster");
                            offenceNamelist.setOffenceName(OffenceMaster.getString("Name"));
                            challan.setOffenceList(offenceNamelist);

                            // challan date and notice number come from the first offence
                            if (j == 0) {
                                challan.setChallanDate(JsonParser.date(offences.getJSONObject("Incident").getString("ChallanDate")));
                                challan.setNoticeNo(offences.getJSONObject("Incident").getString("NoticeNo"));
                            }
                        }
                        DataHolder.getInstance().setIncidentChallanList(challan);
                    }
                }

                // Set even when empty, so a vehicle without challans shows no rows of the last search.
                lv_challan.setAdapter(new ParentChallanAdapter(getActivity(),DataHolder.getInstance().getIncidentChallanList()));



            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the request fails; it only closes the progress dialog and leaves any earlier
     * results on screen.
     */
    @Override
    public void ErrorBlock(int num) {
        try{
            commonClass.dissmissProgress();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
