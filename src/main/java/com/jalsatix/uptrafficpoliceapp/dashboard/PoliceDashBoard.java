/*
 * Builds the traffic police dashboard grid and starts what each tile asks for, including recording
 * a video and saving it as a media row. onCreateView sets up the GPS, database and progress/toast
 * helpers, fills ten tiles through setUpMenu, and maps each tapped position to a screen, an
 * installed app, or a dash code stored in DataHolder for CitizenController. The video tile starts
 * VideoCapture for a result. onActivityResult then reads the recorded path from DataHolder, tags
 * it with the current GPS fix and hands it to CreateThumbTask, which makes and saves a thumbnail
 * off the main thread before inserting the row into the database.
 */
package com.jalsatix.uptrafficpoliceapp.dashboard;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.adapter.DashboardAdapter;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraControl;
import com.jalsatix.uptrafficpoliceapp.camera.PoliceCameraActivity;
import com.jalsatix.uptrafficpoliceapp.camrecord.VideoCapture;
import com.jalsatix.uptrafficpoliceapp.citizen.CitizenController;
import com.jalsatix.uptrafficpoliceapp.citizenmodel.DashBoardModel;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.model.MediaTable;
import com.jalsatix.uptrafficpoliceapp.police.PhotoChallan;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.FontFamily;
import com.jalsatix.uptrafficpoliceapp.util.GPSTracker;
import com.jalsatix.uptrafficpoliceapp.util.RealPathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PoliceDashBoard extends Fragment {
	GridView gridView;
	List<DashBoardModel> dashList;
	TextView tv_traffic, tv_police;
	FontFamily fontFamily;
	/**
	 * Created with the view and read in onActivityResult to stamp the recorded video's location.
	 */
	GPSTracker gps;
	DataBaseManager dbManager;
	CommonClass commonClass;
	/**
	 * Request code passed when starting VideoCapture and matched in onActivityResult to recognise
	 * its result.
	 */
	int VIDEO_CODE = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.grid_dashboard, container, false);
		commonClass = new CommonClass(getActivity());
		gps = new GPSTracker(getActivity());
		fontFamily = new FontFamily(getActivity());
		dbManager = new DataBaseManager(getActivity());
		// The database is created here, before CreateThumbTask can insert any media row into it.
		dbManager.createDatabase();
		dashList = new ArrayList<DashBoardModel>();

		gridView = (GridView) view.findViewById(R.id.gridView);
		tv_traffic = (TextView) view.findViewById(R.id.tv_traffic);
		tv_traffic.setTypeface(fontFamily.getBold());
		tv_police = (TextView) view.findViewById(R.id.tv_police);
		tv_police.setTypeface(fontFamily.getBold());
		tv_traffic.setText(getResources().getString(R.string.traffic));
		tv_police.setText(getResources().getString(R.string.police));
		setUpMenu();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow setUpMenu order. Positions 0 to 3 open their own screen or app,
				// while 4 to 9 go through CitizenController with a code that is not always the
				// position: 4→4, 5→5, 6 (DL check)→27, 7→6, 8→7, 9→8. Any other position does
				// nothing.
				if (position == 0) {
					CommonClass.goToNextScreen(getActivity(),
							PoliceCameraActivity.class, false);
				} else if (position == 1) {
					openCameraRecorder(VIDEO_CODE);
				} else if(position == 2) {
					CommonClass.goToNextScreen(getActivity(),
							PhotoChallan.class, false);
				} else if(position == 3) {
					// Launches a separately installed app by package name rather than a screen of
					// this app.
					goToMarket("info.dnxlogic.echallan");
				} else if(position == 4) {
					DataHolder.getInstance().setDashPosition(4);
					CommonClass.goToNextScreen(getActivity(), CitizenController.class,
							false);
				} else if(position == 5) {
					DataHolder.getInstance().setDashPosition(5);
					CommonClass.goToNextScreen(getActivity(), CitizenController.class,
							false);
				} else if(position == 6) {
					DataHolder.getInstance().setDashPosition(27);
					CommonClass.goToNextScreen(getActivity(), CitizenController.class,
							false);
				}  else if(position == 7) {
					DataHolder.getInstance().setDashPosition(6);
					CommonClass.goToNextScreen(getActivity(), CitizenController.class,
							false);
				} else if(position == 8) {
					DataHolder.getInstance().setDashPosition(7);
					CommonClass.goToNextScreen(getActivity(), CitizenController.class,
							false);
				} else if(position == 9) {
					DataHolder.getInstance().setDashPosition(8);
					CommonClass.goToNextScreen(getActivity(), CitizenController.class,
							false);
				} 
			}
		});
		return view;
	}

	/**
	 * Ten tiles, indices 0 to 9, in the exact order the click listener's position checks expect;
	 * reordering here requires changing those checks.
	 */
	private void setUpMenu() {
		dashList.clear();
		Resources res = getResources();
		addMenuItem(R.drawable.dash_camera, res.getString(R.string.camera));
		addMenuItem(R.drawable.dash_recording, res.getString(R.string.video_recorder));
		addMenuItem(R.drawable.photo_challan, res.getString(R.string.photo_challan));
		addMenuItem(R.drawable.dash_echallan, res.getString(R.string.E_Challan));
		addMenuItem(R.drawable.create_alert, res.getString(R.string.create_alert));
		addMenuItem(R.drawable.stop_n_check, res.getString(R.string.Stop_n_Check));
		addMenuItem(R.drawable.e_challan, res.getString(R.string.Stop_dl_Check));
		addMenuItem(R.drawable.be_a_cop, res.getString(R.string.pit_location));
		addMenuItem(R.drawable.mychallan, res.getString(R.string.emergency_hub));
		addMenuItem(R.drawable.live_traffic, res.getString(R.string.issue_hub));
		gridView.setAdapter(new DashboardAdapter(getActivity(), dashList));
	}

	private void addMenuItem(int icon, String title) {
		DashBoardModel menuItem = new DashBoardModel(icon, title);
		dashList.add(menuItem);
	}

	/**
	 * Uses the fragment's own startActivityForResult, so the result comes back to this fragment's
	 * onActivityResult with the same code.
	 */
	public void openCameraRecorder(int code) {
		Intent trafficPage = new Intent(getActivity(), VideoCapture.class);
		startActivityForResult(trafficPage, code);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Any result with this request code is handled, whatever resultCode is. The file path
			// is read from DataHolder, not from the returned Intent, so VideoCapture must have
			// stored it there; a null path means no thumbnail task and no row.
			if (requestCode == VIDEO_CODE) {
				MediaTable row = new MediaTable();
				row.setFilePath(DataHolder.getInstance().getVideoPath());
				row.setIsVideo(true);
				// The GPS fix is read when the recorder returns, not when recording started.
				row.setLatitude(gps.getLatitude());
				row.setLongitude(gps.getLongitude());
				if (row.getFilePath() != null) {
					new CreateThumbTask(row).execute();
				}
			} 
		} catch (Exception e) {
			// Any exception here is printed and dropped, so no thumbnail or database row is
			// created for that recording.
			e.printStackTrace();
		}
	}

	/**
	 * Does the thumbnail file work off the UI thread for one MediaTable row. The row gets its
	 * thumbnail path and is inserted only in onPostExecute, back on the UI thread, once the file
	 * work is done.
	 */
	class CreateThumbTask extends AsyncTask<Void, Void, String> {
		MediaTable row;

		public CreateThumbTask(MediaTable row) {
			this.row = row;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog is shown on the UI thread before the background work starts and
			// is dismissed in onPostExecute.
			commonClass.showProgress(getResources().getString(
					R.string.saving_video));
		}

		@Override
		protected String doInBackground(Void... path) {
			// The thumbnail is asked in the MINI_KIND size, the same constant passed to getImageUri.
			Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(
					row.getFilePath(),
					MediaStore.Images.Thumbnails.MINI_KIND);
			// Saves the bitmap through getImageUri and resolves the returned URI to a file path,
			// which is then registered with the gallery and returned to onPostExecute.
			String thumbnail = RealPathUtil.getMediaPath(getActivity(),
					CustomCameraControl.getImageUri(bitmap,
							MediaStore.Images.Thumbnails.MINI_KIND));
			File f = new File(thumbnail);
			CustomCameraControl.galleryAddPic(getActivity(), f);
			return thumbnail;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The row gets the thumbnail path produced by doInBackground before it is inserted.
			row.setThumbnail(result);
			dbManager.inserMediaTableRow(row);
			commonClass.dissmissProgress();
		}
	}
	/**
	 * Opens the installed app with the given package name. If the package manager has no launch
	 * intent for it, or launching throws, the no-e-challan toast is shown instead.
	 */
	public void goToMarket(String packageName){
		try{
			Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
			if (LaunchIntent != null) {
				// Starting from a fragment with this flag opens the other app in its own task
				// rather than on top of this app's back stack.
				LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(LaunchIntent);
			}else{
				commonClass.showToast(getResources().getString(R.string.no_e_challan));
			}
		}catch(Exception exception){
		   commonClass.showToast(getResources().getString(R.string.no_e_challan));
		}
	} 
}
