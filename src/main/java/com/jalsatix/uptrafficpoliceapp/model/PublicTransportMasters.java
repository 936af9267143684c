/*
 * Holds one record as a mutable bean: a Long id, an Integer Vehicle_Id, Vehicle and Description
 * text, ItemId and LangId, an IsActive flag and a Double OrderNo. Callers build it empty, with
 * only the id, or with every field at once, then read or change fields through the getter and
 * setter pairs, which neither check nor derive any value.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class PublicTransportMasters {
    /**
     * Every field is a wrapper or String, so any field not set by the chosen constructor or a
     * setter reads back as null, not zero or false.
     */
    private Long id;
    private Integer Vehicle_Id;
    private String Vehicle;
    private String Description;
    private Integer ItemId;
    private Integer LangId;
    private Boolean IsActive;
    private Double OrderNo;
    public PublicTransportMasters() {
    }
    public PublicTransportMasters(Long id) {
        this.id = id;
    }
    /**
     * Arguments are assigned by position, and ItemId and LangId are adjacent Integers, so swapping
     * them at a call site compiles without error.
     */
    public PublicTransportMasters(Long id, Integer Vehicle_Id, String Vehicle,
            String Description, Integer ItemId, Integer LangId, Boolean IsActive,
            Double OrderNo) {
        this.id = id;
        this.Vehicle_Id = Vehicle_Id;
        this.Vehicle = Vehicle;
        this.Description = Description;
        this.ItemId = ItemId;
        this.LangId = LangId;
        this.IsActive = IsActive;
        this.OrderNo = OrderNo;
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Integer getVehicle_Id() {
        return Vehicle_Id;
    }
    /**
     * The parameter starts with a lower-case letter so the bare assignment reaches the field;
     * giving it the field's exact name would make it assign to itself.
     */
    public void setVehicle_Id(Integer vehicle_Id) {
        Vehicle_Id = vehicle_Id;
    }
    public String getVehicle() {
        return Vehicle;
    }
    public void setVehicle(String vehicle) {
        Vehicle = vehicle;
    }
    public String getDescription() {
        return Description;
    }
    public void setDescription(String description) {
        Description = description;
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
    public Boolean getIsActive() {
        return IsActive;
    }
    public void setIsActive(Boolean isActive) {
        IsActive = isActive;
    }
    public Double getOrderNo() {
        return OrderNo;
    }
    public void setOrderNo(Double orderNo) {
        OrderNo = orderNo;
    }
}
