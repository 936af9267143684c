/*
 * Shows one image in a zoomable view. The PATH extra chooses the source: SERVER loads the URI
 * extra with Picasso straight into the view. Any other value treats URI as a local file path and
 * loads it through target, which sets the bitmap when it arrives.
 */
package com.jalsatix.uptrafficpoliceapp.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.widget.TouchImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

public class ZoomImageActivity extends Activity {
	TouchImageView iv_scaleimage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zoom_activity);
		iv_scaleimage = (TouchImageView) findViewById(R.id.iv_scaleimage);
		Intent URIPath = getIntent();
		String location = URIPath.getStringExtra("PATH");
		String URI = URIPath.getStringExtra("URI");
		if (location.equals("SERVER")) {
			Picasso.with(this).load(URI).into(iv_scaleimage);
		} else {
			getBitmap(URI);
		}
	}

	private void getBitmap(String path) {
		Uri imageUri = Uri.fromFile(new File(path));
		Picasso.with(this).load(imageUri).into(target);
	}

	/**
	 * Kept in a field because Picasso holds only a weak reference to a Target. A failed load
	 * leaves the view empty, since onBitmapFailed does nothing.
	 */
	private Target target = new Target() {
		@Override
		public void onPrepareLoad(Drawable drawable) {
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			iv_scaleimage.setImageBitmap(bitmap);
		}

		@Override
		public void onBitmapFailed(Drawable drawable) {
		}
	};

}
