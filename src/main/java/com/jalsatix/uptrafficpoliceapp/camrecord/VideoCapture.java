/*
 * Records one short video clip with the back camera and hands it back to the calling screen.
 * onResume opens the camera and passes it to the RecorderPreview built in initialize. The first
 * tap runs RecordMediaTask, which prepares and starts a MediaRecorder off the UI thread. A later
 * tap runs StopMedia, and the 5000 ms limit stops the clip through onInfo. Both endings release
 * the recorder and camera, add any created file to the gallery, and finish with result code 1. The
 * recording flag and the task, stopTask, mediaRecorder, mCamera and file fields are shared by the
 * click listener, both tasks and the lifecycle callbacks.
 */
package com.jalsatix.uptrafficpoliceapp.camrecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.camera.CustomCameraControl;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;

import java.io.File;
import java.io.IOException;

public class VideoCapture extends Activity implements MediaRecorder.OnInfoListener {
	private Camera mCamera;
	private RecorderPreview mPreview;
	private Context myContext;
	private LinearLayout cameraPreview;
	/**
	 * Set true on the UI thread just before RecordMediaTask starts, and cleared when a stop
	 * completes or onPause runs; the click listener uses it to tell a stop tap from a start tap.
	 */
	boolean recording = false;
	private MediaRecorder mediaRecorder;
	private ImageView capture;
	private TextView tv_recording;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture_video);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		myContext = this;
		initialize();
	}

	/**
	 * Returns the first camera index reporting CAMERA_FACING_BACK, or the starting value -1 when
	 * none does; e.g. cameras [front, back] give 1.
	 */
	private int findBackFacingCamera() {
		int cameraId = -1;
		// Search for the back facing camera
		// get the number of cameras
		int numberOfCameras = Camera.getNumberOfCameras();
		// for every camera check
		for (int i = 0; i < numberOfCameras; i++) {
			CameraInfo info = new CameraInfo();
			Camera.getCameraInfo(i, info);
			if (info.facing == CameraInfo.CAMERA_FACING_BACK) {
				cameraId = i;
				break;
			}
		}
		return cameraId;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!hasCamera(myContext)) {
			Toast toast = Toast.makeText(myContext,
					"Sorry, your phone does not have a camera!",
					Toast.LENGTH_LONG);
			toast.show();
			finish();
			return;
		}
		// The camera is opened when none is held (onPause releases it); the preview gets the same
		// object, so releasing it elsewhere without nulling it would leave the preview holding a
		// dead camera.
		if (mCamera == null) {
			mCamera = Camera.open(findBackFacingCamera());
			mCamera.setDisplayOrientation(90);
			mPreview.refreshCamera(mCamera);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Released for other apps; onResume opens the camera again, and a new tap records anew.
		releaseMediaRecorder();
		releaseCamera();
		recording = false;
	}

	/**
	 * Runs from onCreate before onResume has opened a camera, so the preview starts with a null
	 * mCamera and receives the real one through refreshCamera.
	 */
	public void initialize() {
		cameraPreview = (LinearLayout) findViewById(R.id.camera_preview);
		mPreview = new RecorderPreview(myContext, mCamera);
		cameraPreview.addView(mPreview);

		capture = (ImageView) findViewById(R.id.button_capture);
		tv_recording = (TextView) findViewById(R.id.tv_recording);

		capture.setOnClickListener(captrureListener);

	}

	private boolean hasCamera(Context context) {
		if (context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Besides freeing the recorder, this locks the camera again, reversing the unlock in
	 * prepareMediaRecorder. Once the field is null further calls do nothing, which matters because
	 * a failed prepare releases here and RecordMediaTask then releases again.
	 */
	private void releaseMediaRecorder() {
		if (mediaRecorder != null) {
			// clear recorder configuration
			mediaRecorder.reset();
			// release the recorder object
			mediaRecorder.release();
			mediaRecorder = null;
			// Lock camera for later use i.e taking it back from MediaRecorder
			mCamera.lock();
		}
	}

	/**
	 * MediaRecorder needs this order: unlock and setCamera first, then the sources, then profile,
	 * output file and limits, with prepare last. Returns whether prepare succeeded, releasing the
	 * recorder on failure.
	 */
	private boolean prepareMediaRecorder() {
		mediaRecorder = new MediaRecorder();
		mCamera.unlock();
		mediaRecorder.setCamera(mCamera);
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		mediaRecorder.setOrientationHint(90);
		mediaRecorder.setProfile(CamcorderProfile
				.get(CamcorderProfile.QUALITY_LOW));

		// The file field is replaced on every attempt; when no file comes back no output path is
		// set and recordingComplete skips the gallery step.
		file = CustomCameraControl.getOutputVideoFile();
		if (file != null) {
			mediaRecorder.setOutputFile(file.getAbsolutePath());
		}
		// At 5000 ms the recorder reports MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to onInfo,
		// which ends the clip without a second tap.
		mediaRecorder.setMaxDuration(5000);
		mediaRecorder.setOnInfoListener(this);
		try {
			mediaRecorder.prepare();
		} catch (IllegalStateException e) {
			releaseMediaRecorder();
			return false;
		} catch (IOException e) {
			releaseMediaRecorder();
			return false;
		}
		return true;
	}

	private void releaseCamera() {
		try {
			if (mCamera != null) {
				mCamera.release();
				mCamera = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any exception is printed, and because finish comes last the activity then stays open.
	 */
	public void recordingComplete() {
		try {
			tv_recording.setText("Stop");
			releaseCamera();
			if (file != null) {
				CustomCameraControl.galleryAddPic(VideoCapture.this, file);
			}
			Intent i = new Intent();
			setResult(1, i);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		try {
			if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
				if (recording) {
					mediaRecorder.stop();
					releaseMediaRecorder();
					recording = false;
					recordingComplete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onBackPressed() {
		if (recording == false) {
			DataHolder.getInstance().setVideoPath(null);
			releaseCamera();
			super.onBackPressed();
		}
	}

	/**
	 * A tap while recording, once the start task has finished, begins StopMedia unless an earlier
	 * StopMedia is still running. A tap with no start task, or a finished one, starts recording. A
	 * tap while the start task runs only shows a toast.
	 */
	View.OnClickListener captrureListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				if (recording && task != null
						&& task.getStatus() == Status.FINISHED) {
					if (stopTask != null
							&& stopTask.getStatus() != Status.FINISHED) {
						Toast.makeText(VideoCapture.this, "Please wait...",
								Toast.LENGTH_LONG).show();
					} else {
						stopTask = new StopMedia();
						stopTask.execute();
					}
				} else if (task == null
						|| task.getStatus() == Status.FINISHED) {
					recording = true;
					task = new RecordMediaTask();
					task.execute();
				} else {
					Toast.makeText(VideoCapture.this, "Video is Recording...",
							Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	File file;
	RecordMediaTask task;

	class RecordMediaTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				if (prepareMediaRecorder()) {
					mediaRecorder.start();
					// Keeps the task unfinished for 400 ms after start, so stop taps are accepted
					// only after that delay.
					Thread.sleep(400);
					return true;
				} else {
					releaseMediaRecorder();
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				releaseMediaRecorder();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (!result) {
				finish();
			} else {
				tv_recording.setVisibility(View.VISIBLE);
			}
		}
	}

	StopMedia stopTask;

	/**
	 * The result is reversed from RecordMediaTask: false means stop returned normally, true means
	 * it threw.
	 */
	class StopMedia extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				mediaRecorder.stop();
				Thread.sleep(400);
			} catch (Exception e) {
				e.printStackTrace();
				return true;
			}
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (!result) {
				recording = false;
				releaseMediaRecorder();
				recordingComplete();
				Toast.makeText(VideoCapture.this, "Video captured!",
						Toast.LENGTH_LONG).show();
			} else {
				finish();
				Toast.makeText(VideoCapture.this, "Failed to capture",
						Toast.LENGTH_LONG).show();
			}
		}
	}

}
