/*
 * Lets a citizen report a public transport issue by ticking options in a parallax list, optionally
 * attaching one photo or video, and filling in a details dialog before the report is posted as
 * JSON. The media button opens a popup menu that starts the camera or the recorder. Each result is
 * previewed in the list header and handed to Base64Task, and the single string that
 * IDevStringJitin receives is kept for the request. ShowDialog collects the ids of the ticked
 * options and validates the form, then callWebAPI sends the report through
 * BaseActivity.UploadTask. The server reply comes back to IDevJitinJson.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.jalsatix.uptrafficpoliceapp.adapter.TransportIssueAdapter;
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
import com.jalsatix.uptrafficpoliceapp.model.TransportIssueMasters;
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

public class IssuesWithPublic extends Fragment implements PopupMenu.OnMenuItemClickListener, IDevStringResponse, IDevJitinResponse {
    ImageView image_parallex_title, iv_parent, iv_middle;
    TextView tv_parallex_title, tv_desc, actionbar_title;
    CommonClass commonClass;
    /**
     * Holds at most one encoded media string, because IDevStringJitin clears it before each add;
     * callWebAPI sends it as the Images array, which stays empty when nothing was captured.
     */
    ArrayList<String> base64List = new ArrayList<>();
    LinearLayout linear_view;
    FontFamily fontFamily;
    DataBaseManager manager;
    /**
     * Ids of the ticked citizen options, rebuilt in ShowDialog each time the dialog opens and read
     * by callWebAPI as PTIMasterIds.
     */
    ArrayList<Integer> list = new ArrayList<>();
    Button btn_sumbit;
    GPSTracker gps;
    ParallaxListView listViolation;
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a camera
     * result from a recorder result.
     */
    int VIDEO_CODE = 1, IMAGE_CAPTURE = 2;
    UsersCredential user;
    /**
     * Empty until media is captured, then "i" for a photo or "v" for a video; sent unchanged as
     * MediaType.
     */
    String fileType = "";


    /**
     * Builds the list screen, opens the local database used later by ShowDialog's spinners, and
     * wires the media menu and the submit button. Inflation uses a null parent for the header
     * view, which is what the lint suppression covers.
     */
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.citizen_list_layout, container, false);
        manager = new DataBaseManager(getActivity());
        // The database is opened and created here, before any later query such as
        // transportIssuesList or getDistrictList in ShowDialog.
        manager.opneExternalDB();
        manager.createDatabase();
        commonClass = new CommonClass(getActivity());
        user = new UsersCredential(getActivity());
        gps = new GPSTracker(getActivity());
        fontFamily = new FontFamily(getActivity());
        // The title and media icon are looked up in the host activity's layout, not in this
        // fragment's view, so the activity must supply both ids.
        actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
        actionbar_title.setTypeface(fontFamily.getRegular());
        actionbar_title.setText(getResources().getString(R.string.issues_public));
        iv_middle = (ImageView) getActivity().findViewById(R.id.iv_middle);
        iv_middle.setImageResource(R.drawable.icon_media);
        iv_middle.setVisibility(View.VISIBLE);
        btn_sumbit = (Button) view.findViewById(R.id.btn_sumbit);
        btn_sumbit.setTypeface(fontFamily.getRegular());
        listViolation = (ParallaxListView) view.findViewById(R.id.listViolation);
        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Header view for the parallax list; its iv_parent and linear_view are later reused to
        // preview captured media.
        View addView = inflater1.inflate(R.layout.parallex_view, null);
        tv_parallex_title = (TextView) addView.findViewById(R.id.tv_parallex_title);
        image_parallex_title = (ImageView) addView.findViewById(R.id.image_parallex_title);
        tv_desc = (TextView) addView.findViewById(R.id.tv_desc);
        linear_view = (LinearLayout) addView.findViewById(R.id.linear_view);
        iv_parent = (ImageView) addView.findViewById(R.id.iv_parent);
        image_parallex_title.setImageResource(R.drawable.report_screen);
        tv_parallex_title.setText(getResources().getString(R.string.dash_report_issue));
        tv_desc.setTypeface(fontFamily.getRegular());
        tv_desc.setText(getResources().getString(R.string.report_issues_value));
        tv_parallex_title.setTypeface(fontFamily.getBold());
        // Runs before the adapter below is built from DataHolder's citizen option list.
        JsonParser.getPublicIssuesList(getActivity());
        listViolation.addParallaxedHeaderView(addView);
        listViolation.setAdapter(new GeneralizeCitizenAdapter(getActivity(), DataHolder.getInstance().getCitizenOptionList()));
        iv_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getActivity(), iv_middle);
                popupMenu.setOnMenuItemClickListener(IssuesWithPublic.this);
                popupMenu.inflate(R.menu.main);
                popupMenu.show();
            }
        });
        btn_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero selections the dialog is never shown and the select_vehicle message
                // appears instead.
                if (DataHolder.getInstance().listSize() == 0) {
                    commonClass.showToast(getResources().getString(R.string.select_vehicle));
                } else {
                    ShowDialog();
                }
            }
        });
        return view;
    }

    /**
     * Returns true only for the picture and video items; any other item is reported as unhandled
     * so the menu can treat it normally.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean isValid = true;
        switch (item.getItemId()) {
            case R.id.item_picture:
                openCitizenCamera();
                break;
            case R.id.item_video:
                openCitizenRecorder();
                break;
            default:
                isValid = false;
                break;
        }
        return isValid;
    }

    /* Opens the Citizen Camera Activty*/
    public void openCitizenCamera() {
        Intent intent = new Intent(getActivity(), CustomCameraActivity.class);
        startActivityForResult(intent, IMAGE_CAPTURE);
    }
    /* Opens the Citizen Recorderr Activty*/

    public void openCitizenRecorder() {
        // Clearing the stored path means onActivityResult builds a thumbnail only when the
        // recorder sets a new path, never from an earlier recording.
        DataHolder.getInstance().setVideoPath(null);
        Intent trafficPage = new Intent(getActivity(), VideoCapture.class);
        startActivityForResult(trafficPage, VIDEO_CODE);
    }

    /**
     * Builds the report JSON from the dialog values plus the shared list, base64List and fileType,
     * then hands it to the host activity for upload.
     */
    public void callWebAPI(String etOther, String landMark, String issue, String issueDesc, String locationDesc, int DistrictId) {
        try {
            // Refreshes the GPS fix before latitude and longitude are read, so Location is sent as
            // "latitude,longitude" from that reading.
            gps.getLocation();
            JSONObject object = new JSONObject();
            object.put("Id", 0);
            object.put("Location", String.valueOf(gps.getLatitude()) + "," + gps.getLongitude());
            object.put("StatusId", 1);
            object.put("LangId", 1);
            object.put("DistrictId", DistrictId);
            object.put("LandMark", landMark);
            // Uses whatever base64List holds at this moment, so media whose encoding has not
            // delivered its string yet is not included.
            object.put("Images", CommonClass.getStringArray(base64List));
            object.put("MediaType", fileType);
            object.put("OtherName", etOther);
            object.put("ReportedBy", user.getUserDetail().getId());
            object.put("PTIMasterIds", CommonClass.getIntArray(list));
            object.put("IssueDescription", issue);
            object.put("Description", issueDesc);
            object.put("LocationDesc", locationDesc);
            object.put("ReportedDate", CommonClass.getJSONDate());
            // After logging, the request is posted through BaseActivity.UploadTask with this
            // fragment as the callback and position 0, the value IDevJitinJson checks.
            System.out.println("Request Object " + object);
            ((BaseActivity) getActivity()).UploadTask(getActivity(), this, TrafficURL.SERVICE + "TransportIssue/Report", object, getResources().getString(R.string.thank_you_submit_issue), 0);
        } catch (Exception e) {
            // Any exception while building or dispatching the request only logs and shows
            // unable_to_submit; the dialog is already dismissed by then.
            e.printStackTrace();
            commonClass.showToast(getResources().getString(R.string.unable_to_submit));
        }
    }

    /**
     * Shows the report form, fills the list of ticked ids, and on OK checks each field in turn
     * before calling callWebAPI.
     */
    public void ShowDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogFragmentStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside does not close the form; Cancel or a successful OK dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.report_issues_dialog);
        TextView actionbar_title = (TextView) dialog.findViewById(R.id.actionbar_title);
        actionbar_title.setText(getResources().getString(R.string.issues_public));
        final EditText et_vehicleNum = (EditText) dialog.findViewById(R.id.et_vehicleNum);
        et_vehicleNum.setVisibility(View.GONE);
        final EditText et_location = (EditText) dialog.findViewById(R.id.et_location);
        final EditText et_landmark = (EditText) dialog.findViewById(R.id.et_landmark);
        et_landmark.setVisibility(View.VISIBLE);
        boolean isOtherSelected = false;
        // Cleared first so ids from an earlier opening of the dialog are not sent twice.
        list.clear();
        for (GeneralCitizenModel item : DataHolder.getInstance().getCitizenOptionList()) {
            if (item.isChecked()) {
                list.add(item.getId());
                // An option whose getIsOther() is 999 makes the free-text "other" field required.
                if (item.getIsOther() == 999) {
                    isOtherSelected = true;
                }
            }
        }
        final EditText et_other = (EditText) dialog.findViewById(R.id.et_other);
        if (isOtherSelected) {
            et_other.setVisibility(View.VISIBLE);
        } else {
            // Clearing the hidden field makes OtherName go out empty when no such option is
            // ticked, even if text was typed during an earlier opening.
            et_other.setText("");
            et_other.setVisibility(View.GONE);
        }
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        final Spinner spn_public = (Spinner) dialog.findViewById(R.id.spn_public);
        spn_public.setVisibility(View.VISIBLE);
        // Issue choices come from the local database; the placeholder entry is the one whose text
        // matches select_public_issue.
        spn_public.setAdapter(new TransportIssueAdapter(getActivity(), manager.transportIssuesList()));
        final EditText et_desc = (EditText) dialog.findViewById(R.id.et_desc);
        et_desc.setVisibility(View.VISIBLE);
        et_desc.setTypeface(fontFamily.getRegular());
        et_other.setTypeface(fontFamily.getRegular());
        spn_public.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TransportIssueMasters issue = (TransportIssueMasters) parent.getItemAtPosition(position);
                LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
                // For every selected row the background is made transparent; the text turns black
                // only when the row is not the placeholder, compared ignoring case.
                linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
                TextView spinner_txt = (TextView) view.findViewById(R.id.spinner_txt);
                if (!issue.getIssue().equalsIgnoreCase(getResources().getString(R.string.select_public_issue))) {
                    if (spinner_txt != null) {
                        spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final Spinner spn_district = (Spinner) dialog.findViewById(R.id.spn_district);
        spn_district.setVisibility(View.VISIBLE);
        ArrayList<District> listDistrict = manager.getDistrictList();
        spn_district.setAdapter(new DistrictAdapter(getActivity(), listDistrict));
        // Runs after the adapter is attached, so it works on a spinner that already holds
        // listDistrict.
        commonClass.setDistrictInSpinner(listDistrict, spn_district);
        spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                District item = (District) adapterView.getItemAtPosition(i);
                LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
                linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
                TextView tv_district = (TextView) view.findViewById(R.id.spinner_txt);
                // Same styling rule as the issue spinner: the select_district placeholder row
                // keeps its original text colour.
                if (!item.getName().equalsIgnoreCase(getResources().getString(R.string.select_district))) {
                    if (tv_district != null) {
                        tv_district.setTextColor(getResources().getColor(R.color.text_black_color));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        actionbar_title.setTypeface(fontFamily.getRegular());
        et_vehicleNum.setTypeface(fontFamily.getRegular());
        et_location.setTypeface(fontFamily.getRegular());
        btn_ok.setTypeface(fontFamily.getRegular());
        et_landmark.setTypeface(fontFamily.getRegular());
        btn_cancel.setTypeface(fontFamily.getRegular());
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and only the first failure shows a toast, keeping
                // the dialog open; for example, with an empty description and an empty landmark
                // only breif_desc is shown. The other field is required only while it is visible.
                if (et_other.isShown() && et_other.getText().toString().trim().isEmpty()) {
                    commonClass.showToast(getResources().getString(R.string.enter_other_desc));
                } else if (((TransportIssueMasters) spn_public.getSelectedItem()).getIssue()
                        .equals(getResources().getString(R.string.select_public_issue))) {
                    commonClass.showToast(getResources().getString(R.string.tp_public_issue));
                } else if (et_desc.getText().toString().trim().isEmpty()) {
                    commonClass.showToast(getResources().getString(R.string.breif_desc));
                } else if (((District) spn_district.getSelectedItem()).getId() == 0) {
                    commonClass.showToast(getResources().getString(R.string.district_select));
                } else if (et_landmark.getText().toString().trim().isEmpty()) {
                    commonClass.showToast(getResources().getString(R.string.nearest_landmark));
                } else if (et_location.getText().toString().trim().isEmpty()) {
                    commonClass.showToast(getResources().getString(R.string.enter_location));
                } else if (CommonClass.checkInternetConnection(getActivity())) {
                    dialog.dismiss();
                    callWebAPI(et_other.getText().toString().trim(), et_landmark.getText().toString().trim(), ((TransportIssueMasters) spn_public.getSelectedItem()).getIssue(), et_desc.getText().toString().trim()
                            , et_location.getText().toString().trim(), ((District) spn_district.getSelectedItem()).getId());
                } else {
                    commonClass.showToast(getResources().getString(R.string.no_internet));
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


    /**
     * Handles both capture flows. A photo path arrives in the "PATH" extra, while a video path is
     * read from DataHolder, which the recorder must have set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMAGE_CAPTURE && data != null) {
            String path = data.getStringExtra("PATH");
            if (path != null && !path.isEmpty()) {
                Uri imageUri = Uri.fromFile(new File(path));
                // The preview is scaled to 512 by 512 into the header image, and the header's
                // linear_view is then hidden.
                Picasso.with(getActivity()).load(imageUri).resize(512, 512).into(iv_parent);
                if (imageUri != null) {
                    linear_view.setVisibility(View.GONE);
                }
                // fileType is set before encoding starts, so a report sent before the encoded
                // string arrives can carry "i" with no image.
                fileType = "i";
                new Base64Task(getActivity(), this, path, requestCode).execute();
            }
        } else if (requestCode == VIDEO_CODE && DataHolder.getInstance().getVideoPath() != null) {
            // Thumbnail creation runs in the background; CreateThumbTask then starts encoding the
            // video file itself.
            new CreateThumbTask(DataHolder.getInstance().getVideoPath()).execute();
        }
    }

    /**
     * Keeps only the newest encoded string, so a photo taken after a video replaces it; a null
     * result leaves the previous string in place.
     */
    @Override
    public void IDevStringJitin(String object, int position) {
        if (object != null) {
            base64List.clear();
            base64List.add(object);
        }
    }

    /**
     * Handles the upload reply from callWebAPI, which uses position 0. The thank-you dialog
     * appears only when IsSuccess is true; a missing key throws, and the exception is caught and
     * printed without telling the user.
     */
    @Override
    public void IDevJitinJson(JSONObject object, int position) {
        try {
            if (object != null) {
                if (position == 0) {
                    if (object != null) {
                        if (object.getBoolean("IsSuccess")) {
                            CommonClass.statementDialog(getActivity(), getResources().getString(R.string.thank_you_submit_issue));
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Background task that makes a thumbnail for a recorded video, shows it as the header preview,
     * and then starts base64 encoding of the video.
     */
    class CreateThumbTask extends AsyncTask<Void, Void, String> {
        String filePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Progress is shown on the main thread before the background work and is dismissed in
            // onPostExecute.
            commonClass.showProgress(getResources().getString(R.string.saving_video));
        }

        public CreateThumbTask(String filePath) {
            this.filePath = filePath;
        }

        @Override
        protected String doInBackground(Void... path) {
            // A MINI_KIND thumbnail is taken from the video. CustomCameraControl saves it and
            // returns a uri, which is turned into a file path and added to the gallery; that path
            // is the task's result.
            Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(filePath, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
            String thumbnail = RealPathUtil.getMediaPath(getActivity(), CustomCameraControl.getImageUri(bmThumbnail, android.provider.MediaStore.Images.Thumbnails.MINI_KIND));
            File f = new File(thumbnail);
            CustomCameraControl.galleryAddPic(getActivity(), f);
            return thumbnail;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // Unlike the photo branch, the video branch keeps linear_view visible and
                    // changes the header to the recording image, hiding the title and description.
                    linear_view.setVisibility(View.VISIBLE);
                    image_parallex_title.setImageResource(R.drawable.videorecording);
                    tv_parallex_title.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.GONE);
                    Uri imageUri = Uri.fromFile(new File(result));
                    Picasso.with(getActivity()).load(imageUri).resize(512, 512).into(iv_parent);
                    fileType = "v";
                    // The original video at filePath is encoded, not the thumbnail, and it is sent
                    // under VIDEO_CODE.
                    new Base64Task(getActivity(), IssuesWithPublic.this, filePath, VIDEO_CODE).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs whether or not a thumbnail path came back, so the progress indicator never
            // stays open.
            commonClass.dissmissProgress();
        }
    }
}
