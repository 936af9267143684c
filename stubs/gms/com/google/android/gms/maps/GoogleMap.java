/*
 * Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (Google Play services cannot run here).
 * Own code written from this app's calls: the map keeps its markers, camera, settings and info-window adapter,
 * and redraws the plain view of the stand-in SupportMapFragment when they change. Camera moves are applied at
 * once (no animation); getMarkers() lets tests read what is on the map.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private final UiSettings uiSettings = new UiSettings();
	private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f);
	private boolean trafficEnabled;
	private InfoWindowAdapter infoWindowAdapter;
	SupportMapFragment.MapView view;

	public void clear() {
		markers.clear();
		if (view != null)
			view.removeAllViews();
		changed();
	}

	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	/**
	 * onFinish runs before this returns and onCancel never does; the real map calls back when its
	 * animation ends or is cancelled.
	 */
	public void animateCamera(CameraUpdate update, CancelableCallback callback) {
		cameraPosition = update.position;
		changed();
		if (callback != null)
			callback.onFinish();
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		changed();
		return marker;
	}

	/** The markers now on the map, in the order they were added. */
	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(new ArrayList<Marker>(markers));
	}

	/** Moves the camera by a drag of the plain view, when scroll gestures are on. */
	void scrollBy(double dLat, double dLng) {
		if (!uiSettings.isScrollGesturesEnabled())
			return;
		LatLng target = cameraPosition.target;
		cameraPosition = new CameraPosition(new LatLng(target.latitude + dLat, target.longitude + dLng),
				cameraPosition.zoom);
		changed();
	}

	/** The window shown for a tapped marker: the adapter's window, or its contents, or the title. */
	View infoWindowFor(Marker marker) {
		View window = null;
		if (infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null) {
				window = infoWindowAdapter.getInfoContents(marker);
				if (window != null)
					window.setBackgroundColor(0xFFFFFFFF);
			}
		}
		// The default window here shows only the title; the real one adds the snippet.
		if (window == null && marker.getTitle() != null) {
			TextView title = new TextView(view.getContext());
			title.setText(marker.getTitle());
			title.setBackgroundColor(0xFFFFFFFF);
			window = title;
		}
		return window;
	}

	private void changed() {
		if (view != null)
			view.invalidate();
	}
}
