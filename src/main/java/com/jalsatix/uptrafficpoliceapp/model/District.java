package com.jalsatix.uptrafficpoliceapp.model;

/**
 * A district row of the external database. Also used as a plain name/icon/page tile by the social
 * media and website grids. Id 0 is the "select" prompt row the spinners put first.
 */
public class District {
    /**
     * Package-private fields with capitalised names, so anything in this package can set them
     * directly. icon and pageURL serve the tiles; on a database row they stay 0 and null unless
     * set.
     */
    int Id, IsActive, LangId, ItemId, icon;
    String CountryCode, DistrictCode, Name, pageURL;

    /**
     * 0 marks the prompt row, so check it before treating a selection as a district.
     */
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public String getDistrictCode() {
        return DistrictCode;
    }

    public void setDistrictCode(String districtCode) {
        DistrictCode = districtCode;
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

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getPageURL() {
        return pageURL;
    }

    public void setPageURL(String pageURL) {
        this.pageURL = pageURL;
    }
}
