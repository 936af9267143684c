/*
 * Lets a citizen report a traffic violation: the screen lists selectable violation options under a
 * header, takes a photo or video, and posts a JSON report with the encoded media. A media dialog
 * opens as soon as the view is built, and the header menu offers the same two choices. A capture
 * comes back through onActivityResult, which previews it, sets fileType and starts encoding; the
 * encoded string arrives through IDevStringJitin into base64List. The submit button opens a form
 * dialog that rebuilds the selected ids in list, validates the fields and calls callWebAPI, whose
 * reply reaches IDevJitinJson.
 */
package com.jalsatix.uptrafficpoliceapp.citizen.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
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

/**
 * Acts as its own popup-menu listener, as the callback for the media encoding task and as the
 * callback for the upload, so all three results land on the shared fields below.
 */
public class BeATrafficCop extends Fragment implements OnMenuItemClickListener, IDevStringResponse, IDevJitinResponse {

	ImageView iv_middle, image_parallex_title, iv_parent;
	Button btn_sumbit;
	TextView actionbar_title, tv_parallex_title, tv_desc;
	ParallaxListView listViolation;
	GeneralizeCitizenAdapter beACopAdapter;
	CommonClass commonClass;
	UsersCredential user;
	FontFamily fontFamily;
	GPSTracker gps;
	LinearLayout linear_view;
	/**
	 * Request codes passed to startActivityForResult and to Base64Task; onActivityResult branches
	 * on them.
	 */
	int VIDEO_CODE = 1, IMAGE_CAPTURE = 2;
	/**
	 * Holds at most one entry, because IDevStringJitin clears it before each add; it is sent as
	 * the Images array.
	 */
	ArrayList<String> base64List = new ArrayList<String>();
	/**
	 * Built and shown once from onCreateView, then dismissed in onActivityResult after a photo or
	 * video comes back.
	 */
	Dialog camDialog;
	DataBaseManager manager;
	/**
	 * Ids of the checked violation options, rebuilt each time the form dialog opens and sent as
	 * BeACopMasterIds.
	 */
	ArrayList<Integer> list = new ArrayList<>();
	/**
	 * Empty until a capture completes, then "i" after a photo or "v" after a video thumbnail; sent
	 * as MediaType.
	 */
	String fileType = "";

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.citizen_list_layout, container, false);
		manager = new DataBaseManager(getActivity());
		// The external database must be open before ShowDialog reads the district list from it.
		manager.opneExternalDB();
		commonClass = new CommonClass(getActivity());
		user = new UsersCredential(getActivity());
		gps = new GPSTracker(getActivity());
		fontFamily = new FontFamily(getActivity());
		// The action bar title and middle icon belong to the host activity's layout, not to this
		// fragment's view, so they are looked up through getActivity().
		actionbar_title = (TextView) getActivity().findViewById(R.id.actionbar_title);
		actionbar_title.setTypeface(fontFamily.getRegular());
		iv_middle = (ImageView) getActivity().findViewById(R.id.iv_middle);
		iv_middle.setImageResource(R.drawable.icon_media);
		iv_middle.setVisibility(View.VISIBLE);
		btn_sumbit = (Button) view.findViewById(R.id.btn_sumbit);
		btn_sumbit.setTypeface(fontFamily.getRegular());
		listViolation = (ParallaxListView) view.findViewById(R.id.listViolation);
		LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View addView = inflater1.inflate(R.layout.parallex_view, null);
		tv_parallex_title = (TextView) addView.findViewById(R.id.tv_parallex_title);
		tv_desc = (TextView) addView.findViewById(R.id.tv_desc);
		image_parallex_title = (ImageView) addView.findViewById(R.id.image_parallex_title);
		linear_view = (LinearLayout) addView.findViewById(R.id.linear_view);
		iv_parent = (ImageView) addView.findViewById(R.id.iv_parent);
		image_parallex_title.setImageResource(R.drawable.complaint_tpo_screen);
		tv_parallex_title.setText(getResources().getString(R.string.dash_beacop));
		tv_desc.setText(getResources().getString(R.string.report_traffic));
		tv_parallex_title.setTypeface(fontFamily.getBold());
		tv_desc.setTypeface(fontFamily.getRegular());
		// Fills the option list in DataHolder, so it must run before the adapter below is given
		// that list.
		JsonParser.getBeATrafficCopList(getActivity(), null);
		beACopAdapter = new GeneralizeCitizenAdapter(getActivity(), DataHolder.getInstance().getCitizenOptionList());
		listViolation.addParallaxedHeaderView(addView);
		listViolation.setAdapter(beACopAdapter);
		iv_middle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				PopupMenu popupMenu = new PopupMenu(getActivity(), iv_middle);
				popupMenu.setOnMenuItemClickListener(BeATrafficCop.this);
				popupMenu.inflate(R.menu.main);
				popupMenu.show();
			}
		});
		btn_sumbit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A toast replaces the form whenever DataHolder reports no selected options.
				if (DataHolder.getInstance().listSize() == 0) {
					commonClass.showToast(getResources().getString(R.string.select_violation));
				} else {
					ShowDialog();
				}
			}
		});
		// The media choice is offered right away, before the user picks any violation.
		showCamVideoDialog();
		return view;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Other menu ids return false so the event stays unhandled here.
		switch (item.getItemId()) {
		case R.id.item_picture:
			openCitizenCamera();
			return true;
		case R.id.item_video:
			openCitizenRecorder();
			return true;
		default:
			return false;
		}
	}

	public void openCitizenCamera() {
		Intent intent = new Intent(getActivity(), CustomCameraActivity.class);
		startActivityForResult(intent, IMAGE_CAPTURE);
	}

	public void openCitizenRecorder() {
		// Clearing the stored path lets onActivityResult tell whether this recording produced a
		// new file, since it only builds a thumbnail when the path is non-null.
		DataHolder.getInstance().setVideoPath(null);
		Intent trafficPage = new Intent(getActivity(), VideoCapture.class);
		startActivityForResult(trafficPage, VIDEO_CODE);
	}

	/**
	 * Builds the report from the form values plus the fields set earlier: list from ShowDialog,
	 * fileType and base64List from the capture flow. If no media was encoded, MediaType is empty
	 * and Images is an empty array.
	 */
	public void callWebAPI(String etOther, String vehicelRegNum, String locationDesc, int DistrictId) {
		try {
			// Refreshes the fix before reading coordinates; Location is sent as
			// "latitude,longitude", for example 12.5 and 77.25 give "12.5,77.25".
			gps.getLocation();
			JSONObject object = new JSONObject();
			object.put("Id", 0);
			object.put("Location", gps.getLatitude() + "," + gps.getLongitude());
			object.put("StatusId", 1);
			object.put("LangId", 1);
			object.put("DistrictId", DistrictId);
			object.put("MediaType", fileType);
			object.put("OtherName", etOther);
			object.put("ReportedBy", user.getUserDetail().getId());
			object.put("BeACopMasterIds", CommonClass.getIntArray(list));
			object.put("VehicleRegNo", vehicelRegNum);
			object.put("LocationDescription", locationDesc);
			object.put("ReportedDate", CommonClass.getJSONDate());
			System.out.println("Request Object " + object);
			object.put("Images", CommonClass.getStringArray(base64List));
			// The finished object is posted through the host activity's UploadTask with position
			// 0, which IDevJitinJson checks for. A JSON error, or a host that is not a
			// BaseActivity, lands in the catch and nothing is sent.
			System.out.println("Request Object " + object);
			((BaseActivity) getActivity()).UploadTask(getActivity(), this, TrafficURL.SERVICE + "BeATrafficCop/Create", object, getResources().getString(R.string.thank_you_violation), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call creates a new form dialog, so fields start empty every time it opens.
	 */
	public void ShowDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.DialogFragmentStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.report_issues_dialog);
		TextView actionbar_title = (TextView) dialog.findViewById(R.id.actionbar_title);
		actionbar_title.setText(getResources().getString(R.string.dash_beacop));
		final EditText et_vehicleNum = (EditText) dialog.findViewById(R.id.et_vehicleNum);
		final EditText et_location = (EditText) dialog.findViewById(R.id.et_location);
		// Set when any checked option carries the marker below, which decides whether the
		// free-text field is shown and required.
		boolean isChecked = false;
		// Cleared first so reopening the dialog does not append the same ids twice.
		list.clear();
		for (GeneralCitizenModel model : DataHolder.getInstance().getCitizenOptionList()) {
			if (model.isChecked()) {
				list.add(model.getId());
				// 999 marks the "other" option, which needs a description
				if (model.getIsOther() == 999) {
					isChecked = true;
				}
			}
		}
		final EditText et_other = (EditText) dialog.findViewById(R.id.et_other);
		if (isChecked) {
			et_other.setVisibility(View.VISIBLE);
		} else {
			// Emptying the hidden field keeps a stale description out of OtherName, since
			// callWebAPI sends its text whether shown or not.
			et_other.setText("");
			et_other.setVisibility(View.GONE);
		}
		Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		actionbar_title.setTypeface(fontFamily.getRegular());
		et_vehicleNum.setTypeface(fontFamily.getRegular());
		et_location.setTypeface(fontFamily.getRegular());
		btn_ok.setTypeface(fontFamily.getRegular());
		et_other.setTypeface(fontFamily.getRegular());
		btn_cancel.setTypeface(fontFamily.getRegular());
		final Spinner spn_district = (Spinner) dialog.findViewById(R.id.spn_district);
		spn_district.setVisibility(View.VISIBLE);
		ArrayList<District> listDistrict = manager.getDistrictList();
		spn_district.setAdapter(new DistrictAdapter(getActivity(), listDistrict));
		commonClass.setDistrictInSpinner(listDistrict, spn_district);
		spn_district.setOnItemSelectedListener(new OnItemSelectedListener() {
			// Gives the selected row a transparent background, and black text only when the item
			// is a real district rather than the select-district prompt.
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				District item = (District) parent.getItemAtPosition(position);
				LinearLayout linear_spn = (LinearLayout) view.findViewById(R.id.linear_spn);
				linear_spn.setBackgroundColor(Color.parseColor("#00000000"));
				TextView tv_district = (TextView) view.findViewById(R.id.spinner_txt);
				if (!item.getName().equalsIgnoreCase(getResources().getString(R.string.select_district))) {
					if (tv_district != null) {
						tv_district.setTextColor(getResources().getColor(R.color.text_black_color));
					}
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order: other description (only when visible), vehicle number,
				// district, location; the first failure shows its toast and the dialog stays open.
				if (et_other.isShown() && et_other.getText().toString().trim().isEmpty()) {
					commonClass.showToast(getResources().getString(R.string.enter_other_desc));
				} else if (et_vehicleNum.getText().toString().trim().isEmpty()) {
					commonClass.showToast(getResources().getString(R.string.enter_vehicle));
				} else if (((District) spn_district.getSelectedItem()).getId() == 0) {
					commonClass.showToast(getResources().getString(R.string.district_select));
				} else if (et_location.getText().toString().trim().isEmpty()) {
					commonClass.showToast(getResources().getString(R.string.enter_location));
				} else {
					// Connectivity is checked before dismissing, so offline users keep their
					// entries and can retry.
					if (CommonClass.checkInternetConnection(getActivity())) {
						dialog.dismiss();
						callWebAPI(et_other.getText().toString().trim(), et_vehicleNum.getText().toString().trim(), et_location.getText().toString().trim(), ((District) spn_district.getSelectedItem()).getId());
					} else {
						commonClass.showToast(getResources().getString(R.string.no_internet));
					}
				}
			}
		});
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The photo branch needs the activity's "PATH" extra; a null intent or an empty path
		// leaves the screen unchanged.
		if (requestCode == IMAGE_CAPTURE && data != null) {
			String path = data.getStringExtra("PATH");
			if (path != null && !path.isEmpty()) {
				// Reloads the options with a different argument per media type and refreshes the
				// list before the preview is shown.
				JsonParser.getBeATrafficCopList(getActivity(), "I");
				if (beACopAdapter != null)
					beACopAdapter.notifyDataSetChanged();
				Uri uri = Uri.fromFile(new File(path));
				// Shows a 512 by 512 preview of the photo in the header image.
				Picasso.with(getActivity()).load(uri).resize(512, 512).into(iv_parent);
				if (camDialog != null && camDialog.isShowing()) {
					camDialog.dismiss();
				}
				if (uri != null) {
					actionbar_title.setText(getResources().getString(R.string.dash_beacop));
					// The header's linear_view is hidden for a photo; CreateThumbTask makes it
					// visible again for a video.
					linear_view.setVisibility(View.GONE);
				}
				// fileType is set before encoding starts, so MediaType matches the media whose
				// string lands in base64List.
				fileType = "i";
				new Base64Task(getActivity(), this, path, IMAGE_CAPTURE).execute();
			}
		} else if (requestCode == VIDEO_CODE) {
			// The video branch does not read the intent; it relies on the recorder leaving a path
			// in DataHolder, which stays null if nothing was saved.
			JsonParser.getBeATrafficCopList(getActivity(), "V");
			if (beACopAdapter != null)
				beACopAdapter.notifyDataSetChanged();
			if (DataHolder.getInstance().getVideoPath() != null) {
				if (camDialog != null && camDialog.isShowing()) {
					camDialog.dismiss();
				}
				// The thumbnail is built off the main thread; encoding of the video starts only
				// after it succeeds.
				new CreateThumbTask(DataHolder.getInstance().getVideoPath()).execute();
			}
		}
	}

	@Override
	public void IDevStringJitin(String object, int position) {
		// A null result leaves any earlier encoded media in place; otherwise the new string
		// replaces it.
		if (object != null) {
			base64List.clear();
			base64List.add(object);
		}
	}

	@Override
	public void IDevJitinJson(JSONObject object, int position) {
		try {
			System.out.println("JSON Object " + object);
			// Only replies to the upload with position 0 are handled; a missing IsSuccess key
			// throws and is caught, so no dialog appears.
			if (object != null && position == 0 && object != null) {
				if (object.getBoolean("IsSuccess")) {
					CommonClass.statementDialog(getActivity(), getResources().getString(R.string.thank_you_violation));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns the recorded video into a saved thumbnail, shows it as the preview and then starts
	 * encoding the video itself. A progress indicator covers the work from onPreExecute to
	 * onPostExecute.
	 */
	class CreateThumbTask extends AsyncTask<Void, Void, String> {

		String filePath;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			commonClass.showProgress(getResources().getString(R.string.saving_video));
		}

		public CreateThumbTask(String filePath) {
			super();
			this.filePath = filePath;
		}

		@Override
		protected String doInBackground(Void... params) {
			// Makes a mini-size frame from the video, stores it through CustomCameraControl and
			// resolves that to a file path; a null path ends the task with no preview.
			Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
			String thumbnail = RealPathUtil.getMediaPath(getActivity(), CustomCameraControl.getImageUri(bitmap, android.provider.MediaStore.Images.Thumbnails.MINI_KIND));
			if (thumbnail == null)
				return null;
			File f = new File(thumbnail);
			// Adds the thumbnail file to the device gallery before returning its path.
			CustomCameraControl.galleryAddPic(getActivity(), f);
			return thumbnail;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// Progress is dismissed first, so it closes even when the thumbnail failed.
				commonClass.dissmissProgress();
				if (result != null) {
					actionbar_title.setText(getResources().getString(R.string.dash_beacop));
					linear_view.setVisibility(View.VISIBLE);
					// Shows the video placeholder, hides the header texts and loads the thumbnail
					// rotated by 90 degrees.
					image_parallex_title.setImageResource(R.drawable.videorecording);
					tv_parallex_title.setVisibility(View.GONE);
					tv_desc.setVisibility(View.GONE);
					Uri uri = Uri.fromFile(new File(result));
					Picasso.with(getActivity()).load(uri).resize(512, 512).rotate(90).into(iv_parent);
					fileType = "v";
					// Encodes filePath, the recorded video, not the thumbnail; the string comes
					// back through IDevStringJitin.
					new Base64Task(getActivity(), BeATrafficCop.this, filePath, VIDEO_CODE).execute();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The media dialog ignores taps outside it, so it can only be left by choosing photo or video
	 * or by pressing back.
	 */
	public void showCamVideoDialog() {
		camDialog = new Dialog(getActivity(), R.style.DialogFragmentStyle);
		camDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		camDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		camDialog.setCanceledOnTouchOutside(false);
		camDialog.setContentView(R.layout.dialog_cam_video);
		ImageView btn_camera = (ImageView) camDialog.findViewById(R.id.btn_camera);
		ImageView btn_videorecorder = (ImageView) camDialog.findViewById(R.id.btn_videorecorder);
		btn_camera.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openCitizenCamera();
			}
		});
		btn_videorecorder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openCitizenRecorder();
			}
		});
		camDialog.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// On release of back, the dialog closes and the activity handles back as well, so
				// the user leaves the screen rather than only the dialog.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					dialog.dismiss();
					getActivity().onBackPressed();
				}
				// Both the press and the release of back are consumed, which stops the dialog's
				// own back handling from running too.
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		camDialog.show();
	}
}
