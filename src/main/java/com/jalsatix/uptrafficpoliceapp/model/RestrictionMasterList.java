/*
 * Stores one entry with a Long id, an Integer RestrictionMasterList_Id, a Name, IsActive and
 * IsAlert flags, ItemId, LangId and a Double OrderNo, plus a check flag that no constructor sets.
 * The constructors fill the other fields, check starts false, and clone returns a field-by-field
 * copy of the whole object.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class RestrictionMasterList implements Cloneable {
    private Long id;
    private Integer RestrictionMasterList_Id;
    private String Name;
    private Boolean IsActive;
    private Boolean IsAlert;
    private Integer ItemId;
    private Integer LangId;
    private Double OrderNo;
    /**
     * A primitive, so unlike the other fields it cannot be null; since no constructor takes it, it
     * changes only through setCheck.
     */
    private boolean check = false;
    public RestrictionMasterList() {
    }
    public RestrictionMasterList(Long id) {
        this.id = id;
    }
    public RestrictionMasterList(Long id, Integer RestrictionMasterList_Id,
            String Name, Boolean IsActive, Boolean IsAlert, Integer ItemId,
            Integer LangId, Double OrderNo) {
        this.id = id;
        this.RestrictionMasterList_Id = RestrictionMasterList_Id;
        this.Name = Name;
        this.IsActive = IsActive;
        this.IsAlert = IsAlert;
        this.ItemId = ItemId;
        this.LangId = LangId;
        this.OrderNo = OrderNo;
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Integer getRestrictionMasterList_Id() {
        return RestrictionMasterList_Id;
    }
    public void setRestrictionMasterList_Id(Integer restrictionMasterList_Id) {
        RestrictionMasterList_Id = restrictionMasterList_Id;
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
    public Boolean getIsAlert() {
        return IsAlert;
    }
    public void setIsAlert(Boolean isAlert) {
        IsAlert = isAlert;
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
    public Double getOrderNo() {
        return OrderNo;
    }
    public void setOrderNo(Double orderNo) {
        OrderNo = orderNo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Object.clone makes a shallow copy, allowed because the class implements Cloneable; every
     * field is an immutable wrapper, a String or a primitive, so reassigning a field on the copy
     * leaves the source unchanged, and the copy starts with the source's check value.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
