package com.jalsatix.uptrafficpoliceapp.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

import org.apache.commons.io.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An AnimationDrawable made of the frames of a GIF stream, each shown for its own delay. Each
 * frame is cut out of the GIF as a one-frame GIF, decoded with BitmapFactory and drawn over the
 * frames before it, as a GIF player does. It loops unless set one shot.
 */
public class GifAnimationDrawable extends AnimationDrawable {
	static final int DEFAULT_DELAY = 100;

	public GifAnimationDrawable(InputStream stream) throws IOException {
		// On success the stream is closed here rather than by the caller.
		byte[] gif = IOUtils.toByteArray(stream);
		stream.close();
		if (gif.length < 13 || gif[0] != 'G' || gif[1] != 'I' || gif[2] != 'F') {
			throw new IOException("Not a GIF image");
		}
		// Header and logical screen descriptor, then the global colour table if any.
		int pos = 13 + colorTableSize(gif[10]);
		// Logical screen width and height, little-endian at bytes 6 and 8. Every frame is composed
		// on this one bitmap.
		Bitmap screen = Bitmap.createBitmap(u16(gif, 6), u16(gif, 8), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		int control = -1;
		// 0x3B is the trailer. A file cut short before it runs past the array and throws
		// ArrayIndexOutOfBoundsException, not IOException.
		while (gif[pos] != 0x3B) {
			int start = pos;
			if (gif[pos] == 0x21) {
				// Extension: label, then data sub-blocks. 0xF9 is the frame's graphic control.
				pos = skipSubBlocks(gif, pos + 2);
				if (gif[start + 1] == (byte) 0xF9) {
					// Kept until the next image, which takes its delay, disposal and transparency
					// from it.
					control = start;
				}
			} else if (gif[pos] == 0x2C) {
				// Image: descriptor, local colour table, LZW code size, data sub-blocks.
				pos = skipSubBlocks(gif, pos + 10 + colorTableSize(gif[pos + 9]) + 1);
				int from = control >= 0 ? control : start;
				ByteArrayOutputStream frame = new ByteArrayOutputStream();
				// Header and global table, then the frame from its control block, then a trailer:
				// together they make a one-frame GIF.
				frame.write(gif, 0, 13 + colorTableSize(gif[10]));
				frame.write(gif, from, pos - from);
				frame.write(0x3B);
				Bitmap image = BitmapFactory.decodeByteArray(frame.toByteArray(), 0, frame.size());
				if (image == null) {
					throw new IOException("Bad GIF frame");
				}
				canvas.drawBitmap(image, 0, 0, null);
				// The delay is in hundredths of a second, so 5 gives 50 ms. A delay of 0, or no
				// control block, gives DEFAULT_DELAY.
				int delay = control >= 0 ? u16(gif, control + 4) * 10 : 0;
				// The frame is a copy because the canvas keeps changing for later frames.
				addFrame(new BitmapDrawable(screen.copy(Bitmap.Config.ARGB_8888, false)),
						delay > 0 ? delay : DEFAULT_DELAY);
				// Disposal 2: the frame's area goes back to background before the next frame.
				if (control >= 0 && ((gif[control + 3] >> 2) & 7) == 2) {
					canvas.save();
					// The image's left, top, width and height are at descriptor bytes 1, 3, 5 and
					// 7.
					canvas.clipRect(u16(gif, start + 1), u16(gif, start + 3),
							u16(gif, start + 1) + u16(gif, start + 5), u16(gif, start + 3) + u16(gif, start + 7));
					canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					canvas.restore();
				}
				// A control block applies to one image only.
				control = -1;
			} else {
				throw new IOException("Bad GIF block");
			}
		}
		if (getNumberOfFrames() == 0) {
			throw new IOException("GIF without frames");
		}
	}

	/**
	 * Made visible with restart (as an ImageView does on taking it, and as callers do after), it
	 * starts running: AnimationDrawable itself no longer starts there on newer platforms.
	 */
	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		boolean changed = super.setVisible(visible, restart);
		if (visible && restart) {
			start();
		}
		return changed;
	}

	private static int u16(byte[] data, int at) {
		return (data[at] & 0xFF) | (data[at + 1] & 0xFF) << 8;
	}

	private static int colorTableSize(byte packed) {
		// With bit 0x80 set, the table holds 2^(n+1) colours of 3 bytes each. n = 7 gives 3 << 8 =
		// 768 bytes.
		return (packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0;
	}

	private static int skipSubBlocks(byte[] data, int pos) {
		while (data[pos] != 0) {
			// Each sub-block is a length byte followed by that many bytes. A zero length ends the
			// chain, and the result points past it.
			pos += (data[pos] & 0xFF) + 1;
		}
		return pos + 1;
	}
}
