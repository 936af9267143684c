package com.jalsatix.uptrafficpoliceapp.util;

import android.location.Address;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reverse geocoding through the geocoder service at TrafficURL.LOCATION_URL. Blocks, so it is
 * called off the main thread.
 */
public class MyGeoCoder {

	/**
	 * One Address per result: the formatted address as its line, the locality, the district
	 * (administrative_area_level_2) as sub-admin area and the state as admin area. An empty list
	 * when the service finds nothing.
	 */
	public static List<Address> getFromLocation(double lat, double lng) throws IOException, JSONException {
		List<Address> addresses = new ArrayList<Address>();
		// The coordinates are appended as "lat,lng". For example, 12.5 and 77.25 give
		// "12.5,77.25".
		HttpURLConnection connection = (HttpURLConnection) new URL(TrafficURL.LOCATION_URL + lat + "," + lng).openConnection();
		String response;
		try {
			// An HTTP error status throws IOException here, so callers get an exception rather
			// than an empty list.
			InputStream in = connection.getInputStream();
			response = IOUtils.toString(in, "UTF-8");
			in.close();
		} finally {
			connection.disconnect();
		}
		JSONObject json = new JSONObject(response);
		// Any status but OK, including a missing one, gives an empty list, not an error.
		if (!"OK".equalsIgnoreCase(json.optString("status"))) {
			return addresses;
		}
		JSONArray results = json.getJSONArray("results");
		for (int i = 0; i < results.length(); i++) {
			JSONObject result = results.getJSONObject(i);
			Address address = new Address(Locale.getDefault());
			address.setLatitude(lat);
			address.setLongitude(lng);
			address.setAddressLine(0, result.optString("formatted_address"));
			JSONArray components = result.getJSONArray("address_components");
			for (int j = 0; j < components.length(); j++) {
				JSONObject component = components.getJSONObject(j);
				// The types array is matched as JSON text with its quotes. This way "locality"
				// does not match inside another type name such as "sublocality".
				String types = component.getJSONArray("types").toString();
				String name = component.getString("long_name");
				// A component with several types takes the first match in this order. A later
				// component of the same kind overwrites an earlier one.
				if (types.contains("\"locality\"")) {
					address.setLocality(name);
				} else if (types.contains("\"administrative_area_level_2\"")) {
					address.setSubAdminArea(name);
				} else if (types.contains("\"administrative_area_level_1\"")) {
					address.setAdminArea(name);
				}
			}
			addresses.add(address);
		}
		return addresses;
	}
}
