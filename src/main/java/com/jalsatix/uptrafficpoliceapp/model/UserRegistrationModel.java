/*
 * Holds one user's registration details in plain mutable fields, each read and written through its
 * own getter and setter with no checks or conversion. Nothing is computed or validated here, so
 * whatever a caller stores, including null or out-of-range values, comes back unchanged.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class UserRegistrationModel {
    /**
     * Fields have package-private access, so other classes in this package can read or write them
     * directly without going through the accessors.
     */
    String EmailId;
    String MobileNo;
    String FirstName;
    String LastName;
    /**
     * No constructor is declared and only isPolice has an initializer, so unset int fields stay 0,
     * unset booleans stay false and unset strings stay null.
     */
    int DistrictId;
    int Gender;
    int Nationality;
    boolean IsSeniorCitizen;
    /**
     * Age is held as text, unlike the other numeric fields, so any string is accepted here,
     * including one that is not a number.
     */
    String Age;
    boolean HasVehicle;
    String VehicleNo;
    boolean HasDrivingLicense;
    String DLNo;
    String UUId;
    String SIMId;
    String RegisterdFrom;
    String RoleNames;
    int id;
    int DistrictItemId;
    String Role;

    /**
     * This is the only field with an explicit starting value; it is read through isPolice and
     * written through setPolice rather than accessors named after the field.
     */
    boolean isPolice=false;


    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public int getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(int districtId) {
        DistrictId = districtId;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public int getNationality() {
        return Nationality;
    }

    public void setNationality(int nationality) {
        Nationality = nationality;
    }

    /**
     * The boolean accessors keep the is prefix in front of the field name, which gives
     * isIsSeniorCitizen, isHasVehicle and isHasDrivingLicense.
     */
    public boolean isIsSeniorCitizen() {
        return IsSeniorCitizen;
    }

    public void setIsSeniorCitizen(boolean isSeniorCitizen) {
        IsSeniorCitizen = isSeniorCitizen;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public boolean isHasVehicle() {
        return HasVehicle;
    }

    public void setHasVehicle(boolean hasVehicle) {
        HasVehicle = hasVehicle;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public boolean isHasDrivingLicense() {
        return HasDrivingLicense;
    }

    public void setHasDrivingLicense(boolean hasDrivingLicense) {
        HasDrivingLicense = hasDrivingLicense;
    }

    public String getDLNo() {
        return DLNo;
    }

    public void setDLNo(String dLNo) {
        DLNo = dLNo;
    }

    public String getUUId() {
        return UUId;
    }

    public void setUUId(String uUId) {
        UUId = uUId;
    }

    public String getSIMId() {
        return SIMId;
    }

    public void setSIMId(String sIMId) {
        SIMId = sIMId;
    }

    public String getRegisterdFrom() {
        return RegisterdFrom;
    }

    public void setRegisterdFrom(String registerdFrom) {
        RegisterdFrom = registerdFrom;
    }

    public String getRoleNames() {
        return RoleNames;
    }

    public void setRoleNames(String roleNames) {
        RoleNames = roleNames;
    }

    public int getId() {
        return id;
    }

    /**
     * This setter needs this.id because the parameter has the same lowercase name as the field;
     * the other setters can assign directly because their fields start with a capital letter.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getDistrictItemId() {
        return DistrictItemId;
    }

    public void setDistrictItemId(int districtItemId) {
        DistrictItemId = districtItemId;
    }

    public boolean isPolice() {
        return isPolice;
    }

    public void setPolice(boolean police) {
        isPolice = police;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }
}
