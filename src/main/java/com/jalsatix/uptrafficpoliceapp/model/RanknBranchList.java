/*
 * Carries one entry with a Long id, an Integer RanknBranchList_Id, a Name, an IsActive flag,
 * ItemId and LangId, a Double Level, and Type and OfficerType strings. It is a mutable bean with
 * no logic: the three constructors set no fields, only the id, or all of them, and each getter
 * returns the stored value unchanged.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class RanknBranchList {
    /**
     * All fields are wrappers or Strings, so one left unset by the chosen constructor reads back
     * as null rather than zero or false.
     */
    private Long id;
    private Integer RanknBranchList_Id;
    private String Name;
    private Boolean IsActive;
    private Integer ItemId;
    private Integer LangId;
    private Double Level;
    private String Type;
    private String OfficerType;
    public RanknBranchList() {
    }
    public RanknBranchList(Long id) {
        this.id = id;
    }
    /**
     * Parameters bind by position; Type and OfficerType are adjacent Strings, as are ItemId and
     * LangId as Integers, so a swapped pair compiles unnoticed.
     */
    public RanknBranchList(Long id, Integer RanknBranchList_Id, String Name,
            Boolean IsActive, Integer ItemId, Integer LangId, Double Level,
            String Type, String OfficerType) {
        this.id = id;
        this.RanknBranchList_Id = RanknBranchList_Id;
        this.Name = Name;
        this.IsActive = IsActive;
        this.ItemId = ItemId;
        this.LangId = LangId;
        this.Level = Level;
        this.Type = Type;
        this.OfficerType = OfficerType;
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Integer getRanknBranchList_Id() {
        return RanknBranchList_Id;
    }
    public void setRanknBranchList_Id(Integer ranknBranchList_Id) {
        RanknBranchList_Id = ranknBranchList_Id;
    }
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public Boolean getIsActive() {
        return IsActive;
    }
    public void setIsActive(Boolean isActive) {
        IsActive = isActive;
    }
    public Integer getItemId() {
        return ItemId;
    }
    public void setItemId(Integer itemId) {
        ItemId = itemId;
    }
    public Integer getLangId() {
        return LangId;
    }
    public void setLangId(Integer langId) {
        LangId = langId;
    }
    public Double getLevel() {
        return Level;
    }
    public void setLevel(Double level) {
        Level = level;
    }
    public String getType() {
        return Type;
    }
    public void setType(String type) {
        Type = type;
    }
    public String getOfficerType() {
        return OfficerType;
    }
    public void setOfficerType(String officerType) {
        OfficerType = officerType;
    }
}
