/*
 * Builds a role-request form for a gazetted officer and sends it to the server. Rank, branch,
 * jurisdiction, zone, range and district lists come from a local database and fill spinners. The
 * jurisdiction choice decides which follow-up spinner appears, and picking a zone or range refills
 * the district spinner through the fragment's own item listener. When the officer taps authorize,
 * the form is validated and posted as JSON to Auth/RoleRequest. The fragment also receives the
 * Volley reply, shows a result dialog and, on success, starts OfficerStatusService if it is not
 * already running. All fields are set in onCreateView, so every other method depends on it having
 * run first.
 */
package com.jalsatix.uptrafficpoliceapp.authorization;

import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.DistrictAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.PostingAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.RangeAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.RankAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.ZoneAdapter;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.OrgnizationHierarchyMasters;
import com.jalsatix.uptrafficpoliceapp.model.Range;
import com.jalsatix.uptrafficpoliceapp.model.RanknBranchList;
import com.jalsatix.uptrafficpoliceapp.model.Zone;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.services.OfficerStatusService;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Request form with which a gazetted officer asks for role authorization.
 */
public class GazettedOfficer extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, IVolleyJSONReponse {

    /**
     * Local database created and opened in onCreateView; every spinner list on this form is read
     * from it.
     */
    DataBaseManager dbManager;
    EditText et_pno, et_name;
    TextView tv_dop;
    Button btn_authorize;
    /**
     * spn_zone_range_district holds either zones or ranges, depending on the jurisdiction;
     * spn_district is bound to the R.id.spn_ps view.
     */
    Spinner spn_rank, spn_branch, spn_juridiction, spn_zone_range_district, spn_district;
    CommonClass commonClass;
    Typeface fontFamily;
    /**
     * Stored user details; they supply the prefilled name and the RequestedBy id of the request.
     */
    UsersCredential user;

    /**
     * Inflates the form, binds the views, fills the spinners and wires the listeners; the
     * cascading jurisdiction, zone/range and district logic is set up here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.officer_request, container, false);
        // The database is created and then opened before any list query below runs against it.
        dbManager = new DataBaseManager(getActivity());
        dbManager.createDatabase();
        dbManager.opneExternalDB();
        user = new UsersCredential(getActivity());

        commonClass = new CommonClass(getActivity());
        fontFamily = new FontFamily(getActivity()).getRegular();

        et_name = (EditText) view.findViewById(R.id.et_name);
        et_pno = (EditText) view.findViewById(R.id.et_pno);
        tv_dop = (TextView) view.findViewById(R.id.tv_dop);
        btn_authorize = (Button) view.findViewById(R.id.btn_authorize);
        spn_rank = (Spinner) view.findViewById(R.id.spn_rank);
        spn_branch = (Spinner) view.findViewById(R.id.spn_branch);
        spn_juridiction = (Spinner) view.findViewById(R.id.spn_juridiction);
        spn_zone_range_district = (Spinner) view.findViewById(R.id.spn_zone_range_district);
        spn_district = (Spinner) view.findViewById(R.id.spn_ps);

        et_name.setTypeface(fontFamily);
        et_pno.setTypeface(fontFamily);
        tv_dop.setTypeface(fontFamily);

        // The PNo field is hidden, but authorizePolice still reads its text and sends it as PNo.
        et_pno.setVisibility(View.GONE);

        // Prefills the name: a null or empty last name gives the first name alone, e.g. "Ram";
        // otherwise both are joined with a space, e.g. "Ram Singh".
        if (user.getUserDetail().getLastName() == null || (user.getUserDetail().getLastName().isEmpty())) {
            et_name.setText(user.getUserDetail().getFirstName());
        } else {
            et_name.setText(user.getUserDetail().getFirstName() + " " + user.getUserDetail().getLastName());
        }

        tv_dop.setOnClickListener(this);
        btn_authorize.setOnClickListener(this);

        // A rank whose name equals the select_rank text counts as no choice, both for the text
        // colour here and in isValid.
        spn_rank.setAdapter(new RankAdapter(getActivity(), dbManager.rankBranchList("Rank", "G")));
        spn_rank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                RanknBranchList list = (RanknBranchList) parent.getItemAtPosition(position);

                // Clears the selected row's background and turns its text black once a real rank,
                // not the prompt entry, is chosen.
                LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
                linear_spn.setBackgroundColor(Color.parseColor("#00000000"));

                TextView tv_gender = (TextView) view.findViewById(R.id.spinner_txt);
                if (!list.getName().equalsIgnoreCase(getResources().getString(R.string.select_rank)) && tv_gender != null) {
                    tv_gender.setTextColor(getResources().getColor(R.color.text_black_color));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Branch spinner, handled like rank; isValid rejects the entry named with the
        // select_branch text.
        spn_branch.setAdapter(new RankAdapter(getActivity(), dbManager.rankBranchList("Branch", "G")));
        spn_branch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                RanknBranchList list = (RanknBranchList) parent.getItemAtPosition(position);

                LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
                linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
                TextView tv_gender = (TextView) view.findViewById(R.id.spinner_txt);
                if (!list.getName().equalsIgnoreCase(getResources().getString(R.string.select_branch)) && tv_gender != null) {
                    tv_gender.setTextColor(getResources().getColor(R.color.text_black_color));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_juridiction.setVisibility(View.VISIBLE);
        // Jurisdiction list; the item id of the selection drives the switch below.
        spn_juridiction.setAdapter(new PostingAdapter(getActivity(), dbManager.organizationList()));
        spn_juridiction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                OrgnizationHierarchyMasters admin = (OrgnizationHierarchyMasters) parent.getItemAtPosition(position);

                LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
                linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
                TextView tv_district = (TextView) view.findViewById(R.id.spinner_txt);
                if (!admin.getName().equalsIgnoreCase(getResources().getString(R.string.select_jurisdiction)) && tv_district != null) {
                    tv_district.setTextColor(getResources().getColor(R.color.text_black_color));
                }

                // Item id -1 hides both follow-up spinners, 0 shows zones, 1 shows ranges and any
                // other id shows every district. For zones or ranges the district spinner is
                // hidden here and shown again once the zone or range spinner reports a selection
                // to this fragment's onItemSelected.
                switch (admin.getItemId()) {
                    case -1:
                        spn_district.setVisibility(View.GONE);
                        spn_zone_range_district.setVisibility(View.GONE);
                        break;
                    case 0:
                        spn_zone_range_district.setAdapter(new ZoneAdapter(getActivity(), dbManager.getZoneList()));
                        spn_zone_range_district.setVisibility(View.VISIBLE);
                        spn_district.setVisibility(View.GONE);
                        break;
                    case 1:
                        spn_zone_range_district.setAdapter(new RangeAdapter(getActivity(), dbManager.getRangeList()));
                        spn_zone_range_district.setVisibility(View.VISIBLE);
                        spn_district.setVisibility(View.GONE);
                        break;
                    default:
                        // The first argument 2 with both ids -1 loads districts without a zone or
                        // range filter, matching the 0 and 1 modes used in onItemSelected.
                        ArrayList<District> allDistrict = dbManager.getZoneRangeDistrict(2, -1, -1);
                        spn_district.setAdapter(new DistrictAdapter(getActivity(), allDistrict));
                        commonClass.setDistrictInSpinner(allDistrict, spn_district);
                        spn_district.setVisibility(View.VISIBLE);
                        spn_zone_range_district.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Zone/range and district selections go to the fragment's own onItemSelected, which tells
        // them apart by item type.
        spn_zone_range_district.setOnItemSelectedListener(this);
        spn_district.setOnItemSelectedListener(this);
        return view;
    }

    /**
     * Date text opens the date picker; the authorize button sends the request only after isValid
     * passes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dop:
                openCalendarDialog(true);
                break;

            case R.id.btn_authorize:
                if (isValid()) {
                    authorizePolice();
                }
                break;

            default:
                break;
        }
    }

    /**
     * This method will be use to send request for officer role
     */
    private void authorizePolice() {
        // Builds the request from the current view state. Any exception, for example from a cast
        // or a missing selection, is caught and printed, and nothing is sent.
        try {
            JSONObject request = new JSONObject();
            // Id is always sent as 0 and StatusId as 1, whatever the form holds.
            request.put("Id", 0);
            request.put("PNo", et_pno.getText().toString().trim());
            request.put("Name", et_name.getText().toString().trim());

            // The date text is in the day/month/year form written by openCalendarDialog;
            // getJSONDate converts it for the server.
            String jsonDate = CommonClass.getJSONDate(tv_dop.getText().toString().trim());
            request.put("DOP", jsonDate);

            request.put("HierarchyMasterId", ((OrgnizationHierarchyMasters) spn_juridiction.getSelectedItem()).getOrgnizationHierarchyMasters_Id());
            // DistrictId always comes from the district spinner's current selection, whether or
            // not that spinner is shown.
            request.put("DistrictId", ((District) spn_district.getSelectedItem()).getId());


            // PostingId comes from the visible zone, or else the visible range, or else the
            // district. For example, a visible range with id 5 and district 12 sends PostingId 5
            // and DistrictId 12.
            if (spn_zone_range_district.isShown() && spn_zone_range_district.getSelectedItem() instanceof Zone) {
                Zone zone = (Zone) spn_zone_range_district.getSelectedItem();
                request.put("PostingId", zone.getId());
            } else if (spn_zone_range_district.isShown() && spn_zone_range_district.getSelectedItem() instanceof Range) {
                Range range = (Range) spn_zone_range_district.getSelectedItem();
                request.put("PostingId", range.getId());
            } else {
                request.put("PostingId", ((District) spn_district.getSelectedItem()).getId());
            }

            request.put("StatusId", 1);
            // RequestedBy is the logged-in user's id, and RequestedDate is the current date from
            // CommonClass.getJSONDate().
            request.put("RequestedBy", user.getUserDetail().getId());
            request.put("RequestedDate", CommonClass.getJSONDate());
            request.put("RankId", ((RanknBranchList) spn_rank.getSelectedItem()).getRanknBranchList_Id());
            request.put("BranchId", ((RanknBranchList) spn_branch.getSelectedItem()).getRanknBranchList_Id());
            request.put("IsActive", true);
            request.put("DeviceType", "M");
            System.out.println("JSON Request " + request);
            // The progress shown here is dismissed in ResponseOk or ErrorBlock. The flag 0 passed
            // with the post is the value ResponseOk checks before handling the reply.
            commonClass.showProgress(getResources().getString(R.string.requesting_police));
            System.out.println("Request paraamert " + request);
            ((BaseActivity) getActivity()).getVolleyPostTask(getActivity(), this,
                    TrafficURL.SERVICE + "Auth/RoleRequest", request, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validation of registration form field
     *
     * @return true if valid value is given
     */
    private boolean isValid() {
        // Checks run in order and stop at the first failure, so only one toast appears. The order
        // is date, rank, branch, jurisdiction, then zone or range, then district.
        boolean valid = true;

        if (tv_dop.getText().toString().trim().isEmpty()) {
            valid = false;
            commonClass.showToast(getResources().getString(R.string.dop_cannot));
        } else if (((RanknBranchList) spn_rank.getSelectedItem()).getName().equals(getResources().getString(R.string.select_rank))) {
            valid = false;
            commonClass.showToast(getResources().getString(R.string.plz_select_rank));
        } else if (((RanknBranchList) spn_branch.getSelectedItem()).getName().equals(getResources().getString(R.string.select_branch))) {
            valid = false;
            commonClass.showToast(getResources().getString(R.string.plz_select_branch));
        } else if (((OrgnizationHierarchyMasters) spn_juridiction.getSelectedItem()).getName().equals(getResources().getString(R.string.select_jurisdiction))) {
            valid = false;
            commonClass.showToast(getResources().getString(R.string.select_post));
        } else if (spn_zone_range_district.isShown() && spn_zone_range_district.getSelectedItem() instanceof Zone && ((Zone) spn_zone_range_district.getSelectedItem()).getName().equals(getResources().getString(R.string.select_zone))) {
            valid = false;
            commonClass.showToast(getResources().getString(R.string.plz_select_zone));
        } else if (spn_zone_range_district.isShown() && spn_zone_range_district.getSelectedItem() instanceof Range && ((Range) spn_zone_range_district.getSelectedItem()).getName().equals(getResources().getString(R.string.select_range))) {
            valid = false;
            commonClass.showToast(getResources().getString(R.string.plz_select_range));
        } else if (spn_district.isShown() && ((District) spn_district.getSelectedItem()).getName().equals(getResources().getString(R.string.select_district))) {
            valid = false;
            commonClass.showToast(getResources().getString(R.string.district_select));

        }
        return valid;
    }

    /**
     * This method is use to open Calendar; dates after today cannot be picked.
     *
     * @param condition not used
     */
    private void openCalendarDialog(boolean condition) {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // Today's date is both where the picker starts and the upper limit for the date.
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String month;
                String day;

                // monthOfYear is zero-based, so 1 is added. Month and day are zero-padded:
                // monthOfYear 2 and dayOfMonth 5 give "05/03/" followed by the year.
                if (monthOfYear + 1 < 10)
                    month = "0" + (monthOfYear + 1);
                else
                    month = String.valueOf(monthOfYear + 1);

                if (dayOfMonth < 10)
                    day = "0" + dayOfMonth;
                else
                    day = String.valueOf(dayOfMonth);

                tv_dop.setText(day + "/" + month + "/" + year);

            }
        }, mYear, mMonth, mDay);

        DatePicker datePicker = dpd.getDatePicker();
        // The maximum is built from today's unpadded day/month/year text, converted by
        // getMinDateFormat, so dates after today cannot be picked.
        datePicker.setMaxDate(commonClass.getMinDateFormat(mDay + "/" + (mMonth + 1) + "/" + mYear));
        dpd.show();
    }

    /**
     * Shared listener for the zone/range spinner and the district spinner; it branches on the type
     * of the selected item.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object object = parent.getItemAtPosition(position);
        LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
        TextView spinner_txt = (TextView) view.findViewById(R.id.spinner_txt);
        // As with the other spinners, the selected row's background is cleared on every selection.
        linear_spn.setBackgroundColor(Color.parseColor("#00000000"));

        if (object instanceof Zone) {
            Zone zone = (Zone) object;
            if (!zone.getName().equalsIgnoreCase(getResources().getString(R.string.select_zone))) {
                spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
            }

            // Any zone selection, including the prompt entry, refills the districts with mode 0
            // filtered by the zone id and makes the district spinner visible.
            spn_district.setAdapter(new DistrictAdapter(getActivity(), dbManager.getZoneRangeDistrict(0, zone.getId(), -1)));
            spn_district.setVisibility(View.VISIBLE);
        } else if (object instanceof Range) {
            Range range = (Range) object;
            if (!range.getName().equalsIgnoreCase(getResources().getString(R.string.select_range))) {
                spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
            }
            // A range selection refills the districts with mode 1 filtered by the range id; the
            // zone slot gets -1.
            spn_district.setAdapter(new DistrictAdapter(getActivity(), dbManager.getZoneRangeDistrict(1, -1, range.getId())));
            spn_district.setVisibility(View.VISIBLE);
        } else if (object instanceof District) {
            // Choosing a district only changes the text colour; its id is read later by
            // authorizePolice.
            District district = (District) object;
            if (!district.getName().equals(getResources().getString(R.string.select_district))) {
                spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
            }

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Only replies with flag 0 are handled. IsSuccess true shows the success dialog. False with
     * ReturnMessage "duplicate" shows the duplicate dialog, and any other reply shows the generic
     * failure. A reply missing IsSuccess throws a JSONException, which is caught, so no dialog
     * appears; the progress is already dismissed by then.
     */
    @Override
    public void ResponseOk(JSONObject response, int flag) {
        try {
            System.out.println("json response" + response);
            commonClass.dissmissProgress();
            if (response != null && (flag == 0)) {
                if (response != null && response.getBoolean("IsSuccess")) {
                    CommonClass.statementDialog(getActivity(), getResources().getString(R.string.your_request));
                    /** Start service when user submitted successfully. */
                    if (!isMyServiceRunning(getActivity())) {
                        // The status service starts only when isMyServiceRunning finds no running
                        // instance, so a second successful request does not start it again.
                        getActivity().startService(new Intent(getActivity(), OfficerStatusService.class));
                    }
                } else if (response != null && !response.getBoolean("IsSuccess") && response.getString("ReturnMessage").equals("duplicate")) {
                    CommonClass.statementDialog(getActivity(), getResources().getString(R.string.duplicate_request));
                } else {
                    CommonClass.statementDialog(getActivity(), getResources().getString(R.string.unable_to_submit));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On a failed request the progress is dismissed and no message is shown; any exception from
     * dismissing is ignored.
     */
    @Override
    public void ErrorBlock(int flag) {
        try {
            commonClass.dissmissProgress();
        } catch (Exception e) {
        }

    }

    /**
     * Checking that whether service is running or not.
     *
     * @param c context used to reach the activity manager
     * @return true if the service is already running else false.
     */
    public boolean isMyServiceRunning(Context c) {
        // Scans the running services reported by ActivityManager and compares each class name with
        // OfficerStatusService.
        ActivityManager manager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE places no limit on how many running services the list returns.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (OfficerStatusService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
