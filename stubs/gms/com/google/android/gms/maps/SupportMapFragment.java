/*
 * Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment (Google Play services cannot run
 * here). Own code written from this app's calls: a support-library Fragment whose getMap() gives the stand-in
 * GoogleMap, and whose view is a plain FrameLayout drawing each marker (its icon, or a dot, and its title)
 * around the camera target on a flat grid. A drag pans the camera; a tap on a marker shows its info window.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	/**
	 * Never null here, even before onCreateView; the real getMap() gives null until the fragment's
	 * view and Google Play services are ready.
	 */
	public GoogleMap getMap() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		map.view = new MapView(inflater.getContext(), map);
		return map.view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		map.view = null;
	}

	static class MapView extends FrameLayout {

		private final GoogleMap map;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final float density;
		private float downX, downY, lastX, lastY;

		MapView(Context context, GoogleMap map) {
			super(context);
			this.map = map;
			density = getResources().getDisplayMetrics().density;
			paint.setTextSize(12 * density);
			paint.setTextAlign(Paint.Align.CENTER);
			setBackgroundColor(Color.rgb(232, 228, 216));
			setWillNotDraw(false);
		}

		/** Screen pixels per degree at the camera's zoom (256 dp for the whole world at zoom 0). */
		private double scale() {
			return 256 * density * Math.pow(2, map.getCameraPosition().zoom) / 360;
		}

		private float x(LatLng p) {
			return (float) (getWidth() / 2 + (p.longitude - map.getCameraPosition().target.longitude) * scale());
		}

		/**
		 * Latitude maps linearly here; the real map uses Mercator, so points far from the equator
		 * land elsewhere.
		 */
		private float y(LatLng p) {
			return (float) (getHeight() / 2 - (p.latitude - map.getCameraPosition().target.latitude) * scale());
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			for (Marker marker : map.getMarkers()) {
				if (marker.getPosition() == null)
					continue;
				float x = x(marker.getPosition()), y = y(marker.getPosition());
				Drawable icon = marker.getIcon() == null ? null
						: getResources().getDrawable(marker.getIcon().getResourceId());
				float top = y;
				if (icon != null) {
					int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (24 * density);
					int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (24 * density);
					icon.setBounds((int) x - w / 2, (int) y - h, (int) x + w / 2, (int) y);
					icon.draw(canvas);
					top = y - h;
				} else {
					paint.setColor(Color.RED);
					canvas.drawCircle(x, y, 5 * density, paint);
					top = y - 5 * density;
				}
				if (marker.getTitle() != null) {
					paint.setColor(Color.BLACK);
					canvas.drawText(marker.getTitle(), x, top - 4 * density, paint);
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					downX = lastX = event.getX();
					downY = lastY = event.getY();
					return true;
				case MotionEvent.ACTION_MOVE:
					map.scrollBy((event.getY() - lastY) / scale(), (lastX - event.getX()) / scale());
					lastX = event.getX();
					lastY = event.getY();
					return true;
				case MotionEvent.ACTION_UP:
					int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
					if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop)
						tap(event.getX(), event.getY());
					return true;
				default:
					return super.onTouchEvent(event);
			}
		}

		/** Shows the info window of the marker nearest the tap (within 24 dp), or hides the one shown. */
		private void tap(float tx, float ty) {
			Marker nearest = null;
			double best = 24 * density;
			for (Marker marker : map.getMarkers()) {
				if (marker.getPosition() == null)
					continue;
				double d = Math.hypot(x(marker.getPosition()) - tx, y(marker.getPosition()) - ty);
				if (d <= best) {
					best = d;
					nearest = marker;
				}
			}
			removeAllViews();
			View window = nearest == null ? null : map.infoWindowFor(nearest);
			if (window != null)
				addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
						Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		}
	}
}
