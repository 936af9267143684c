/*
 * Lets the user mark a location on a form. District and police-station spinners and a checklist of
 * location types are filled from the local database, and the current GPS fix is turned into an
 * address by a web lookup. callWebService gets a fix, either directly or later through
 * IGPSAvailable; getRefreshLocation sends the lookup, and ResponseOk(String) fills in the address,
 * the coordinates and an area name. Submitting runs isValid, then statementDialog asks for
 * confirmation, and its OK builds the JSON request that saveMarkerRequst posts;
 * ResponseOk(JSONObject) turns the reply into resultDialog. The fields globalLocation, idList and
 * isWebservice carry state between these steps.
 */
package com.jalsatix.uptrafficpoliceapp.police.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.LocationTypeAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.MarkPoliceStationAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.ProfileDistrictAdapter;
import com.jalsatix.uptrafficpoliceapp.citizen.fragment.BaseFragment;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.LocationExpandableModel;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.interfaces.IFoundGPS;
import com.jalsatix.uptrafficpoliceapp.interfaces.IMarkList;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyJSONReponse;
import com.jalsatix.uptrafficpoliceapp.interfaces.IVolleyReponse;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.PoliceStation;
import com.jalsatix.uptrafficpoliceapp.model.TrafficLocationType;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.GPSTracker;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;
import com.jalsatix.uptrafficpoliceapp.widget.FloatingHintEditText;
import com.jalsatix.uptrafficpoliceapp.widget.NonScrollExpandListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the listener for both web calls (a text reply for the address lookup and a JSON reply
 * for the save), for type toggles from the list adapter, and for a GPS fix that arrives after GPS
 * was off.
 */
public class MarkLocation extends BaseFragment implements
		IVolleyReponse,IVolleyJSONReponse,IMarkList,IFoundGPS {
	TextView tv_lat,tv_lon,tv_parallex_title,tv_address_title,tv_addres,tv_lat_title,tv_lon_title;
	FloatingHintEditText et_location,et_type_loc;
	EditText et_loc_desc;
	Button btn_submit;
	Spinner spn_ps,spn_district;
	NonScrollExpandListView expand_loc_type;
	UsersCredential user;
	DataBaseManager manager;
      Typeface typeFace;
      CommonClass commonClass;
      ImageView iv_right,image_parallex_title;
      /**
       * Ids of the checked location types, rebuilt by each isValid call and sent as TypeIdList by
       * the confirmation dialog's OK.
       */
      ArrayList<Integer> idList=new ArrayList<Integer>();
      /**
       * The last GPS fix, set only in getRefreshLocation and used for the lookup URL, the shown
       * coordinates and the LatLng field.
       */
      Location globalLocation;
      /**
       * All location types read from the database, whose checked flags isValid scans.
       */
      List<TrafficLocationType> list;
      /**
       * True once getRefreshLocation has started a lookup, so IGPSAvailable ignores later fixes;
       * cleared only when callWebService finds GPS off.
       */
      boolean isWebservice=false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=getSupportFragmentView(R.layout.save_pit_location, inflater, container);
		user=new UsersCredential(getActivity());
		commonClass=new CommonClass(getActivity());
		// The database helper is set up before the district, station and type lists below are read
		// from it.
		manager=new DataBaseManager(getActivity());
		manager.opneExternalDB();
		manager.createDatabase();
		typeFace=new FontFamily(getActivity()).getRegular();
		
		tv_parallex_title=(TextView)view.findViewById(R.id.tv_parallex_title);
		tv_lat=(TextView)view.findViewById(R.id.tv_lat);
		tv_lon=(TextView)view.findViewById(R.id.tv_lon);
		tv_lat_title=(TextView)view.findViewById(R.id.tv_lat_title);
		tv_lon_title=(TextView)view.findViewById(R.id.tv_lon_title);
		tv_address_title=(TextView)view.findViewById(R.id.tv_address_title);
		tv_addres=(TextView)view.findViewById(R.id.tv_addres);
		image_parallex_title=(ImageView)view.findViewById(R.id.image_parallex_title);
		image_parallex_title.setImageResource(R.drawable.beatraffic_screen);
		tv_parallex_title.setText(getResources().getString(R.string.pit_location));
		// iv_right is looked up in the host activity, not in this fragment's view, and is turned
		// into a refresh icon that re-runs the location lookup.
		iv_right=(ImageView)getActivity().findViewById(R.id.iv_right);
		et_location=(FloatingHintEditText)view.findViewById(R.id.et_location);
		et_type_loc=(FloatingHintEditText)view.findViewById(R.id.et_type_loc);
		et_loc_desc=(EditText)view.findViewById(R.id.et_loc_desc);
		btn_submit=(Button)view.findViewById(R.id.btn_submit);

		et_location.setTypeface(typeFace);
		et_loc_desc.setTypeface(typeFace);
		et_type_loc.setTypeface(typeFace);
		btn_submit.setTypeface(typeFace);
		tv_lat_title.setTypeface(typeFace);
		tv_lon_title.setTypeface(typeFace);
		tv_lat.setTypeface(typeFace);
		tv_lon.setTypeface(typeFace);
		tv_address_title.setTypeface(typeFace);
		tv_addres.setTypeface(typeFace);
		spn_ps=(Spinner)view.findViewById(R.id.spn_ps);
		spn_district=(Spinner)view.findViewById(R.id.spn_district);
		expand_loc_type=(NonScrollExpandListView)view.findViewById(R.id.expand_loc_type);
		
		ArrayList<District> listDistrict=manager.getTPODistrictList();
		spn_district.setAdapter(new ProfileDistrictAdapter(getActivity(), listDistrict));
		commonClass.setDistrictInSpinner(listDistrict, spn_district);
		
		// Picking the entry named by select_tp_district hides the station spinner, so isValid and
		// the request skip the station; any other district reloads its stations by district code.
		spn_district.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				District model=(District)parent.getItemAtPosition(position);
				TextView spinner_title=(TextView)view.findViewById(R.id.spinner_title);
				LinearLayout linear_spn=(LinearLayout)view.findViewById(R.id.linear_spn);
				// Both spinner listeners clear the selected row's background to fully transparent.
				linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
				if(model.getName().equals(getResources().getString(R.string.select_tp_district))){
					spinner_title.setVisibility(View.GONE);
					spn_ps.setVisibility(View.GONE);
				}else{
					// A database error while loading stations is swallowed, leaving the station
					// spinner as it was.
					try {
						ArrayList<PoliceStation> list = manager.getPSList(((District) spn_district
			                      	.getSelectedItem()).getDistrictCode());
						// The list starts with the placeholder; a district with no stations hides
						// the spinner, so isValid and the request skip the station.
						if (list != null && list.size() > 1) {
							spn_ps.setAdapter(new MarkPoliceStationAdapter(getActivity(),
									list));
							spn_ps.setVisibility(View.VISIBLE);
						} else {
							spn_ps.setVisibility(View.GONE);
						}
						spinner_title.setText(getResources().getString(R.string.select_district));
						spinner_title.setVisibility(View.VISIBLE);
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		// Only toggles the small title above the station spinner; the chosen station is read later
		// through getSelectedItem in isValid and in the OK handler.
		spn_ps.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				PoliceStation model=(PoliceStation)parent.getItemAtPosition(position);
				TextView spinner_title=(TextView)view.findViewById(R.id.spinner_title);
				LinearLayout linear_spn=(LinearLayout)view.findViewById(R.id.linear_spn);
				linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
				if(model.getPsName().equals(getResources().getString(R.string.select_police))){
					spinner_title.setVisibility(View.GONE);
				}else{
					spinner_title.setText(getResources().getString(R.string.select_ps));
					spinner_title.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		// All location types go under one expandable group shown open; the adapter gets this
		// fragment so it can report toggles through ITypeMenuList.
		list=manager.getTrafficTypeLocList();
		LocationExpandableModel model=new LocationExpandableModel();
		model.setChildList(list);
		model.setMenuTitle(getResources().getString(R.string.mark_location_type));
		model.setVisible(true);
		List<LocationExpandableModel> modelList=new ArrayList<LocationExpandableModel>();
		modelList.add(model);
		expand_loc_type.setAdapter(new LocationTypeAdapter(getActivity(), modelList, this));
		
		
		iv_right.setImageResource(R.drawable.ic_menu_refresh);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				callWebService();
				
			}
		});
		
		// Submitting does not send anything itself; after validation a confirmation dialog shows
		// the location name in bold, and only its OK sends the request.
		btn_submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(isValid()){
					statementDialog(getResources().getString(R.string.appox_loc_title)+"<br>"+
				            "<b>"+"<h6>"+et_location.getText().toString()+"</h6>"+"</b>", getResources().
				            getString(R.string.appox_last_title));
				}
			}
		});
		// Starts the first location lookup as soon as the view is built.
		callWebService();
		return view;
	}
	
	/**
	 * Rebuilds idList from the checked types, then checks in order and stops at the first failure
	 * with a toast: district, station if its spinner is shown, at least one type, Other text while
	 * that field is shown, a location name that is neither blank nor the "Unknown" written by
	 * ResponseOk, and a GPS fix. Example: district chosen, no station spinner and no type checked
	 * gives the atleast_one_location toast and false.
	 */
	public boolean isValid(){
		if(list!=null && list.size()>0){
			idList.clear();
			for(TrafficLocationType model:list){
				if(model.isChecked()){
					idList.add(model.getTrafficLocationType_Id());
				}
			}
		}
		if (((District) spn_district.getSelectedItem()).getId() == 0) {
			commonClass.showToast(getResources().getString(R.string.district_select));
			return false;
		}else if (spn_ps.isShown() && ((PoliceStation) spn_ps.getSelectedItem()).getId() == 0) {
			commonClass.showToast(getResources().getString(R.string.ps_select));
			return false;
		}else if(idList.size()==0){
			commonClass.showToast(getResources().getString(R.string.atleast_one_location));
			return false;
		}else if(et_type_loc.isShown() && et_type_loc.getText().toString().trim().isEmpty()){
			commonClass.showToast(getResources().getString(R.string.pls_type_location));
			return false;
		}else if(et_location.getText().toString().trim().isEmpty() || 
				et_location.getText().toString().equals("Unknown")){
			commonClass.showToast(getResources().getString(R.string.pls_location_name));
			return false;
		}else if(globalLocation==null){
			commonClass.showToast(getResources().getString(R.string.gps_need_to_enable));
			return false;
		}

		return true;
	}
	/**
	 * Stores the fix and marks a lookup as under way before calling, then appends "lat,lon" to
	 * LOCATION_URL; for example 26.85 and 80.95 give LOCATION_URL followed by "26.85,80.95".
	 */
	public void getRefreshLocation(Location location){
		globalLocation=location;
		isWebservice=true;
		commonClass.showProgress(getResources().getString(R.string.getting_location));
		System.out.println("URL "+TrafficURL.LOCATION_URL
	            + globalLocation.getLatitude() + "," + globalLocation.getLongitude());
		((BaseActivity) getActivity()).getVolleyTask(getActivity(),
				MarkLocation.this,TrafficURL.LOCATION_URL
	            + globalLocation.getLatitude() + "," + globalLocation.getLongitude());
	}
	
	/**
	 * msg is HTML carrying the location name and msg1 is the closing line; the dialog can't be
	 * closed by touching outside, so the user must pick OK to send or refresh to read the location
	 * again.
	 */
	public void statementDialog(String msg,String msg1) {

        final FontFamily font = new FontFamily(getActivity());

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(R.layout.refresh_popup);

        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_msg);
        tv_msg.setText(Html.fromHtml(msg));
        tv_msg.setTypeface(font.getRegular());

        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        tv_ok.setTypeface(font.getRegular());

        TextView tv_refresh = (TextView) dialog.findViewById(R.id.tv_refresh);
        tv_refresh.setTypeface(font.getRegular());
        
        TextView tv_msg1 = (TextView) dialog.findViewById(R.id.tv_msg1);
        tv_msg1.setTypeface(font.getRegular());
        tv_msg1.setText(Html.fromHtml(msg1));


        tv_ok.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    // When offline the dialog stays open and only a toast is shown, so the user
                    // can press OK again later.
                    if (CommonClass.checkInternetConnection(getActivity())) {
                        dialog.dismiss();
                        JSONObject _object=new JSONObject();
                        _object.put("Id",0);
                        _object.put("DistrictId",((District)spn_district.getSelectedItem()).getId());
                        // Android's JSONObject.put with a null value removes the key, so PSId is
                        // left out when the station spinner is hidden.
                        if(spn_ps.isShown()){
                        	_object.put("PSId",((PoliceStation)spn_ps.getSelectedItem()).getId());
                        }else{
                        	_object.put("PSId",null);
                        }
                        // TypeIdList is sent either way; OtherName is added only while the Other
                        // field is shown.
                        if(et_type_loc.isShown()){
                        	_object.put("TypeIdList",CommonClass.getIntArray(idList));
                        	_object.put("OtherName",et_type_loc.getText().toString().trim());
                        }else{
                        	_object.put("TypeIdList",CommonClass.getIntArray(idList));
                        }
                        // globalLocation is set only by getRefreshLocation; isValid asked for it.
                        _object.put("LatLng",globalLocation.getLatitude()+","+globalLocation.getLongitude());
                        _object.put("Description",et_loc_desc.getText().toString().trim());
                        _object.put("Location",et_location.getText().toString().trim());
                        // CreatedBy and UserName come from the stored user details.
                        _object.put("CreatedBy",user.getUserDetail().getId());
                        _object.put("UserName",user.getUserDetail().getFirstName());
                        System.out.println("Request object"+_object);
                        saveMarkerRequst(_object);
                    } else {
                        commonClass.showToast(getResources().getString(R.string.no_internet));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Refresh closes the dialog and starts a new GPS lookup, which rewrites the location name
        // and coordinates before the next submit.
        tv_refresh.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                callWebService();
            }
        });
        dialog.show();
    }

	/**
	 * Parses the lookup reply. When status is OK, results[0].formatted_address becomes the
	 * address, and the area name joins the first three long_name values of results[1]'s
	 * address_components; for example the components A, B, C, D give "A, B, C".
	 */
	@Override
	public void ResponseOk(String reponseString) {
		commonClass.dissmissProgress();
		try {
			StringBuilder sb=new StringBuilder();
			JSONObject _object=new JSONObject(reponseString);
			if(_object!=null && !_object.isNull("status") && _object.getString("status").equals("OK")){
				JSONArray _resultArray=_object.getJSONArray("results");
				String address=_resultArray.getJSONObject(0).optString("formatted_address");
				if(address!=null){
                     tv_addres.setText(address);
				}
				// With a single result no area name is built, so the name field becomes Unknown
				// and isValid blocks the submit.
				if(_resultArray.length()>1){
				JSONObject _inrobject=_resultArray.getJSONObject(1);
				if(!_inrobject.isNull("address_components") && 
						_inrobject.getJSONArray("address_components").length()>0){
					JSONArray locArray=_inrobject.getJSONArray("address_components");
					// Area name is built from the first three address components
					for (int i = 0; i < locArray.length(); i++) {
						JSONObject obj=locArray.getJSONObject(i);
						String loc=null;
						if(i==0){
					        loc=obj.getString("long_name");
							sb.append(loc);
							sb.append(", ");
						}else if(i==1){
							loc=obj.getString("long_name");
							sb.append(loc);
							sb.append(", ");	
						}else if(i==2){
							loc=obj.getString("long_name");
							sb.append(loc);	
						}
					}
				   }
				}
			  }
			String area=sb.toString();
			// An empty name, whether from a non-OK status or too few results, shows "Unknown",
			// which isValid refuses.
			if(area.isEmpty()){
				et_location.setText("Unknown");
			}else{
				et_location.setText(area);
			}
		  // Coordinates come from the stored fix, not from the reply; an exception while parsing
		  // skips these lines and leaves the old values.
		  tv_lat.setText(""+globalLocation.getLatitude());
		  tv_lon.setText(""+globalLocation.getLongitude());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A failed lookup only closes the progress indicator; the fields keep whatever they showed
	 * before.
	 */
	@Override
	public void ErrorBlock() {
		try {
			commonClass.dissmissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	

	/**
	 * Shows progress, then posts the request built in statementDialog to MARK_LOCATION with 0 as
	 * the position argument.
	 */
	public void saveMarkerRequst(JSONObject _object) {
		commonClass.showProgress("Saving your location...");
		((BaseActivity) getActivity()).getVolleyPostTask(getActivity(),
				MarkLocation.this, TrafficURL.MARK_LOCATION, _object, 0);
	}

	/**
	 * With IsSuccess true, the ReturnMessage values success, duplicate, othername and blank each
	 * show their own message and finish the activity on OK; any other message, IsSuccess false or
	 * a parse error shows a failure that leaves the screen open. A null reply only closes the
	 * progress.
	 */
	@Override
	public void ResponseOk(JSONObject jsonObject, int position) {
		try {
			commonClass.dissmissProgress();
			System.out.println("Object value is "+jsonObject);
			if (jsonObject != null) {
				boolean isSuccess = jsonObject.getBoolean("IsSuccess");
				if (isSuccess) {
					String msg=jsonObject.getString("ReturnMessage");
					if(msg.equals("success")){
						resultDialog(true, getActivity(), getResources().getString(R.string.success_name));
					}else if(msg.equals("duplicate")){
						resultDialog(true, getActivity(), getResources().getString(R.string.location_exist));
					}else if(msg.equals("othername")){
						resultDialog(true, getActivity(), getResources().getString(R.string.other_name));
					}
					else if(msg.equals("blank")){
						resultDialog(true, getActivity(), getResources().getString(R.string.latlng_empty));
					}
					else{
						resultDialog(false, getActivity(), getResources().getString(R.string.fail_save));	
					}
					
				}
				else{
					resultDialog(false, getActivity(), getResources().getString(R.string.unable_to_save));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			resultDialog(false, getActivity(), getResources().getString(R.string.unable_to_save));
		}
	}

	/**
	 * A failed save shows unable_to_save and keeps the form open for another try.
	 */
	@Override
	public void ErrorBlock(int position) {
		try {
			resultDialog(false, getActivity(), getResources().getString(R.string.unable_to_save));
			commonClass.dissmissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * With isFinish true, OK finishes the given activity as well as closing the dialog; otherwise
	 * it only closes the dialog.
	 */
	public void resultDialog(final boolean isFinish,final Activity activity,String msg) {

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
            public void onClick(View arg0) {
            	if(isFinish){
            		activity.finish();
            		dialog.dismiss();
            	}
            	else{
            		dialog.dismiss();
            	}
            }
        });
        dialog.show();
    }

	/**
	 * Gets each toggled type; only the entry named exactly "Other" shows or hides the free-text
	 * field, whose visibility isValid and the OK handler then read.
	 */
	@Override
	public void ITypeMenuList(TrafficLocationType model) {

		if(model.getName().equals("Other")){
			if(model.isChecked()){
				et_type_loc.setVisibility(View.VISIBLE);
			}else{
				et_type_loc.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Checks the connection before GPS, so when offline it only shows a toast. Without GPS it
	 * passes this fragment to checkLocation, opens the settings alert and clears isWebservice, so
	 * a fix that arrives later through IGPSAvailable starts the lookup.
	 */
	private void callWebService(){
		try {
			GPSTracker gps = new GPSTracker(getActivity());
			if (CommonClass.checkInternetConnection(getActivity())) {

				if (gps.canGetLocation()) {
					getRefreshLocation(gps.getLocation());
				} else {
					checkLocation(getActivity(), this);
					gps.showSettingsAlert();
					isWebservice=false;

				}

			} else {
				commonClass.showToast(getResources().getString(R.string.no_internet));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acts only on a non-null fix and only while isWebservice is false, so a lookup already
	 * started by getRefreshLocation is not repeated.
	 */
	@Override
	public void IGPSAvailable(Location location) {
		try {
			if (!isWebservice && location!=null) {
				getRefreshLocation(location);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Location errors are only logged; the form keeps its last fix.
	 */
	@Override
	public void ILocationError() {
		System.out.println("I am in location error");
		
	}

	
}
