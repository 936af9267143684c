/*
 * Carries one assigned report and its reporter as plain mutable fields that are filled through
 * setters and read back through getters, with no checks, conversions or links between fields.
 * Until a setter runs, each number reads 0, each text null and seniorCitizen false.
 */
package com.jalsatix.uptrafficpoliceapp.model;

/**
 * One assigned report in the emergency or issue hub. type: 1 emergency, 2 public transport issue,
 * 3 traffic improvement measure, 4 traffic issue. The reporter's details come with it.
 */
public class EmergencyAssignModel {
    /**
     * These fields are package-private, so classes in this package can read and write them
     * directly, bypassing the setters; gender and nationality are raw codes, and an unset one
     * reads 0.
     */
    int type, id, age, gender, nationality;
    /**
     * Every text field stays null until its setter runs, so a reader that shows one must handle
     * null; assignDate and mobileNo are kept as given, never parsed.
     */
    String assignDate, emergencyNo, emergencyTitle, reason, description, issueDescription, landmark,
            locationDetail, url, remarks, firstName, lastName, emailId, mobileNo;
    /**
     * Stored on its own and not derived from age, so the two can disagree unless the caller sets
     * both.
     */
    boolean seniorCitizen;

    public int getType() {
        return type;
    }

    /**
     * Any int is kept; a value outside 1 to 4 is stored as is and comes back unchanged from
     * getType.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAssignDate() {
        return assignDate;
    }

    /**
     * Kept as the text passed in; no date format is checked here.
     */
    public void setAssignDate(String assignDate) {
        this.assignDate = assignDate;
    }

    public String getEmergencyNo() {
        return emergencyNo;
    }

    public void setEmergencyNo(String emergencyNo) {
        this.emergencyNo = emergencyNo;
    }

    public String getEmergencyTitle() {
        return emergencyTitle;
    }

    public void setEmergencyTitle(String emergencyTitle) {
        this.emergencyTitle = emergencyTitle;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIssueDescription() {
        return issueDescription;
    }

    public void setIssueDescription(String issueDescription) {
        this.issueDescription = issueDescription;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public void setLocationDetail(String locationDetail) {
        this.locationDetail = locationDetail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getAge() {
        return age;
    }

    /**
     * No range check; a negative age is stored as given.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public boolean isSeniorCitizen() {
        return seniorCitizen;
    }

    public void setSeniorCitizen(boolean seniorCitizen) {
        this.seniorCitizen = seniorCitizen;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getNationality() {
        return nationality;
    }

    public void setNationality(int nationality) {
        this.nationality = nationality;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
