/*
 * Implements a citizen form for reporting a traffic jam: the location, nearest landmark, a reason
 * read from the local database, time spent, district and an optional photo or video. onCreateView
 * opens the database, fills the three spinners and wires their listeners, the media popup and the
 * submit button. A picked photo or recorded video is shown as a preview and handed to Base64Task,
 * whose string result comes back through IDevStringJitin into base64List, while fileType records
 * which kind it was. On submit, isValid runs, then connectivity is checked, then callWebAPI builds
 * a JSON request with the current GPS position and passes it to BaseActivity.UploadTask with this
 * fragment as listener. IDevJitinJson handles the reply for request code 0. Media encoding runs
 * asynchronously, so a submit made before it finishes sends whatever base64List held at that
 * moment.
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
import com.jalsatix.uptrafficpoliceapp.adapter.StringListAdapter;
import com.jalsatix.uptrafficpoliceapp.async.Base64Task;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraActivity;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraControl;
import com.jalsatix.uptrafficpoliceapp.camrecord.VideoCapture;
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
import com.jalsatix.uptrafficpoliceapp.util.UtilFunction;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The three interfaces cover popup menu clicks, the encoded media string from Base64Task and the
 * JSON reply to the upload.
 */
public class StuckInTrafficJam extends BaseFragment implements PopupMenu.OnMenuItemClickListener,IDevStringResponse,IDevJitinResponse {

    EditText et_place, et_nearest, et_other,et_jam_other;
    Spinner spn_jam, spn_timespent, spn_district;
    Button btn_sumbit;
    TextView actionbar_title, tv_parallex_title, tv_desc;
    FontFamily fontFamily;
    LinearLayout linear_view;
    ImageView image_parallex_title, iv_middle, iv_parent;
    List<EmergencyHandlingMasters> list;
    DataBaseManager manager;
    GPSTracker gps;
    CommonClass commonClass;

    UsersCredential user;

    /**
     * Holds at most one encoded media string, because IDevStringJitin clears it before adding, and
     * its contents are sent as the Images field.
     */
    ArrayList<String> base64List;
    /**
     * These request codes go both to startActivityForResult and to Base64Task, so onActivityResult
     * can tell which screen returned and each encoding job carries its source.
     */
    int VIDEO_CODE = 1, IMAGE_CAPTURE = 2;
    /**
     * Set to "i" for a photo or "v" for a video when media is chosen, and sent as MediaType; it
     * stays empty if no media was added.
     */
    String fileType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = getSupportFragmentView(R.layout.stuck_in_jam, inflater,
                container);

        commonClass=new CommonClass(getActivity());
        base64List=new ArrayList<>();
        gps = new GPSTracker(getActivity());

        user=new UsersCredential(getActivity());

        linear_view = (LinearLayout) rootView.findViewById(R.id.linear_view);
        iv_parent = (ImageView) rootView.findViewById(R.id.iv_parent);

        // The database must be created and opened here, before emergencyList and getDistrictList
        // query it further down.
        manager = new DataBaseManager(getActivity());
        manager.createDatabase();
        manager.opneExternalDB();

        fontFamily = new FontFamily(getActivity());
        actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
        actionbar_title.setText(getResources().getString(R.string.stuck_in_traffic_jam));

        iv_middle = (ImageView) getActivity().findViewById(R.id.iv_middle);
        iv_middle.setImageResource(R.drawable.icon_media);
        iv_middle.setVisibility(View.VISIBLE);

        image_parallex_title = (ImageView) rootView.findViewById(R.id.image_parallex_title);
        tv_parallex_title = (TextView) rootView.findViewById(R.id.tv_parallex_title);
        tv_desc = (TextView) rootView.findViewById(R.id.tv_desc);
        image_parallex_title.setImageResource(R.drawable.help_screen);
        tv_parallex_title.setText(getResources().getString(R.string.dash_help));
        tv_parallex_title.setTypeface(fontFamily.getBold());
        tv_desc.setTypeface(fontFamily.getRegular());
        tv_desc.setText(getResources().getString(R.string.help_tutorial));

        et_place = (EditText) rootView.findViewById(R.id.et_place);
        et_nearest = (EditText) rootView.findViewById(R.id.et_nearest);
        et_other = (EditText) rootView.findViewById(R.id.et_other);
        et_jam_other=(EditText)rootView.findViewById(R.id.et_jam_other);
        btn_sumbit = (Button) rootView.findViewById(R.id.btn_sumbit);

        spn_jam = (Spinner) rootView.findViewById(R.id.spn_jam);
        spn_timespent = (Spinner) rootView.findViewById(R.id.spn_timespent);

        // A prompt entry with id -1 and the reason_for_jam text is put at index 0 so the spinner
        // starts on it, and isValid rejects any selection whose text equals that prompt; the
        // adapter is only attached when the query returns a list.
        list=manager.emergencyList("reasonforjam");
        if(list!=null){
            EmergencyHandlingMasters reasonForJam=new EmergencyHandlingMasters();
            reasonForJam.setEmergency(getResources().getString(R.string.reason_for_jam));
            reasonForJam.setId(-1L);
            list.add(0,reasonForJam);
            spn_jam.setAdapter(new EmergencyAdapter(getActivity(), list));
        }

        // The first item matching the time_spent string acts as the unselected state, which
        // isValid checks for.
        spn_timespent.setAdapter(new StringListAdapter(getActivity(), UtilFunction.getList(getActivity())));

        actionbar_title.setTypeface(fontFamily.getRegular());
        et_place.setTypeface(fontFamily.getRegular());
        et_nearest.setTypeface(fontFamily.getRegular());
        et_other.setTypeface(fontFamily.getRegular());
        btn_sumbit.setTypeface(fontFamily.getRegular());
        et_jam_other.setTypeface(fontFamily.getRegular());

        spn_jam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                EmergencyHandlingMasters obj= (EmergencyHandlingMasters) parent.getItemAtPosition(position);
                LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
                // The selected row's container becomes fully transparent, and its text turns black
                // only for a real reason, so the prompt keeps its own colour.
                linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
                TextView spinner_txt = (TextView) view.findViewById(R.id.spinner_txt);
                if (!obj.getEmergency().equalsIgnoreCase(getResources().getString(R.string.reason_for_jam))){
                    if (spinner_txt != null) {
                        spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
                    }
                }
                // The free-text field is cleared on every selection change, so text typed for an
                // earlier "other" reason is not sent as OtherName after the user switches to
                // another reason.
                et_jam_other.setText("");
                // Order number 999 marks the "other" reason that needs free text
                if (obj.getOrderNo()!=null && obj.getOrderNo()==999){
                    et_jam_other.setVisibility(View.VISIBLE);
                }else{
                    et_jam_other.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_timespent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String obj= (String) parent.getItemAtPosition(position);
                LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
                linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
                TextView spinner_txt = (TextView) view.findViewById(R.id.spinner_txt);
                if (!obj.equalsIgnoreCase(getResources().getString(R.string.time_spent))){
                    if (spinner_txt != null) {
                        spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        iv_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh popup anchored to the media icon is built on each tap, and its picture
                // and video items are routed to onMenuItemClick.
                PopupMenu popupMenu = new PopupMenu(getActivity(), iv_middle);
                // This fragment implements OnMenuItemClickListener
                popupMenu.setOnMenuItemClickListener(StuckInTrafficJam.this);
                popupMenu.inflate(R.menu.main);
                popupMenu.show();
            }
        });

        spn_district = (Spinner) rootView.findViewById(R.id.spn_district);
        spn_district.setVisibility(View.VISIBLE);
        ArrayList<District> listDistrict = manager.getDistrictList();
        spn_district.setAdapter(new DistrictAdapter(getActivity(), listDistrict));
        commonClass.setDistrictInSpinner(listDistrict,spn_district);
        spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                District obj = (District) adapterView.getItemAtPosition(i);
                LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
                linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
                TextView tv_district = (TextView) view.findViewById(R.id.spinner_txt);
                // As with the other spinners, only a real district turns the text black; the
                // select_district prompt keeps its colour.
                if (!obj.getName().equalsIgnoreCase(getResources().getString(R.string.select_district))) {
                    if (tv_district != null) {
                        tv_district.setTextColor(getResources().getColor(R.color.text_black_color));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first and stops at the first problem; only then is connectivity
                // checked, so an offline user sees the no-internet toast with the form left
                // intact.
                if (isValid()){
                    if (CommonClass.checkInternetConnection(getActivity())) {
                        callWebAPI();
                    }else{
                        commonClass.showToast(getResources().getString(R.string.no_internet));
                    }
                }
            }
        });
        return rootView;

    }

    /**
     * Checks run in a fixed order and the first failure shows one toast and returns false; for
     * example, a filled place with an empty landmark gives the landmark toast and skips the rest.
     * The other-reason text is only required while that field is shown, and a district with id 0
     * counts as not chosen.
     */
    public boolean isValid(){
        if (et_place.getText().toString().trim().isEmpty()){
            commonClass.showToast(getResources().getString(R.string.location_of_jam));
            return false;
        }else if (et_nearest.getText().toString().trim().isEmpty()){
            commonClass.showToast(getResources().getString(R.string.nearest_landmark));
            return false;
        }else if (((EmergencyHandlingMasters) spn_jam.getSelectedItem()).getEmergency().equals(getResources().getString(R.string.reason_for_jam))){
            commonClass.showToast(getResources().getString(R.string.select_reason_jam));
            return false;
        }else if (et_jam_other.isShown()&&et_jam_other.getText().toString().trim().isEmpty()){
            commonClass.showToast(getResources().getString(R.string.pls_enter_remarks));
            return false;
        }else if (((String) spn_timespent.getSelectedItem()).equals(getResources().getString(R.string.time_spent))){
            commonClass.showToast(getResources().getString(R.string.select_timespent_jam));
            return false;
        }else if (((District)spn_district.getSelectedItem()).getId()==0) {
            commonClass.showToast(getResources().getString(R.string.district_select));
            return false;
        }

        return true;
    }

    /**
     * The current GPS fix is formatted as "lat,lon", so 26.85 and 80.95 become "26.85,80.95". Any
     * exception while building the request is printed, and then nothing is uploaded.
     */
    public void callWebAPI(){
        try{
            gps.getLocation();
            double lat=gps.getLatitude();
            double lon = gps.getLongitude();
            String latlong=lat+","+lon;

            JSONObject params=new JSONObject();
            // Id 0, StatusId 1 and LangId 1 are fixed values sent with every report.
            params.put("Id",0);
            params.put("Location", latlong);
            params.put("StatusId",1);
            params.put("LangId",1);
            params.put("DistrictId",((District)spn_district.getSelectedItem()).getId());
            // The encoded media collected so far is converted by CommonClass.getStringArray; the
            // list is empty if no media was added or encoding has not yet finished.
            params.put("Images", CommonClass.getStringArray(base64List));
            params.put("MediaType",fileType);
            params.put("ReportedBy",user.getUserDetail().getId());
            // The Cause field carries the chosen time-spent text, not the jam reason.
            params.put("Cause",(String) spn_timespent.getSelectedItem());
            params.put("LocationDetail",et_place.getText().toString());
            // The reason's parent id and its own emergency id are sent as the master and
            // sub-master ids; the prompt reason never gets here because isValid rejects it.
            params.put("EmergencyMasterId",((EmergencyHandlingMasters)spn_jam.getSelectedItem()).getParentId());
            params.put("EmergencySubMasterId",((EmergencyHandlingMasters)spn_jam.getSelectedItem()).getEmergency_Id());
            params.put("ReportedDate", CommonClass.getJSONDate());
            params.put("Landmark",et_nearest.getText().toString().trim());
            params.put("Remarks",et_other.getText().toString().trim());
            params.put("OtherName", et_jam_other.getText().toString().trim());

            // After printing, the request is posted to TrafficURL.SERVICE +
            // "EmergencyHandling/Create" with request code 0, the same code IDevJitinJson checks.
            System.out.println("Request Object "+params);

            ((BaseActivity)getActivity()).UploadTask(getActivity(),this, TrafficURL.SERVICE + "EmergencyHandling/Create",params,getResources().getString(R.string.your_request),0);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // True is returned only for the two media items, so any other item is left unconsumed.
        int id = menuItem.getItemId();

        switch (id) {
            case R.id.item_picture:
                openCitizenCamera();
                return true;
            case R.id.item_video:
                openCitizenRecorder();
                return true;
            default:
                return false;
        }
    }

    public void openCitizenCamera() {
        Intent intent = new Intent(getActivity(), CustomCameraActivity.class);
        startActivityForResult(intent, IMAGE_CAPTURE);
    }

    public void openCitizenRecorder() {
        // The shared video path is cleared before recording, so onActivityResult only acts on a
        // path set by this recording; if none is set, nothing happens.
        DataHolder.getInstance().setVideoPath(null);
        Intent trafficPage = new Intent(getActivity(), VideoCapture.class);
        startActivityForResult(trafficPage, VIDEO_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the image branch depends only on a non-empty PATH extra in
        // the returned Intent.
        if (requestCode == IMAGE_CAPTURE) {
            if (data != null) {
                String filePath = data.getStringExtra("PATH");
                if (filePath != null && !filePath.isEmpty()) {
                    Uri imageUri = Uri.fromFile(new File(filePath));
                    // The photo preview is scaled to 512 by 512 in iv_parent, and linear_view is
                    // hidden so the preview shows in its place.
                    Picasso.with(getActivity()).load(imageUri).resize(512, 512).into(iv_parent);
                    if (imageUri != null) {
                        linear_view.setVisibility(View.GONE);
                    }
                    // fileType changes at once, but base64List only changes later, when Base64Task
                    // delivers its result to IDevStringJitin.
                    fileType = "i";
                    Base64Task base64Task = new Base64Task(getActivity(),this,filePath,IMAGE_CAPTURE);
                    base64Task.execute();
                }
            }

        } else if (requestCode == VIDEO_CODE) {
            // The video branch takes its path from DataHolder rather than from the returned
            // Intent.
            if (DataHolder.getInstance().getVideoPath() != null) {
                CreateThumbTask task = new CreateThumbTask(DataHolder.getInstance().getVideoPath());
                task.execute();
            }
        }
    }

    @Override
    public void IDevStringJitin(String object, int requestType) {
        // A null result leaves the earlier media in place, while a non-null one replaces it;
        // taking a photo and then a video leaves only the video's string to send.
        if (object!=null){
            base64List.clear();
            base64List.add(object);
        }
    }

    /**
     * Shows a progress dialog, builds a mini thumbnail of the video in the background, stores it
     * through CustomCameraControl, adds it to the gallery, then on the main thread shows it as the
     * preview and starts encoding the video file.
     */
    class CreateThumbTask extends AsyncTask<Void, Void, String> {

        String filePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            commonClass.showProgress(getResources().getString(R.string.saving_video));
        }

        public CreateThumbTask(String filePath) {
            this.filePath = filePath;
        }

        @Override
        protected String doInBackground(Void... voids) {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
            String imagePath =  RealPathUtil.getMediaPath(getActivity(),CustomCameraControl.getImageUri(bitmap, android.provider.MediaStore.Images.Thumbnails.MINI_KIND));
            // Without a resolved thumbnail path there is no preview and no encoding, and
            // onPostExecute still dismisses the progress dialog.
            if (imagePath == null)
                return null;
            File file = new File(imagePath);
            CustomCameraControl.galleryAddPic(getActivity(), file);
            return imagePath;
        }

        @Override
        protected void onPostExecute(String imagePath) {
            super.onPostExecute(imagePath);
            if (imagePath != null) {
                try {
                    // Unlike the photo branch, the video branch shows linear_view again, with a
                    // recording icon and without the help title and description.
                    linear_view.setVisibility(View.VISIBLE);
                    image_parallex_title.setImageResource(R.drawable.videorecording);
                    tv_parallex_title.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.GONE);
                    Uri imageUri = Uri.fromFile(new File(imagePath));
                    Picasso.with(getActivity()).load(imageUri).resize(512, 512).into(iv_parent);
                    fileType = "v";
                    // The video file itself is encoded here, not the thumbnail stored in
                    // imagePath.
                    Base64Task base64Task = new Base64Task(getActivity(),StuckInTrafficJam.this,filePath,VIDEO_CODE);
                    base64Task.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs whether or not a thumbnail was produced, so the progress dialog shown in
            // onPreExecute always closes.
            commonClass.dissmissProgress();
        }
    }

    @Override
    public void IDevJitinJson(JSONObject response, int requestCode) {
        try {
            // Only request code 0, the create call, is handled. IsSuccess true shows the
            // confirmation dialog, false shows nothing, and a missing key makes getBoolean throw,
            // which is caught and printed.
            if (response != null && requestCode==0) {
                if (response != null) {
                    if (response.getBoolean("IsSuccess")) {
                        CommonClass.statementDialog(getActivity(), getResources().getString(R.string.your_request));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
