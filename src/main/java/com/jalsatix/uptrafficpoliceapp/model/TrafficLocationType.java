/*
 * Stores one record with a Long id, an Integer TrafficLocationType_Id, a Name, an IsActive flag,
 * ItemId, LangId and a Double OrderNo, plus an isChecked flag that no constructor sets. The record
 * fields come from one of three constructors or the setters, while isChecked starts false and
 * changes only through setChecked or direct access from within the package.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class TrafficLocationType {
    /**
     * Primitive and package-private, unlike the private wrapper fields below, so it cannot be null
     * and every new object starts with it false.
     */
    boolean isChecked;
    private Long id;
    private Integer TrafficLocationType_Id;
    private String Name;
    private Boolean IsActive;
    private Integer ItemId;
    private Integer LangId;
    private Double OrderNo;

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The parameter checked differs in name from the field isChecked, so the assignment needs no
     * this.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public TrafficLocationType() {
    }

    public TrafficLocationType(Long id) {
        this.id = id;
    }

    public TrafficLocationType(Long id, Integer TrafficLocationType_Id, String Name, Boolean IsActive, Integer ItemId, Integer LangId, Double OrderNo) {
        this.id = id;
        this.TrafficLocationType_Id = TrafficLocationType_Id;
        this.Name = Name;
        this.IsActive = IsActive;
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

    public Integer getTrafficLocationType_Id() {
        return TrafficLocationType_Id;
    }

    public void setTrafficLocationType_Id(Integer trafficLocationType_Id) {
        TrafficLocationType_Id = trafficLocationType_Id;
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

    public Double getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(Double orderNo) {
        OrderNo = orderNo;
    }
}
