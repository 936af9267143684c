/*
 * Stand-in for Google Maps' com.google.android.gms.maps.UiSettings (Google Play services cannot run here).
 * Own code written from this app's calls: keeps the map's settings. The stand-in view draws no zoom controls
 * or compass; scroll gestures decide whether a drag pans its camera.
 */
package com.google.android.gms.maps;

public final class UiSettings {

	private boolean zoomControlsEnabled = true;
	private boolean compassEnabled = true;
	private boolean scrollGesturesEnabled = true;

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compassEnabled = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scrollGesturesEnabled = enabled;
	}

	public void setAllGesturesEnabled(boolean enabled) {
		// The real call also toggles zoom, tilt and rotate gestures.
		scrollGesturesEnabled = enabled;
	}

	public boolean isScrollGesturesEnabled() {
		return scrollGesturesEnabled;
	}
}
