/*
 * Keeps the image's placement in the ImageView matrix, with scale tracking the zoom relative to
 * the fitted size. fitImage resets both whenever the drawable or the view size changes. zoomTo
 * clamps its target to 1..MAX_SCALE and multiplies the current matrix about the gesture focus by
 * the ratio to the old scale. One-finger drags translate that matrix only while zoomed in, and
 * every touch event is fed to both detectors before the drag handling runs.
 */
package com.jalsatix.uptrafficpoliceapp.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its whole image fitted in the view, zooms it with a pinch (up to
 * MAX_SCALE times) or a double tap (twice, or back to fitted), and moves the zoomed image with a
 * drag.
 */
public class TouchImageView extends ImageView {
	static final float MAX_SCALE = 4f;
	/**
	 * A value of 1 means fitted. zoomTo depends on this matching the zoom already in the matrix,
	 * so every matrix change must update it too.
	 */
	float scale = 1f;
	float lastX, lastY;
	ScaleGestureDetector scaleDetector;
	GestureDetector gestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		// MATRIX makes the view use setImageMatrix placement instead of a built-in scale type.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// A double tap from any zoom above 1 returns to fitted; from fitted it zooms to
				// twice the fitted size around the tap.
				zoomTo(scale > 1f ? 1f : 2f, e.getX(), e.getY());
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/**
	 * Centres the whole image in the view, unzoomed.
	 */
	private void fitImage() {
		Drawable drawable = getDrawable();
		// scale is reset even when there is nothing to fit, so the next zoom starts from 1.
		scale = 1f;
		// Before layout the size is 0; onSizeChanged calls this again once the view has a size.
		if (drawable == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		setImageMatrix(matrix);
	}

	private void zoomTo(float newScale, float focusX, float focusY) {
		newScale = Math.max(1f, Math.min(newScale, MAX_SCALE));
		if (newScale == 1f) {
			fitImage();
			return;
		}
		Matrix matrix = new Matrix(getImageMatrix());
		// Ratio example: pinching from scale 2 towards 3 multiplies the matrix by 1.5 about the
		// focus, which leaves the image at 3 times the fitted size.
		matrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
		scale = newScale;
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Pans only a zoomed image, only with one finger and never during a pinch. lastX and
			// lastY still update so a later pan starts without a jump.
			if (scale > 1f && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
				Matrix matrix = new Matrix(getImageMatrix());
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				setImageMatrix(matrix);
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The drag goes on from the finger that stays.
			int index = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(index);
			lastY = event.getY(index);
			break;
		}
		// Consumes every event, including ACTION_DOWN, so the rest of the gesture keeps arriving
		// at this view.
		return true;
	}
}
