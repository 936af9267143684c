/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor (Google Play services cannot run
 * here). Own code written from this app's calls: names the drawable resource a marker is drawn with.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	/** The drawable resource of the icon (read by the stand-in map view, and by tests). */
	public int getResourceId() {
		return resourceId;
	}
}
