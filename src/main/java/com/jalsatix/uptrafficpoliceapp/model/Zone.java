/*
 * Holds one zone row as plain mutable fields, set and read through accessors with no validation.
 */
package com.jalsatix.uptrafficpoliceapp.model;

/**
 * A zone row of the external database. Id 0 is the "select" prompt row.
 */
public class Zone {
    /**
     * Each int reads 0 until set, so a Zone whose setId was never called carries the prompt row's
     * Id.
     */
    int Id, IsActive, LangId, ItemId;
    /**
     * ZoneCode and Name stay null until set.
     */
    String ZoneCode, Name;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getZoneCode() {
        return ZoneCode;
    }

    public void setZoneCode(String zoneCode) {
        ZoneCode = zoneCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }
}
