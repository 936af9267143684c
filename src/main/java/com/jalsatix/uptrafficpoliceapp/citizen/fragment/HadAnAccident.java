/*
 * Lets a citizen report an accident with place, landmark, a cause from the local database, a
 * district and an optional photo or video. The two media menu items start camera or recorder
 * activities. Their results are Base64-encoded by Base64Task, which returns the string through
 * IDevStringJitin into base64List and sets fileType. Submit validates the form, checks
 * connectivity, and sends everything in callWebAPI through BaseActivity.UploadTask with request
 * code 0, whose reply arrives in IDevJitinJson. Media therefore reaches the request only if
 * encoding has finished before submit is tapped.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.BaseActivity;
import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.DistrictAdapter;
import com.jalsatix.uptrafficpoliceapp.adapter.EmergencyAdapter;
import com.jalsatix.uptrafficpoliceapp.async.Base64Task;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraActivity;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraControl;
import com.jalsatix.uptrafficpoliceapp.camrecord.VideoCapture;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevJitinResponse;
import com.jalsatix.uptrafficpoliceapp.interfaces.IDevStringResponse;
import com.jalsatix.uptrafficpoliceapp.model.District;
import com.jalsatix.uptrafficpoliceapp.model.EmergencyHandlingMasters;
import com.jalsatix.uptrafficpoliceapp.prefrences.UsersCredential;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.GPSTracker;
import com.jalsatix.uptrafficpoliceapp.util.RealPathUtil;
import com.jalsatix.uptrafficpoliceapp.util.TrafficURL;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HadAnAccident extends BaseFragment implements
		PopupMenu.OnMenuItemClickListener, IDevStringResponse, IDevJitinResponse {

	TextView tv_parallex_title, tv_desc, actionbar_title;
	ImageView iv_parent, image_parallex_title, iv_middle;
	FontFamily fontFamily;
	EditText et_place, et_nearest, et_other, et_regnum, et_accident_other;
	Button btn_sumbit;
	Spinner spn_accident, spn_district;
	CommonClass commonClass;
	List<EmergencyHandlingMasters> list;
	LinearLayout linear_view;
	GPSTracker gps;
	UsersCredential user;
	DataBaseManager manager;
	/**
	 * Activity request codes; the same values are passed to Base64Task as its result code.
	 */
	int VIDEO_CODE = 1, IMAGE_CAPTURE = 2;
	/**
	 * Holds at most one encoded media string, because IDevStringJitin clears it before adding.
	 */
	ArrayList<String> base64List;
	/**
	 * Empty until media is captured, then "i" for a photo or "v" for a video; it is sent as
	 * MediaType.
	 */
	String fileType = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = getSupportFragmentView(R.layout.had_an_accident,
				inflater, container);
		commonClass = new CommonClass(getActivity());
		base64List = new ArrayList<>();
		gps = new GPSTracker(getActivity());
		user = new UsersCredential(getActivity());
		manager = new DataBaseManager(getActivity());
		// The database is created and the external copy opened before the emergency and district
		// lists below are queried.
		manager.createDatabase();
		manager.opneExternalDB();
		fontFamily = new FontFamily(getActivity());
		actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
		linear_view = (LinearLayout) view.findViewById(R.id.linear_view);
		iv_parent = (ImageView) view.findViewById(R.id.iv_parent);
		actionbar_title.setText(getResources().getString(R.string.had_an_accident));
		iv_middle = (ImageView) getActivity().findViewById(R.id.iv_middle);
		iv_middle.setImageResource(R.drawable.icon_media);
		iv_middle.setVisibility(View.VISIBLE);
		image_parallex_title = (ImageView) view.findViewById(R.id.image_parallex_title);
		tv_parallex_title = (TextView) view.findViewById(R.id.tv_parallex_title);
		tv_desc = (TextView) view.findViewById(R.id.tv_desc);
		image_parallex_title.setImageResource(R.drawable.help_screen);
		tv_parallex_title.setText(getResources().getString(R.string.dash_help));
		tv_parallex_title.setTypeface(fontFamily.getBold());
		tv_desc.setTypeface(fontFamily.getRegular());
		tv_desc.setText(getResources().getString(R.string.help_tutorial));
		
		et_place = (EditText) view.findViewById(R.id.et_place);
		et_nearest = (EditText) view.findViewById(R.id.et_nearest);
		et_other = (EditText) view.findViewById(R.id.et_other);
		et_regnum = (EditText) view.findViewById(R.id.et_regnum);
		et_accident_other = (EditText) view.findViewById(R.id.et_accident_other);
		btn_sumbit = (Button) view.findViewById(R.id.btn_sumbit);

		spn_accident = (Spinner) view.findViewById(R.id.spn_accident);
		// Only rows for the "cause" type are loaded. A placeholder with id -1 is inserted at index
		// 0 so the prompt shows first, and isValid rejects it by its text.
		list = manager.emergencyList("cause");
		if (list != null) {
			EmergencyHandlingMasters obj = new EmergencyHandlingMasters();
			obj.setEmergency(getResources().getString(R.string.accident_cause));
			obj.setId(-1L);
			list.add(0, obj);
			spn_accident.setAdapter(new EmergencyAdapter(getActivity(), list));
		}

		actionbar_title.setTypeface(fontFamily.getRegular());
		et_accident_other.setTypeface(fontFamily.getRegular());
		et_regnum.setTypeface(fontFamily.getRegular());
		et_place.setTypeface(fontFamily.getRegular());
		et_nearest.setTypeface(fontFamily.getRegular());
		et_other.setTypeface(fontFamily.getRegular());
		btn_sumbit.setTypeface(fontFamily.getRegular());

		iv_middle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PopupMenu popup = new PopupMenu(getActivity(), iv_middle);
				// The fragment itself handles the popup choices in onMenuItemClick.
				popup.setOnMenuItemClickListener(HadAnAccident.this);
				popup.inflate(R.menu.main);
				popup.show();
			}
		});

		spn_accident.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				EmergencyHandlingMasters item = (EmergencyHandlingMasters) parent.getItemAtPosition(position);
				LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
				linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
				TextView spinner_txt = (TextView) view.findViewById(R.id.spinner_txt);
				if (!item.getEmergency().equalsIgnoreCase(getResources().getString(R.string.accident_cause))) {
					if (spinner_txt != null)
						spinner_txt.setTextColor(getResources().getColor(R.color.text_black_color));
				}
				
				// Clears stale "other" text on every selection so it is never sent with a
				// different cause.
				et_accident_other.setText("");
				// A cause whose order number is exactly 999.0 reveals the free-text field; isValid
				// then requires it because the field is shown.
				if(item.getOrderNo() != null && item.getOrderNo().doubleValue()==999.0){
					 et_accident_other.setVisibility(View.VISIBLE);
				}else
					et_accident_other.setVisibility(View.GONE);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		/**
		 * District Spinner
		 */
		spn_district = (Spinner) view.findViewById(R.id.spn_district);
		spn_district.setVisibility(View.VISIBLE);
		ArrayList<District> listDistrict = manager.getDistrictList();
		spn_district.setAdapter(new DistrictAdapter(getActivity(),
				listDistrict));
		commonClass.setDistrictInSpinner(listDistrict, spn_district);

		spn_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				District item = (District) parent.getItemAtPosition(position);
				LinearLayout linear_spn = (LinearLayout) view
						.findViewById(R.id.linear_spn);
				linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
				TextView tv_district = (TextView) view
						.findViewById(R.id.spinner_txt);
				// Only a real district turns the text black; the placeholder keeps its default
				// prompt colour.
				if (!item.getName().equalsIgnoreCase(
						getResources().getString(R.string.select_district))) {
					if (tv_district != null)
						tv_district.setTextColor(getResources().getColor(
								R.color.text_black_color));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		btn_sumbit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isValid()) {
					if (CommonClass.checkInternetConnection(getActivity())) {
						callWebAPI();
					} else {
						commonClass.showToast(getResources().getString(
								R.string.no_internet));
					}
				}
			}
		});
		return view;
	}

	/**
	 * Stops at the first failing check, so one toast at a time. The other-cause text is required
	 * only while that field is on screen. A district with id 0 counts as not chosen.
	 */
	public boolean isValid() {
		boolean status = true;
		if (et_place.getText().toString().trim().isEmpty()) {
			commonClass.showToast(getResources().getString(
					R.string.enter_place_accident));
			status = false;
		} else if (et_nearest.getText().toString().trim().isEmpty()) {
			commonClass.showToast(getResources().getString(
					R.string.nearest_landmark));
			status = false;
		} else if (((EmergencyHandlingMasters) spn_accident.getSelectedItem()).getEmergency().equals(getResources().getString(R.string.accident_cause))) {
			commonClass.showToast(getResources().getString(R.string.select_accident_cause));
			status = false;
		}else if(et_accident_other.isShown() && et_accident_other.getText().toString().trim().isEmpty()){
			commonClass.showToast(getResources().getString(R.string.pls_enter_remarks));
			status = false;
		}  else if (((District) spn_district.getSelectedItem()).getId() == 0) {
			commonClass.showToast(getResources().getString(R.string.district_select));
			status = false;
		}
		return status;
	}

	public void callWebAPI() {
		try {
			// Refreshes the fix before reading it. Location is sent as "lat,long", for example
			// "26.85,80.95".
			gps.getLocation();
			JSONObject inputObj = new JSONObject();
			inputObj.put("Id", 0);
			inputObj.put("Location", gps.getLatitude() + ","+ gps.getLongitude());
			inputObj.put("StatusId", 1);
			inputObj.put("LangId", 1);
			inputObj.put("DistrictId", ((District) spn_district.getSelectedItem()).getId());
			// Sends the encoded media list, which is empty when nothing was captured or encoding
			// has not finished.
			inputObj.put("Images", CommonClass.getStringArray(base64List));
			inputObj.put("MediaType", fileType);
			inputObj.put("ReportedBy", user.getUserDetail().getId());
			// The Cause key carries the et_regnum text, while the chosen cause travels as the two
			// emergency ids below.
			inputObj.put("Cause", et_regnum.getText().toString());
			inputObj.put("LocationDetail", et_place.getText().toString());
			// Master id comes from the cause row's parent id and sub-master id from its own
			// emergency id.
			inputObj.put("EmergencyMasterId", ((EmergencyHandlingMasters) spn_accident.getSelectedItem()).getParentId());
			inputObj.put("EmergencySubMasterId",((EmergencyHandlingMasters) spn_accident.getSelectedItem()).getEmergency_Id());
			inputObj.put("ReportedDate", CommonClass.getJSONDate());
			inputObj.put("Landmark", et_nearest.getText().toString().trim());
			inputObj.put("Remarks", et_other.getText().toString().trim());
			inputObj.put("OtherName", et_accident_other.getText().toString().trim());
			System.out.println("Request Object "+inputObj);
			((BaseActivity) getActivity()).UploadTask(getActivity(), this,TrafficURL.SERVICE + "EmergencyHandling/Create", inputObj,getResources().getString(R.string.your_request), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Returns true only for the two media items, telling the menu the click was handled.
		boolean status = true;
		switch (item.getItemId()) {
		case R.id.item_picture:
			openCitizenCamera();
			break;
		case R.id.item_video:
			openCitizenRecorder();
			break;
		default:
			status = false;
			break;
		}
		return status;
	}

	public void openCitizenCamera() {
		Intent intent = new Intent(getActivity(), CustomCameraActivity.class);
		startActivityForResult(intent, IMAGE_CAPTURE);
	}

	public void openCitizenRecorder() {
		// Clears any earlier path so the VIDEO_CODE branch of onActivityResult reacts only to a
		// path the new recording stores.
		DataHolder.getInstance().setVideoPath(null);
		Intent trafficPage = new Intent(getActivity(), VideoCapture.class);
		startActivityForResult(trafficPage, VIDEO_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The photo path comes back in the "PATH" extra; a null intent or a blank path leaves the
		// form unchanged.
		if(requestCode == IMAGE_CAPTURE && data != null){
			String filepath = data.getStringExtra("PATH");
			  if (filepath != null && !filepath.isEmpty()) {
					Uri uri = Uri.fromFile(new File(filepath));
					Picasso.with(getActivity()).load(uri).resize(512, 512)
							.into(iv_parent);

					if (uri != null) {
						// Hiding this overlay lets the loaded photo show in iv_parent.
						linear_view.setVisibility(View.GONE);
					}
					fileType = "i";
					// Encoding runs in the background, and its result arrives in IDevStringJitin
					// with code IMAGE_CAPTURE.
					new Base64Task(getActivity(), this, filepath, IMAGE_CAPTURE).execute();
				}
		}else if (requestCode == VIDEO_CODE) {
			// The recorder passes its file through DataHolder rather than the result intent, so
			// only a non-null stored path starts thumbnail creation.
			if (DataHolder.getInstance().getVideoPath() != null) {
				 new CreateThumbTask(DataHolder.getInstance().getVideoPath()).execute();
			}
		}
	}

	@Override
	public void IDevStringJitin(String response, int code) {
		// Replaces any earlier media so only the latest capture is uploaded; a null result keeps
		// the previous one.
		if (response != null) {
			base64List.clear();
			base64List.add(response);
		}
	}

	@Override
	public void IDevJitinJson(JSONObject jsonObject, int position) {
		try {
			// Position 0 matches the code given to UploadTask. Only a success shows a dialog; a
			// false IsSuccess produces no message here.
			if (jsonObject != null && position == 0) {
				if (jsonObject != null) {
					if (jsonObject.getBoolean("IsSuccess")) {
						CommonClass.statementDialog(getActivity(), getResources().getString(R.string.your_request));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * CREATE THUMBNAIL
	 */
	class CreateThumbTask extends AsyncTask<Void, Void, String> {
		/**
		 * Path of the recorded video; the thumbnail path returned by doInBackground is a separate
		 * file.
		 */
		String filePath;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground; onPostExecute dismisses the dialog
			// whether or not a thumbnail was made.
			commonClass.showProgress(getResources().getString(R.string.saving_video));
		}

		public CreateThumbTask(String s) {
			this.filePath = s;
		}

		@Override
		protected String doInBackground(Void... param) {
			// Builds a small frame image from the video, saves it through CustomCameraControl and
			// resolves its file path. It returns null if that path cannot be resolved.
			Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
			Uri imaUri = CustomCameraControl.getImageUri(bitmap, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);

			String myPath = RealPathUtil.getMediaPath(getActivity(),imaUri);
			if (myPath == null)
				return null;
			File f = new File(myPath);
			// Registers the saved thumbnail with the gallery.
			CustomCameraControl.galleryAddPic(getActivity(), f);
			return myPath;
		}

		@Override
		protected void onPostExecute(String path) {
			super.onPostExecute(path);

			if (path != null) {
				try {
					// Unlike the photo case, the overlay stays visible with a video icon, and its
					// title and description are hidden.
					linear_view.setVisibility(View.VISIBLE);
					image_parallex_title.setImageResource(R.drawable.videorecording);
					tv_parallex_title.setVisibility(View.GONE);
					tv_desc.setVisibility(View.GONE);
					Uri uri = Uri.fromFile(new File(path));
					Picasso.with(getActivity()).load(uri).resize(512, 512).into(iv_parent);
					fileType = "v";
					// Encodes the video file itself, not the thumbnail, and the result arrives in
					// IDevStringJitin with code VIDEO_CODE.
					new Base64Task(getActivity(), HadAnAccident.this, filePath,VIDEO_CODE).execute();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			commonClass.dissmissProgress();
		}
	}
}
