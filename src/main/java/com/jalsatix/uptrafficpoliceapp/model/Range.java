/*
 * Holds one range row as plain mutable fields, set and read through accessors with no checks.
 */
package com.jalsatix.uptrafficpoliceapp.model;

/**
 * A range row of the external database; each range belongs to one zone. Id 0 is the "select"
 * prompt row.
 */
public class Range {
    /**
     * Ints read 0 until set, so an unset Id matches the prompt row; ZoneId is only stored, and
     * nothing here checks that the zone exists.
     */
    int Id, ZoneId, IsActive, LangId, ItemId;
    /**
     * RangeCode and Name stay null until set.
     */
    String RangeCode, Name;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getRangeCode() {
        return RangeCode;
    }

    public void setRangeCode(String rangeCode) {
        RangeCode = rangeCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getZoneId() {
        return ZoneId;
    }

    /**
     * Any int is accepted.
     */
    public void setZoneId(int zoneId) {
        ZoneId = zoneId;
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
