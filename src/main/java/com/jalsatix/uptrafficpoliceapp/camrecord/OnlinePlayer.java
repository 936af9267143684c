/*
 * Plays one video from the address held in DataHolder. onCreate lays out the VideoView and anchors
 * a MediaController to it for play, pause and seek, then sets the URI and starts playback. The
 * address is read only once, here, so it must be set before this activity opens.
 */
package com.jalsatix.uptrafficpoliceapp.camrecord;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.jalsatix.uptrafficpoliceapp.R;
import com.jalsatix.uptrafficpoliceapp.holder.DataHolder;

/**
 * Streams the video whose address DataHolder holds (set by the screen that opens this one).
 */
public class OnlinePlayer extends Activity {
	VideoView video_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_player);
		video_view = (VideoView) findViewById(R.id.video_view);
		MediaController mediaController = new MediaController(this);
		// The controller bar is positioned relative to the video view it controls.
		mediaController.setAnchorView(video_view);
		video_view.setMediaController(mediaController);
		video_view.setVideoURI(Uri.parse(DataHolder.getInstance().getVideoURL()));
		video_view.requestFocus();
		// start is called right after the URI is set; VideoView begins playing once the stream has
		// been prepared.
		video_view.start();
	}
}
