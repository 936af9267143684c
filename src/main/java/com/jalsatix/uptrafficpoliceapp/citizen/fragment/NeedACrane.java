/*
 * Collects a request for a tow crane and posts it to the EmergencyHandling service. The form is
 * filled from the local database: two spinners of emergency master entries, each led by an added
 * prompt entry, and a district spinner. The media icon in the host activity opens a menu that
 * starts a photo or video capture. onActivityResult shows a preview and starts Base64Task with
 * this fragment as listener, and IDevStringJitin keeps the latest string it receives in
 * base64List, which the request sends as Images. On submit, isValid and a network check run, then
 * callWebAPI uploads GPS position, choices and media, and IDevJitinJson opens CraneListActivity on
 * success.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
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
import com.jalsatix.uptrafficpoliceapp.adapter.DistrictAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.EmergencyAdapter;
import com.jalsatix.uptrafficpoliceapp.async.Base64Task;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraActivity;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraControl;
import com.jalsatix.uptrafficpoliceapp.camrecord.VideoCapture;
import com.jalsatix.uptrafficpoliceapp.citizen.CraneListActivity;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevJitinResponse;
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevStringResponse;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.EmergencyHandlingMasters;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.GPSTracker;
import com.jalsatix.uptrafficpoliceapp.util.RealPathUtil;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements PopupMenu's listener for the capture menu and two response interfaces: one receiving
 * encoded media strings, one receiving the upload reply.
 */
public class NeedACrane extends BaseFragment implements PopupMenu.OnMenuItemClickListener,IDevStringResponse,IDevJitinResponse {
    TextView actionbar_title;
    EditText et_place, et_nearest,et_other;
    Button btn_sumbit;
    FontFamily fontFamily;
    CommonClass commonClass;
    Spinner spn_vehicle, spn_reason_crane,spn_district;
    List<EmergencyHandlingMasters> list,list1;
    DataBaseManager manager;
    UsersCredential user;
    LinearLayout linear_view;
    ImageView iv_parent, iv_middle,image_parallex_title;
    GPSTracker gps;
    TextView tv_parallex_title,tv_desc;

    /**
     * Request codes for startActivityForResult; onActivityResult tells photo and video results
     * apart by them, and each is also passed to Base64Task.
     */
    int VIDEO_CODE = 1;
    int IMAGE_CAPTURE = 2;
    /**
     * Holds at most one string: IDevStringJitin clears it before adding. It is still empty when
     * the request is built if nothing has been captured.
     */
    ArrayList<String> base64List;
    /**
     * Sent as MediaType: empty until a capture, "i" after a photo, and "v" only after a video
     * thumbnail has been made.
     */
    String fileType = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getSupportFragmentView(R.layout.need_a_crane, inflater, container);
        commonClass = new CommonClass(getActivity());
        user = new UsersCredential(getActivity());
        gps = new GPSTracker(getActivity());
        manager = new DataBaseManager(getActivity());
        // All spinner contents below are read through this manager, so it is created and opened
        // before any list is loaded.
        manager.createDatabase();
        manager.opneExternalDB();
        base64List = new ArrayList<String>();
        fontFamily = new FontFamily(getActivity());
        actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
        actionbar_title.setText(getResources().getString(R.string.need_a_crane));
        linear_view = (LinearLayout) view.findViewById(R.id.linear_view);
        iv_parent = (ImageView) view.findViewById(R.id.iv_parent);
        // iv_middle belongs to the host activity's layout; here it is given the media icon, made
        // visible, and used as the anchor of the capture menu.
        iv_middle = (ImageView) getActivity().findViewById(R.id.iv_middle);
        iv_middle.setImageResource(R.drawable.icon_media);
        iv_middle.setVisibility(View.VISIBLE);
        image_parallex_title = (ImageView)view. findViewById(R.id.image_parallex_title);
        tv_parallex_title = (TextView) view.findViewById(R.id.tv_parallex_title);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);

        image_parallex_title.setImageResource(R.drawable.help_screen);
        tv_parallex_title.setText(getResources().getString(R.string.dash_help));
        tv_parallex_title.setTypeface(fontFamily.getBold());
        tv_desc.setTypeface(fontFamily.getRegular());
        tv_desc.setText(getResources().getString(R.string.help_tutorial));

        et_place = (EditText) view.findViewById(R.id.et_place);
        et_nearest = (EditText) view.findViewById(R.id.et_nearest);
        et_other = (EditText) view.findViewById(R.id.et_other);
        btn_sumbit = (Button) view.findViewById(R.id.btn_sumbit);
        spn_vehicle = (Spinner) view.findViewById(R.id.spn_vehicle);
        spn_reason_crane = (Spinner) view.findViewById(R.id.spn_reason_crane);
        // Each list gets a prompt entry at index 0 with id -1, which is selected first; isValid
        // rejects the form while a prompt is selected by comparing its text with the same string
        // resource.
        list = manager.emergencyList("vehicletotow");
        if (list != null) {
            EmergencyHandlingMasters emergencyhandling = new EmergencyHandlingMasters();
            emergencyhandling.setEmergency(getResources().getString(R.string.vehicle_to_tow));
            emergencyhandling.setId(-1L);
            list.add(0, emergencyhandling);
            spn_vehicle.setAdapter(new EmergencyAdapter(getActivity(), list));
        }

        list1 = manager.emergencyList("reason");
        if(list1!=null){
            EmergencyHandlingMasters emergencyhandling = new EmergencyHandlingMasters();
            emergencyhandling.setEmergency(getResources().getString(R.string.vehicle_to_reason));
            emergencyhandling.setId(-1L);
            list1.add(0,emergencyhandling);
            spn_reason_crane.setAdapter(new EmergencyAdapter(getActivity(),list1));
        }

        actionbar_title.setTypeface(fontFamily.getRegular());
        et_place.setTypeface(fontFamily.getRegular());
        et_nearest.setTypeface(fontFamily.getRegular());
        et_other.setTypeface(fontFamily.getRegular());
        btn_sumbit.setTypeface(fontFamily.getRegular());

        iv_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popupMenu = new PopupMenu(getActivity(), iv_middle);
                popupMenu.setOnMenuItemClickListener(NeedACrane.this);
                popupMenu.inflate(R.menu.main);
                popupMenu.show();
            }
        });

        // Each selection makes the selected row's background fully transparent and turns its text
        // black once a real entry is chosen; the prompt row's text colour is left unchanged.
        spn_reason_crane.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                EmergencyHandlingMasters item = (EmergencyHandlingMasters) parent.getItemAtPosition(position);
                LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
                linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
                TextView spinner_txt = (TextView) view.findViewById(R.id.spinner_txt);

                if (!item.getEmergency().equalsIgnoreCase(getResources().getString(R.string.vehicle_to_reason))){
                    if (spinner_txt != null)
                        spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_vehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                EmergencyHandlingMasters item = (EmergencyHandlingMasters) parent.getItemAtPosition(position);
                LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
                linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
                TextView spinner_txt = (TextView) view.findViewById(R.id.spinner_txt);

                if (!item.getEmergency().equalsIgnoreCase(getResources().getString(R.string.vehicle_to_tow))) {
                    if (spinner_txt != null)
                        spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




        spn_district = (Spinner) view.findViewById(R.id.spn_district);

        spn_district.setVisibility(View.VISIBLE);

        ArrayList<District> listDistrict = manager.getDistrictList();// database
        spn_district.setAdapter(new DistrictAdapter(getActivity(), listDistrict));

        // Called after the adapter is set, so the spinner already holds the list that is passed
        // in.
        commonClass.setDistrictInSpinner(listDistrict, spn_district);
        spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                District item = (District) parent.getItemAtPosition(position);
                LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
                linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
                TextView tv_district = (TextView) view.findViewById(R.id.spinner_txt);

                // The district prompt is recognised by its name matching select_district, compared
                // without regard to case.
                if (!item.getName().equalsIgnoreCase(getResources().getString(R.string.select_district))) {
                    if (tv_district != null)
                        tv_district.setTextColor(getResources().getColor(R.color.text_black_color));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // Validation comes first, so only the first failing check shows a toast; the network check
        // follows, and only then is the request built.
        btn_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    if (CommonClass.checkInternetConnection(getActivity())){
                        callWebAPI();
                    }
                    else
                        commonClass.showToast(getResources().getString(R.string.no_internet));
                }
            }
        });

        return view;
    }
    /**
     * Checks run in screen order and stop at the first failure, so the user sees one toast at a
     * time. Example: with road and landmark filled but the vehicle spinner still on its prompt,
     * select_vehicle_tow is shown and neither reason nor district is checked. Text fields are
     * trimmed, so spaces alone count as empty.
     */
    public boolean isValid() {
        boolean valid = true;
        if (et_place.getText().toString().trim().isEmpty()) {
            commonClass.showToast(getResources().getString(R.string.enter_road_name));
            valid = false;
        }
        else if (et_nearest.getText().toString().trim().isEmpty()) {
            commonClass.showToast(getResources().getString(R.string.nearest_landmark));
            valid = false;
        }
        else if (((EmergencyHandlingMasters) spn_vehicle.getSelectedItem()).getEmergency().equals(getResources().getString(R.string.vehicle_to_tow))) {
            commonClass.showToast(getResources().getString(R.string.select_vehicle_tow));
            valid = false;
        }
        else if (((EmergencyHandlingMasters) spn_reason_crane.getSelectedItem()).getEmergency().equals(getResources().getString(R.string.vehicle_to_reason))) {
            commonClass.showToast(getResources().getString(R.string.reason_vehicle_tow));
            valid = false;
        }
        else if (((District) spn_district.getSelectedItem()).getId() == 0) {

            commonClass.showToast(getResources().getString(R.string.district_select));
            valid = false;
        }
        return valid;
    }

    /**
     * Builds one JSON body from the GPS position and every form value, then hands it to
     * BaseActivity.UploadTask with a message string and request code 0, the code IDevJitinJson
     * checks. If anything throws, it is printed and nothing is uploaded.
     */
    public void callWebAPI() {
        try {
            gps.getLocation();
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("Id",0);
            // Latitude and longitude are joined into one string with a comma, for example
            // "26.85,80.94".
            jsonObject.put("Location",gps.getLatitude()+","+gps.getLongitude());
            jsonObject.put("StatusId",1);
            jsonObject.put("LangId",1);
            jsonObject.put("DistrictId",((District) spn_district.getSelectedItem()).getId());
            // The chosen district id is also kept in DataHolder, so it outlives this fragment once
            // the next screen opens.
            DataHolder.getInstance().setDistrictId(((District) spn_district.getSelectedItem()).getId());
            jsonObject.put("Images",CommonClass.getStringArray(base64List));
            jsonObject.put("MediaType",fileType);
            jsonObject.put("ReportedBy",user.getUserDetail().getId());
            jsonObject.put("Cause",((EmergencyHandlingMasters) spn_reason_crane.getSelectedItem()).getEmergency());
            // LocationDetail is sent untrimmed while Landmark and Remarks are trimmed; Remarks may
            // be empty because isValid does not check et_other.
            jsonObject.put("LocationDetail",et_place.getText().toString());
            // Both master ids come from the vehicle spinner's entry (its parent id and its own
            // id), while the reason spinner supplies only its text, as Cause.
            jsonObject.put("EmergencyMasterId",((EmergencyHandlingMasters) spn_vehicle.getSelectedItem()).getParentId());
            jsonObject.put("EmergencySubMasterId",((EmergencyHandlingMasters) spn_vehicle.getSelectedItem()).getEmergency_Id());
            jsonObject.put("ReportedDate",CommonClass.getJSONDate());
            jsonObject.put("Landmark",et_nearest.getText().toString().trim());
            jsonObject.put("Remarks",et_other.getText().toString().trim());
            System.out.println("Request Object " +jsonObject);
            ((BaseActivity)getActivity()).UploadTask(getActivity(), this, TrafficURL.SERVICE + "EmergencyHandling/Create",jsonObject, getResources().getString(R.string.your_request),0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only for the photo and video items, telling the popup the click was handled;
     * any other item returns false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.item_picture:
                openCitizenCamera();
                break;
            case R.id.item_video:
                openCitizenRecorder();
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * onActivityResult reads the photo's file path from the result's "PATH" extra.
     */
    public void openCitizenCamera() {

        Intent trafficPage = new Intent(getActivity(), CustomCameraActivity.class);
        startActivityForResult(trafficPage, IMAGE_CAPTURE);
    }
    /**
     * The video path comes back through DataHolder, not the result intent, so it is reset before
     * the recorder starts; if no new path is set, onActivityResult finds null and skips the
     * thumbnail.
     */
    public void openCitizenRecorder() {
        DataHolder.getInstance().setVideoPath(null); //first make it blank
        Intent trafficPage = new Intent(getActivity(), VideoCapture.class);
        startActivityForResult(trafficPage, VIDEO_CODE);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read: the photo branch relies on a non-null intent with a non-empty
        // PATH, and the video branch only on DataHolder's path.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_CAPTURE && data != null) {
            String imagePath = data.getStringExtra("PATH");
            if(imagePath!=null && !imagePath.isEmpty()) {
                Uri uri = Uri.fromFile(new File(imagePath));
                // The preview is scaled to 512 by 512 pixels before linear_view is hidden.
                Picasso.with(getActivity()).load(uri).resize(512, 512).into(iv_parent);
                if (uri != null)
                    linear_view.setVisibility(View.GONE);
                fileType="i";
                // Base64Task is given the original file path, not the resized preview, with
                // IMAGE_CAPTURE as its code.
                new Base64Task(getActivity(), this, imagePath, IMAGE_CAPTURE).execute();
            }
        } else if (requestCode == VIDEO_CODE) {
            if (DataHolder.getInstance().getVideoPath() != null) {
                new CreateThumbTask(DataHolder.getInstance().getVideoPath()).execute();
            }
        }
    }






//============================ async task for showing thumnail of video recorder============================================

    class CreateThumbTask extends AsyncTask<Void, Void, String> {

        /**
         * Path of the recorded video; the thumbnail is only for display, and this path is what
         * gets encoded once the thumbnail exists.
         */
        String filePath;

        public CreateThumbTask(String filePath) {
            this.filePath = filePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the background work and closed at the end of
            // onPostExecute, whether or not a thumbnail was made.
            commonClass.showProgress(getResources().getString(R.string.saving_video));
        }

        @Override
        protected String doInBackground(Void... params) {

            // Reading a frame from the video file runs off the UI thread, in doInBackground.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);

            // The bitmap is saved through CustomCameraControl.getImageUri and the uri turned back
            // into a file path; a null path ends the task with null, so onPostExecute shows no
            // preview and the video is not encoded.
            String imagePath = RealPathUtil.getMediaPath(getActivity(), CustomCameraControl.getImageUri(bitmap, android.provider.MediaStore.Images.Thumbnails.MINI_KIND));
            if (imagePath == null)
                return null;

            File f = new File(imagePath);
            CustomCameraControl.galleryAddPic(getActivity(), f);
            return imagePath;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                if (result != null) {
                    // Unlike the photo branch, linear_view is shown here with the video-recording
                    // image while the title and description are hidden; the thumbnail goes into
                    // iv_parent at 512 by 512.
                    linear_view.setVisibility(View.VISIBLE);
                    image_parallex_title.setImageResource(R.drawable.videorecording);
                    tv_parallex_title.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.GONE);

                    Uri uri = Uri.fromFile(new File(result));
                    Picasso.with(getActivity()).load(uri).resize(512, 512).into(iv_parent);

                    // fileType is set only once a thumbnail exists, and the video at filePath, not
                    // the thumbnail, goes to Base64Task with VIDEO_CODE.
                    fileType="v";
                    new Base64Task(getActivity(), NeedACrane.this, filePath, VIDEO_CODE).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so the dialog closes even if showing the preview or starting the
            // encoding throws.
            commonClass.dissmissProgress();
        }
    }

    // webservice code

    @Override
    public void IDevStringJitin(String s, int i) {
        // The request code is ignored and each non-null string replaces the list's contents, so
        // after a photo and then a video only the string that arrived last is sent.
        if(s!=null) {
            base64List.clear();
            base64List.add(s);
        }
    }

    @Override
    public void IDevJitinJson(JSONObject jsonObject, int res) {
        try{
            if(jsonObject!=null){
                // Only the upload from callWebAPI uses code 0; IsSuccess true opens
                // CraneListActivity, and any other reply is ignored with no message here.
                if(res==0) {
                    if (jsonObject != null && jsonObject.getBoolean("IsSuccess")){
                        CommonClass.goToNextScreen(getActivity(),CraneListActivity.class,true);
                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
