/*
 * Collects a citizen complaint and posts it as JSON. The complaint holds the incident location
 * text, a date, a district, a reason, an optional name, and at most one photo or video. The media
 * icon opens a popup that starts the camera or the recorder for a result. onActivityResult
 * previews the returned image, or starts CreateThumbTask for a video. Both paths set fileType and
 * start Base64Task with this fragment as callback, and IDevStringJitin keeps the encoded string in
 * base64List. Submit runs isValid, then a connectivity check, then saveComplaint, which reads
 * base64List and fileType into the request. The reply comes back through IDevJitinJson.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.widget.DatePicker;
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
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevJitinResponse;
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevStringResponse;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.GPSTracker;
import com.jalsatix.uptrafficpoliceapp.util.RealPathUtil;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Acts as its own listener for three things: popup menu clicks, the encoded media string, and the
 * JSON reply to the upload.
 */
public class ComplaintTPO extends BaseFragment implements PopupMenu.OnMenuItemClickListener , IDevStringResponse , IDevJitinResponse{

	ImageView iv_parent,  iv_middle;
	TextView tv_date;
	ImageView image_parallex_title;
	TextView tv_parallex_title;
	EditText et_name, et_other,et_location;
	Button btn_submit;
	Spinner spn_district;

	LinearLayout linear_view;

	/**
	 * Request codes for startActivityForResult; each is also passed to Base64Task as its position
	 * tag.
	 */
	int VIDEO_CODE = 1;
	int IMAGE_CAPTURE = 2;

	GPSTracker gps;
	
	TextView actionbar_title;
	DataBaseManager manager;
	FontFamily fontFamily;
	UsersCredential user;
	CommonClass commonClass;
	/**
	 * Holds at most one entry, because IDevStringJitin clears the list before each add.
	 */
	ArrayList<String> base64List = new ArrayList<String>();
	/**
	 * Stays "" until media is picked, then becomes "i" for an image or "v" for a video; it is sent
	 * unchanged as MediaType.
	 */
	String fileType = "";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = getSupportFragmentView(R.layout.complaint_police, inflater, container);

		manager = new DataBaseManager(getActivity());
		// The external database must be open before getDistrictList is called below.
		manager.opneExternalDB();

		fontFamily = new FontFamily(getActivity());
		user = new UsersCredential(getActivity());
		gps = new GPSTracker(getActivity());
		// The action bar title and iv_middle belong to the host activity's layout, so they are
		// looked up through getActivity() rather than in this fragment's view.
		actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
		actionbar_title.setTypeface(fontFamily.getRegular());
		commonClass = new CommonClass(getActivity());

		linear_view = (LinearLayout) view.findViewById(R.id.linear_view);
		iv_parent = (ImageView) view.findViewById(R.id.iv_parent);
		tv_parallex_title = (TextView) view.findViewById(R.id.tv_parallex_title);
		image_parallex_title = (ImageView) view.findViewById(R.id.image_parallex_title);
		image_parallex_title.setImageResource(R.drawable.complaint_tpo_screen);
		tv_parallex_title.setText(getResources().getString(R.string.dash_complaint_tpo));
		tv_parallex_title.setTypeface(fontFamily.getBold());

		iv_middle = (ImageView) getActivity().findViewById(R.id.iv_middle);

		et_name = (EditText) view.findViewById(R.id.et_name);
		et_location = (EditText) view.findViewById(R.id.et_location);
		et_other = (EditText) view.findViewById(R.id.et_other);
		tv_date = (TextView) view.findViewById(R.id.tv_date);
		btn_submit = (Button) view.findViewById(R.id.btn_submit);

		spn_district = (Spinner) view.findViewById(R.id.spn_district);

		et_name.setTypeface(fontFamily.getRegular());
		et_location.setTypeface(fontFamily.getRegular());
		et_other.setTypeface(fontFamily.getRegular());
		tv_date.setTypeface(fontFamily.getRegular());
		btn_submit.setTypeface(fontFamily.getRegular());

		ArrayList<District> listDistrict = manager.getDistrictList();


		spn_district.setAdapter(new DistrictAdapter(getActivity(), listDistrict));
		commonClass.setDistrictInSpinner(listDistrict, spn_district);

		// Turns the activity's middle icon into the media button for this screen.
		iv_middle.setVisibility(View.VISIBLE);
		iv_middle.setImageResource(R.drawable.icon_media);

		iv_middle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				PopupMenu popupMenu = new PopupMenu(getActivity(), iv_middle);
				popupMenu.setOnMenuItemClickListener(ComplaintTPO.this);
				popupMenu.inflate(R.menu.main);
				popupMenu.show();
			}
		});

		btn_submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A connectivity check runs only after the form passes validation, so an invalid
				// form shows its field message even when offline.
				if(isValid()){
					if(CommonClass.checkInternetConnection(getActivity())){
						saveComplaint();		
					}
					else{
						commonClass.showToast(getResources().getString(R.string.no_internet));
					}
				}
			}
		});



		spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> adapterView, View view,
					int position, long id) {
				District item = (District)adapterView.getItemAtPosition(position);
				// Each time a row is picked, its background is cleared to transparent; its text
				// turns black unless it is the "select district" placeholder.
				LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
				linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
				TextView tv_district = (TextView) view.findViewById(R.id.spinner_txt);
				if(!item.getName().equalsIgnoreCase(getResources().getString(R.string.select_district))){
					if(tv_district !=null){
						tv_district.setTextColor(getResources().getColor(R.color.text_black_color));
					}

				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});


		tv_date.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				openCalendarDialog();
			}
		});

		return view;
	}
	/**
	 * Checks the fields in a fixed order (location, date, district, reason) and stops at the first
	 * failure, so only one toast appears; for example, an empty location with no date shows only
	 * the location message. The name field is never checked.
	 */
	public boolean isValid(){
		boolean isValid = true;

		if(et_location.getText().toString().trim().isEmpty()){
			commonClass.showToast(getResources().getString(R.string.plz_incident_location));
			isValid = false;
		}
		else if(tv_date.getText().toString().trim().isEmpty() || 
				tv_date.getText().toString().trim().equalsIgnoreCase(getResources().getString(R.string.select_date))){
			commonClass.showToast(getResources().getString(R.string.plz_select_date));
			isValid = false;
		}
		else if(((District)spn_district.getSelectedItem()).getId() == 0){
			commonClass.showToast(getResources().getString(R.string.district_select));
			isValid = false;
		}
		else if(et_other.getText().toString().trim().isEmpty()){
			commonClass.showToast(getResources().getString(R.string.plz_complaint_reason));
			isValid = false;
		}
		return isValid;
	}
	public boolean onMenuItemClick(MenuItem item) {

		// Returns true for the picture and video items to mark the click handled, and false for
		// any other item.
		switch(item.getItemId()){
		case R.id.item_picture:
			// Open camera 
			openCitizenCamera();
			return true;
		case R.id.item_video:
			// Open video recording
			openCitizenRecorder();
			return true;

		default:
			return false;
		}

	}
	public void openCitizenCamera(){

		Intent intent = new Intent(getActivity(), CustomCameraActivity.class);
		startActivityForResult(intent, IMAGE_CAPTURE);

	}
	public void openCitizenRecorder(){

		// Clears the shared video path so that onActivityResult acts only on a path the recorder
		// sets during this launch, not on one left over from an earlier recording.
		DataHolder.getInstance().setVideoPath(null);
		Intent trafficPage = new Intent(getActivity(), VideoCapture.class);
		startActivityForResult(trafficPage,VIDEO_CODE );

	}
	public void saveComplaint(){
		try{
			// Refreshes the GPS fix before the latitude and longitude are read into Location.
			gps.getLocation();

			JSONObject object = new JSONObject();
			object.put("Id", 0);
			object.put("ComplaintsBy",user.getUserDetail().getId());
			// The reason box goes under Reason, the typed location under Description, and the GPS
			// fix as "latitude,longitude" under Location.
			object.put("Reason", et_other.getText().toString());
			object.put("Description", et_location.getText().toString());
			object.put("Location", gps.getLatitude()+","+gps.getLongitude());
			object.put("ComplaintsAgainst", et_name.getText().toString());
			object.put("StatusId", 1);
			object.put("LangId", 1);
			object.put("DistrictId", ((District)spn_district.getSelectedItem()).getId());
			// Converts the dd/MM/yyyy text written by openCalendarDialog into the date format the
			// request carries.
			String jsonDate = CommonClass.getJSONDate(tv_date.getText().toString().trim());
			System.out.println("Json date "+jsonDate);
			object.put("ComplaintsDate", jsonDate);
			object.put("IsActive", true);
			// Sends an array of zero or one base64 string; with no media attached it is empty and
			// MediaType is "".
			object.put("Image", CommonClass.getStringArray(base64List));
			object.put("MediaType", fileType);
			System.out.println("Reqeust object"+object);
			((BaseActivity)getActivity()).UploadTask(getActivity(), this, TrafficURL.SERVICE + "TPOComplaints/Report",object, getResources().getString(R.string.thank_you_submit_issue), 0);
		}
		catch(Exception e){
			// Any exception while building or sending the request, such as from the JSON calls or
			// the user lookup, only shows the unable-to-submit toast.
			e.printStackTrace();
			commonClass.showToast(getResources().getString(R.string.unable_to_submit));
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The image branch needs a non-empty PATH extra in the returned intent. The video branch
		// reads the path from DataHolder instead, and neither branch checks resultCode.
		if(requestCode == IMAGE_CAPTURE && data !=null){
			String path = data.getStringExtra("PATH");
			if(path !=null && !path.isEmpty()){
				Uri imageUri = Uri.fromFile(new File(path));
				// Loads the photo into iv_parent at 512 by 512 and hides linear_view; the video
				// path shows linear_view instead.
				Picasso.with(getActivity()).load(imageUri).resize(512, 512).into(iv_parent);
				if(imageUri !=null){
					actionbar_title.setText(getResources().getString(R.string.complaint_against));
					linear_view.setVisibility(View.GONE);
				}
				fileType ="i";
				// The encoding runs in the background, so base64List changes only when the task
				// reports back.
				new Base64Task(getActivity(), this, path, IMAGE_CAPTURE).execute();
			}
		}
		else if(requestCode == VIDEO_CODE && DataHolder.getInstance().getVideoPath() !=null){

			new CreateThumbTask(DataHolder.getInstance().getVideoPath()).execute();

		}

	}
	@Override
	public void IDevStringJitin(String object, int position) {
		if(object !=null){
			base64List.clear();
			base64List.add(object);
		}
	}
	@Override
	public void IDevJitinJson(JSONObject object, int position) {
		try{
			if(object !=null && position == 0 && object !=null)
			{
				if(object.getBoolean("IsSuccess")){
					CommonClass.statementDialog(getActivity(), getResources().getString(R.string.thank_you_submit_issue));
				}

			}

		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Opens a date picker that starts on today and cannot go past today, then writes the choice as
	 * dd/MM/yyyy. For example, day 5 with month index 2 gives "05/03/" followed by the year.
	 */
	public void openCalendarDialog(){

		// Process to get Current Date
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);

		// Launch Date Picker Dialog
		DatePickerDialog dpd = new DatePickerDialog(getActivity(),
				new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						String month;
						String day;
						// DatePicker months start at zero, so 1 is added before padding to two
						// digits.
						if (monthOfYear + 1 < 10) {
							month = "0" + (monthOfYear + 1);
						} else {
							month = String.valueOf(monthOfYear + 1);
						}
						if (dayOfMonth < 10) {
							day = "0" + dayOfMonth;
						} else {
							day = String.valueOf(dayOfMonth);
						}
						// Display Selected date in textbox

						tv_date.setText(new StringBuilder().append(day).append("/")
								.append(month).append("/").append(year).toString());

					}
				}, mYear, mMonth, mDay);
		// Setting the max date to the current time blocks any future date from being picked.
		dpd.getDatePicker().setMaxDate(new Date().getTime());
		dpd.show();

	}
	/**
	 * Runs for a recorded video. In the background it builds a MINI_KIND thumbnail bitmap, saves
	 * it through CustomCameraControl, resolves it to a file path and adds that file to the
	 * gallery. On the main thread it previews the thumbnail and starts encoding.
	 */
	class CreateThumbTask extends AsyncTask<Void, Void, String>{
		String filePath;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog opened here is closed at the end of onPostExecute whatever the
			// result.
			commonClass.showProgress(getResources().getString(R.string.saving_video));
		}
		public CreateThumbTask(String filePath){
			this.filePath = filePath;
		}
		@Override
		protected String doInBackground(Void... params) {
			Bitmap pic = ThumbnailUtils.createVideoThumbnail(filePath, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);

			String path = RealPathUtil.getMediaPath(getActivity(), CustomCameraControl.getImageUri(pic, android.provider.MediaStore.Images.Thumbnails.MINI_KIND));
			// With no resolvable thumbnail path, nothing is previewed or encoded and fileType
			// keeps its previous value.
			if(path == null)
				return null;
			File f = new File(path);

			CustomCameraControl.galleryAddPic(getActivity(), f);
			return path;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if(result !=null){
				try{

					actionbar_title.setText(getResources().getString(R.string.complaint_against));
					linear_view.setVisibility(View.VISIBLE);

					image_parallex_title.setImageResource(R.drawable.videorecording);
					tv_parallex_title.setVisibility(View.GONE);

					Uri imageUri = Uri.fromFile(new File(result));
					Picasso.with(getActivity()).load(imageUri).
					resize(512,512).into(iv_parent);

					fileType="v";
					// Encodes the recorded video file itself, not the thumbnail shown as its
					// preview.
					new Base64Task(getActivity(), ComplaintTPO.this, filePath, VIDEO_CODE).execute();


				}
				catch(Exception e){
					e.printStackTrace();

				}

			}
			// Runs even when the result is null or the block above threw, so the progress dialog
			// is always closed.
			commonClass.dissmissProgress();

		}

	}
}
