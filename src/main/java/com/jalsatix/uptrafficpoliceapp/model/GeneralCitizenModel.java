package com.jalsatix.uptrafficpoliceapp.model;

/**
 * Mutable holder with a description, a key, numeric Id, ItemId and LangId, an active flag, a
 * checked flag that starts false, and a double isOther that starts at 0.
 */
public class GeneralCitizenModel {
    String Description;

    /**
     * Primitive ints default to 0 rather than null, so an unset Id cannot be told apart from an Id
     * of 0.
     */
    int Id;
    boolean IsActive;
    int ItemId;
    String Key;

    int LangId;
    boolean isChecked = false;
    /**
     * Held as a double with an initial value of 0, and read and written only through getIsOther
     * and setIsOther.
     */
    double isOther = 0;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * The getter is named isIsActive, so callers and any reflection-based mapping must use that
     * exact name.
     */
    public boolean isIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public int getItemId() {
        return ItemId;
    }

    public void setItemId(int itemId) {
        ItemId = itemId;
    }

    public int getLangId() {
        return LangId;
    }

    public void setLangId(int langId) {
        LangId = langId;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public double getIsOther() {
        return isOther;
    }

    public void setIsOther(double isOther) {
        this.isOther = isOther;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
