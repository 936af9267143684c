/*
 * Shows a list of improvement options under a parallax header, lets the citizen attach one photo
 * or video, and posts the chosen options with location details as a suggestion. onCreateView
 * builds the screen and opens the capture dialog at once; camera or recorder results come back
 * through onActivityResult, which previews the media and starts Base64 encoding. The encoded text
 * is kept in base64List, and fileType records the media kind. The submit button checks that
 * options are selected and opens the details dialog. That dialog's OK button validates input and
 * calls callWebAPI, whose reply is handled in IDevJitinJson.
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

public class SubmitSuggestion extends Fragment implements PopupMenu.OnMenuItemClickListener, IDevStringResponse, IDevJitinResponse {

    ImageView iv_middle, iv_parent;
    TextView actionbar_title, tv_parallex_title, tv_desc;

    ParallaxListView listViolation;
    CommonClass commonClass;
    GPSTracker gps;
    UsersCredential user;
    Button btn_sumbit;
    ImageView image_parallex_title;
    LinearLayout linear_view;
    DataBaseManager manager;
    FontFamily fontFamily;
    Dialog camDialog;
    /**
     * Holds the encoded media for the request; IDevStringJitin clears it before each add, so it
     * carries at most one item.
     */
    ArrayList<String> base64List = new ArrayList<>();
    /**
     * Ids of the checked options, rebuilt by ShowDialog each time it opens and sent as
     * TIMMasterIds.
     */
    ArrayList<Integer> list = new ArrayList<>();

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.citizen_list_layout, container, false);
        manager = new DataBaseManager(getActivity());
        // The district spinner in ShowDialog reads its entries from this manager.
        manager.opneExternalDB();
        commonClass = new CommonClass(getActivity());
        user = new UsersCredential(getActivity());
        gps = new GPSTracker(getActivity());
        fontFamily = new FontFamily(getActivity());
        actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
        actionbar_title.setTypeface(fontFamily.getRegular());
        iv_middle = (ImageView) getActivity().findViewById(R.id.iv_middle);
        iv_middle.setImageResource(R.drawable.icon_media);
        iv_middle.setVisibility(View.VISIBLE);

        btn_sumbit = (Button) parentView.findViewById(R.id.btn_sumbit);
        btn_sumbit.setTypeface(fontFamily.getRegular());

        listViolation = (ParallaxListView) parentView.findViewById(R.id.listViolation);
        View headerView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.parallex_view, null);

        tv_parallex_title = (TextView) headerView.findViewById(R.id.tv_parallex_title);
        image_parallex_title = (ImageView) headerView.findViewById(R.id.image_parallex_title);
        tv_desc = (TextView) headerView.findViewById(R.id.tv_desc);
        linear_view = (LinearLayout) headerView.findViewById(R.id.linear_view);
        iv_parent = (ImageView) headerView.findViewById(R.id.iv_parent);
        image_parallex_title.setImageResource(R.drawable.sugg_screen);
        tv_parallex_title.setText(getResources().getString(R.string.dash_submit_sugges));
        tv_parallex_title.setTypeface(fontFamily.getBold());

        tv_desc.setText(getResources().getString(R.string.suggest_value));
        tv_desc.setTypeface(fontFamily.getRegular());

        // Runs before the adapter is built, because the adapter and the submit check both read
        // DataHolder's citizen option list.
        JsonParser.getSuggestionList(getActivity());
        listViolation.addParallaxedHeaderView(headerView);
        listViolation.setAdapter(new GeneralizeCitizenAdapter(getActivity(), DataHolder.getInstance().getCitizenOptionList()));

        iv_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(getActivity(), iv_middle);
                popupMenu.setOnMenuItemClickListener(SubmitSuggestion.this);
                popupMenu.inflate(R.menu.main);
                popupMenu.show();
            }
        });

        btn_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listSize() on the shared DataHolder decides whether anything was picked; with
                // zero, only a toast is shown and the details dialog never opens.
                if (DataHolder.getInstance().listSize() == 0) {
                    commonClass.showToast(getResources().getString(R.string.select_improvement));
                } else
                    ShowDialog();
            }
        });
        // The capture dialog opens at once, so media is offered before any other step.
        showCamVideoDialog();
        return parentView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true only for the picture and video items, telling the popup the click was
        // handled; any other item returns false.
        boolean FLAG = true;
        switch (item.getItemId()) {
            case R.id.item_picture:
                openCitizenCamera();
                break;
            case R.id.item_video:
                openCitizenRecorder();
                break;
            default:
                FLAG = false;
                break;
        }
        return FLAG;
    }

    /**
     * Assembles the suggestion JSON and hands it to the host activity's UploadTask with this
     * fragment as the callback. The host must be a BaseActivity or the cast fails.
     */
    public void callWebAPI(String etOther, String landMark, String locationDesc, int districtId) {
        try {
            // Refreshes the fix before reading it, so the coordinates reflect submit time, for
            // example "26.85,80.94".
            gps.getLocation();
            JSONObject object = new JSONObject();
            object.put("Id", 0);
            object.put("Location", "" + gps.getLatitude() + "," + gps.getLongitude());
            object.put("StatusId", 1);
            object.put("LangId", 1);
            object.put("DistrictId", districtId);
            object.put("LandMark", landMark);
            // Sends the single encoded photo or video if one has been received by now, or an empty
            // array if not.
            object.put("Images", CommonClass.getStringArray(base64List));
            // Stays "" when no media was captured, otherwise "i" for a photo or "v" for a video.
            object.put("MediaType", fileType);
            object.put("OtherName", etOther);
            object.put("SuggestedBy", user.getUserDetail().getId());
            object.put("TIMMasterIds", CommonClass.getIntArray(list));
            object.put("Description", locationDesc);
            object.put("ReportedDate", CommonClass.getJSONDate());
            System.out.println("Request Object "+object);
            ((BaseActivity) getActivity()).UploadTask(getActivity(), this,
                    TrafficURL.SERVICE + "TrafficImpMeasure/Create", object,
                    getResources().getString(R.string.thank_you_suggestion),
                    0);
        } catch (Exception e) {
            // Any JSON or cast failure is only printed, and nothing is sent.
            e.printStackTrace();
        }
    }

    public void openCitizenCamera() {
        Intent intent = new Intent(getActivity(), CustomCameraActivity.class);
        startActivityForResult(intent, IMAGE_CAPTURE);
    }

    public void openCitizenRecorder() {
        // Clears the stored path so onActivityResult can tell whether this launch produced a new
        // recording.
        DataHolder.getInstance().setVideoPath(null);
        Intent trafficPage = new Intent(getActivity(), VideoCapture.class);
        startActivityForResult(trafficPage, VIDEO_CODE);
    }

    /**
     * Builds and shows the capture choice dialog. Touches outside it do not close it, and it is
     * dismissed only by the back key or by a successful capture result.
     */
    public void showCamVideoDialog() {
        camDialog = new Dialog(getActivity(), R.style.DialogFragmentStyle);
        camDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        camDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        camDialog.setCanceledOnTouchOutside(false);
        camDialog.setContentView(R.layout.dialog_cam_video);
        ImageView btn_camera = (ImageView) camDialog.findViewById(R.id.btn_camera);
        ImageView btn_videorecorder = (ImageView) camDialog.findViewById(R.id.btn_videorecorder);
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCitizenCamera();
            }
        });
        btn_videorecorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCitizenRecorder();
            }
        });

        camDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    // Back leaves the dialog and also runs the activity's back handling, so
                    // cancelling capture leaves the screen.
                    getActivity().onBackPressed();
                }
                // Returning true for every key consumes all key events while the dialog is shown.
                return true;
            }
        });
        camDialog.show();
    }

    @SuppressWarnings("deprecation")
    public void ShowDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogFragmentStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.report_issues_dialog);
        final TextView actionbar_title = (TextView) dialog.findViewById(R.id.actionbar_title);

        actionbar_title.setText(getResources().getString(R.string.dash_submit_sugges));

        final EditText et_vehicleNum = (EditText) dialog.findViewById(R.id.et_vehicleNum);
        et_vehicleNum.setVisibility(View.GONE);
        final EditText et_location = (EditText) dialog.findViewById(R.id.et_location);
        final EditText et_landmark = (EditText) dialog.findViewById(R.id.et_landmark);
        et_landmark.setVisibility(View.VISIBLE);
        // Cleared first so options unchecked since the last opening are not sent again.
        list.clear();
        boolean shouldOtherShow = false;
        for (GeneralCitizenModel model : DataHolder.getInstance().getCitizenOptionList()) {
            if (model.isChecked()) {
                list.add(model.getId());
                // 999 marks the "Other" option, which needs its own description
                if (model.getIsOther() == 999.0) {
                    shouldOtherShow = true;
                }
            }
        }
        final EditText et_other = (EditText) dialog.findViewById(R.id.et_other);
        if (shouldOtherShow) {
            et_other.setVisibility(View.VISIBLE);
        } else {
            // The text is emptied as well as hidden, so a description typed for an earlier "Other"
            // pick is not posted.
            et_other.setText("");
            et_other.setVisibility(View.GONE);
        }

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        actionbar_title.setTypeface(fontFamily.getRegular());
        et_vehicleNum.setTypeface(fontFamily.getRegular());
        et_location.setTypeface(fontFamily.getRegular());
        et_landmark.setTypeface(fontFamily.getRegular());
        et_other.setTypeface(fontFamily.getRegular());
        btn_ok.setTypeface(fontFamily.getRegular());
        btn_cancel.setTypeface(fontFamily.getRegular());

        final Spinner spn_district = (Spinner) dialog.findViewById(R.id.spn_district);
        spn_district.setVisibility(View.VISIBLE);
        ArrayList<District> listDistrict = manager.getDistrictList();
        spn_district.setAdapter(new DistrictAdapter(getActivity(), listDistrict));
        // Sets the spinner's starting selection through CommonClass from the loaded district list.
        commonClass.setDistrictInSpinner(listDistrict, spn_district);
        spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                District item = (District) adapterView.getItemAtPosition(position);
                LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
                linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
                TextView tv_district = (TextView) view.findViewById(R.id.spinner_txt);
                // Black text is applied only to a real district, not to the placeholder entry, and
                // only when the row has a spinner_txt view.
                if (!item.getName().equalsIgnoreCase(getResources().getString(R.string.select_district))) {
                    if (tv_district != null)
                        tv_district.setTextColor(getResources().getColor(R.color.text_black_color));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure: other description when
                // shown, district (id 0 is the placeholder), landmark, location text, then
                // connectivity.
                if (et_other.isShown() && et_other.getText().toString().trim().isEmpty()) {
                    commonClass.showToast(getResources().getString(R.string.enter_other_desc));
                } else if (((District) spn_district.getSelectedItem()).getId() == 0) {
                    commonClass.showToast(getResources().getString(R.string.district_select));
                } else if (et_landmark.getText().toString().trim().isEmpty()) {
                    commonClass.showToast(getResources().getString(R.string.nearest_landmark));
                } else if (et_location.getText().toString().trim().isEmpty()) {
                    commonClass.showToast(getResources().getString(R.string.enter_location));
                } else if (CommonClass.checkInternetConnection(getActivity())) {
                    // The dialog closes only once the request is really sent; on every failed
                    // check it stays open with the input kept.
                    dialog.dismiss();
                    callWebAPI(et_other.getText().toString().trim(),
                            et_landmark.getText().toString().trim(),
                            et_location.getText().toString().trim(),
                            ((District) spn_district.getSelectedItem()).getId());
                } else {
                    commonClass.showToast(getResources().getString(R.string.no_internet));
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Request codes for startActivityForResult; they are also passed to Base64Task as its result
     * code.
     */
    int VIDEO_CODE = 1, IMAGE_CAPTURE = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked here, so each branch relies on its own data check.
        super.onActivityResult(requestCode, resultCode, data);

        // A photo result counts only when the returned intent has a non-empty PATH extra.
        if (requestCode == IMAGE_CAPTURE) {
            if (data != null) {
                String path = data.getStringExtra("PATH");
                if (path != null && !path.isEmpty()) {
                    if (camDialog != null && camDialog.isShowing()) {
                        camDialog.dismiss();
                    }
                    Uri fileUri = Uri.fromFile(new File(path));
                    // Picasso loads a 512x512 preview asynchronously into the header image.
                    Picasso.with(getActivity()).load(fileUri).resize(512, 512).into(iv_parent);
                    if (fileUri != null) {
                        actionbar_title.setText(getResources().getString(R.string.dash_submit_sugges));
                        linear_view.setVisibility(View.GONE);
                    }

                    fileType = "i";
                    // Encoding runs off the UI thread, and its text later reaches IDevStringJitin.
                    new Base64Task(getActivity(), this, path, IMAGE_CAPTURE).execute();
                }
            }

        } else if (requestCode == VIDEO_CODE) {
            // Non-null only when the recorder stored a path after openCitizenRecorder cleared it.
            if (DataHolder.getInstance().getVideoPath() != null) {
                if (camDialog != null && camDialog.isShowing()) {
                    camDialog.dismiss();
                }
                new CreateThumbTask(DataHolder.getInstance().getVideoPath()).execute();
            }
        }
    }

    @Override
    public void IDevStringJitin(String string, int code) {
        if (string != null) {
            base64List.clear();
            base64List.add(string);
        }
    }

    @Override
    public void IDevJitinJson(JSONObject object, int code) {
        try {
            if (object != null && code == 0) {
                if (object != null && object.getBoolean("IsSuccess")) {
                    CommonClass.statementDialog(getActivity(), getResources().getString(R.string.thank_you_suggestion));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String fileType = "";

    /**
     * Makes a thumbnail for a recorded video, shows it in the header, then starts encoding the
     * video file itself.
     */
    class CreateThumbTask extends AsyncTask<Void, Void, String> {
        String filePath;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress shown here is dismissed in onPostExecute on both the success and the
            // null paths.
            commonClass.showProgress(getResources().getString(R.string.saving_video));
        }

        public CreateThumbTask(String filePath) {
            this.filePath = filePath;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // MINI_KIND asks for the smaller platform thumbnail size.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
            String myPath = RealPathUtil.getMediaPath(getActivity(),
                    CustomCameraControl.getImageUri(bitmap, android.provider.MediaStore.Images.Thumbnails.MINI_KIND));
            // If the saved thumbnail cannot be resolved to a file path, null is returned and no
            // preview or encoding follows.
            if (myPath == null)
                return null;
            File f = new File(myPath);
            // Adds the saved thumbnail file to the device gallery through CustomCameraControl.
            CustomCameraControl.galleryAddPic(getActivity(), f);
            return myPath;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s != null) {
                try {
                    actionbar_title.setText(getResources().getString(R.string.dash_submit_sugges));
                    linear_view.setVisibility(View.VISIBLE);
                    image_parallex_title.setImageResource(R.drawable.videorecording);
                    tv_parallex_title.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.GONE);
                    Uri myUri = Uri.fromFile(new File(s));
                    Picasso.with(getActivity()).load(myUri).resize(512, 512).into(iv_parent);
                    fileType = "v";
                    // Encodes filePath, the recorded video, not the thumbnail at s, using
                    // VIDEO_CODE as the result code.
                    new Base64Task(getActivity(), SubmitSuggestion.this, filePath, VIDEO_CODE).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            commonClass.dissmissProgress();
        }
    }

}
