/*
 * Holds eight String fields, a district name and a list of TrafficInnerModel entries. The list
 * starts as an empty ArrayList, and its set method appends one entry per call instead of replacing
 * the list. clone copies the object shallowly, so a copy and its original share that one list.
 */
package com.jalsatix.uptrafficpoliceapp.model;

import java.util.ArrayList;

public class TrafficInfoModel implements Cloneable {
    /**
     * These fields have package access, so classes in this package can read and write them without
     * the accessors.
     */
    String InfoType, Reason, Title, Detail, DisplayTimeLimit, VehicleType, ImgRoutePath, WayPointsLatLng;
    String districtName;
    ArrayList<TrafficInnerModel> advisoryInnerList = new ArrayList<>();

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDisplayTimeLimit() {
        return DisplayTimeLimit;
    }

    public void setDisplayTimeLimit(String displayTimeLimit) {
        DisplayTimeLimit = displayTimeLimit;
    }

    public String getInfoType() {
        return InfoType;
    }

    public void setInfoType(String infoType) {
        InfoType = infoType;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        VehicleType = vehicleType;
    }

    public String getImgRoutePath() {
        return ImgRoutePath;
    }

    public void setImgRoutePath(String imgRoutePath) {
        ImgRoutePath = imgRoutePath;
    }

    public String getWayPointsLatLng() {
        return WayPointsLatLng;
    }

    public void setWayPointsLatLng(String wayPointsLatLng) {
        WayPointsLatLng = wayPointsLatLng;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in this object.
     */
    public ArrayList<TrafficInnerModel> getAdvisoryInnerList() {
        return advisoryInnerList;
    }

    /**
     * Each call adds one element, so passing the same object twice stores it twice; removing
     * entries has to go through the list from getAdvisoryInnerList.
     */
    public void setAdvisoryInnerList(TrafficInnerModel Object) {
        advisoryInnerList.add(Object);
    }

    /**
     * super.clone copies field references, so the clone and the source share advisoryInnerList,
     * and an entry added through either appears in both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


}
