/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.CameraPosition (Google Play services cannot run
 * here). Own code written from this app's calls: the point the map's camera looks at and its zoom level.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

	public final LatLng target;
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
