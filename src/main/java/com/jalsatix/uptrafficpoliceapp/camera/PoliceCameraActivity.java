/*
 * Lets the user take up to four photos, each saved with the current latitude, longitude and time
 * drawn onto it and logged in the database. A tap on the capture button calls takePicture;
 * mPicture writes the JPEG and calls getBitmap, which decodes it, resizes it and hands it to
 * MyTask. MyTask stamps the text on a background thread and stores the image through saveFile. On
 * the UI thread it then lowers count and either closes the screen or restarts the preview. isClick
 * blocks a new capture until that cycle ends, and timeStamp set by showOverView is the time drawn
 * on the photo.
 */
package com.jalsatix.uptrafficpoliceapp.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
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
import android.os.Environment;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.database.DataBaseManager;
import com.jalsatix.uptrafficpoliceapp.model.MediaTable;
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
public class PoliceCameraActivity extends Activity {
	Camera mCamera;
	CameraPreview mCameraPreview;
	/**
	 * Set only by showOverView, so the stamped time is when the preview was last refreshed, not
	 * the moment of capture.
	 */
	String timeStamp;
	TextView tv_datetime, tv_lat, tv_lng, tv_count;
	/**
	 * Shots left; lowered in onPostExecute, and the activity finishes when it reaches 0.
	 */
	int count = 4;
	DataBaseManager databaseManager;
	CommonClass commonClass;
	GPSTracker gps;
	ImageView captureButton;
	private OrientationEventListener mOrientationEventListener;
	private static final int ORIENTATION_PORTRAIT_NORMAL = 1;
	private static final int ORIENTATION_PORTRAIT_INVERTED = 2;
	private static final int ORIENTATION_LANDSCAPE_NORMAL = 3;
	private static final int ORIENTATION_LANDSCAPE_INVERTED = 4;
	/**
	 * -1 matches none of the four buckets, so the first sensor reading always counts as a change
	 * and calls changeRotation.
	 */
	private int mOrientation = -1;
	/**
	 * Degrees chosen by changeRotation for the current bucket: 90, 270, 0 or 180.
	 */
	int orientation = 0;
	LinearLayout linear_locshow;
	/**
	 * Cleared when a capture starts and set again in onPostExecute, so taps while a photo is being
	 * saved are ignored.
	 */
	boolean isClick = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_camera);
		// Stops the screen from turning with the device; the orientation listener rotates single
		// views instead.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		try {
			databaseManager = new DataBaseManager(this);
			databaseManager.createDatabase();
			commonClass = new CommonClass(this);
			// Create an instance of Camera
			gps = new GPSTracker(this);
			// Null if the camera cannot be opened; the click handler checks for that before
			// capturing.
			mCamera = getCameraInstance();
			mCameraPreview = new CameraPreview(this, mCamera);
			FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
			preview.addView(mCameraPreview);
			captureButton = (ImageView) findViewById(R.id.btn_captureimage);
			linear_locshow = (LinearLayout) findViewById(R.id.linear_locshow);
			tv_count = (TextView) findViewById(R.id.tv_count);
			tv_lat = (TextView) findViewById(R.id.tv_lat);
			tv_lng = (TextView) findViewById(R.id.tv_lng);
			tv_datetime = (TextView) findViewById(R.id.tv_datetime);
			tv_count.setText(getResources().getString(R.string.you_can_take) + " " + count + " " + getResources().getString(R.string.Pic));
			showOverView();
			captureButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isClick && mCamera != null) {
						isClick = false;
						mCamera.takePicture(null, null, mPicture);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			commonClass.showToast(getResources().getString(R.string.pls_try_again));
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mOrientationEventListener == null) {
			// Built once and reused across resumes; onPause disables it and onResume enables it
			// again.
			mOrientationEventListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
				@Override
				public void onOrientationChanged(int orientation) {
					int lastOrientation = mOrientation;
					// Readings fall into four 90° buckets. For example 300 gives landscape normal,
					// 180 gives portrait inverted and 100 gives landscape inverted.
					// ORIENTATION_UNKNOWN (-1) is below 45, so it counts as portrait normal.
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
					} else {
						if (mOrientation != ORIENTATION_LANDSCAPE_INVERTED) {
							mOrientation = ORIENTATION_LANDSCAPE_INVERTED;
						}
					}

					// Views are rotated only when the bucket changes, not on every sensor reading.
					if (lastOrientation != mOrientation) {
						changeRotation(mOrientation, lastOrientation);
					}
				} // orientation change
			};

		}

		if (mOrientationEventListener.canDetectOrientation()) {
			mOrientationEventListener.enable();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mOrientationEventListener.disable();
	}

	/**
	 * The preview always stays at 90°; only the capture button turns for all four cases, and the
	 * location panel turns only for the two portrait cases.
	 */
	private void changeRotation(int orientation, int lastOrientation) {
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
		default:
			break;
		}
	}

	/**
	 * Writes the raw JPEG bytes to a new media file, registers it with the gallery, then shows
	 * progress while getBitmap works on it; a null file aborts silently.
	 */
	Camera.PictureCallback mPicture = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			File pictureFile = CustomCameraControl.getOutputMediaFile();
			if (pictureFile == null) {
				return;
			}
			try {
				FileOutputStream fos = new FileOutputStream(pictureFile);
				fos.write(data);
				fos.close();
				CustomCameraControl.galleryAddPic(PoliceCameraActivity.this, pictureFile);
				// The progress shown here is dismissed in MyTask.onPostExecute.
				commonClass.showProgress(getResources().getString(R.string.saving_image));
				getBitmap(pictureFile.getAbsolutePath());
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}

		}
	};

	/**
	 * Camera.open() opens the first back-facing camera; a failure is logged and null is returned.
	 */
	private Camera getCameraInstance() {
		Camera c = null;
		try {
			c = Camera.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	private void getBitmap(String path) {
		try {
			Uri imageUri = Uri.fromFile(new File(path));
			// Decodes the full-size file before shrinking it to 1024×1024 for the overlay step.
			Bitmap bmp = BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri));
			Bitmap resize = getResizedBitmap(bmp, 1024, 1024);
			new MyTask().execute(resize);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	class MyTask extends AsyncTask<Bitmap, Void, String> {

		@Override
		protected String doInBackground(Bitmap... bitmap) {
			// Reads the GPS values and timeStamp at this moment, not at capture time.
			Bitmap bmp = drawTextToBitmap(PoliceCameraActivity.this, bitmap[0]);
			String path = RealPathUtil.getMediaPath(PoliceCameraActivity.this, CustomCameraControl.getImageUri(bmp, 0));
			// drawTextToBitmap drew on a copy, so the resized input can be recycled here.
			bitmap[0].recycle();
			// Records the stored path and coordinates in the database before returning it.
			saveFile(path);
			return path;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			File f = new File(result);
			CustomCameraControl.galleryAddPic(PoliceCameraActivity.this, f);
			commonClass.dissmissProgress();
			isClick = true;
			// Example: after the fourth saved photo, count goes from 1 to 0 and the activity
			// finishes.
			count--;
			if (count == 0) {
				finish();
			} else {
				// Needed because Camera.takePicture stops the preview.
				startPreview();
			}

		}
	}

	/**
	 * The bitmap is rotated 90° and then stretched to exactly newWidth × newHeight, ignoring
	 * aspect ratio. A 4000×3000 photo becomes 1024×1024. The scale factors use the pre-rotation
	 * width and height, so the scale is applied before the rotation.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		matrix.preScale(scaleWidth, scaleHeight);
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}

	/**
	 * Copies the bitmap into a mutable one, since a Canvas needs a mutable bitmap. A null config
	 * is replaced with ARGB_8888. Then the sender label, coordinates and timeStamp are drawn in
	 * red with a grey shadow.
	 */
	private Bitmap drawTextToBitmap(Context gContext, Bitmap bitmap) {

		String gText = getResources().getString(R.string.location_sender);
		Resources resources = gContext.getResources();
		Bitmap.Config bitmapConfig = bitmap.getConfig();
		if (bitmapConfig == null) {
			bitmapConfig = Bitmap.Config.ARGB_8888;
		}
		bitmap = bitmap.copy(bitmapConfig, true);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		paint.setTextSize(resources.getDimensionPixelSize(R.dimen.text_12sp));
		paint.setShadowLayer(1f, 0f, 1f, Color.GRAY);
		Rect bounds = new Rect();
		// Measures the label from character 30 onward; that height then offsets every drawn line.
		paint.getTextBounds(gText, 30, gText.length(), bounds);
		int y = (bitmap.getHeight() + bounds.height()) / 2;
		int height = bounds.height();
		// The four lines start at x = 30 and are spaced 50 px apart below the text height: 20, 70,
		// 120 and 170 plus height.
		canvas.drawText(gText, 30, 20 + height, paint);
		canvas.drawText(getResources().getString(R.string.latitude) + " : " + gps.getLatitude(), 30, 70 + height, paint);
		canvas.drawText(getResources().getString(R.string.longitude) + " : " + gps.getLongitude(), 30, 120 + height, paint);
		canvas.drawText(getResources().getString(R.string.date_time) + " : " + timeStamp, 30, 170 + height, paint);
		return bitmap;
	}

	/**
	 * Inserts a non-video media row with the path and current GPS values, then deletes the
	 * UPLatLongImages folder under external storage if it exists. Errors are only logged.
	 */
	public void saveFile(String filePath) {
		try {
			MediaTable mediatable = new MediaTable();
			mediatable.setFilePath(filePath);
			mediatable.setIsVideo(false);
			mediatable.setLatitude(gps.getLatitude());
			mediatable.setLongitude(gps.getLongitude());
			databaseManager.inserMediaTableRow(mediatable);
			File mStorageDirs = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"UPTrafficImages"+"/"+"UPLatLongImages"+"/");
			if (mStorageDirs.exists()) {
				CustomCameraControl.deleteDirectory(mStorageDirs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Updates the remaining-count text, restarts the preview and refreshes the overlay and
	 * timeStamp for the next shot.
	 */
	public void startPreview() {
		try {
			tv_count.setText(getResources().getString(R.string.you_can_take) + " " + count + " " + getResources().getString(R.string.more_pic));
			mCamera.startPreview();
			showOverView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes timeStamp and the on-screen labels. Without a location fix the labels show
	 * placeholder strings, but drawTextToBitmap still draws gps.getLatitude and getLongitude.
	 */
	public void showOverView() {
		// Pattern gives the date, a space, then 24-hour time with seconds.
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

}
