/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.Marker (Google Play services cannot run here).
 * Own code written from this app's calls: a marker the stand-in GoogleMap keeps, made from MarkerOptions.
 */
package com.google.android.gms.maps.model;

public final class Marker {

	private final String title;
	private final String snippet;
	private final LatLng position;
	private final BitmapDescriptor icon;

	public Marker(MarkerOptions options) {
		this.title = options.getTitle();
		this.snippet = options.getSnippet();
		this.position = options.getPosition();
		this.icon = options.getIcon();
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public LatLng getPosition() {
		return position;
	}

	/** The icon the marker is drawn with, null for a plain dot (read by the stand-in map view, and by tests). */
	public BitmapDescriptor getIcon() {
		return icon;
	}
}
