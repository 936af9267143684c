package com.jalsatix.uptrafficpoliceapp.model;

/**
 * One reply in the notification hub. typeMsg tells what was reported: 0 complaint against an
 * officer, 1 emergency, 2 feedback, 3 public transport issue, 4 improvement measure, 5 traffic
 * issue. track_id is the report's number.
 */
public class Notification {
    /**
     * typeMsg runs 0 to 5 as in the class comment. 0 is also what an unset field holds, and it
     * reads as a complaint.
     */
    int id, typeMsg;
    String track_id, remarks;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeMsg() {
        return typeMsg;
    }

    public void setTypeMsg(int typeMsg) {
        this.typeMsg = typeMsg;
    }

    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
