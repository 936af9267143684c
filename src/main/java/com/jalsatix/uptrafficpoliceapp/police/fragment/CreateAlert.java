/*
 * Fragment screen where the logged-in user files an alert. On opening it gets a location fix,
 * appends the coordinates to a lookup URL, and fills the address, area and latitude/longitude
 * fields from the JSON reply. On submit it validates the form and posts it as JSON to the
 * Alert/Create service. An optional photo comes back from the camera activity, is shown in the
 * header image, and its string form is kept in base64List for the ImgRoute field. globalLocation
 * and isWebservice are shared by the GPS callbacks, the lookup and the submit path, and validation
 * refuses to submit until globalLocation is set.
 */
package com.jalsatix.uptrafficpoliceapp.police.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.RestrictionTypeAdapter;
import com.jalsatix.uptrafficpoliceapp.async.Base64Task;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraActivity;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.BaseFragment;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevStringResponse;
import com.jalsatix.uptrafficpoliceapp.interfaces.IFoundGPS;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyReponse;
import com.jalsatix.uptrafficpoliceapp.model.RestrictionMasterList;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.GPSTracker;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;
import com.jalsatix.uptrafficpoliceapp.widget.FloatingHintEditText;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateAlert extends BaseFragment implements PopupMenu.OnMenuItemClickListener,
        IDevStringResponse, IVolleyJSONReponse, IVolleyReponse, IFoundGPS {
    /**
     * Request code for the camera activity; onActivityResult matches on it, and it is also handed
     * to Base64Task as its position argument.
     */
    int IMAGE_CAPTURE = 2;
    TextView actionbar_title;
    CommonClass commonClass;
    UsersCredential user;
    DataBaseManager manager;
    Button btn_submit;
    EditText et_other;
    FloatingHintEditText et_title, et_location,
            et_alerttype_other;
    Spinner spn_alertType;
    // titleBar
    ImageView image_parallex_title, iv_parent;
    TextView tv_parallex_title;
    // header
    TextView tv_lat, tv_lon, tv_lat_title, tv_lon_title, tv_address_title, tv_addres;
    /**
     * Holds at most one encoded image, because each new result clears it first; only the first
     * entry is sent as ImgRoute.
     */
    ArrayList<String> base64List = new ArrayList<String>();
    FontFamily fontFamily;
    LinearLayout linear_view;
    ImageView iv_right, iv_middle;
    /**
     * Last fix passed to getRefreshLocation; it stays null until a location is found, which blocks
     * submission in isValid, and it feeds WayPointsLatLng and the latitude/longitude labels.
     */
    Location globalLocation;
    /**
     * Set true once a location lookup has been sent, and set false only when callWebService finds
     * GPS unavailable; while it is true, IGPSAvailable ignores further fixes, so a background fix
     * starts at most one lookup.
     */
    boolean isWebservice = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = getSupportFragmentView(R.layout.create_alert, inflater, container);
        // Creating The DatabaseHelper
        manager = new DataBaseManager(getActivity());
        // The database must be created before getRestrictionMasterList fills the spinner further
        // down.
        manager.createDatabase();
        fontFamily = new FontFamily(getActivity());
        user = new UsersCredential(getActivity());
        // Looked up in the host activity rather than in the inflated view, like iv_middle and
        // iv_right, so the activity layout must contain these ids.
        actionbar_title = (TextView) getActivity().findViewById(
                R.id.actionbar_title);
        actionbar_title.setTypeface(fontFamily.getRegular());
        commonClass = new CommonClass(getActivity());
        // titlebar
        linear_view = (LinearLayout) view.findViewById(R.id.linear_view);
        iv_parent = (ImageView) view.findViewById(R.id.iv_parent);
        tv_parallex_title = (TextView) view
                .findViewById(R.id.tv_parallex_title);
        image_parallex_title = (ImageView) view
                .findViewById(R.id.image_parallex_title);
        image_parallex_title.setImageResource(R.drawable.create_alert_screen);
        tv_parallex_title
                .setText(getResources().getString(R.string.create_alert));
        tv_parallex_title.setTypeface(fontFamily.getBold());
        // header
        tv_lat = (TextView) view.findViewById(R.id.tv_lat);
        tv_lon = (TextView) view.findViewById(R.id.tv_lon);
        tv_lat_title = (TextView) view.findViewById(R.id.tv_lat_title);
        tv_lon_title = (TextView) view.findViewById(R.id.tv_lon_title);
        tv_address_title = (TextView) view.findViewById(R.id.tv_address_title);
        tv_addres = (TextView) view.findViewById(R.id.tv_addres);
        // footer
        iv_middle = (ImageView) getActivity().findViewById(R.id.iv_middle);
        iv_right = (ImageView) getActivity().findViewById(R.id.iv_right);
        // widget
        et_title = (FloatingHintEditText) view.findViewById(R.id.et_title);
        et_location = (FloatingHintEditText) view
                .findViewById(R.id.et_location);
        et_other = (EditText) view.findViewById(R.id.et_other);
        et_alerttype_other = (FloatingHintEditText) view
                .findViewById(R.id.et_alerttype_other);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        spn_alertType = (Spinner) view.findViewById(R.id.spn_alertType);
        // typefaces
        et_title.setTypeface(fontFamily.getRegular());
        et_location.setTypeface(fontFamily.getRegular());
        et_other.setTypeface(fontFamily.getRegular());
        btn_submit.setTypeface(fontFamily.getRegular());
        et_alerttype_other.setTypeface(fontFamily.getRegular());
        tv_lat_title.setTypeface(fontFamily.getRegular());
        tv_lon_title.setTypeface(fontFamily.getRegular());
        tv_lat.setTypeface(fontFamily.getRegular());
        tv_lon.setTypeface(fontFamily.getRegular());
        tv_address_title.setTypeface(fontFamily.getRegular());
        tv_addres.setTypeface(fontFamily.getRegular());
        // other operationn
        iv_right.setImageResource(R.drawable.ic_menu_refresh);
        iv_right.setVisibility(View.VISIBLE);
        // The toolbar refresh icon reruns the same location lookup that opening the screen starts.
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                callWebService();
            }
        });
        iv_middle.setVisibility(View.VISIBLE);
        iv_middle.setImageResource(R.drawable.icon_media);
        iv_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Anchored to the media icon; its items come from open_cam and are handled by
                // onMenuItemClick.
                PopupMenu popupMenu = new PopupMenu(getActivity(), iv_middle);
                popupMenu.setOnMenuItemClickListener(CreateAlert.this);
                popupMenu.inflate(R.menu.open_cam);
                popupMenu.show();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Validation runs first and shows its own toast on failure; connectivity is
                // checked only for a valid form.
                if (isValid()) {
                    if (CommonClass
                            .checkInternetConnection(getActivity()))
                        saveAlert();
                    else
                        commonClass.showToast(getResources().getString(
                                R.string.no_internet));
                }
            }
        });
        // spinner adapter
        spn_alertType.setAdapter(new RestrictionTypeAdapter(getActivity(),
                manager.getRestrictionMasterList(false)));
        // A placeholder entry whose name equals the alert string hides the row label, and any real
        // type shows it. A name matching Other, ignoring case, reveals the free-text type field.
        // Every selection clears that field, so text typed for Other is not sent with another
        // type.
        spn_alertType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                RestrictionMasterList item = (RestrictionMasterList) parent
                        .getItemAtPosition(position);
                TextView spinner_title = (TextView) view
                        .findViewById(R.id.spinner_title);
                LinearLayout linear_spn = (LinearLayout) view
                        .findViewById(R.id.linear_spn);
                // Gives the selected row a fully transparent background.
                linear_spn.setBackgroundColor(Color.parseColor("#00000000"));

                if (item.getName().equals(
                        getResources().getString(R.string.alert))) {
                    spinner_title.setVisibility(View.GONE);
                } else {
                    spinner_title.setText(getResources().getString(
                            R.string.alert_text));
                    spinner_title.setVisibility(View.VISIBLE);
                }
                et_alerttype_other.setText("");

                if (item.getName().equalsIgnoreCase(
                        getResources().getString(R.string.Other))) {
                    et_alerttype_other.setVisibility(View.VISIBLE);
                } else {
                    et_alerttype_other.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Starts the first location lookup as soon as the view is built.
        callWebService();
        return view;
    }

    /**
     * Stores the fix and marks a lookup as in flight before sending, so IGPSAvailable will not
     * start a second one. The coordinates are appended as latitude,longitude; for example, 12.5
     * and 77.25 give LOCATION_URL + "12.5,77.25". The reply arrives in ResponseOk(String) or
     * ErrorBlock(), and both dismiss the progress dialog shown here.
     */
    public void getRefreshLocation(Location globalLocation) {
        this.globalLocation = globalLocation;
        isWebservice = true;
        commonClass.showProgress(getResources()
                .getString(R.string.please_wait));
        System.out.println("URL " + (TrafficURL.LOCATION_URL
                + globalLocation.getLatitude() + "," + globalLocation
                .getLongitude()));
        ((BaseActivity) getActivity()).getVolleyTask(getActivity(), this,
                (TrafficURL.LOCATION_URL + globalLocation.getLatitude() + ","
                        + globalLocation.getLongitude()));
    }

    /**
     * Builds the request body from the form and posts it with position 0; the reply comes to
     * ResponseOk(JSONObject, int) or ErrorBlock(int). The click handler calls isValid first, which
     * guarantees a non-placeholder type and a non-null globalLocation. An exception while building
     * is only printed, and if it happens before showProgress no dialog appears.
     */
    public void saveAlert() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Id", 0);
            jsonObject.put("AlertTypeId", ((RestrictionMasterList) spn_alertType
                    .getSelectedItem()).getRestrictionMasterList_Id());
            jsonObject.put("Title", et_title.getText().toString().trim());
            jsonObject.put("Detail", et_other.getText().toString().trim());
            jsonObject.put("DistrictId", user.getUserDetail().getDistrictId());
            jsonObject.put("LangId", 1);
            jsonObject.put("Location", et_location.getText().toString().trim());
            jsonObject.put("CreatedBy", user.getUserDetail().getId());
            jsonObject.put("CreatedDate", CommonClass.getJSONDate());
            jsonObject.put("IsActive", false);
            jsonObject.put("DeviceType", "M");
            if (base64List.size() > 0) {
                jsonObject.put("ImgRoute", base64List.get(0));
            } else {
                // With org.json, putting null removes the key, so a request without a photo
                // carries no ImgRoute field at all.
                jsonObject.put("ImgRoute", null);
            }
            // A single waypoint in the form location,latitude,longitude; for example, Market at
            // 12.5, 77.25 gives "Market,12.5,77.25;".
            jsonObject.put("WayPointsLatLng", et_location.getText().toString()
                    .trim()
                    + ","
                    + globalLocation.getLatitude()
                    + ","
                    + globalLocation.getLongitude() + ";");
            jsonObject.put("OtherName", et_alerttype_other.getText().toString()
                    .trim());
            System.out.println("JSon Object " + jsonObject);
            commonClass.showProgress(getResources().getString(
                    R.string.generating_alert));
            ((BaseActivity) getActivity()).getVolleyPostTask(getActivity(),
                    this,
                    TrafficURL.SERVICE + "Alert/Create", jsonObject,
                    0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast for it:
     * title, a real alert type, the Other text when that field is visible, location, details, then
     * a GPS fix. Returns true only when all of them pass.
     */
    public boolean isValid() {
        boolean isValid = true;
        // Action
        if (et_title.getText().toString().trim().isEmpty()) {
            isValid = false;
            commonClass.showToast(getResources().getString(
                    R.string.plz_enter_title));
        } else if (((RestrictionMasterList) spn_alertType.getSelectedItem())
                .getName().equals(getResources().getString(R.string.alert))) {
            isValid = false;
            commonClass.showToast(getResources().getString(
                    R.string.plz_alert_type));
        }else if(et_alerttype_other.isShown()&&et_alerttype_other.getText().toString().trim().isEmpty()){
            isValid = false;
            commonClass.showToast(getResources().getString(
                    R.string.pls_enter_remarks));
        }else if (et_location.getText().toString().trim().isEmpty()) {
            isValid = false;
            commonClass.showToast(getResources()
                    .getString(R.string.plz_enter_loc));
        } else if (et_other.getText().toString().trim().isEmpty()) {
            isValid = false;
            commonClass.showToast(getResources().getString(
                    R.string.plz_alert_details));
        } else if (globalLocation == null) {
            isValid = false;
            commonClass.showToast(getResources().getString(
                    R.string.gps_need_to_enable));
        }
        return isValid;
    }

    // media popup cam menu
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true only for the picture item, which tells the popup that the click was
        // consumed.
        boolean isValid = true;
        switch (item.getItemId()) {
            case R.id.item_picture:
                openCitizenCamera();
                break;
            default:
                isValid = false;
                break;
        }
        return isValid;
    }

    public void openCitizenCamera() {
        Intent intent = new Intent(getActivity(), CustomCameraActivity.class);
        startActivityForResult(intent, IMAGE_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked here; a capture counts whenever the returned intent carries a
        // non-empty PATH extra.
        if (requestCode == IMAGE_CAPTURE && data != null) {
            String imagePath = data.getStringExtra("PATH");
            if (imagePath != null && !imagePath.isEmpty()) {
                Uri uri = Uri.fromFile(new File(imagePath));
                // Shows the captured file in the header image, resized to 512 by 512 pixels.
                Picasso.with(getActivity()).load(uri).resize(512, 512)
                        .into(iv_parent);
                if (uri != null) {
                    actionbar_title.setText(getResources().getString(R.string.create_alert));
                    // Hides the title overlay once a photo replaces the default header image.
                    linear_view.setVisibility(View.GONE);
                }
                // The conversion is started with this fragment as its listener, and
                // IDevStringJitin is the callback that stores the resulting string.
                new Base64Task(getActivity(), this, imagePath, IMAGE_CAPTURE)
                        .execute();
            }
        }
    }

    /**
     * Keeps only the latest non-null string, replacing any earlier photo; a null result leaves the
     * previous one in place.
     */
    @Override
    public void IDevStringJitin(String object, int position) {
        if (object != null) {
            base64List.clear();
            base64List.add(object);
        }
    }

    /**
     * Handles the Alert/Create reply: a true IsSuccess shows the confirmation dialog, and false or
     * a null body shows the failure toast. A body without IsSuccess makes getBoolean throw; that
     * is only printed, after the progress dialog has already been dismissed.
     */
    @Override
    public void ResponseOk(JSONObject jsonObject, int position) {
        try {
            commonClass.dissmissProgress();
            if (jsonObject != null) {
                if (jsonObject.getBoolean("IsSuccess")) {
                    CommonClass.statementDialog(getActivity(), getResources()
                            .getString(R.string.alert_creation));
                } else {
                    commonClass.showToast(getResources().getString(
                            R.string.unable_to_alert));
                }
            } else {
                commonClass.showToast(getResources().getString(
                            R.string.unable_to_alert));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed create request only closes the progress dialog, and no message is shown.
     */
    @Override
    public void ErrorBlock(int position) {
        try {
            commonClass.dissmissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // volley responce G map
    @Override
    public void ResponseOk(String reponseString) {
        // Reply to the location lookup. The progress dialog is dismissed first, then the address
        // label is filled from the first result's formatted_address, but only when status is OK.
        commonClass.dissmissProgress();
        try {
            StringBuilder sb = new StringBuilder();
            JSONObject _object = new JSONObject(reponseString);
            if (_object != null && !_object.isNull("status")
                    && _object.getString("status").equals("OK")) {
                JSONArray _resultArray = _object.getJSONArray("results");
                String address = _resultArray.getJSONObject(0).optString(
                        "formatted_address");
                if (address != null) {
                    tv_addres.setText(address);
                }
                // The area name comes from the second result only: the long_name of its third
                // address component, index 2. For example, with four components the third one's
                // long_name is used; with a single result, or fewer than three components, the
                // builder stays empty.
                if (_resultArray.length() > 1) {
                    JSONObject _inrobject = _resultArray.getJSONObject(1);
                    if (!_inrobject.isNull("address_components")
                            && _inrobject.getJSONArray("address_components")
                            .length() > 0) {
                        JSONArray locArray = _inrobject
                                .getJSONArray("address_components");
                        for (int i = 0; i < locArray.length(); i++) {
                            JSONObject obj = locArray.getJSONObject(i);
                            if (i == 2) {
                                String loc = obj.getString("long_name");
                                sb.append(loc);
                            }
                        }
                    }
                }
            }
            String area = sb.toString();
            // An empty area, including after a non-OK status, writes the literal Unknown into the
            // location field, and that still passes the non-empty check in isValid.
            if (area.isEmpty()) {
                et_location.setText("Unknown");
            } else {
                et_location.setText(area);
            }
            // Coordinates are shown even when the lookup returned no address.
            tv_lat.setText("" + globalLocation.getLatitude());
            tv_lon.setText("" + globalLocation.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ErrorBlock() {
        try {
            commonClass.dissmissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Silent GPS
    @Override
    public void IGPSAvailable(Location location) {
        // This fix arrives through the listener that checkLocation registers; a lookup starts only
        // if none has been sent yet and the location is non-null.
        try {
            if (!isWebservice && location != null) {
                getRefreshLocation(location);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A location error is only logged; the form stays without coordinates and cannot be submitted.
     */
    @Override
    public void ILocationError() {
        System.out.println("I am in location error");
    }

    /**
     * Connectivity is required before anything else. With usable GPS it looks up the current fix
     * at once. Otherwise it registers this fragment through checkLocation for a later fix, shows
     * the GPS settings prompt, and clears isWebservice so that later fix is accepted.
     */
    private void callWebService() {
        try {
            GPSTracker gps = new GPSTracker(getActivity());
            if (CommonClass.checkInternetConnection(getActivity())) {
                if (gps.canGetLocation()) {
                    getRefreshLocation(gps.getLocation());
                } else {
                    checkLocation(getActivity(), this);
                    gps.showSettingsAlert();
                    isWebservice = false;
                }
            } else {
                commonClass.showToast(getResources().getString(
                        R.string.no_internet));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
