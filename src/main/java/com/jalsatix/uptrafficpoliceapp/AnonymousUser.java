/*
 * Shows the citizen services grid to a user who is not signed in, and loads vehicle, restriction
 * and highway master data into the local database when needed. onCreate opens the database, builds
 * the five-item menu through setUpMenu and addMenuItem, and sets up clicks that store a screen
 * selector in the DataHolder singleton before opening the next activity. When the stored vehicle
 * master table holds exactly one row, callWebAPI posts to the master endpoint with this activity
 * as listener. ResponseOk passes a successful payload to parseVehicleList, which inserts the rows.
 * Failures open statementDialog, whose OK button retries the request or closes the activity when
 * there is no connection. The progress indicator shown in callWebAPI is dismissed in both
 * ResponseOk and ErrorBlock.
 */
package com.jalsatix.uptrafficpoliceapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.adapter.DashboardAdapter;
import com.jalsatix.uptrafficpoliceapp.citizen.CitizenController;
import com.jalsatix.uptrafficpoliceapp.citizen.TrafficInforActivity;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.DashBoardModel;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.model.HighwayList;
import com.jalsatix.uptrafficpoliceapp.model.RestrictionMasterList;
import com.jalsatix.uptrafficpoliceapp.model.VehicleMasters;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is also the listener for its own master-data request, so ResponseOk and ErrorBlock
 * run on this instance.
 */
public class AnonymousUser extends BaseActivity implements IVolleyJSONReponse{
    GridView gridView;
    FontFamily fontFamily;
    ImageButton backButton;
    TextView actionbar_title,tv_police,tv_traffic;
    /**
     * Backing list for the grid adapter. Its order fixes the click positions handled in
     * onItemClick, so adding or reordering items in setUpMenu changes which branch a tap reaches.
     */
    List<DashBoardModel> dashList;
    DataBaseManager manager;
    CommonClass commonClass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anony_dash_board);
        // createDatabase runs before any query in onCreate, in particular before getVehicleMaster
        // at the end.
        manager = new DataBaseManager(AnonymousUser.this);
        manager.createDatabase();
        commonClass = new CommonClass(AnonymousUser.this);

        actionbar_title= (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText(getResources().getString(R.string.up_traffic_police));
        fontFamily=new FontFamily(AnonymousUser.this);
        dashList=new ArrayList<>();
        backButton = (ImageButton) findViewById(R.id.backButton);
        gridView = (GridView) findViewById(R.id.gridView);
        actionbar_title.setTypeface(fontFamily.getRegular());
        tv_traffic= (TextView) findViewById(R.id.tv_traffic);
        tv_traffic.setTypeface(fontFamily.getBold());
        tv_police=(TextView) findViewById(R.id.tv_police);
        tv_police.setTypeface(fontFamily.getBold());

        tv_traffic.setText(getResources().getString(R.string.citizen));
        tv_police.setText(getResources().getString(R.string.services));
        tv_police.setTextColor(getResources().getColor(R.color.theme_blue));

        // setUpMenu must run after gridView is looked up, because it sets the adapter on it.
        setUpMenu();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the traffic info screen with the alert, advisory and
                // restriction flags all set. Positions 1 to 4 store a dash position (19, 26, 25,
                // 20) that CitizenController reads. Example: tapping the fourth tile, position 3
                // (the lost report item), stores 25. A position above 4 does nothing.
                if (position == 0) {
                    DataHolder.getInstance().setTrafficInfoTitle(getResources().getString(R.string.dash_traffic_alert));
                    DataHolder.getInstance().setIsAlert(true);
                    DataHolder.getInstance().setIsAdvisory(true);
                    DataHolder.getInstance().setIsRestriction(true);
                    CommonClass.goToNextScreen(AnonymousUser.this, TrafficInforActivity.class, false);
                } else if (position == 1) {
                    DataHolder.getInstance().setDashPosition(19);
                    CommonClass.goToNextScreen(AnonymousUser.this, CitizenController.class, false);
                } else if (position == 2) {
                    DataHolder.getInstance().setDashPosition(26);
                    CommonClass.goToNextScreen(AnonymousUser.this, CitizenController.class, false);
                } else if (position == 3) {
                    DataHolder.getInstance().setDashPosition(25);
                    CommonClass.goToNextScreen(AnonymousUser.this, CitizenController.class, false);
                } else if (position == 4) {
                    DataHolder.getInstance().setDashPosition(20);
                    CommonClass.goToNextScreen(AnonymousUser.this, CitizenController.class, false);
                }
            }
        });

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The sync runs only when exactly one vehicle master row is stored. Zero rows or several
        // rows skip the request.
        if(manager.getVehicleMaster().size()==1){
            callWebAPI();
        }
    }
    public void callWebAPI(){
        try {
            JSONObject jobj = new JSONObject();
            // On Android, JSONObject.put with a null value removes the mapping, so the request
            // body is sent as an empty object.
            jobj.put("Date", null);
            commonClass.showProgress("Please wait...");
            // Request type 0 comes back to ResponseOk and ErrorBlock, and neither of them checks
            // it.
            getVolleyPostTask(this, this, TrafficURL.SERVICE + "Citizen/Master/Get", jobj, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void setUpMenu() {
        // Set the image List
        Resources res = getResources();
        // This order must match the positions in onItemClick: 0 traffic info, 1 helpline, 2 road
        // safety, 3 lost report, 4 FAQ.
        addMenuItem(R.drawable.traffic_adviosory,res.getString(R.string.traffic_info));
        addMenuItem(R.drawable.helpline,res.getString(R.string.helpline));
        addMenuItem(R.drawable.road_safety, res.getString(R.string.road_safety));
        addMenuItem(R.drawable.uptraffic_app, res.getString(R.string.up_lostreport));
        addMenuItem(R.drawable.faq, res.getString(R.string.dash_faq));

        // The adapter receives dashList only after all five items have been added.
        gridView.setAdapter(new DashboardAdapter(AnonymousUser.this, dashList));
    }
    public void addMenuItem(int icon, String menuName){
        DashBoardModel menuItem = new DashBoardModel(icon, menuName);
        dashList.add(menuItem);
    }
    @Override
    public void ResponseOk(JSONObject response, int requestType) {
        try {
            System.out.println("response successfully..." + response);
            commonClass.dissmissProgress();
            if (response != null) {
                if (response.getBoolean("IsSuccess")) {
                    parseVehicleList(response);
                } else {
                    statementDialog(AnonymousUser.this, "Data syncing not complete");
                }
            }else{
                statementDialog(AnonymousUser.this, "Data syncing not complete");
            }
        }catch (Exception e){
            e.printStackTrace();
            statementDialog(AnonymousUser.this, "Data syncing not complete");
        }
    }
    @Override
    public void ErrorBlock(int requestType) {
        try{
            commonClass.dissmissProgress();
            commonClass.showToast("Unable to communicate with server.");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Reads three arrays from the "Data" object in turn and inserts one database row per element.
     * getJSONArray and getJSONObject throw when a key is missing. In that case parsing stops there
     * and the catch shows the failure dialog, and rows inserted before the failure are not removed
     * here.
     */
    public void parseVehicleList(JSONObject response) {
        try {
            JSONObject jObj = response.getJSONObject("Data");
            if (jObj != null) {
                JSONArray JSONVehicleTypeMasters = jObj.getJSONArray("VehicleMasters");
                if (JSONVehicleTypeMasters != null && JSONVehicleTypeMasters.length() > 0) {

                    for (int i = 0; i < JSONVehicleTypeMasters.length(); i++) {
                        JSONObject jsonObj = JSONVehicleTypeMasters.getJSONObject(i);
                        VehicleMasters model=new VehicleMasters();
                        // Each vehicle element must carry IsActive, Name, Id, ItemId and LangId.
                        // The JSON Id is stored in the model's own id field.
                        model.setIsActive(jsonObj.getBoolean("IsActive"));
                        model.setName(jsonObj.getString("Name"));
                        model.setVehicleMasters_Id(jsonObj.getInt("Id"));
                        model.setItemId(jsonObj.getInt("ItemId"));
                        model.setLangId(jsonObj.getInt("LangId"));
                        manager.insertVehicleMasterRow(model);
                    }
                }
                JSONArray JSONAlertTypeMasters = jObj.getJSONArray("RestrictionMasterList");
                if (JSONAlertTypeMasters != null && JSONAlertTypeMasters.length() > 0) {

                    for (int i = 0; i < JSONAlertTypeMasters.length(); i++) {
                        JSONObject jsonObj = JSONAlertTypeMasters.getJSONObject(i);
                        RestrictionMasterList model=new RestrictionMasterList();
                        model.setIsActive(jsonObj.getBoolean("IsActive"));
                        model.setName(jsonObj.getString("Name"));
                        // Restriction entries use the same five keys as vehicle entries, with Id
                        // going to the restriction id field.
                        model.setRestrictionMasterList_Id(jsonObj.getInt("Id"));
                        model.setItemId(jsonObj.getInt("ItemId"));
                        model.setLangId(jsonObj.getInt("LangId"));
                        manager.insertRestrictionMasterRow(model);
                    }
                }

                // Highway entries carry only Name, Id and Type, and have no activity or language
                // fields.
                JSONArray HighwayObjectList = jObj.getJSONArray("HighwayList");
                if (HighwayObjectList != null && HighwayObjectList.length() > 0) {

                    for (int i = 0; i < HighwayObjectList.length(); i++) {
                        JSONObject jsonObj = HighwayObjectList.getJSONObject(i);
                        HighwayList model=new HighwayList();
                        model.setName(jsonObj.getString("Name"));
                        model.setHighwayList_Id(jsonObj.getInt("Id"));
                        model.setType(jsonObj.getString("Type"));
                        manager.insertHighwayMasterRow(model);
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            statementDialog(AnonymousUser.this, "Data syncing not complete");
        }
    }

    /**
     * Builds an untitled dialog from R.layout.popup that cannot be cancelled, so the OK text is
     * the only way out.
     */
    public void statementDialog(final Activity c, String msg){
        final FontFamily font=new FontFamily(c);
        final Dialog dialog=new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog
                .getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup);
        TextView tv_msg=(TextView)dialog.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        tv_msg.setTypeface(font.getRegular());
        TextView tv_ok=(TextView)dialog.findViewById(R.id.tv_ok);
        tv_ok.setTypeface(font.getRegular());

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a connection, the dialog closes and the master request is sent again.
                // Without one, a toast is shown and the activity finishes.
                if (CommonClass.checkInternetConnection(AnonymousUser.this)) {
                    dialog.dismiss();
                    callWebAPI();
                } else {
                    commonClass.showToast(getResources().getString(R.string.no_internet));
                    AnonymousUser.this.finish();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
