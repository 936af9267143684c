/*
 * Lets a citizen report traffic issues. A parallax list shows the issue options to pick from, a
 * photo/video chooser opens when the view is created, and a form dialog collects district,
 * landmark and location. Captured media comes back in onActivityResult, is previewed with Picasso
 * and is handed to Base64Task with this fragment as listener. The string delivered to
 * IDevStringJitin replaces base64List. On OK, ShowDialog rebuilds the checked issue ids in list,
 * and callWebAPI combines those shared fields with GPS into a JSON request sent through the host
 * BaseActivity's UploadTask as case 0. IDevJitinJson handles case-0 replies by showing a thank-you
 * dialog when IsSuccess is true.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.jalsatix.uptrafficpoliceapp.adapter.GeneralizeCitizenAdapter;
import com.jalsatix.uptrafficpoliceapp.async.Base64Task;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraActivity;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraControl;
import com.jalsatix.uptrafficpoliceapp.camrecord.VideoCapture;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevJitinResponse;
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevStringResponse;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.GeneralCitizenModel;
import com.jalsatix.uptrafficpoliceapp.parser.JsonParser;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.GPSTracker;
import com.jalsatix.uptrafficpoliceapp.util.RealPathUtil;
import com.jalsatix.uptrafficpoliceapp.widget.ParallaxListView;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class IssuesWithTraffic extends Fragment implements PopupMenu.OnMenuItemClickListener, IDevStringResponse, IDevJitinResponse {
    UsersCredential user;
    ParallaxListView listViolation;
    CommonClass commonClass;
    Dialog camDialog;
    GPSTracker gps;
    FontFamily fontFamily;
    TextView tv_parallex_title, actionbar_title;
    TextView tv_desc;
    ImageView iv_parent, image_parallex_title, iv_middle;
    LinearLayout linear_view;
    Button btn_sumbit;
    /**
     * Request codes tell onActivityResult which activity returned; the same values are passed to
     * Base64Task as its case number.
     */
    int VIDEO_CODE = 1, IMAGE_CAPTURE = 2;
    /**
     * Holds at most one media string, because IDevStringJitin clears it before adding, so a later
     * capture replaces an earlier one; sent as "Images".
     */
    ArrayList<String> base64List = new ArrayList<>();
    /**
     * Ids of the checked issue options, rebuilt on every ShowDialog call and sent as
     * TrafficIssueMasterIds.
     */
    ArrayList<Integer> list = new ArrayList<>();
    /**
     * Becomes "i" after a photo and "v" after a video, and stays empty until media is captured;
     * sent as MediaType.
     */
    String fileType = "";
    DataBaseManager manager;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.citizen_list_layout, container, false);
        manager = new DataBaseManager(getActivity());
        // The external database is opened here because ShowDialog later reads the district list
        // from it.
        manager.opneExternalDB();
        commonClass = new CommonClass(getActivity());
        user = new UsersCredential(getActivity());
        gps = new GPSTracker(getActivity());
        fontFamily = new FontFamily(getActivity());
        // The action bar title and middle icon are looked up in the host activity's layout, not
        // this fragment's view, so the host must contain these ids.
        actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
        actionbar_title.setTypeface(fontFamily.getRegular());
        iv_middle = (ImageView) getActivity().findViewById(R.id.iv_middle);
        iv_middle.setImageResource(R.drawable.icon_media);
        iv_middle.setVisibility(View.VISIBLE);
        btn_sumbit = (Button) view.findViewById(R.id.btn_sumbit);
        btn_sumbit.setTypeface(fontFamily.getRegular());
        listViolation = (ParallaxListView) view.findViewById(R.id.listViolation);
        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is inflated without a parent, which is why InflateParams is suppressed; it is
        // then attached as the list's parallax header.
        View addView = inflater1.inflate(R.layout.parallex_view, null);
        tv_parallex_title = (TextView) addView.findViewById(R.id.tv_parallex_title);
        image_parallex_title = (ImageView) addView.findViewById(R.id.image_parallex_title);
        tv_desc = (TextView) addView.findViewById(R.id.tv_desc);
        linear_view = (LinearLayout) addView.findViewById(R.id.linear_view);
        iv_parent = (ImageView) addView.findViewById(R.id.iv_parent);
        image_parallex_title.setImageResource(R.drawable.report_screen);
        tv_parallex_title.setText(getResources().getString(R.string.dash_report_issue));
        tv_parallex_title.setTypeface(fontFamily.getBold());
        tv_desc.setTypeface(fontFamily.getRegular());
        tv_desc.setText(getResources().getString(R.string.report_issues_value));

        // Runs before the adapter is built from DataHolder's citizen option list.
        JsonParser.getTrafficIssuesList(getActivity());
        listViolation.addParallaxedHeaderView(addView);
        GeneralizeCitizenAdapter mAdapter = new GeneralizeCitizenAdapter(getActivity(), DataHolder.getInstance().getCitizenOptionList());
        listViolation.setAdapter(mAdapter);

        // The middle icon offers the same picture/video choice as the start-up dialog, through a
        // popup menu handled by onMenuItemClick.
        iv_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getActivity(), iv_middle);
                popupMenu.setOnMenuItemClickListener(IssuesWithTraffic.this);
                popupMenu.inflate(R.menu.main);
                popupMenu.show();
            }
        });

        btn_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting is refused while DataHolder reports a list size of zero; otherwise
                // the details form opens.
                if (DataHolder.getInstance().listSize() == 0) {
                    commonClass.showToast(getResources().getString(R.string.select_issue));
                } else {
                    ShowDialog();
                }

            }
        });
        // The media chooser is shown each time the view is created, so a report starts with
        // capturing a photo or video.
        showCamVideoDialog();

        return view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true only for the picture and video items, so any other item is reported as not
        // consumed.
        boolean status = true;
        switch (item.getItemId()) {
            case R.id.item_picture:
                openCitizenCamera();
                break;
            case R.id.item_video:
                openCitizenRecorder();
                break;
            default:
                status = false;
        }
        return status;
    }

    /**
     * Arguments arrive from ShowDialog already trimmed and validated, in the order other text,
     * landmark, location description, district id.
     */
    public void callWebAPI(String etOther, String landMark, String locationDesc, int DistrictId) {
        try {
            // Refreshes the fix before reading it; Location is sent as "lat,lng", so 26.85 and
            // 80.94 become "26.85,80.94".
            gps.getLocation();
            JSONObject obj = new JSONObject();
            // Id, StatusId and LangId are sent as fixed values.
            obj.put("Id", 0);
            obj.put("Location", gps.getLatitude()+","+gps.getLongitude());
            obj.put("StatusId", 1);
            obj.put("LangId", 1);
            obj.put("DistrictId", DistrictId);
            obj.put("LandMark", landMark);
            // When no media was captured, Images is built from an empty list and MediaType is the
            // empty string.
            obj.put("Images", CommonClass.getStringArray(base64List));
            obj.put("MediaType", fileType);

            obj.put("OtherName", etOther);
            obj.put("ReportedBy", user.getUserDetail().getId());

            obj.put("TrafficIssueMasterIds", CommonClass.getIntArray(list));
            obj.put("Description", locationDesc);
            obj.put("ReportedDate", CommonClass.getJSONDate());
            System.out.println("Request Object " + obj);
            ((BaseActivity) getActivity()).UploadTask(getActivity(), this, TrafficURL.SERVICE + "TrafficIssue/Create", obj, getResources().getString(R.string.thank_you_submit_issue), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=====================Open Citizen Camera ===============
    public void openCitizenCamera() {
        // The captured file path comes back under the "PATH" extra with request code
        // IMAGE_CAPTURE.
        Intent intent = new Intent(getActivity(), CustomCameraActivity.class);
        startActivityForResult(intent, IMAGE_CAPTURE);
    }

    //===============Open Recorder For Citizen Portal================================
    public void openCitizenRecorder() {
        // Cleared before launching so onActivityResult only takes the video branch once a new path
        // has been stored.
        DataHolder.getInstance().setVideoPath(null);
        Intent traffic_Page = new Intent(getActivity(), VideoCapture.class);
        startActivityForResult(traffic_Page, VIDEO_CODE);
    }

    public void ShowDialog() {
        // A new dialog is built on every call, so its fields always start empty.
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogFragmentStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.report_issues_dialog);
        TextView actionbar_title = (TextView) dialog.findViewById(R.id.actionbar_title);
        actionbar_title.setText(getResources().getString(R.string.dash_report_issue));

        final EditText et_vehicleNum = (EditText) dialog.findViewById(R.id.et_vehicleNum);
        // This form hides the vehicle number field and shows the landmark and district inputs.
        et_vehicleNum.setVisibility(View.GONE);
        final EditText et_location = (EditText) dialog.findViewById(R.id.et_location);
        final EditText et_landmark = (EditText) dialog.findViewById(R.id.et_landmark);
        et_landmark.setVisibility(View.VISIBLE);
        // Clearing first makes the ids reflect the current checkboxes rather than those from an
        // earlier opening of the dialog.
        list.clear();
        boolean isOtherSeleted = false;
        for (GeneralCitizenModel model : DataHolder.getInstance().getCitizenOptionList()) {
            if (model.isChecked()) {
                list.add(model.getId());
                // 999 marks the "other" option, which needs a free-text description
                if (model.getIsOther() == 999) {
                    isOtherSeleted = true;
                }
            }
        }
        final EditText et_other = (EditText) dialog.findViewById(R.id.et_other);
        // When "other" is not chosen the field is emptied as well as hidden, because its text is
        // always sent as OtherName.
        if (isOtherSeleted) {
            et_other.setVisibility(View.VISIBLE);
        } else {
            et_other.setText("");
            et_other.setVisibility(View.GONE);
        }

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        actionbar_title.setTypeface(fontFamily.getRegular());
        et_vehicleNum.setTypeface(fontFamily.getRegular());
        et_location.setTypeface(fontFamily.getRegular());
        et_other.setTypeface(fontFamily.getRegular());
        et_landmark.setTypeface(fontFamily.getRegular());
        btn_ok.setTypeface(fontFamily.getRegular());
        btn_cancel.setTypeface(fontFamily.getRegular());
        final Spinner spn_district = (Spinner) dialog.findViewById(R.id.spn_district);
        spn_district.setVisibility(View.VISIBLE);
        final ArrayList<District> listDistrict = manager.getDistrictList();
        DistrictAdapter districtAdapter = new DistrictAdapter(getActivity(), listDistrict);
        spn_district.setAdapter(districtAdapter);
        commonClass.setDistrictInSpinner(listDistrict, spn_district);
        spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                District model = (District) parent.getItemAtPosition(position);
                LinearLayout ll = (LinearLayout) view.findViewById(R.id.linear_spn);
                // Clears the row background of the selected spinner view.
                ll.setBackgroundColor(Color.parseColor("#00000000"));
                TextView tv = (TextView) view.findViewById(R.id.spinner_txt);
                // Text turns black only when a real district is chosen, not the "select district"
                // placeholder.
                if (!model.getName().equalsIgnoreCase(getResources().getString(R.string.select_district))) {
                    // The row view may lack a spinner_txt child, so the colour is set only when it
                    // exists.
                    if (null != tv) {
                        tv.setTextColor(getResources().getColor(R.color.text_black_color));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: other text (only while visible), district, landmark,
                // location. The first failure shows a toast and leaves the dialog open; a district
                // id of 0 counts as no selection.
                if(et_other.isShown() && et_other.getText().toString().trim().isEmpty()){
                    commonClass.showToast(getResources().getString(R.string.enter_other_desc));
                }
                else if(((District) spn_district.getSelectedItem()).getId() == 0){
                    commonClass.showToast(getResources().getString(R.string.district_select));
                }
                else if (et_landmark.getText().toString().trim().isEmpty()) {
                    commonClass.showToast(getResources().getString(R.string.nearest_landmark));
                } else if (et_location.getText().toString().trim().isEmpty()) {
                    commonClass.showToast(getResources().getString(R.string.enter_location));
                } else {
                    // The dialog is dismissed only when a connection exists, so with no network
                    // the user can retry without re-entering the form.
                    if (CommonClass.checkInternetConnection(getActivity())) {
                        dialog.dismiss();
                        callWebAPI(et_other.getText().toString().trim() ,et_landmark.getText().toString().trim(), et_location.getText().toString().trim(), ((District) spn_district.getSelectedItem()).getId());
                    } else {
                        commonClass.showToast(getResources().getString(R.string.no_internet));
                    }
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //==============Image Captured Through Citizen Camera=================
        if (requestCode == IMAGE_CAPTURE && data != null) {
            String path = data.getStringExtra("PATH");
            if (path != null && !path.isEmpty()) {
                // The chooser is dismissed only after media has actually been obtained.
                if (camDialog != null && camDialog.isShowing()) {
                    camDialog.dismiss();
                }
                Uri uri = Uri.fromFile(new File(path));
                // The preview is decoded at 512x512 so a full-size photo is not loaded into the
                // header image.
                Picasso
                        .with(getActivity())
                        .load(uri).resize(512, 512)
                        .into(iv_parent);
                if (uri != null) {
                    actionbar_title.setText(getResources().getString(R.string.dash_report_issue));
                    // The photo path hides linear_view, while the video path in CreateThumbTask
                    // shows it.
                    linear_view.setVisibility(View.GONE);

                }
                fileType = "i";
                // fileType is set before the Base64Task starts, so MediaType matches whichever
                // media was captured last.
                new Base64Task(getActivity(), this, path, IMAGE_CAPTURE).execute();
            }
        }
        //-------------- Video Recorded Through Citizen Recorder
        else if (requestCode == VIDEO_CODE && DataHolder.getInstance().getVideoPath() != null) {
            if (camDialog != null && camDialog.isShowing()) {
                camDialog.dismiss();
            }
            new CreateThumbTask(DataHolder.getInstance().getVideoPath()).execute();
        }
    }

    //---------------------- Create Video Thumb To show ------
    class CreateThumbTask extends AsyncTask<Void, Void, String> {

        /**
         * Path of the recorded video; the thumbnail is used only for the preview, and this path is
         * what goes to Base64Task.
         */
        String filePath;

        public CreateThumbTask(String filePath) {
            this.filePath = filePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            commonClass.showProgress(getResources().getString(R.string.saving_video));
        }

        @Override
        protected String doInBackground(Void... params) {
            // Extracts a MINI_KIND frame on the background thread, since decoding a video is too
            // slow for the UI thread.
            Bitmap bitmapThumbnail = ThumbnailUtils.createVideoThumbnail(filePath, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
            String path = RealPathUtil.getMediaPath(getActivity(), CustomCameraControl.getImageUri(bitmapThumbnail, android.provider.MediaStore.Images.Thumbnails.MINI_KIND));
            // With no thumbnail path, onPostExecute skips the preview and the Base64Task, leaving
            // fileType and base64List unchanged.
            if (path == null)
                return null;
            File f = new File(path);
            CustomCameraControl.galleryAddPic(getActivity(), f);
            return path;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Any exception while updating the preview is printed, and the progress dialog is
            // still dismissed below.
            if (s != null) {
                try {
                    actionbar_title.setText(getResources().getString(R.string.dash_report_issue));
                    linear_view.setVisibility(View.VISIBLE);
                    image_parallex_title.setImageResource(R.drawable.videorecording);
                    tv_parallex_title.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.GONE);
                    Uri uri1 = Uri.fromFile(new File(s));
                    Picasso
                            .with(getActivity())
                            .load(uri1).resize(512, 512)
                            .into(iv_parent);
                    fileType = "v";
                    // Passes the video file itself, not the thumbnail, with VIDEO_CODE as the
                    // case.
                    new Base64Task(getActivity(), IssuesWithTraffic.this, filePath, VIDEO_CODE).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs on both outcomes, so the progress shown in onPreExecute never stays up.
            commonClass.dissmissProgress();
        }
    }

    @Override
    public void IDevStringJitin(String mainString, int caseNo) {
        // A null string is ignored and the previous media string kept; caseNo is not checked, so
        // photo and video results replace each other alike.
        if (mainString != null) {
            base64List.clear();
            base64List.add(mainString);
        }
    }

    @Override
    public void IDevJitinJson(JSONObject object, int caseNo) {
        try {
            if (object != null) {
                // Only case 0 is handled; a missing IsSuccess key throws and is caught below, and
                // false shows nothing.
                if (object != null && caseNo == 0) {
                    boolean flag = object.getBoolean("IsSuccess");
                    if (flag) {
                        CommonClass.statementDialog(getActivity(), getResources().getString(R.string.thank_you_submit_issue));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showCamVideoDialog() {
        camDialog = new Dialog(getActivity(), R.style.DialogFragmentStyle);
        camDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        camDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Only the back key can close the chooser; touching outside does not.
        camDialog.setCanceledOnTouchOutside(false);
        camDialog.setContentView(R.layout.dialog_cam_video);
        ImageView btn_camera = (ImageView) camDialog.findViewById(R.id.btn_camera);
        ImageView btn_videorecorder = (ImageView) camDialog.findViewById(R.id.btn_videorecorder);
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCitizenCamera();
            }
        });
        btn_videorecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCitizenRecorder();
            }
        });
        // Back closes the chooser and also backs out of the host activity, so leaving the chooser
        // leaves the screen; every key is consumed because true is returned.
        camDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    getActivity().onBackPressed();
                }
                return true;
            }
        });
        camDialog.show();
    }
}
