/*
 * Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdateFactory (Google Play services cannot run
 * here). Own code written from this app's calls: a move of the camera to a point at a zoom level.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(new CameraPosition(latLng, zoom));
	}
}
