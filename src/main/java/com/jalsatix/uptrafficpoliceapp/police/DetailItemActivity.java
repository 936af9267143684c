/*
 * Shows the details of one assigned item taken from the DataHolder singleton and lets the officer
 * close it with a remark. onCreate binds the views, applies the regular font, fills the text from
 * the model, and sets click handlers for the attachment, the phone number and the close button.
 * The close button posts the id, the remark and a closed flag to one of four update endpoints,
 * chosen by the item's type, with this activity as the response handler. ResponseOk finishes with
 * RESULT_OK only when the reply's IsSuccess is true; otherwise the activity stays open after the
 * progress dialog is dismissed, and ErrorBlock behaves the same way.
 */
package com.jalsatix.uptrafficpoliceapp.police;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.camera.ZoomImageActivity;
import com.jalsatix.uptrafficpoliceapp.camrecord.OnlinePlayer;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.model.EmergencyAssignModel;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class DetailItemActivity extends BaseActivity implements IVolleyJSONReponse {

    TextView actionbar_title, tv_date, tv_lankmark, tv_location, tv_emgtitle, tv_name, tv_gender, tv_age, tv_email, tv_mobile,
            tv_loctitle, tv_landtitle, tv_remarks, tv_date_title, tv_mobtitle, tv_emailtitle, tv_reasontitle, tv_reason;
    LinearLayout linear_landMark;
    ImageView iv_emer;
    /**
     * The item being shown is set once in onCreate from DataHolder and read by every click
     * handler, so DataHolder must already hold an item before this screen starts.
     */
    EmergencyAssignModel object;
    CommonClass commonClass;
    EditText et_remarks;
    Button btn_close;
    Typeface font;
    /**
     * Extension of the attachment URL; it stays null when there is no URL, and the image click
     * handler then shows the no-file message.
     */
    String ext;
    ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_item_emergency);
        commonClass = new CommonClass(this);
        font = new FontFamily(this).getRegular();

        linear_landMark = (LinearLayout) findViewById(R.id.linear_landMark);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        tv_reasontitle = (TextView) findViewById(R.id.tv_reasontitle);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_mobtitle = (TextView) findViewById(R.id.tv_mobtitle);
        tv_emailtitle = (TextView) findViewById(R.id.tv_emailtitle);
        tv_date_title = (TextView) findViewById(R.id.tv_date_title);
        tv_loctitle = (TextView) findViewById(R.id.tv_loctitle);
        tv_landtitle = (TextView) findViewById(R.id.tv_landtitle);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        iv_emer = (ImageView) findViewById(R.id.iv_emer);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_mobile = (TextView) findViewById(R.id.tv_mobnum);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_emgtitle = (TextView) findViewById(R.id.tv_emgtitle);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_lankmark = (TextView) findViewById(R.id.tv_lankmark);
        et_remarks = (EditText) findViewById(R.id.et_remarks);
        progress = (ProgressBar) findViewById(R.id.progress);
        btn_close = (Button) findViewById(R.id.btn_close);

        actionbar_title.setTypeface(font);
        tv_mobtitle.setTypeface(font);
        tv_emailtitle.setTypeface(font);
        tv_date_title.setTypeface(font);
        tv_loctitle.setTypeface(font);
        tv_landtitle.setTypeface(font);
        tv_remarks.setTypeface(font);
        btn_close.setTypeface(font);

        tv_name.setTypeface(font);
        tv_email.setTypeface(font);
        tv_mobile.setTypeface(font);
        tv_gender.setTypeface(font);
        tv_age.setTypeface(font);
        tv_emgtitle.setTypeface(font);
        tv_date.setTypeface(font);
        tv_emgtitle.setTypeface(font);
        tv_location.setTypeface(font);
        tv_lankmark.setTypeface(font);
        et_remarks.setTypeface(font);
        tv_reason.setTypeface(font);
        tv_reasontitle.setTypeface(font);


        actionbar_title.setText(DataHolder.getInstance().getPopupTitle());
        object = DataHolder.getInstance().get_object();
        if (object.getUrl() != null && !object.getUrl().isEmpty()) {
            // Takes the text after the last dot: for .../report.png this gives png, while a URL
            // with no dot gives -1 + 1 = 0 and so returns the whole URL.
            ext = object.getUrl().substring((object.getUrl().lastIndexOf(".") + 1));

            // Only PNG attachments are shown as images; anything else is treated as a video
            if (ext.equals("png") || ext.equals("PNG")) {
                // The progress bar is shown only on this path, until the image has loaded or failed.
                progress.setVisibility(View.VISIBLE);
                // Picasso loads the image asynchronously; both callbacks hide the progress bar, so
                // it does not stay visible after a failed load.
                Picasso.with(this).load(object.getUrl())
                        .into(iv_emer, new com.squareup.picasso.Callback() {
                            public void onSuccess() { progress.setVisibility(View.GONE); }
                            public void onError() { progress.setVisibility(View.GONE); }
                        });
            } else {
                progress.setVisibility(View.GONE);
                iv_emer.setImageResource(R.drawable.ico_video);
            }

        } else {
            progress.setVisibility(View.GONE);
            // Without any URL a fixed placeholder icon is shown, and ext stays null.
            iv_emer.setImageResource(R.drawable.ico_flat);
        }


        // The last name is appended only when it is non-null; an empty last name still adds the
        // trailing space.
        if (object.getLastName() != null)
            tv_name.setText(object.getFirstName() + " " + object.getLastName());
        else
            tv_name.setText(object.getFirstName());

        // Gender code 1 shows male and 2 shows female; any other value, including 0, shows
        // transgender.
        if (object.getGender() == 1) {
            tv_gender.setText(getResources().getString(R.string.select_gender) + " : " + getResources().getString(R.string.male));
        } else if (object.getGender() == 2) {
            tv_gender.setText(getResources().getString(R.string.select_gender) + " : " + getResources().getString(R.string.female));
        } else {
            tv_gender.setText(getResources().getString(R.string.select_gender) + " : " + getResources().getString(R.string.transgender));
        }

        if (object.isSeniorCitizen()) {
            tv_age.setText(getResources().getString(R.string.senior_citizen) + " : " + getResources().getString(R.string.yes));
        } else {
            tv_age.setText(getResources().getString(R.string.senior_citizen) + " : " + getResources().getString(R.string.no));
        }

        tv_emgtitle.setText(object.getEmergencyTitle());
        tv_email.setText(object.getEmailId() + " " + "\u2709");
        tv_mobile.setText(object.getMobileNo() + " " + "\u260E");
        tv_date.setText(object.getAssignDate());
        tv_location.setText(object.getLocationDetail());
        tv_reason.setText(object.getReason());
        // Only a null landmark hides the row; an empty string still shows the row with no text in
        // it.
        if (object.getLandmark() != null) {
            linear_landMark.setVisibility(View.VISIBLE);
            tv_lankmark.setText(object.getLandmark());
        } else {
            linear_landMark.setVisibility(View.GONE);
        }

        // Tapping the number starts a call only when the number is non-null and non-empty.
        tv_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (object.getMobileNo() != null && !object.getMobileNo().isEmpty()) {
                    callOnPhone(object.getMobileNo());
                }
            }
        });


        btn_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Remarks are trimmed first, so input made only of spaces counts as empty and is
                // rejected with a toast.
                if (et_remarks.getText().toString().trim().isEmpty()) {
                    commonClass.showToast(getResources().getString(R.string.pls_enter_remarks));
                } else {
                    try {
                        // The body closes the item in a single request; the remark is trimmed the
                        // same way as in the check above.
                        JSONObject _object = new JSONObject();
                        _object.put("Id", object.getId());
                        _object.put("TSIComment", et_remarks.getText().toString().trim());
                        _object.put("IsClosed", true);
                        // The progress dialog opened here is dismissed only in ResponseOk or
                        // ErrorBlock.
                        commonClass.showProgress("Please wait..");
                        System.out.println("Request Object " + _object);
                        String URL = null;
                        // The item type selects the endpoint: 1 is emergency, 2 is transport
                        // issue, 3 is traffic improvement measure and 4 is traffic issue, matching
                        // the TrafficURL constants.
                        switch (object.getType()) {
                            case 1:
                                URL = TrafficURL.EMERGENCY_UPDATE;
                                break;
                            case 2:
                                URL = TrafficURL.TransportIssue_UPDATE;
                                break;
                            case 3:
                                URL = TrafficURL.TrafficImpMeasure_UPDATE;
                                break;
                            case 4:
                                URL = TrafficURL.TrafficIssue_UPDATE;
                                break;
                        }
                        System.out.println("URL " + URL);
                        // This activity is passed both as the context and as the
                        // IVolleyJSONReponse listener whose ResponseOk and ErrorBlock handle the
                        // reply.
                        getVolleyPostTask(DetailItemActivity.this, DetailItemActivity.this, URL, _object, 0);
                    } catch (Exception e) {
                        // JSONObject.put can throw JSONException; since the put calls come before
                        // showProgress, a failure there leaves no dialog open.
                        e.printStackTrace();
                    }
                }


            }
        });

        iv_emer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A PNG opens ZoomImageActivity with the URL marked as a server path; any other
                // extension hands the URL to OnlinePlayer through DataHolder.
                if (ext != null) {
                    if (ext.equals("png") || ext.equals("PNG")) {
                        Intent zoom = new Intent(DetailItemActivity.this, ZoomImageActivity.class);
                        zoom.putExtra("PATH", "SERVER");
                        zoom.putExtra("URI", object.getUrl());
                        startActivity(zoom);
                    } else {
                        DataHolder.getInstance().setVideoURL(object.getUrl());
                        CommonClass.goToNextScreen(DetailItemActivity.this, OnlinePlayer.class, false);
                    }
                } else {
                    commonClass.showToast("No file to display");
                }

            }
        });

    }

    @Override
    public void ResponseOk(JSONObject jsonObject, int position) {
        try {
            commonClass.dissmissProgress();
            System.out.println("Json response " + jsonObject);
            if (jsonObject != null) {
                // getBoolean throws when IsSuccess is missing or is not a boolean, which falls
                // into the catch and shows the same failure toast.
                if (jsonObject.getBoolean("IsSuccess")) {
                    finishActivity();
                } else {
                    commonClass.showToast(getResources().getString(R.string.unable_comment));
                }
            } else {
                commonClass.showToast(getResources().getString(R.string.unable_comment));
            }
        } catch (Exception e) {
            commonClass.showToast(getResources().getString(R.string.unable_comment));
            e.printStackTrace();
        }
    }

    /**
     * On a failed request only the dialog is closed: no message is shown, the screen stays open,
     * and the close button can be pressed again.
     */
    @Override
    public void ErrorBlock(int position) {
        try {
            commonClass.dissmissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the intent that started this screen with RESULT_OK, so a caller that used
     * startActivityForResult can tell the item was closed.
     */
    public void finishActivity() {
        Intent intent = getIntent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * ACTION_CALL places the call directly without a dialer step, and Android requires the
     * CALL_PHONE permission for it.
     */
    public void callOnPhone(String number) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        startActivity(callIntent);
    }
}
