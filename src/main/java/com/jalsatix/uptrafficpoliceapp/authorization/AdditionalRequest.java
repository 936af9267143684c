/*
 * A form screen where a signed-in user asks the server for a police role by entering a posting
 * number, a date of posting, a rank, a branch and a jurisdiction. onCreateView fills the spinners
 * from the local database and chains them together: the posting choice decides what spn_all lists
 * and whether spn_selection is shown, and the spn_all choice refills spn_selection. The isPolice
 * flag is set by the posting listener and read by the spn_all listener and by authorizePolice. The
 * button runs isValid, then checks connectivity, then authorizePolice posts a JSON body, and
 * ResponseOk or ErrorBlock closes the progress dialog.
 */
package com.jalsatix.uptrafficpoliceapp.authorization;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.DistrictAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.PoliceStationAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.PostingAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.RangeAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.RankAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.ZoneAdapter;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.BaseFragment;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.OrgnizationHierarchyMasters;
import com.jalsatix.uptrafficpoliceapp.model.PoliceStation;
import com.jalsatix.uptrafficpoliceapp.model.Range;
import com.jalsatix.uptrafficpoliceapp.model.RanknBranchList;
import com.jalsatix.uptrafficpoliceapp.model.Zone;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Implements IVolleyJSONReponse so the POST started in authorizePolice, tagged with position 0,
 * reports back to ResponseOk or ErrorBlock here.
 */
public class AdditionalRequest extends BaseFragment implements IVolleyJSONReponse{
	
	//General
	CommonClass commonClass;
	UsersCredential user;
	FontFamily fontFamily;
	Typeface typeface;
	DataBaseManager dbManager;
	int globalPos;
	/**
	 * True only while posting position 4 is chosen; it tells a District held by spn_all to act as
	 * the parent of a police station rather than as the posting itself.
	 */
	boolean isPolice=false;
	
	/**
	 * Loaded once in onCreateView and reused as the spn_all list for posting positions 3 and 4, so
	 * switching between them does not query again.
	 */
	ArrayList<District> distrcitList;
	
	//Widget
	Spinner spn_posting,spn_rank,spn_branch,spn_selection,spn_all;
	TextView tv_parallex_title,tv_desc,tv_dop;
	ImageView image_parallex_title;
	EditText et_name,et_pno;
	Button btn_authorize;
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		
		View view=getSupportFragmentView(R.layout.additional_request, inflater, container);
		
		commonClass=new CommonClass(getActivity());
		user=new UsersCredential(getActivity());
		fontFamily=new FontFamily(getActivity());
		typeface=fontFamily.getRegular();
		dbManager=new DataBaseManager(getActivity());
		// The database is opened here before any query below; every adapter and selection listener
		// in this fragment reads through dbManager.
		dbManager.opneExternalDB();
		dbManager.createDatabase();
		distrcitList=dbManager.getZoneRangeDistrict(2, -1, -1);
		
		//Widget
		spn_posting=(Spinner)view.findViewById(R.id.spn_posting);
		spn_rank=(Spinner)view.findViewById(R.id.spn_rank);
		spn_branch=(Spinner)view.findViewById(R.id.spn_branch);
		spn_selection=(Spinner)view.findViewById(R.id.spn_selection);
		spn_all=(Spinner)view.findViewById(R.id.spn_all);
		
		tv_parallex_title=(TextView)view.findViewById(R.id.tv_parallex_title);
		
		tv_dop=(TextView)view.findViewById(R.id.tv_dop);
		tv_desc=(TextView)view.findViewById(R.id.tv_desc);
		image_parallex_title=(ImageView)view.findViewById(R.id.image_parallex_title);
		et_name=(EditText)view.findViewById(R.id.et_name);
		et_pno=(EditText)view.findViewById(R.id.et_pno);
		btn_authorize=(Button)view.findViewById(R.id.btn_authorize);
		
		image_parallex_title.setImageResource(R.drawable.additonal_request_screen);
		tv_parallex_title.setText(getResources().getString(R.string.additional_req));
		tv_parallex_title.setTypeface(fontFamily.getBold());
		tv_desc.setTypeface(fontFamily.getRegular());
		tv_desc.setText(getResources().getString(R.string.register_police));
		
		et_name.setTypeface(typeface);
		et_pno.setTypeface(typeface);
		tv_dop.setTypeface(typeface);
		btn_authorize.setTypeface(typeface);
		
		// Rank and branch share RankAdapter over rankBranchList, keyed "Rank" or "Branch"; isValid
		// treats an item named select_rank or select_branch as no choice.
		spn_posting.setAdapter(new PostingAdapter(getActivity(), dbManager.organizationList()));
		spn_rank.setAdapter(new RankAdapter(getActivity(), dbManager.rankBranchList("Rank", "G")));
		spn_branch.setAdapter(new RankAdapter(getActivity(), dbManager.rankBranchList("Branch", "G")));
	
		// Each selection listener gets the selected item's own view, clears its row background to
		// fully transparent ARGB and turns the text black once a real item rather than the
		// placeholder is chosen.
		spn_rank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, 
					int position,
					long id) {
				RanknBranchList ranknBanchList=(RanknBranchList)parent.getItemAtPosition(position);
				LinearLayout linear_spn=(LinearLayout)view.findViewById(R.id.linear_spn);
				linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
				TextView tv_gender=(TextView)view.findViewById(R.id.spinner_txt);
				if(!ranknBanchList.getName().equalsIgnoreCase(getResources().getString(R.string.select_rank))){
					if (tv_gender != null) {
						tv_gender.setTextColor(getResources().getColor(R.color.text_black_color));
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		spn_branch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, 
					int position,
					long id) {
				RanknBranchList ranknBanchList=(RanknBranchList)parent.getItemAtPosition(position);
				LinearLayout linear_spn=(LinearLayout)view.findViewById(R.id.linear_spn);
				linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
				TextView tv_gender=(TextView)view.findViewById(R.id.spinner_txt);
				if(!ranknBanchList.getName().equalsIgnoreCase(getResources().getString(R.string.select_branch))){
					if (tv_gender != null) {
						tv_gender.setTextColor(getResources().getColor(R.color.text_black_color));
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		spn_posting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, 
					View view,
					int position, 
					long id) {
				OrgnizationHierarchyMasters model=(OrgnizationHierarchyMasters)parent.getItemAtPosition(position);
				LinearLayout linear_spn=(LinearLayout)view.findViewById(R.id.linear_spn);
				linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
				TextView tv_district=(TextView)view.findViewById(R.id.spinner_txt);
				if(!model.getName().equalsIgnoreCase(getResources().getString(R.string.select_jurisdiction))){
					if (tv_district != null) {
						tv_district.setTextColor(getResources().getColor(R.color.text_black_color));
					}
				}
				// The position alone picks the level, per the inline labels; 0 and 5 hide both
				// lower spinners and clear isPolice. Choosing 4, for example, lists districts in
				// spn_all, shows spn_selection and sets isPolice, so the spn_all listener then
				// loads police stations into spn_selection.
				switch (position) {
				case 0:
					spn_all.setVisibility(View.GONE);
					spn_selection.setVisibility(View.GONE);
					isPolice=false;
					break;
				case 1:// Zone
					spn_all.setAdapter(new ZoneAdapter(getActivity(), dbManager.getZoneList()));
					spn_all.setVisibility(View.VISIBLE);
					spn_selection.setVisibility(View.GONE);
					isPolice=false;
					break;
				case 2: // Range
					spn_all.setAdapter(new RangeAdapter(getActivity(), dbManager.getRangeList()));
					spn_all.setVisibility(View.VISIBLE);
					spn_selection.setVisibility(View.GONE);
					isPolice=false;
					break;
				case 3: // District
					spn_all.setAdapter(new DistrictAdapter(getActivity(), distrcitList));
					spn_all.setVisibility(View.VISIBLE);
					spn_selection.setVisibility(View.GONE);
					commonClass.setDistrictInSpinner(distrcitList, spn_all);
					isPolice=false;
					break;
				case 4: // Police
					spn_all.setAdapter(new DistrictAdapter(getActivity(), distrcitList));
					spn_all.setVisibility(View.VISIBLE);
					commonClass.setDistrictInSpinner(distrcitList, spn_all);
					isPolice=true;
					spn_selection.setVisibility(View.VISIBLE);
					break;
				case 5:
					isPolice=false;
					spn_all.setVisibility(View.GONE);
					spn_selection.setVisibility(View.GONE);
					break;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		spn_all.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, 
					View view, int position,
					long id) {
				Object obj=parent.getItemAtPosition(position);
				 LinearLayout linear_spn=(LinearLayout)view.findViewById(R.id.linear_spn);
				 TextView spinner_txt=(TextView)view.findViewById(R.id.spinner_txt);
				 linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
				 // The runtime type of the chosen item picks the branch: a Zone or Range reloads
				 // spn_selection with its districts and shows it, and a District hides
				 // spn_selection unless isPolice is set.
				 if(obj instanceof Zone){
					 Zone zone=(Zone)obj;
					 if(!zone.getName().equalsIgnoreCase(getResources().getString(R.string.select_zone))){
						 spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
					 }
					 // The zone branch passes mode 0 with the zone id, and the range branch below
					 // passes mode 1 with the range id in the third slot, mirroring the mode 2
					 // call that built the full district list.
					 ArrayList<District> list=dbManager.getZoneRangeDistrict(0, zone.getId(), -1);
					 spn_selection.setAdapter(new DistrictAdapter(getActivity(), list));
					 spn_selection.setVisibility(View.VISIBLE);
					 commonClass.setDistrictInSpinner(list, spn_selection);
				 }else if(obj instanceof Range){
					 Range range=(Range)obj;
					 if(!range.getName().equalsIgnoreCase(getResources().getString(R.string.select_range))){
						 spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
					 }
					 ArrayList<District> list=dbManager.getZoneRangeDistrict(1, 0, range.getId());
					 spn_selection.setAdapter(new DistrictAdapter(getActivity(), list));
					 spn_selection.setVisibility(View.VISIBLE);
					 commonClass.setDistrictInSpinner(list, spn_selection);
				 }else if(obj instanceof District && !isPolice){
					 District district=(District)obj;
					 if(!district.getName().equals(getResources().getString(R.string.select_tp_district))){
						 spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
					 }
					 spn_selection.setVisibility(View.GONE);
				 }else if(obj instanceof District && isPolice){
					 District district=(District)obj;
					 if(!district.getName().equals(getResources().getString(R.string.select_tp_district))){
						 spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
					 }
					
					 // Police stations come from the district code of spn_all's current item,
					 // which is the same District just picked. Visibility is left alone because
					 // posting case 4 has already shown spn_selection.
					 spn_selection.setAdapter(new PoliceStationAdapter(getActivity(), dbManager.getPSList(((District)spn_all.getSelectedItem()).getDistrictCode())));
				 }
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		
		// Only recolors; spn_selection holds either District or PoliceStation items depending on
		// the posting path, so both types are checked.
		spn_selection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
					View view, 
					int position,
					long id) {
				Object obj=parent.getItemAtPosition(position);
				 LinearLayout linear_spn=(LinearLayout)view.findViewById(R.id.linear_spn);
				 TextView spinner_txt=(TextView)view.findViewById(R.id.spinner_txt);
				 linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
				 if(obj instanceof District){
					District district=(District)obj;
					 if(!district.getName().equals(getResources().getString(R.string.select_tp_district))){
						 spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
					 }
				 }else if(obj instanceof PoliceStation){
					 PoliceStation police=(PoliceStation)obj;
					 if(!police.getPsName().equals(getResources().getString(R.string.select_police))){
						 spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
					 }
				 }  
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});

		
		btn_authorize.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Validation runs before the connectivity check, so a form error toast is shown
				// even when offline and no request is started until both pass.
				if(isValid()){
					if(CommonClass.checkInternetConnection(getActivity())){
						authorizePolice();
					}else{
						commonClass.showToast(getResources().getString(R.string.no_internet));
					}
				}
			}
		});
		
		// Prefills the name from the stored user; the last name is appended with a space only when
		// non-null and non-empty, so "Ram" and "Kumar" give "Ram Kumar", and a blank last name
		// gives just "Ram".
		if(user.getUserDetail().getLastName()!=null && !user.getUserDetail().getLastName().isEmpty()){
			et_name.setText(new StringBuilder()
			.append(user.getUserDetail().getFirstName()).append(" ").append(user.getUserDetail().getLastName()));
		}else{
			et_name.setText(user.getUserDetail().getFirstName());
		}
		
		tv_dop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				openCalendarDialog(true);
			}
		});
		return view;
		
		
	}
	
	
	
	/***
	 * Is Valid
	 */
	public boolean isValid(){
		// Checks run in a fixed order and stop at the first failure with one toast: posting
		// number, date, rank, branch, then posting level. The spinner casts assume the adapters
		// set in onCreateView.
		if(et_pno.getText().toString().trim().isEmpty()){
			commonClass.showToast(getResources().getString(R.string.please_pno_number));
			return false;
		}else if(tv_dop.getText().toString().trim().isEmpty()){
			commonClass.showToast(getResources().getString(R.string.dop_cannot));
			return false;
		}
		else if(((RanknBranchList)spn_rank.getSelectedItem()).getName().equals(getResources().getString(R.string.select_rank))){
			commonClass.showToast(getResources().getString(R.string.plz_select_rank));
			return false;
		}else if(((RanknBranchList)spn_branch.getSelectedItem()).getName().equals(getResources().getString(R.string.select_branch))){
			commonClass.showToast(getResources().getString(R.string.plz_select_branch));
			return false;
		}else if(((OrgnizationHierarchyMasters)spn_posting.getSelectedItem()).getName().equals(getResources().getString(R.string.select_jurisdiction))){
			commonClass.showToast(getResources().getString(R.string.select_post));
			return false;
			
		}
		// spn_all is checked only while isShown() is true, so a hidden spinner from posting 0 or 5
		// is skipped; the item's type chooses which placeholder name means "nothing chosen".
		Object selectedItem=spn_all.getSelectedItem();
		if(spn_all.isShown() && selectedItem instanceof Zone){
			if(((Zone)selectedItem).getName().equals(getResources().getString(R.string.select_zone))){
				commonClass.showToast(getResources().getString(R.string.plz_select_zone));
				return false;
			}
		}else if(spn_all.isShown() && selectedItem instanceof Range){
			if(((Range)selectedItem).getName().equals(getResources().getString(R.string.select_range))){
				commonClass.showToast(getResources().getString(R.string.plz_select_range));
				return false;
			}
		}else if(spn_all.isShown() && selectedItem instanceof District){
			if(((District)selectedItem).getName().equals(getResources().getString(R.string.select_tp_district))){
				commonClass.showToast(getResources().getString(R.string.district_select));
				return false;
			}
		}
		// Same rule for spn_selection: a shown spinner still on its district or police-station
		// placeholder fails, so the police path needs a real station chosen.
		Object selectedSpinnerItem=spn_selection.getSelectedItem();
		if(spn_selection.isShown() && selectedSpinnerItem instanceof District){
			if(((District)selectedSpinnerItem).getName().equals(getResources().getString(R.string.select_tp_district))){
				commonClass.showToast(getResources().getString(R.string.district_select));
				return false;
			}
		}else if (spn_selection.isShown() && selectedSpinnerItem instanceof PoliceStation){
			if (((PoliceStation) selectedSpinnerItem).getPsName().equals(getResources().getString(R.string.select_police))) {
				commonClass.showToast(getResources().getString(R.string.ps_select));
				return false;
			}
		}
		return true;
	}
	
	
	
	
	/**
	 * Assumes isValid has passed, because the casts below read the spinners' current items without
	 * checks. The body goes to TrafficURL.SERVICE + "Auth/RoleRequest" with tag 0, which
	 * ResponseOk requires.
	 */
	public void authorizePolice(){
		try {
			JSONObject _object=new JSONObject();
			_object.put("Id", 0);
			_object.put("PNo", et_pno.getText().toString().trim());
			_object.put("Name", et_name.getText().toString().trim());
			// tv_dop holds dd/MM/yyyy text from the date picker; it is converted once and the same
			// value is sent as both DOP and FromDate.
			String jsonDate=CommonClass.getJSONDate(tv_dop.getText().toString().trim());
			_object.put("DOP", jsonDate);
			_object.put("FromDate", jsonDate);
			_object.put("HierarchyMasterId",((OrgnizationHierarchyMasters)spn_posting.getSelectedItem()).getOrgnizationHierarchyMasters_Id());
			
			// obj is null when spn_all is hidden, so posting 0 or 5 sends neither PostingId nor
			// DistrictId. For a Zone or Range, PostingId is that id and DistrictId comes from
			// spn_selection. A plain District fills both with its own id, while the police path
			// sends the district as DistrictId and the station as PostingId.
			Object obj=spn_all.isShown()?spn_all.getSelectedItem():null;
			if(obj instanceof Zone){
				Zone zone=(Zone)obj;
				_object.put("PostingId", zone.getId());
				_object.put("DistrictId", ((District)spn_selection.getSelectedItem()).getId());
			}else if(obj instanceof Range){
				Range range=(Range)obj;
				_object.put("PostingId", range.getId());
				_object.put("DistrictId", ((District)spn_selection.getSelectedItem()).getId());
			}else if(obj instanceof District && !isPolice){
				_object.put("PostingId", ((District)spn_all.getSelectedItem()).getId());
				_object.put("DistrictId", ((District)spn_all.getSelectedItem()).getId());
			}else if(obj instanceof District && isPolice){
				_object.put("DistrictId", ((District)spn_all.getSelectedItem()).getId());
				_object.put("PostingId", ((PoliceStation)spn_selection.getSelectedItem()).getId());
			}
			// StatusId, IsActive and DeviceType are constants; RequestedBy is the stored user's id
			// and RequestedDate is the current time via getJSONDate().
			_object.put("StatusId", 1);
			_object.put("RequestedBy", user.getUserDetail().getId());
			_object.put("RequestedDate", CommonClass.getJSONDate());
			_object.put("RankId",((RanknBranchList)spn_rank.getSelectedItem()).getRanknBranchList_Id());
			_object.put("BranchId", ((RanknBranchList)spn_branch.getSelectedItem()).getRanknBranchList_Id());
			_object.put("IsActive", true);
			_object.put("DeviceType","M");
								
			System.out.println("JSON Request "+ _object);
			 // The progress dialog opens only after the body is built, so a failure thrown above
			 // is just printed and leaves no dialog open; once shown, ResponseOk or ErrorBlock
			 // closes it.
			 commonClass.showProgress(getResources().getString(R.string.requesting_police));
			System.out.println("Request paraamert "+_object);
			((BaseActivity)getActivity()).getVolleyPostTask(getActivity(), this, TrafficURL.SERVICE + "Auth/RoleRequest", _object, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void ResponseOk(JSONObject jsonObject, int position) {
		try {
			System.out.println("json response"+jsonObject);
			commonClass.dissmissProgress();
			// Only tag 0 is handled. IsSuccess true shows your_request, IsSuccess false with
			// ReturnMessage "duplicate" shows duplicate_request, and anything else shows
			// unable_to_submit. A missing key throws, is caught, and no dialog is shown.
			if(jsonObject!=null && position==0){
				if(jsonObject!=null && jsonObject.getBoolean("IsSuccess")){
					CommonClass.statementDialog(getActivity(), getResources().getString(R.string.your_request));
				}else if(jsonObject!=null && !jsonObject.getBoolean("IsSuccess") && jsonObject.getString("ReturnMessage").equals("duplicate")){
					CommonClass.statementDialog(getActivity(), getResources().getString(R.string.duplicate_request));
				}else{
					CommonClass.statementDialog(getActivity(), getResources().getString(R.string.unable_to_submit));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void ErrorBlock(int position) {
		try {
			commonClass.dissmissProgress();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Opens the date picker for the date of posting, limited to today.
	 * @param isPast
	 */
	private void openCalendarDialog(boolean isPast){
		// Today's year, zero-based month and day seed the picker's initial date and its upper
		// bound below.
		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		
		DatePickerDialog dpd = new DatePickerDialog(getActivity(),
		        new DatePickerDialog.OnDateSetListener() {

		            @Override
		            public void onDateSet(DatePicker view, int year,
		                    int monthOfYear, int dayOfMonth) {
		            	// monthOfYear is zero-based, so one is added before padding. Day 5 with
		            	// month index 2 gives "05/03/" followed by the year, the dd/MM/yyyy text
		            	// that isValid and getJSONDate read.
		            	String month="";
						if((monthOfYear+1)<10){
							month="0"+(monthOfYear+1);
						}else{
							month=String.valueOf(monthOfYear+1);
						}
						String day="";
						if(dayOfMonth<10){
							day="0"+dayOfMonth;
						}else{
							day=String.valueOf(dayOfMonth);
						}
						tv_dop.setText(new StringBuilder()
		                .append(day).append("/").append(month).append("/").append(year));
						
		            }
		        }, mYear, 
		        mMonth, 
		        mDay);
		DatePicker datePicker = dpd.getDatePicker();
		// The cap is rebuilt from today as unpadded d/M/yyyy text, for example day 7 with month
		// index 0 gives "7/1/" plus the year. getMinDateFormat turns it into the long that
		// setMaxDate takes, so later dates cannot be picked.
		datePicker.setMaxDate(commonClass.getMinDateFormat(new StringBuilder().append(mDay).append("/").append((mMonth+1)).append("/").append(mYear).toString()));
		
		dpd.show();
	}
	

}
