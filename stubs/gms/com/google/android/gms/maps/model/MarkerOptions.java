/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions (Google Play services cannot run
 * here). Own code written from this app's calls: the title, snippet, position and icon of a marker to add.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

	private String title;
	private String snippet;
	private LatLng position;
	private BitmapDescriptor icon;

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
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

	public BitmapDescriptor getIcon() {
		return icon;
	}
}
