package com.jalsatix.uptrafficpoliceapp.model;

/**
 * One way point of a traffic info route, kept as the text the server sent; location is the
 * optional place name.
 */
public class TrafficInnerModel {
    /**
     * All three keep the server's text. Callers parse lattitude and longitude themselves, and
     * location may be null or empty.
     */
    String location, lattitude, longitude;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLattitude() {
        return lattitude;
    }

    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
