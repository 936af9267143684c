package com.jalsatix.uptrafficpoliceapp.camrecord;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The recorder's live picture. The activity may create it before the camera is open and hands
 * the camera over later with refreshCamera.
 */
public class RecorderPreview extends SurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder mHolder;
	private Camera mCamera;

	public RecorderPreview(Context context, Camera camera) {
		super(context);
		mCamera = camera;
		mHolder = getHolder();
		mHolder.addCallback(this);
	}

	/** Restarts the preview on the given camera, once the surface exists. */
	public void refreshCamera(Camera camera) {
		// The old camera's preview stops first, even when the same camera is handed in again.
		if (mCamera != null) {
			try {
				mCamera.stopPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		mCamera = camera;
		// Without a valid surface the camera is only stored; surfaceCreated starts it later.
		if (mHolder.getSurface() == null || !mHolder.getSurface().isValid() || mCamera == null) {
			return;
		}
		try {
			mCamera.setPreviewDisplay(mHolder);
			mCamera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Starts a camera that was handed over before the surface existed.
		refreshCamera(mCamera);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// A size or format change restarts the preview on the changed surface.
		refreshCamera(mCamera);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the preview stops; the camera is left open for the activity.
		if (mCamera != null) {
			try {
				mCamera.stopPreview();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
