/*
 * Holds one record in twelve fields: a Long id, eight Strings, an IsSync flag and the User_Id and
 * PS_Id integers. Every String, including Date and both array fields, is kept exactly as given and
 * is never parsed or checked here. The object is built empty, with only the id, or with all
 * fields, and changed afterwards through the setters.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class SyncMediaTable {
    private Long id;
    /**
     * Held as one String; the class does not split or parse it, and Offence_Array is treated the
     * same way.
     */
    private String Image_Array;
    private String Offence_Array;
    /**
     * Kept as text, so no date type or format is applied here.
     */
    private String Date;
    private String Status;
    private String Location;
    private String LocationDesc;
    private String VehicleNumber;
    private String Token_Id;
    /**
     * A Boolean wrapper, so it is null until set; unboxing a null value into a boolean throws
     * NullPointerException.
     */
    private Boolean IsSync;
    private Integer User_Id;
    private Integer PS_Id;
    public SyncMediaTable() {
    }
    public SyncMediaTable(Long id) {
        this.id = id;
    }
    /**
     * Twelve parameters bind by position and eight of them are consecutive Strings, so a swapped
     * pair such as Location and LocationDesc compiles unnoticed.
     */
    public SyncMediaTable(Long id, String Image_Array, String Offence_Array,
            String Date, String Status, String Location, String LocationDesc,
            String VehicleNumber, String Token_Id, Boolean IsSync,
            Integer User_Id, Integer PS_Id) {
        this.id = id;
        this.Image_Array = Image_Array;
        this.Offence_Array = Offence_Array;
        this.Date = Date;
        this.Status = Status;
        this.Location = Location;
        this.LocationDesc = LocationDesc;
        this.VehicleNumber = VehicleNumber;
        this.Token_Id = Token_Id;
        this.IsSync = IsSync;
        this.User_Id = User_Id;
        this.PS_Id = PS_Id;
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getImage_Array() {
        return Image_Array;
    }
    public void setImage_Array(String image_Array) {
        Image_Array = image_Array;
    }
    public String getOffence_Array() {
        return Offence_Array;
    }
    public void setOffence_Array(String offence_Array) {
        Offence_Array = offence_Array;
    }
    public String getDate() {
        return Date;
    }
    public void setDate(String date) {
        Date = date;
    }
    public String getStatus() {
        return Status;
    }
    public void setStatus(String status) {
        Status = status;
    }
    public String getLocation() {
        return Location;
    }
    public void setLocation(String location) {
        Location = location;
    }
    public String getLocationDesc() {
        return LocationDesc;
    }
    public void setLocationDesc(String locationDesc) {
        LocationDesc = locationDesc;
    }
    public String getVehicleNumber() {
        return VehicleNumber;
    }
    public void setVehicleNumber(String vehicleNumber) {
        VehicleNumber = vehicleNumber;
    }
    public String getToken_Id() {
        return Token_Id;
    }
    public void setToken_Id(String token_Id) {
        Token_Id = token_Id;
    }
    public Boolean getIsSync() {
        return IsSync;
    }
    public void setIsSync(Boolean isSync) {
        IsSync = isSync;
    }
    public Integer getUser_Id() {
        return User_Id;
    }
    public void setUser_Id(Integer user_Id) {
        User_Id = user_Id;
    }
    public Integer getPS_Id() {
        return PS_Id;
    }
    /**
     * The parameter is named pS_Id so the unqualified assignment targets the field PS_Id; giving
     * it the field's exact name would make it assign to itself.
     */
    public void setPS_Id(Integer pS_Id) {
        PS_Id = pS_Id;
    }
}
