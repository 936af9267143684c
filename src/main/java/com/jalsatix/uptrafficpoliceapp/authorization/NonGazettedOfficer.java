/*
 * Collects a non-gazetted officer's role request and posts it as JSON to the Auth/RoleRequest
 * endpoint. The request holds a PNo, a name, a date, a rank, a branch and, for some branches, a
 * district and police station. onCreateView opens the local database, fills the rank, branch and
 * district spinners from it, and pre-fills the name from the stored user details. The branch
 * choice decides which location spinners are visible, and the district choice reloads the police
 * station list. Pressing authorize runs isValid, then authorizePolice; the reply arrives in
 * ResponseOk or ErrorBlock, and a successful request starts OfficerStatusService when it is not
 * already running.
 */
package com.jalsatix.uptrafficpoliceapp.authorization;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.DistrictAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.PoliceStationAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.RankAdapter;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.PoliceStation;
import com.jalsatix.uptrafficpoliceapp.model.RanknBranchList;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.services.OfficerStatusService;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the date field and authorize button, as the item listener for
 * the district and police station spinners, and as the Volley JSON callback; rank and branch use
 * anonymous listeners instead.
 */
public class NonGazettedOfficer extends Fragment implements OnClickListener, OnItemSelectedListener,IVolleyJSONReponse {

	/**
	 * Holds the picked date as dd/MM/yyyy text; isValid only checks that it is not empty, and
	 * authorizePolice converts it with CommonClass.getJSONDate.
	 */
	TextView tv_dop;
	/**
	 * Source of every spinner list (rank, branch, district, police station), so it must be opened
	 * before any adapter is built.
	 */
	DataBaseManager dbManager;
	Spinner spn_rank;
	Spinner spn_branch;
	Spinner spn_zone_range_district;
	Spinner spn_ps;
	EditText et_pno;
	EditText et_name;
	Button btn_authorize;
	Typeface fontFamily;
	CommonClass commonClass;
	UsersCredential user;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.officer_request, container, false);
		dbManager = new DataBaseManager(getActivity());
		// createDatabase and opneExternalDB run before the list queries below, which all read
		// through this manager.
		dbManager.createDatabase();
		dbManager.opneExternalDB();
		user=new UsersCredential(getActivity());
		this.commonClass = new CommonClass(getActivity());
		fontFamily = new FontFamily(getActivity()).getRegular();
		et_name = (EditText) view.findViewById(R.id.et_name);
		et_pno = (EditText) view.findViewById(R.id.et_pno);
		tv_dop = (TextView) view.findViewById(R.id.tv_dop);
		btn_authorize = (Button) view.findViewById(R.id.btn_authorize);
		spn_rank = (Spinner) view.findViewById(R.id.spn_rank);
		spn_branch = (Spinner) view.findViewById(R.id.spn_branch);
		spn_zone_range_district = (Spinner) view.findViewById(R.id.spn_zone_range_district);
		spn_ps = (Spinner) view.findViewById(R.id.spn_ps);
		
		et_name.setTypeface(fontFamily);
		et_pno.setTypeface(fontFamily);
		tv_dop.setTypeface(fontFamily);
		
		// A null or empty last name falls back to the first name alone, so a first name "Ram" with
		// no last name shows "Ram" rather than "Ram null" or a trailing space.
		if(user.getUserDetail().getLastName()!=null && !user.getUserDetail().getLastName().isEmpty())
		{
			et_name.setText(user.getUserDetail().getFirstName()+" "+user.getUserDetail().getLastName());
		}
		else
		{
			et_name.setText(user.getUserDetail().getFirstName());
		}
		tv_dop.setOnClickListener(this);
		btn_authorize.setOnClickListener(this);
		
		// Rank and branch lists are both queried with the "NG" filter; each list's placeholder
		// entry is recognised later by comparing its name with the select_rank or select_branch
		// string.
		spn_rank.setAdapter(new RankAdapter(getActivity(), dbManager.rankBranchList("Rank","NG")));
		spn_branch.setAdapter(new RankAdapter(getActivity(),dbManager.rankBranchList("Branch","NG")));
		ArrayList<District> list=dbManager.getDistrictList();
		spn_zone_range_district.setAdapter(new DistrictAdapter(getActivity(),list));
		commonClass.setDistrictInSpinner(list, spn_zone_range_district);
		
		spn_rank.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,View view,int position, long itemid) {
				// Clears the row background to transparent, and turns the text black only once a
				// real rank, not the placeholder, is selected.
				RanknBranchList rank = (RanknBranchList)parent.getItemAtPosition(position);
				
				LinearLayout layout = (LinearLayout)view.findViewById(R.id.linear_spn);
				layout.setBackgroundColor(Color.parseColor("#00000000"));
				
				TextView tv_gender = (TextView)view.findViewById(R.id.spinner_txt);
				if(rank.getName().equalsIgnoreCase(getResources().getString(R.string.select_rank)))
					
				{
					
				}
				else{
					if(tv_gender!=null)
					tv_gender.setTextColor(getResources().getColor(R.color.text_black_color));
				}
				
				
			    }

			@Override
			public void onNothingSelected(AdapterView<?> parent) 
			{

			}
		});
		
		spn_branch.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,View view,int position, long itemid) {
				// Same colouring rule as the rank spinner; in addition, this listener controls
				// which location spinners are visible.
				RanknBranchList branch = (RanknBranchList)parent.getItemAtPosition(position);
				
				LinearLayout layout = (LinearLayout)view.findViewById(R.id.linear_spn);
				layout.setBackgroundColor(Color.parseColor("#00000000"));
				
				TextView tv_gender = (TextView)view.findViewById(R.id.spinner_txt);
				if(branch.getName().equalsIgnoreCase(getResources().getString(R.string.select_branch)))
				{
					
				}
				else
				{
					if(tv_gender!=null)
						tv_gender.setTextColor(getResources().getColor(R.color.text_black_color));
				}
				
				// Branch decides whether district and police station pickers are shown
				if(branch.getItemId()==8)
				{
					// Item id 8 shows only the district spinner, while id 10 shows both the
					// district and police station spinners.
					spn_zone_range_district.setVisibility(View.VISIBLE);
					spn_ps.setVisibility(View.GONE);
				}
				else if(branch.getItemId()==10)
				{
					spn_zone_range_district.setVisibility(View.VISIBLE);
					spn_ps.setVisibility(View.VISIBLE);
				}
				else
				{
					// Any other branch hides both spinners, so isValid skips their checks through
					// isShown, and authorizePolice adds no HierarchyMasterId, DistrictId or
					// PostingId.
					spn_zone_range_district.setVisibility(View.GONE);
					spn_ps.setVisibility(View.GONE);
				}
			    }

			@Override
			public void onNothingSelected(AdapterView<?> parent) 
			{

			}
		});
		
		// Both location spinners share this fragment's onItemSelected, which tells them apart by
		// the type of the selected item.
		spn_zone_range_district.setOnItemSelectedListener(this);
		spn_ps.setOnItemSelectedListener(this);
		return view;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dop:
			openCalendarDialog(true);
			break;
		case R.id.btn_authorize:
			// The request is built and sent only when every check in isValid passes.
			if(isValid())
			{
				authorizePolice();
			}
           break;
		default:
			break;
		}
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, showing one toast for it: PNo,
	 * then date, rank, branch, then district and police station. A placeholder is detected by
	 * comparing the selected item's name with the matching select_* string resource.
	 */
	private boolean isValid()
	{
		
		 if(et_pno.getText().toString().trim().isEmpty())
		{
			this.commonClass.showToast(getResources().getString(R.string.please_pno_number));
			return false;
		}
		else if(tv_dop.getText().toString().trim().isEmpty())
		{
			this.commonClass.showToast(getResources().getString(R.string.dop_cannot));
			return false;
		}
		else if(((RanknBranchList)spn_rank.getSelectedItem()).getName().equals(getResources().getString(R.string.select_rank)))
		{
			this.commonClass.showToast(getResources().getString(R.string.plz_select_rank));
			return false;
		}
		else if(((RanknBranchList)spn_branch.getSelectedItem()).getName().equals(getResources().getString(R.string.select_branch)))
		{
			this.commonClass.showToast(getResources().getString(R.string.plz_select_branch));
			return false;
		}
		// isShown is false when the view or an ancestor is not visible, so a spinner hidden by the
		// branch choice is never checked.
		if(spn_zone_range_district.isShown() && ((District)spn_zone_range_district.getSelectedItem()).getName().equals(getResources().getString(R.string.select_district)))
		{
			this.commonClass.showToast(getResources().getString(R.string.district_select));
			return false;
		}
		else if(spn_ps.isShown() && ((PoliceStation)spn_ps.getSelectedItem()).getPsName().equals(getResources().getString(R.string.select_police)))
		{
			this.commonClass.showToast(getResources().getString(R.string.ps_select));
			return false;
		}
		else
		{
			return true;
		}
	}
	private void authorizePolice()
	{
		try
		{
			JSONObject jsonRequest=new JSONObject();
			jsonRequest.put("Id", 0);
            jsonRequest.put("PNo",et_pno.getText().toString().trim());
            jsonRequest.put("Name",et_name.getText().toString().trim());
            // Converts the dd/MM/yyyy text written by the date picker into the format produced by
            // CommonClass.getJSONDate.
            String jsonDate= CommonClass.getJSONDate(tv_dop.getText().toString().trim());
            jsonRequest.put("DOP",jsonDate);
            
            RanknBranchList branch=((RanknBranchList)spn_branch.getSelectedItem());
            // getItemId picks the posting level, while the RankId and BranchId further down send
            // getRanknBranchList_Id instead.
            if(branch.getItemId()==8)
            {
               // For the district-level branch, DistrictId and PostingId both carry the selected
               // district's id.
               jsonRequest.put("HierarchyMasterId",getResources().getInteger(R.integer.district_heirarchy));
               jsonRequest.put("DistrictId",((District)spn_zone_range_district.getSelectedItem()).getId());
               jsonRequest.put("PostingId",((District)spn_zone_range_district.getSelectedItem()).getId());
            }
            else if(branch.getItemId()==10)
            {
            	spn_zone_range_district.setVisibility(View.VISIBLE);
				spn_ps.setVisibility(View.VISIBLE);
            	// For the police-station-level branch, DistrictId is the district and PostingId is
            	// the selected police station's id.
            	jsonRequest.put("HierarchyMasterId",getResources().getInteger(R.integer.ps_heirarchy));
            	jsonRequest.put("DistrictId",((District)spn_zone_range_district.getSelectedItem()).getId());
				jsonRequest.put("PostingId",((PoliceStation)spn_ps.getSelectedItem()).getId());
            }
           
            jsonRequest.put("StatusId",1);
            jsonRequest.put("RequestedBy", user.getUserDetail().getId());
            jsonRequest.put("RequestedDate", CommonClass.getJSONDate());
            // Rank and branch are read again from the spinners' current selection at send time.
            jsonRequest.put("RankId", ((RanknBranchList)spn_rank.getSelectedItem()).getRanknBranchList_Id());
            jsonRequest.put("BranchId", ((RanknBranchList)spn_branch.getSelectedItem()).getRanknBranchList_Id());
            jsonRequest.put("IsActive",true);
            jsonRequest.put("DeviceType","M"); 
            System.out.println("JSON Request "+jsonRequest);
            // The progress dialog shown here is dismissed by ResponseOk or ErrorBlock once Volley
            // answers.
            commonClass.showProgress(getResources().getString(R.string.requesting_police));
            System.out.println("Request paraamert "+jsonRequest);
            
            ((BaseActivity) getActivity()).getVolleyPostTask(getActivity(), this,TrafficURL.SERVICE + "Auth/RoleRequest", jsonRequest, 0);
        }catch(Exception e)
        {
            // Any failure while building or sending the request is only printed to the stack
            // trace, and the user sees no message.
            e.printStackTrace();
        }
	}
	/**
	 * Open Caleder 
	 */
	private void openCalendarDialog(boolean status) {
		// The picker opens on today's date from the device calendar.
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dpd = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
							String month = "";
							String day = "";
							
							// monthOfYear is zero-based, so it is raised by one before padding;
							// for example, monthOfYear 2 and dayOfMonth 5 give "05/03/" followed
							// by the year.
							if(monthOfYear + 1 < 10) {
								month = "0" + (monthOfYear + 1);
							} else {
								month = String.valueOf(monthOfYear + 1);
							}
							if(dayOfMonth < 10) {
								day = "0" + dayOfMonth;
							} else {
								day = String.valueOf(dayOfMonth);
							}
							tv_dop.setText(new StringBuilder().append(day).append("/").append(month).append("/").append(year).toString());
							}
						}, mYear, mMonth, mDay);
		DatePicker datePicker = dpd.getDatePicker();
		// Caps the picker at the date built from today's day, month + 1 and year, converted by
		// commonClass.getMinDateFormat.
		datePicker.setMaxDate(commonClass.getMinDateFormat(new StringBuilder().append(mDay).append("/").append(mMonth+1)
				  .append("/").append(mYear).toString()));
		dpd.show();
	}

	/**
	 * Serves the district and police station spinners, recognising each by whether the selected
	 * item is a District or a PoliceStation.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
		Object object=parent.getItemAtPosition(position);
		LinearLayout layout = (LinearLayout)view.findViewById(R.id.linear_spn);
		TextView spinner_txt=(TextView) view.findViewById(R.id.spinner_txt);
		layout.setBackgroundColor(Color.parseColor("#00000000"));
		
		if(object instanceof District)
        {
			District district=(District)object;
			
			if(!district.getName().equals(getResources().getString(R.string.select_district)))
			{
				spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
			}
			
			// Every district selection, including the placeholder, replaces the police station
			// adapter with getPSList for that district code, which resets any earlier police
			// station choice.
			spn_ps.setAdapter(new PoliceStationAdapter(getActivity(),dbManager.getPSList(district.getDistrictCode())));
        }
		else if(object instanceof PoliceStation)
        {
			PoliceStation police=(PoliceStation)object;
			if(!police.getPsName().equals(getResources().getString(R.string.select_police)))
			{
				
				spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
			}
        }
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	/**
	 * Mode 0 is the tag passed with the role request post, so only that reply is handled; the
	 * progress dialog is dismissed for any mode.
	 */
	@Override
	public void ResponseOk(JSONObject response, int mode) {
		try
        {
            System.out.println("json response"+response);
            commonClass.dissmissProgress();
            if(response!=null)
            {
                if(mode==0) {
                    // On IsSuccess the confirmation dialog appears and the status service is
                    // started.
                    if (response!=null && response.getBoolean("IsSuccess")) {
                        CommonClass.statementDialog(getActivity(), getResources().getString(R.string.your_request));
                        // The running-service check keeps an already running OfficerStatusService
                        // from being started again.
                        if(!isMyServiceRunning(getActivity()))
						{
							getActivity().startService(new Intent(getActivity(),OfficerStatusService.class));
						}
                    } 
                    else if(response!=null && !response.getBoolean("IsSuccess") && response.getString("ReturnMessage").equals("duplicate"))
                    {
                    	// A failed reply whose ReturnMessage is exactly "duplicate" gets its own
                    	// dialog; any other failure shows the generic unable-to-submit message.
                    	CommonClass.statementDialog(getActivity(), getResources().getString(R.string.duplicate_request));
                    }
                    else {
                        CommonClass.statementDialog(getActivity(), getResources().getString(R.string.unable_to_submit));
                    }
                }

            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	}

	@Override
	public void ErrorBlock(int mode) {
		try
		{
			commonClass.dissmissProgress();
		}
		catch(Exception e)
		{
			
		}
	}
	
	public boolean isMyServiceRunning(Context context) {
	    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    // Scans every running service, with no practical limit from Integer.MAX_VALUE, and matches
	    // on the fully qualified class name of OfficerStatusService.
	    for (RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
	        if (OfficerStatusService.class.getName().equals(service.service.getClassName()))
	        {
	            return true;
	        }
	    }
	    return false;
	}

}
