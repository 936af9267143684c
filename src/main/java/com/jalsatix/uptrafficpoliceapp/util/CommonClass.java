/*
 * Gathers helpers that screens share: styled toasts, a blocking progress dialog, screen changes,
 * network, GPS and email checks, and dates sent as "/Date(millis)/" strings. It also preselects
 * spinners, registers the push device, moves the map camera and resets notification counters.
 * Instance methods use the Context given to the constructor, while the static ones take a context
 * as an argument. showProgress keeps its dialog in a field so that a later dissmissProgress can
 * close it. Notification counters are reset by writing fresh zero-count NotifiactionCount objects
 * into UsersCredential, grouped as ids 1–3, 4–6, 8–10, or all ten at once.
 */
package com.jalsatix.uptrafficpoliceapp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.CancelableCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.NotifiactionCount;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.model.Device;
import com.jalsatix.uptrafficpoliceapp.model.DeviceRes;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.PoliceStation;
import com.jalsatix.uptrafficpoliceapp.model.TrafficInfoModel;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.pushclient.PushNotificationClient;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.rensara.collections.LinqQuery;
import org.rensara.collections.Predicate;
import org.rensara.collections.Queries;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommonClass {
    Context context;
    /**
     * Holds the dialog from the latest showProgress call. A second showProgress replaces the
     * reference, so dissmissProgress then closes only the newer dialog.
     */
    Dialog dialog;

    public CommonClass(Context context){
        this.context = context;
    }

    public static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";

    @SuppressLint("InflateParams")
    public void showToast(String msg) {
        try {

            Typeface font = new FontFamily(context).getRegular();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.toast, null);
            TextView text = (TextView) layout.findViewById(R.id.text);
            text.setText(msg);
            text.setTypeface(font);

            Toast toast = new Toast(context);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();

        } catch (Exception e) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    //Progress view
    public void showProgress(String msg) {

        try {
            // Builds a new dialog on every call. It is not cancelable, so the back button does not
            // close it; only dissmissProgress does.
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.progress_view);
            TextView tv_dialogtitle = (TextView) dialog.findViewById(R.id.tv_dialogtitle);
            tv_dialogtitle.setText(msg);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Dismiss progressview
    public void dissmissProgress() {
        try {
            // The null check covers a call made before any showProgress. The isShowing check skips
            // a dialog that is already closed.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void goToNextScreen(Activity acitivity, Class<?> destination, boolean isFinish) {
        // Starts the destination with the slide animation, which must be set right after
        // startActivity. When isFinish is true the caller is finished, so back does not return to
        // it.
        Intent dashBoard = new Intent(acitivity, destination);
        acitivity.startActivity(dashBoard);
        acitivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        if (isFinish) {
            acitivity.finish();
        }
    }

    public static void goToNextScreenWithAmin(Activity acitivity, Class<?> destination) {
        // Same as goToNextScreen but without the custom transition, and it always finishes the
        // caller.
        Intent dashBoard = new Intent(acitivity, destination);
        acitivity.startActivity(dashBoard);
        acitivity.finish();
    }

    public static boolean checkVisibiltiy(View view) {
        // INVISIBLE and GONE both give false; only VISIBLE gives true.
        if (view.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkInternetConnection(Context context) {

        // Checks Wi-Fi, then mobile data, then the active network, returning true on the first
        // that is connected. It returns false only when all three are absent or disconnected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            return true;
        }
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.isConnected()) {
            return true;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public static final boolean isValidEmail(CharSequence target) {
        // Null gives false. Otherwise the whole text must match the platform email pattern, since
        // matches() rejects a partial match.
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public static JSONArray getStringArray(ArrayList<String> list) {
        // Wraps the list in a JSONArray and logs its length; getIntArray below does the same for
        // integers without logging.
        JSONArray _array = new JSONArray(list);
        System.out.println("_array lenth is" + _array.length());
        return _array;
    }

    public static JSONArray getIntArray(ArrayList<Integer> list) {
        JSONArray _array = new JSONArray(list);
        return _array;
    }

    public static void statementDialog(final Activity activity, String msg) {

        final FontFamily font = new FontFamily(activity);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.popup);

        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);
        tv_msg.setTypeface(font.getRegular());

        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tv_ok.setTypeface(font.getRegular());

        tv_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });

        dialog.show();
    }

    @SuppressLint("SimpleDateFormat")
    public static String getJSONDate() {
        DateFormat dateFormat = new SimpleDateFormat("Z");
        dateFormat.setTimeZone(TimeZone.getDefault());
        // Returns the current time as epoch milliseconds wrapped in "/Date(...)/", so
        // 1500000000000 ms gives "/Date(1500000000000)/". The milliseconds do not depend on the
        // time zone.
        Date date = new Date();
        String jsonDate = "/Date(" + date.getTime() + ")/";
        return jsonDate;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getJSONDate(String dateInString) {
        // Parses a day/month/year string at local midnight in the default time zone and wraps its
        // milliseconds the same way. On a parse failure it returns null.
        String jsonDate = null;
        try {
            System.out.println("Date is" + dateInString);
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            formatter.setTimeZone(TimeZone.getDefault());
            Date date = formatter.parse(dateInString);
            long dateInLong = date.getTime();

            jsonDate = "/Date(" + dateInLong + ")/";

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return jsonDate;
    }

    public static void setAppLanguage(Context context, String loadLanguage) {
        // Sets the JVM default locale and updates the resource configuration, so later resource
        // lookups use the language. FontFamily reads the same default locale to pick its fonts.
        Locale locale = new Locale(loadLanguage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context
                .getResources().getDisplayMetrics());
    }


    public void setDistrictInSpinner(ArrayList<District> list,
                                     Spinner spn_district) {
        try {
            UsersCredential user = new UsersCredential(context);
            int userDistrict = user.getTempDistrictId();

            if (userDistrict == 0) {
                userDistrict = user.getUserDetail().getDistrictItemId();
            }

            int pos = 0;
            if (list != null && list.size() > 0) {
                for (int j = 0; j < list.size(); j++) {

                    if (list.get(j).getItemId() == userDistrict) {
                        pos = j;
                        break;
                    }
                }
                spn_district.setSelection(pos);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setProfileDistrict(ArrayList<District> list,
                                   Spinner spn_district) {
        try {
            UsersCredential user = new UsersCredential(context);
            int userDistrict = user.getUserDetail().getDistrictItemId();

            int pos = 0;
            if (list != null && list.size() > 0) {
                for (int j = 0; j < list.size(); j++) {

                    if (list.get(j).getItemId() == userDistrict) {
                        pos = j;
                        break;
                    }
                }
                spn_district.setSelection(pos);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setPoliceStation(ArrayList<PoliceStation> list,
                                 Spinner spn_ps, int psId) {

        try {
            int pos = 0;
            if (list != null && list.size() > 0) {
                for (int j = 0; j < list.size(); j++) {

                    if (list.get(j).getId() == psId) {
                        pos = j;
                        break;
                    }
                }
                spn_ps.setSelection(pos);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void sendRegistrationIdToBackend(final UsersCredential user, final String registrationId) {

        PushNotificationClient client = new PushNotificationClient(TrafficURL.SERVICE);

        Device device = createDevice(user, registrationId);

        client.registerDevice(device, new Callback<DeviceRes>() {
            @Override
            public void failure(RetrofitError retrofitError) {
                System.out.println("I am in error");
            }

            @Override
            public void success(DeviceRes device, Response response) {
                System.out.println("I am in device id value " + device.IsSuccess);
                user.setDeviceGuide(device.IsSuccess);
            }
        });

    }

    public void animateCameraTo(final GoogleMap googleMap, double lat, double lng) {
        CameraPosition camPosition = googleMap.getCameraPosition();
        // Compares the camera target with the new point after truncating both down to two decimals
        // with floor(x*100)/100. For example, 26.8467 and 26.8412 both become 26.84, so the camera
        // moves only if the longitude also differs at that precision.
        if (!((Math.floor(camPosition.target.latitude * 100) / 100) == (Math.floor(lat * 100) / 100))
                || !((Math.floor(camPosition.target.longitude * 100) / 100) == (Math.floor(lng * 100) / 100))) {

            // Scrolling is turned off during the zoom-12 animation. onFinish turns scrolling back
            // on, while onCancel turns on all gestures.
            googleMap.getUiSettings().setScrollGesturesEnabled(false);

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 12), new CancelableCallback() {
                @Override
                public void onFinish() {
                    googleMap.getUiSettings().setScrollGesturesEnabled(true);
                }

                @Override
                public void onCancel() {
                    googleMap.getUiSettings().setAllGesturesEnabled(true);
                }
            });
        }
    }

    @SuppressLint("SimpleDateFormat")
    public long getMinDateFormat(String mindate) {
        long dateInLong = 0;
        try {
            DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            Date date = formatter.parse(mindate);
            dateInLong = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateInLong;
    }

    public List<TrafficInfoModel> useLINQ(final String infoType) {
        // Keeps rows from DataHolder's full list whose info type equals infoType exactly,
        // case-sensitive. It returns null if the query throws, for example on a row with a null
        // info type.
        List<TrafficInfoModel> list = null;
        try {
            LinqQuery<TrafficInfoModel> whereList = Queries.query(DataHolder.getInstance().getAllList()).where(new Predicate<TrafficInfoModel>() {
                @Override
                public boolean evaluate(TrafficInfoModel row) throws Exception {
                    return row.getInfoType().equals(infoType);
                }
            });

            list = whereList.toArrayList();

        } catch (Exception e) {

        }

        return list;
    }

    //Notification panel
    public void setNotificationList(UsersCredential user) {
        NotifiactionCount noti = new NotifiactionCount(1, Constants.TRAFFIC_ADVISORY, Constants.NOTI_ADV, 0);
        user.setNotificationOBJ(noti);

        noti = new NotifiactionCount(2, Constants.TRAFFIC_ALERT, Constants.NOTI_ALERT, 0);
        user.setNotificationOBJ(noti);

        noti = new NotifiactionCount(3, Constants.TRAFFIC_RESTRICTION, Constants.NOTI_REG, 0);
        user.setNotificationOBJ(noti);

        noti = new NotifiactionCount(4, Constants.TRAFFIC_IMPROVEMENT, Constants.NOTI_NONE, 0);
        user.setNotificationOBJ(noti);

        noti = new NotifiactionCount(5, Constants.TRAFFIC_ISSUES, Constants.NOTI_NONE, 0);
        user.setNotificationOBJ(noti);

        noti = new NotifiactionCount(6, Constants.TRAFFIC_EMERGENCY_REQ, Constants.NOTI_NONE, 0);
        user.setNotificationOBJ(noti);

        noti = new NotifiactionCount(7, Constants.AUTH, Constants.NOTI_AUTH, 0);
        user.setNotificationOBJ(noti);

        noti = new NotifiactionCount(8, Constants.ASSIGN_IMP, Constants.NOTI_ASSIGN_IMP, 0);
        user.setNotificationOBJ(noti);

        noti = new NotifiactionCount(9, Constants.ASSIGN_ISSUE, Constants.NOTI_ASSIGN_ISSUE, 0);
        user.setNotificationOBJ(noti);

        noti = new NotifiactionCount(10, Constants.ASSIGN_TANSPORT, Constants.NOTI_ASSIGN_TRANS, 0);
        user.setNotificationOBJ(noti);
    }

    //Notification panel
    public void clearARA(UsersCredential user) {
        NotifiactionCount noti = new NotifiactionCount(1, Constants.TRAFFIC_ADVISORY, Constants.NOTI_ADV, 0);
        user.setNotificationOBJ(noti);

        noti = new NotifiactionCount(2, Constants.TRAFFIC_ALERT, Constants.NOTI_ALERT, 0);
        user.setNotificationOBJ(noti);

        noti = new NotifiactionCount(3, Constants.TRAFFIC_RESTRICTION, Constants.NOTI_REG, 0);
        user.setNotificationOBJ(noti);
    }

    //Notification panel
    public void clearNotificationHUB(UsersCredential user) {
        NotifiactionCount noti = new NotifiactionCount(4, Constants.TRAFFIC_IMPROVEMENT, Constants.NOTI_NONE, 0);
        user.setNotificationOBJ(noti);

        noti = new NotifiactionCount(5, Constants.TRAFFIC_ISSUES, Constants.NOTI_NONE, 0);
        user.setNotificationOBJ(noti);

        noti = new NotifiactionCount(6, Constants.TRAFFIC_EMERGENCY_REQ, Constants.NOTI_NONE, 0);
        user.setNotificationOBJ(noti);
    }

    /**
     * Resets ids 8–10. Id 7 is reset only by setNotificationList.
     */
    public void clearAssignIssue(UsersCredential user) {

        NotifiactionCount notiobject = new NotifiactionCount(8, Constants.ASSIGN_IMP, Constants.NOTI_ASSIGN_IMP, 0);
        user.setNotificationOBJ(notiobject);

        notiobject = new NotifiactionCount(9, Constants.ASSIGN_ISSUE, Constants.NOTI_ASSIGN_ISSUE, 0);
        user.setNotificationOBJ(notiobject);

        notiobject = new NotifiactionCount(10, Constants.ASSIGN_TANSPORT, Constants.NOTI_ASSIGN_TRANS, 0);
        user.setNotificationOBJ(notiobject);
    }

    private Device createDevice(UsersCredential user, String registrationId) {
        // Id 0 and the registration id go into the record along with the user id from the stored
        // profile; a missing profile makes getUserDetail's result the failure point.
        Device device = new Device();
        device.Id = 0L;
        device.DeviceId = registrationId;
        device.UserId = user.getUserDetail().getId();
        return device;
    }

    public static boolean checkGPS(final Activity context) {
        // Returns true only when both the GPS and network providers are enabled. Otherwise it
        // shows a dialog that an outside touch cannot close, offering to open location settings,
        // and returns false at once without waiting for the user's choice.
        boolean isEnabled = false;

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        isEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        isEnabled = isEnabled && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (isEnabled) {
            isEnabled = true;
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Location Services Not Active");
            builder.setMessage(context.getString(R.string.gps_need_to_enable));
            builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(intent);
                }
            });

            Dialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
        return isEnabled;
    }

    public static String getOTPSMSURL(String otp){
        // Returns the OTP message text with a leading "/" and the code inserted exactly as given.
        return "/Your One Time Password (OTP) is " + otp + " for UP Traffic Police App. Please don't share this password to anyone. UP Traffic Police";
    }

}
