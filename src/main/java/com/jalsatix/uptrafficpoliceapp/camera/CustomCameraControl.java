package com.jalsatix.uptrafficpoliceapp.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;
import com.jalsatix.uptrafficpoliceapp.util.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Files of the app's cameras, all under UPTrafficImages on the external storage: the raw camera
 * photos in UPLatLongImages (dropped once stamped), the stamped photos in UPTrafficImages itself,
 * the videos in UPTrafficVideos and their thumbnails in UPThumbnailVideos.
 */
@SuppressLint("SimpleDateFormat")
public class CustomCameraControl {

	/** A new file for a raw camera photo, or null when the folder cannot be made. */
	public static File getOutputMediaFile() {
		// Null when the UPLatLongImages folder is missing and cannot be made.
		File mediaStorageDir = getStorageDir(Constants.UPLatLongImages);
		if (mediaStorageDir == null) {
			return null;
		}
		// The name is IMG_, 8 date digits, an underscore, 9 time digits down to milliseconds, then
		// .jpg.
		return new File(mediaStorageDir, "IMG_" + getTimeStamp() + ".jpg");
	}

	/**
	 * A new file for a recorded video. Its path is kept in DataHolder, where the report screens
	 * read it when the recorder returns.
	 */
	public static File getOutputVideoFile() {
		File mediaStorageDir = getStorageDir(Constants.UPTrafficVideos);
		if (mediaStorageDir == null) {
			return null;
		}
		File videoFile = new File(mediaStorageDir, "VID_" + getTimeStamp() + ".mp4");
		// The path is stored before anything is written to the file; each call replaces the last
		// path.
		DataHolder.getInstance().setVideoPath(videoFile.getAbsolutePath());
		return videoFile;
	}

	/**
	 * Saves the bitmap as a JPEG and returns its file Uri. kind is
	 * MediaStore.Images.Thumbnails.MINI_KIND for a video thumbnail, 0 for a stamped photo.
	 */
	public static Uri getImageUri(Bitmap bitmap, int kind) {
		File mediaStorageDir;
		String prefix;
		// Any other kind saves into the top UPTrafficImages folder with IMG_ names.
		if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
			mediaStorageDir = getStorageDir(Constants.UPThumbnailVideos);
			prefix = "THUMB_";
		} else {
			mediaStorageDir = getStorageDir(null);
			prefix = "IMG_";
		}
		// A null bitmap or missing folder returns null with nothing written.
		if (mediaStorageDir == null || bitmap == null) {
			return null;
		}
		File imageFile = new File(mediaStorageDir, prefix + getTimeStamp() + ".jpg");
		try {
			FileOutputStream fos = new FileOutputStream(imageFile);
			// Quality 90 of 100 is used for both thumbnails and stamped photos.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			// On a write error the caller gets null instead of a Uri.
			return null;
		}
		return Uri.fromFile(imageFile);
	}

	/** Asks the media scanner to add the file to the phone's gallery. */
	public static void galleryAddPic(Context context, File file) {
		// The broadcast returns before the scan runs, so the file may not be listed yet when this
		// returns.
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaScanIntent.setData(Uri.fromFile(file));
		context.sendBroadcast(mediaScanIntent);
	}

	/** Deletes the folder with everything in it. */
	public static boolean deleteDirectory(File path) {
		// listFiles gives null for a missing or unreadable folder; then only path itself is
		// deleted.
		File[] files = path.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					// Children go first because a folder cannot be deleted while it holds files.
					// Only the result for path itself is returned.
					deleteDirectory(file);
				} else {
					file.delete();
				}
			}
		}
		return path.delete();
	}

	private static File getStorageDir(String folder) {
		// Every folder lies under UPTrafficImages in the external storage root; a null folder
		// means that root folder itself.
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), Constants.UPTrafficImages);
		if (folder != null) {
			mediaStorageDir = new File(mediaStorageDir, folder);
		}
		// exists is checked first because mkdirs returns false for a folder already there.
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
			return null;
		}
		return mediaStorageDir;
	}

	private static String getTimeStamp() {
		// Milliseconds keep the names of photos taken within one second apart.
		return new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
	}
}
