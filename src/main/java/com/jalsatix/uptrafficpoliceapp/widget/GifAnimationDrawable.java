package com.jalsatix.uptrafficpoliceapp.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * An AnimationDrawable made of the frames of a GIF stream, taken every FRAME_DURATION ms of the
 * GIF's play time. Like any AnimationDrawable it runs once made visible (setVisible(true, true)),
 * and loops unless set one shot.
 */
public class GifAnimationDrawable extends AnimationDrawable {
	static final int FRAME_DURATION = 100;

	public GifAnimationDrawable(InputStream stream) throws IOException {
		Movie movie = Movie.decodeStream(stream);
		stream.close();
		if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
			throw new IOException("Not a GIF image");
		}
		// A still GIF has no play time and gives one frame.
		int duration = Math.max(movie.duration(), 1);
		for (int time = 0; time < duration; time += FRAME_DURATION) {
			Bitmap frame = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
			movie.setTime(time);
			movie.draw(new Canvas(frame), 0, 0);
			addFrame(new BitmapDrawable(frame), Math.min(FRAME_DURATION, duration - time));
		}
	}
}
