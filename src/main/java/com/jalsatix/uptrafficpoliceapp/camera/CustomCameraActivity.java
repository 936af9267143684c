/*
 * Runs a full-screen camera capture that stamps the photo with location and time and hands the
 * saved file's path back to the calling activity. While the screen is open, a self-rescheduling
 * Runnable polls GPSTracker every 600 ms and refreshes the latitude, longitude and timestamp
 * overlay. A tap on the capture button takes a JPEG, which is written to a file and added to the
 * gallery. The JPEG is then decoded, rotated and scaled to 1024x1024, and the same location lines
 * are drawn onto it on a background AsyncTask. The stamped image's path is returned with result
 * code 2 under the "PATH" extra. The isClick flag, the last timeStamp and the shared gps instance
 * tie the capture path to the live overlay.
 */
package com.jalsatix.uptrafficpoliceapp.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.util.CommonClass;
import com.jalsatix.uptrafficpoliceapp.util.GPSTracker;
import com.jalsatix.uptrafficpoliceapp.util.RealPathUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public class CustomCameraActivity extends Activity implements View.OnClickListener{

	ImageView captureButton;
	Camera mCamera;
	CommonClass commonClass;

	TextView tv_lat, tv_lng, tv_datetime, tv_count;
	GPSTracker gps;
	Handler handler;
	LinearLayout linear_locshow;

	private OrientationEventListener mOrientationEventListener;

	private static final int ORIENTATION_PORTRAIT_NORMAL = 1;
	private static final int ORIENTATION_PORTRAIT_INVERTED = 2;
	private static final int ORIENTATION_LANDSCAPE_NORMAL = 3;
	private static final int ORIENTATION_LANDSCAPE_INVERTED = 4;
	/**
	 * Starts at -1, which matches no bucket, so the first sensor reading always counts as a change
	 * and calls changeRotation.
	 */
	private int mOrientation = -1;
	/**
	 * Degree value that changeRotation picks for the current bucket: 90, 270, 0 or 180.
	 */
	int orientation = 0;
	/**
	 * Set by each showOverView call and read later by drawTextToBitmap, so the stamped time is the
	 * last overlay refresh, not the moment of capture.
	 */
	String timeStamp;
	/**
	 * Capture gate: onClick clears it, and only MyTask.onPostExecute sets it back, so one picture
	 * is processed at a time.
	 */
	boolean isClick = true;
	
	CameraPreview mCameraPreview;
	FrameLayout preview;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_camera);
		// Screen layout stays fixed, so rotation is shown by turning individual views in
		// changeRotation rather than by re-laying out the activity.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

		try {
			commonClass = new CommonClass(this);
			
			// Container that will hold the camera preview
			preview = (FrameLayout) findViewById(R.id.camera_preview);
			
			captureButton = (ImageView) findViewById(R.id.btn_captureimage);
			
			linear_locshow = (LinearLayout) findViewById(R.id.linear_locshow);
			tv_count = (TextView) findViewById(R.id.tv_count);
			tv_lat = (TextView) findViewById(R.id.tv_lat);
			tv_lng = (TextView) findViewById(R.id.tv_lng);
			tv_datetime = (TextView) findViewById(R.id.tv_datetime);
			tv_count.setText(getResources().getString(R.string.location_sender));
			
			// Add a listener to the Capture button
			captureButton.setOnClickListener(this);
			handler = new Handler();
			
			gps = new GPSTracker(this);

			// Starts the 600 ms polling loop; it keeps running until onBackPressed or
			// setResultIntent removes it.
			handler.post(r);
		} catch (Exception e) {
			e.printStackTrace();
			commonClass.showToast(getResources().getString(R.string.pls_try_again));
			finish();
		}

		// Fills the overlay at once, so the text shows a fallback value before any location fix
		// exists.
		showOverView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			if (mCameraPreview != null) {
				// Detaches and removes the previous preview before a new Camera and preview are
				// created on resume.
				mCameraPreview.getHolder().removeCallback(mCameraPreview);
				preview.removeView(mCameraPreview);
			}
			// Create an instance of Camera
			mCamera = getCameraInstance();

			// Create our Preview view and set it as the content of our
			// activity.
			mCameraPreview = new CameraPreview(this, mCamera);
			preview.addView(mCameraPreview);
			
			
			// Built once and then only re-enabled on later resumes.
			if (mOrientationEventListener == null) {
				mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {

					@Override
					public void onOrientationChanged(int orientation) {
						// determine our orientation based on sensor response
						int lastOrientation = mOrientation;

						// Sensor degrees fall into four 90-degree buckets centred on 0, 270, 180
						// and 90. For example, 300 lies in 225–315 and selects LANDSCAPE_NORMAL.
						if (orientation >= 315 || orientation < 45) {
							if (mOrientation != ORIENTATION_PORTRAIT_NORMAL) {
								mOrientation = ORIENTATION_PORTRAIT_NORMAL;
							}
						} else if (orientation < 315 && orientation >= 225) {
							if (mOrientation != ORIENTATION_LANDSCAPE_NORMAL) {
								mOrientation = ORIENTATION_LANDSCAPE_NORMAL;
							}
						} else if (orientation < 225 && orientation >= 135) {
							if (mOrientation != ORIENTATION_PORTRAIT_INVERTED) {
								mOrientation = ORIENTATION_PORTRAIT_INVERTED;
							}
						} else { // orientation <135 && orientation >= 45
							if (mOrientation != ORIENTATION_LANDSCAPE_INVERTED) {
								mOrientation = ORIENTATION_LANDSCAPE_INVERTED;
							}
						}

						// Views are rotated only when the bucket actually changes, not on every
						// sensor tick.
						if (lastOrientation != mOrientation) {
							changeRotation(mOrientation, lastOrientation);
						}
					}
				};
			}
			if (mOrientationEventListener.canDetectOrientation()) {
				mOrientationEventListener.enable();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops sensor callbacks while the activity is not visible; onResume enables them again.
		mOrientationEventListener.disable();
		// released for other apps; onResume opens it again
		if (mCamera != null) {
			mCamera.release();
			mCamera = null;
		}
	}

	private void changeRotation(int orientation, int lastOrientation) {

		// The preview stays at 90 degrees in every bucket; only the capture button and overlay are
		// turned.
		if (mCamera != null)
			mCamera.setDisplayOrientation(90);

		switch (orientation) {
			case ORIENTATION_PORTRAIT_NORMAL:
				this.orientation = 90;
				captureButton.setRotation(0);
				linear_locshow.setRotation(0);
				break;
			case ORIENTATION_PORTRAIT_INVERTED:
				this.orientation = 270;
				captureButton.setRotation(180);
				linear_locshow.setRotation(180);
				break;
			case ORIENTATION_LANDSCAPE_NORMAL:
				this.orientation = 0;
				captureButton.setRotation(90);
				break;
			case ORIENTATION_LANDSCAPE_INVERTED:
				this.orientation = 180;
				captureButton.setRotation(270);
				break;
		}
	}

	/** A safe way to get an instance of the Camera object. */
	private Camera getCameraInstance() {
		Camera c = null;
		try {
			// Camera.open() opens the first back-facing camera and throws if another client holds
			// it.
			c = Camera.open(); // attempt to get a Camera instance
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c; // returns null if camera is unavailable
	}

	Runnable r = new Runnable() {
		public void run() {
			
			if (gps != null) {
				if (gps.canGetLocation()) {
					gps.getLocation();
					showOverView();
				} 
			}
			// Reschedules itself whether or not a location was available, so the loop lasts until
			// its callbacks are removed.
			handler.postDelayed(r, 600);
		}
	};

	/** PictureCallback used to save the Jpeg data and start the overlay processing */
	Camera.PictureCallback mPicture = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			// A null file ends the callback without saving anything.
			File pictureFile = CustomCameraControl.getOutputMediaFile();
			if (pictureFile == null) {
				return;
			}
			try {
				FileOutputStream fos = new FileOutputStream(pictureFile);
				fos.write(data);
				fos.close();
				CustomCameraControl.galleryAddPic(CustomCameraActivity.this, pictureFile);
				// The progress dialog stays up until MyTask.onPostExecute dismisses it.
				commonClass.showProgress(getResources().getString(R.string.saving_image));
				getBitmap(pictureFile.getAbsolutePath());
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
	};
	
	
	
	private void getBitmap(final String mediaPath) {
		try {
			
			Uri uri = Uri.fromFile(new File(mediaPath));
			Bitmap bmp = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
			// The full-resolution decode is passed through getResizedBitmap, and only the
			// 1024x1024 result goes to the background task.
			Bitmap resizedBitmap = getResizedBitmap(bmp, 1024, 1024);
			new MyTask().execute(resizedBitmap);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Scales each axis independently to the target size, so aspect ratio is not kept. Example: a
	 * 4000x3000 frame gives scaleWidth 1024/4000 = 0.256 and scaleHeight 1024/3000 ≈ 0.341,
	 * yielding 1024x1024, which is then rotated 90 degrees.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP

		matrix.postRotate(90);

		// the scale factors are those of the unrotated bitmap, so they apply before the rotation
		matrix.preScale(scaleWidth, scaleHeight);

		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}
	
	class MyTask extends AsyncTask<Bitmap, Void, String>{

		@Override
		protected String doInBackground(Bitmap... params) {
			// drawTextToBitmap returns a mutable copy, so the input bitmap can be recycled once
			// the copy is stamped.
			Bitmap bmp = drawTextToBitmap(CustomCameraActivity.this, params[0]);
			// The stamped bitmap goes through CustomCameraControl.getImageUri, and the returned
			// Uri is resolved to a file path by RealPathUtil.getMediaPath.
			String mediaPath = RealPathUtil.getMediaPath(CustomCameraActivity.this, CustomCameraControl.getImageUri(bmp, 0));
			params[0].recycle();
			return mediaPath;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Runs on the main thread, so the gallery update, progress dismissal and finish happen
			// after background drawing completes.
			File f = new File(result);
			CustomCameraControl.galleryAddPic(CustomCameraActivity.this, f);
			commonClass.dissmissProgress();
			// Re-arms capture just before setResultIntent finishes the activity.
			isClick = true;
			setResultIntent(f.getAbsolutePath());
		}
	}
	
	@SuppressWarnings("deprecation")
	private Bitmap drawTextToBitmap(Context gContext, Bitmap bitmap) {

		String gText = getResources().getString(R.string.location_sender);
		Bitmap.Config bitmapConfig = bitmap.getConfig();

		// set default bitmap config if none
		if (bitmapConfig == null) {
			bitmapConfig = Bitmap.Config.ARGB_8888;
		}
		// resource bitmaps are imutable,
		// so we need to convert it to mutable one
		bitmap = bitmap.copy(bitmapConfig, true);
		Canvas canvas = new Canvas(bitmap);
		// new antialised Paint
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// text color
		paint.setColor(Color.RED);
		// text size in pixels
		paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_12sp));
		// text shadow
		paint.setShadowLayer(1f, 0f, 1f, Color.GRAY);

		// draw text lines at the top-left of the Canvas
		Rect bounds = new Rect();
		// Only the measured height is used; it sets the baseline of the first text line.
		paint.getTextBounds(gText, 30, gText.length(), bounds);
		int y = (bitmap.getHeight() + bounds.height()) / 2;
		int height = bounds.height();

		// Lines are drawn at x = 30, with baselines 50 px apart: height+20, +70, +120 and +170.
		canvas.drawText(gText, 30, height + 20, paint);
		// Latitude and longitude are read from gps when drawing, while the time comes from the
		// last stored timeStamp.
		canvas.drawText(getResources().getString(R.string.latitude) + " : " + gps.getLatitude(), 30, height + 70, paint);
		canvas.drawText(getResources().getString(R.string.longitude) + " : " + gps.getLongitude(), 30, height + 120, paint);
		canvas.drawText(getResources().getString(R.string.date_time) + " : " + timeStamp, 30, height + 170, paint);

		return bitmap;
	}

	public void showOverView() {
		// Formats as date, a space, then 24-hour time with seconds, using the device's default
		// time zone.
		timeStamp = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss").format(Calendar.getInstance().getTime());
		if (gps.canGetLocation()) {

			tv_lat.setText(getResources().getString(R.string.latitude) + " : " + gps.getLatitude());
			tv_lng.setText(getResources().getString(R.string.longitude) + " : " + gps.getLongitude());
			tv_datetime.setText(getResources().getString(R.string.date_time) + " : " + timeStamp);
		} else {
			tv_lat.setText(getResources().getString(R.string.latitude) + " : " + getResources().getString(R.string.no_value_latitude));
			tv_lng.setText(getResources().getString(R.string.longitude) + " : " + getResources().getString(R.string.no_value_longitude));
			tv_datetime.setText(getResources().getString(R.string.date_time) + " : " + timeStamp);
		}

	}
	
	@Override
	public void onBackPressed() {
		// Stops the polling loop so it does not keep reposting after the activity is closed.
		if (handler != null && r != null) {
			handler.removeCallbacks(r);
		}
		super.onBackPressed();
	}
	
	public void setResultIntent(String filePath) {
		if (handler != null && r != null) {
			handler.removeCallbacks(r);
		}
		Intent intent = new Intent();
		intent.putExtra("PATH", filePath);
		// Callers read the saved image path from the "PATH" extra when the result code is 2.
		setResult(2, intent);
		finish();
	}
	
	@Override
    public void onClick(View v) {
		
		// Ignores taps while a capture is being processed or when no camera is open.
		if(isClick && mCamera != null){
			isClick = false;
			mCamera.takePicture(null, null, mPicture);
		}
    }
}
