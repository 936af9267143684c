/*
 * Holds one crane vendor office's contact details as four text fields with plain getters and
 * setters and no checks. Every field stays null until its setter runs, so code that shows the
 * address or dials a number has to cope with unset values.
 */
package com.jalsatix.uptrafficpoliceapp.citizenmodel;

/**
 * A crane vendor's office: name, address and the two numbers to call.
 */
public class CraneVendor {
    String officeName, officeAddress, telephone, mobile;

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getOfficeAddress() {
        return officeAddress;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
