/*
 * Holds one record with a Long id, an Integer Measure_Id, Measure and Description text, ItemId and
 * LangId, an IsActive flag and a Double OrderNo. Values enter through an empty, id-only or full
 * constructor or through the setters and come back unchanged from the getters; nothing is
 * validated or computed.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class TrafficImpMeasuresMasters {
    private Long id;
    private Integer Measure_Id;
    private String Measure;
    private String Description;
    private Integer ItemId;
    private Integer LangId;
    private Boolean IsActive;
    /**
     * A Double, so it can hold fractional values, and it reads back as null when never set.
     */
    private Double OrderNo;
    public TrafficImpMeasuresMasters() {
    }
    public TrafficImpMeasuresMasters(Long id) {
        this.id = id;
    }
    /**
     * Measure and Description are adjacent Strings and ItemId and LangId adjacent Integers, so
     * swapping either pair at a call site compiles without complaint.
     */
    public TrafficImpMeasuresMasters(Long id, Integer Measure_Id, String Measure,
            String Description, Integer ItemId, Integer LangId, Boolean IsActive,
            Double OrderNo) {
        this.id = id;
        this.Measure_Id = Measure_Id;
        this.Measure = Measure;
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
    public Integer getMeasure_Id() {
        return Measure_Id;
    }
    /**
     * Assigns without this because the parameter's lower-case first letter keeps it distinct from
     * the field.
     */
    public void setMeasure_Id(Integer measure_Id) {
        Measure_Id = measure_Id;
    }
    public String getMeasure() {
        return Measure;
    }
    public void setMeasure(String measure) {
        Measure = measure;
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
