/*
 * Collects a citizen's appreciation of a police officer (a district, remarks, an optional officer
 * name and one optional photo or video) and posts it as JSON to TrafficURL.APPRECIATION_CREATE.
 * onCreateView fills the district spinner from the local database and prefills the citizen's name.
 * The media icon in the host activity's action bar opens a popup that launches the camera or the
 * recorder. onActivityResult previews the returned media, sets fileType and starts Base64Task with
 * this fragment as its callback. A non-null string delivered to IDevStringJitin becomes the Image
 * field, and the submit button validates, checks connectivity, shows a progress dialog and posts,
 * with ResponseOk or ErrorBlock closing it.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.jalsatix.uptrafficpoliceapp.async.Base64Task;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraActivity;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraControl;
import com.jalsatix.uptrafficpoliceapp.camrecord.VideoCapture;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevStringResponse;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.RealPathUtil;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class Appreciation extends BaseFragment implements IVolleyJSONReponse, View.OnClickListener, IDevStringResponse, PopupMenu.OnMenuItemClickListener {

    Spinner spn_district;
    EditText et_name, et_officername, et_remarks;
    Button btn_appreciate;

    UsersCredential usersCredential;
    CommonClass commonClass;
    Typeface font;
    DataBaseManager manager;

    /**
     * Request codes for startActivityForResult, also passed to Base64Task as its position
     * argument: 1 for the recorder, 2 for the camera.
     */
    int VIDEO_CODE = 1, IMAGE_CAPTURE = 2;
    /**
     * Holds at most one entry, because IDevStringJitin clears it before each add; that entry
     * becomes the Image field, and its presence lets isValid accept a blank officer name.
     */
    ArrayList<String> base64List;
    TextView tv_parallex_title, tv_desc, actionbar_title;
    ImageView iv_parent, iv_middle, image_parallex_title;
    LinearLayout linear_view;
    // Media tag sent with the request: "i" for image, "v" for video
    String fileType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getSupportFragmentView(R.layout.appreciation, inflater, container);
        usersCredential = new UsersCredential(getActivity());
        commonClass = new CommonClass(getActivity());
        base64List = new ArrayList<>();
        font = new FontFamily(getActivity()).getRegular();
        manager = new DataBaseManager(getActivity());
        // Opened here because getDistrictList below reads from this database.
        manager.opneExternalDB();
        // actionbar_title and iv_middle belong to the host activity's layout, not this fragment's
        // view, so they are looked up through getActivity().findViewById.
        actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
        actionbar_title.setTypeface(font);

        iv_middle = (ImageView) getActivity().findViewById(R.id.iv_middle);
        iv_middle.setImageResource(R.drawable.icon_media);
        iv_middle.setVisibility(View.VISIBLE);


        linear_view = (LinearLayout) view.findViewById(R.id.linear_view);
        iv_parent = (ImageView) view.findViewById(R.id.iv_parent);

        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_desc.setTypeface(font);
        tv_desc.setText(getResources().getString(R.string.hint_appreciate_police));

        spn_district = (Spinner) view.findViewById(R.id.spn_district);

        et_name = (EditText) view.findViewById(R.id.et_name);
        et_officername = (EditText) view.findViewById(R.id.et_officername);
        et_remarks = (EditText) view.findViewById(R.id.et_remarks);

        btn_appreciate = (Button) view.findViewById(R.id.btn_appreciate);
        image_parallex_title = (ImageView) view.findViewById(R.id.image_parallex_title);
        image_parallex_title.setImageResource(R.drawable.additonal_request_screen);
        tv_parallex_title = (TextView) view.findViewById(R.id.tv_parallex_title);

        tv_parallex_title.setText(getResources().getString(R.string.appreciation));


        ArrayList<District> listDistrict = manager.getDistrictList();

        spn_district.setAdapter(new DistrictAdapter(getActivity(), listDistrict));
        commonClass.setDistrictInSpinner(listDistrict, spn_district);

        spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                District item = (District) adapterView.getItemAtPosition(pos);

                LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
                // The selected row's background is made fully transparent, since the colour is
                // ARGB with zero alpha.
                linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
                TextView tv_district = (TextView) view.findViewById(R.id.spinner_txt);

                // The placeholder row is recognised by its name matching the select_district
                // string. Only a real district gets black text, so the placeholder keeps its
                // layout colour.
                if (!item.getName().equalsIgnoreCase(getResources().getString(R.string.select_district))) {
                    if (tv_district != null)
                        tv_district.setTextColor(getResources().getColor(R.color.text_black_color));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        tv_parallex_title.setTypeface(new FontFamily(getActivity()).getBold());

        et_name.setTypeface(font);
        et_remarks.setTypeface(font);
        et_officername.setTypeface(font);

        btn_appreciate.setTypeface(font);

        btn_appreciate.setOnClickListener(this);
        iv_middle.setOnClickListener(this);

        // Shows the first name, a space and the last name when a last name exists; with a null or
        // empty last name only the first name is shown, with no trailing space.
        if (usersCredential.getUserDetail().getLastName() != null && !usersCredential.getUserDetail().getLastName().isEmpty()) {
            et_name.setText(usersCredential.getUserDetail().getFirstName() + " " + usersCredential.getUserDetail().getLastName());
        } else
            et_name.setText(usersCredential.getUserDetail().getFirstName());


        return view;
    }

    @Override
    public void onClick(View view) {

        // A btn_appreciate click reaches callWebAPI only if validation passes and a connection is
        // available; otherwise a toast explains why and nothing is sent.
        switch (view.getId()) {
            case R.id.iv_middle: {
                PopupMenu popupMenu = new PopupMenu(getActivity(), iv_middle);
                popupMenu.setOnMenuItemClickListener(this);
                popupMenu.inflate(R.menu.main);
                popupMenu.show();
                break;
            }

            case R.id.btn_appreciate: {
                if (isValid()) {
                    if (CommonClass.checkInternetConnection(getActivity())) {
                        callWebAPI();
                    } else {
                        commonClass.showToast(getResources().getString(R.string.no_internet));
                    }
                }
            }
            break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with one toast: media or officer name,
     * then district, then remarks. The first rule fails only when no encoded media is held and the
     * officer name is blank, so either one alone is enough. A district with id 0 counts as not
     * chosen, and trimmed fields make whitespace-only input count as empty.
     */
    private boolean isValid() {

        if (base64List != null && base64List.size() == 0 && et_officername.getText().toString().trim().isEmpty()) {
            commonClass.showToast(getResources().getString(R.string.officer_name_photo));
            return false;
        } else if (((District) spn_district.getSelectedItem()).getId() == 0) {
            commonClass.showToast(getResources().getString(R.string.district_select));
            return false;
        } else if (et_remarks.getText().toString().trim().isEmpty()) {
            commonClass.showToast(getResources().getString(R.string.pls_enter_remarks));
            return false;
        }

        return true;
    }

    /**
     * Builds the request body: Id 0, the user's id as CreatedBy, the trimmed officer name and
     * remark, the selected district id, the single encoded media string (or an empty string), and
     * fileType as MediaTag, which is empty when no media was picked. The progress dialog stays up
     * until ResponseOk or ErrorBlock dismisses it. A JSON error from put is thrown before
     * showProgress, so it is only printed and no dialog appears.
     */
    public void callWebAPI() {
        try {
            JSONObject _object = new JSONObject();
            _object.put("Id", 0);
            _object.put("CreatedBy", usersCredential.getUserDetail().getId());
            _object.put("OfficerName", et_officername.getText().toString().trim());
            _object.put("DistrictId", ((District) spn_district.getSelectedItem()).getId());
            _object.put("Remark", et_remarks.getText().toString().trim());
            _object.put("Image", base64List.size() > 0 ? base64List.get(0) : "");
            _object.put("MediaTag", fileType);
            commonClass.showProgress(getResources().getString(R.string.saving_appreciation));
            System.out.println("Value " + _object);
            ((BaseActivity) getActivity()).getVolleyPostTask(getActivity(), this, TrafficURL.APPRECIATION_CREATE, _object, 0);
            System.out.println("Object is " + _object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ResponseOk(JSONObject jsonObject, int position) {
        try {
            commonClass.dissmissProgress();
            // The dialog was dismissed first, so it closes even if parsing fails. A null object or
            // an IsSuccess of false shows the failure message. A missing IsSuccess key makes
            // getBoolean throw JSONException, which is caught and printed with no dialog shown.
            if (jsonObject != null && jsonObject.getBoolean("IsSuccess")) {
                CommonClass.statementDialog(getActivity(), getResources().getString(R.string.appreciate_response));
            } else {
                CommonClass.statementDialog(getActivity(), getResources().getString(R.string.appreciation_failed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ErrorBlock(int position) {
        try {
            commonClass.dissmissProgress();
            // Every failure reported by the post gets the same unable-to-submit dialog, whatever
            // its position.
            CommonClass.statementDialog(getActivity(), getResources().getString(R.string.unable_to_submit));
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the picture and video items are handled; any other id returns false.
        switch (item.getItemId()) {
            case R.id.item_picture: {
                openCitizenCamera();
                return true;
            }
            case R.id.item_video: {
                openCitizenRecorder();
                return true;
            }
        }
        return false;
    }

    public void openCitizenCamera() {
        Intent intent = new Intent(getActivity(), CustomCameraActivity.class);
        startActivityForResult(intent, IMAGE_CAPTURE);
    }

    public void openCitizenRecorder() {
        // Clearing the shared video path first means onActivityResult finds a path only if one was
        // set after this launch, not one left from an earlier run.
        DataHolder.getInstance().setVideoPath(null);
        Intent trafficPage = new Intent(getActivity(), VideoCapture.class);
        startActivityForResult(trafficPage, VIDEO_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is read from the PATH extra without checking resultCode. A null Intent
        // or an empty path leaves the current media untouched.
        if (requestCode == IMAGE_CAPTURE && data != null) {
            String path = data.getStringExtra("PATH");
            if (path != null && !path.isEmpty()) {

                Uri uri = Uri.fromFile(new File(path));

                // Picasso loads asynchronously and scales the preview to 512x512 in iv_parent.
                Picasso.with(getActivity()).load(uri).resize(512, 512).into(iv_parent);
                if (uri != null) {
                    // A photo hides linear_view, and the video branch in CreateThumbTask makes it
                    // visible again.
                    linear_view.setVisibility(View.GONE);
                    actionbar_title.setText(getResources().getString(R.string.appreciation));
                }
                // fileType is set before encoding finishes; the earlier media is dropped first, so a
                // submit in between sends no Image rather than the earlier one tagged "i".
                base64List.clear();
                fileType = "i";
                new Base64Task(getActivity(), Appreciation.this, path, IMAGE_CAPTURE).execute();
            }

        } else if (requestCode == VIDEO_CODE) {
            // The recorder's path is read from the DataHolder singleton, not the Intent; a null
            // path skips thumbnail creation.
            if (DataHolder.getInstance().getVideoPath() != null) {
                new CreateThumbTask(DataHolder.getInstance().getVideoPath()).execute();
            }
        }
    }

    @Override
    public void IDevStringJitin(String object, int position) {
        // A null string is ignored, keeping any earlier entry. Any other string replaces the
        // list's contents, so only the latest media is sent.
        if (object != null) {
            base64List.clear();
            base64List.add(object);
        }
    }

    /**
     * doInBackground takes a mini-size frame of the recorded video as a thumbnail file.
     * onPostExecute then switches the layout to video mode, previews the thumbnail and starts
     * encoding the video. The dialog from onPreExecute is dismissed in onPostExecute whatever the
     * result.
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
        protected String doInBackground(Void... params) {
            // A null bitmap gives no thumbnail path, and no thumbnail.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
            // CustomCameraControl turns the bitmap into a media Uri and RealPathUtil resolves it
            // to a file path; a null path ends the task with null.
            String thumbnail = RealPathUtil.getMediaPath(getActivity(), CustomCameraControl.getImageUri(bitmap, android.provider.MediaStore.Images.Thumbnails.MINI_KIND));
            if (thumbnail == null)
                return null;
            File f = new File(thumbnail);
            // Adds the thumbnail file to the gallery before its path is returned.
            CustomCameraControl.galleryAddPic(getActivity(), f);
            return thumbnail;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result skips the video layout and encoding, but the dialog below is still
            // dismissed.
            if (result != null)
                try {
                    linear_view.setVisibility(View.VISIBLE);
                    image_parallex_title.setImageResource(R.drawable.videorecording);
                    tv_parallex_title.setVisibility(View.GONE);
                    tv_desc.setVisibility(View.GONE);
                    actionbar_title.setText(getResources().getString(R.string.appreciation));

                    Uri uri = Uri.fromFile(new File(result));

                    Picasso.with(getActivity()).load(uri).resize(512, 512).into(iv_parent);
                    fileType = "v";
                    // The video file, not the thumbnail previewed above, is handed to Base64Task,
                    // with fileType already set to "v".
                    new Base64Task(getActivity(), Appreciation.this, filePath, VIDEO_CODE).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            commonClass.dissmissProgress();
        }
    }
}
