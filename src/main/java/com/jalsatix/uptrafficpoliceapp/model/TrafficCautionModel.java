/*
 * Holds one marker's data as plain mutable fields, filled and read through accessors with no
 * checks or conversions.
 */
package com.jalsatix.uptrafficpoliceapp.model;

/**
 * A marked location shown as a map marker: its location type (typeId, and that type's itemId),
 * the marker icon, title, description and coordinates.
 */
public class TrafficCautionModel {
    /**
     * iconValue is kept as an int and reads 0 until set; typeId and itemId are stored
     * independently, and nothing here checks that they agree.
     */
    int typeId, itemId, iconValue;
    /**
     * Text fields stay null until set.
     */
    String location, title, desc;
    /**
     * Boxed Doubles, so each is null until set; unboxing a null into a double for a map position
     * throws NullPointerException.
     */
    Double latitude, longitude;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getIconValue() {
        return iconValue;
    }

    public void setIconValue(int iconValue) {
        this.iconValue = iconValue;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
