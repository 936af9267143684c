/*
 * Holds one master-list entry: an identifier, a name, an active flag, item and language ids, an
 * ordering number, and a separate checked flag. The three constructors set nothing, only the id,
 * or every field except the checked flag.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class VehicleMasters {

    /**
     * Wrapper types let each of these values stay null when it was never set, unlike isChecked,
     * which is a primitive and defaults to false.
     */
    private Long id;
    private Integer VehicleMasters_Id;
    private String Name;
    private Boolean IsActive;
    private Integer ItemId;
    private Integer LangId;
    /**
     * OrderNo is a Double, so fractional ordering values are kept exactly as they are given.
     */
    private Double OrderNo;
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public VehicleMasters() {
    }

    public VehicleMasters(Long id) {
        this.id = id;
    }

    /**
     * isChecked is not a parameter here, so it starts false even on a fully built instance.
     */
    public VehicleMasters(Long id, Integer VehicleMasters_Id, String Name, Boolean IsActive, Integer ItemId, Integer LangId, Double OrderNo) {
        this.id = id;
        this.VehicleMasters_Id = VehicleMasters_Id;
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

    public Integer getVehicleMasters_Id() {
        return VehicleMasters_Id;
    }

    public void setVehicleMasters_Id(Integer VehicleMasters_Id) {
        this.VehicleMasters_Id = VehicleMasters_Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(Boolean IsActive) {
        this.IsActive = IsActive;
    }

    public Integer getItemId() {
        return ItemId;
    }

    public void setItemId(Integer ItemId) {
        this.ItemId = ItemId;
    }

    public Integer getLangId() {
        return LangId;
    }

    public void setLangId(Integer LangId) {
        this.LangId = LangId;
    }

    public Double getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(Double OrderNo) {
        this.OrderNo = OrderNo;
    }

}
