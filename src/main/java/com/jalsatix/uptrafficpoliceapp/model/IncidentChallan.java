/*
 * Holds owner name, vehicle registration, notice number and date as strings, plus a list of
 * IncidentInner entries that grows by one item per setOffenceList call.
 */
package com.jalsatix.uptrafficpoliceapp.model;

import java.util.ArrayList;

public class IncidentChallan {
    /**
     * challanDate is a String kept unparsed, so its format is whatever the caller supplies.
     */
    String ownerName,vehicleRegNo,noticeNo,challanDate;
    /**
     * The list is created eagerly, so getOffenceList never returns null. It returns the live list,
     * so changes made through it affect this object.
     */
    ArrayList<IncidentInner> offenceList = new ArrayList<IncidentInner>();

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getVehicleRegNo() {
        return vehicleRegNo;
    }

    public void setVehicleRegNo(String vehicleRegNo) {
        this.vehicleRegNo = vehicleRegNo;
    }

    public String getNoticeNo() {
        return noticeNo;
    }

    public void setNoticeNo(String noticeNo) {
        this.noticeNo = noticeNo;
    }

    public String getChallanDate() {
        return challanDate;
    }

    public void setChallanDate(String challanDate) {
        this.challanDate = challanDate;
    }

    public ArrayList<IncidentInner> getOffenceList() {
        return offenceList;
    }

    // Appends to the list rather than replacing it
    public void setOffenceList(IncidentInner offence) {
        // Calling this twice with the same entry adds it twice, because there is no duplicate
        // check.
        offenceList.add(offence);
    }
}
