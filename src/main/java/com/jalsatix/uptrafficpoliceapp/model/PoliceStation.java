/*
 * Holds one police station row as plain mutable fields, set and read through accessors without
 * validation.
 */
package com.jalsatix.uptrafficpoliceapp.model;

/**
 * A police station row of the external database. Id 0 is the "select" prompt row.
 */
public class PoliceStation {
    /**
     * Each int reads 0 until set, so a station whose setId was never called has the same Id as the
     * prompt row; DistrictId is stored apart from DistrictCode, and nothing here checks that they
     * name the same district.
     */
    int Id, IsActive, LangId, DistrictId, ItemId;
    /**
     * PsCode and PsName stay null until set.
     */
    String DistrictCode, PsCode, PsName;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
    }

    public String getPsCode() {
        return PsCode;
    }

    public void setPsCode(String psCode) {
        PsCode = psCode;
    }

    public String getPsName() {
        return PsName;
    }

    public void setPsName(String psName) {
        PsName = psName;
    }

    public int getIsActive() {
        return IsActive;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

    public int getLangId() {
        return LangId;
    }

    public void setLangId(int langId) {
        LangId = langId;
    }

    public int getDistrictId() {
        return DistrictId;
    }

    public void setDistrictId(int districtId) {
        DistrictId = districtId;
    }

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }
}
