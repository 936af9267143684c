/*
 * Holds one record with a Long id, an Integer TransportIssueMasters_Id, an Issue text, an IsActive
 * flag, ItemId, LangId and a Double OrderNo. It is a mutable bean: three constructors set no
 * fields, only the id, or all seven, and the getters return whatever was last stored, or null for
 * anything never set.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class TransportIssueMasters {
    private Long id;
    private Integer TransportIssueMasters_Id;
    private String Issue;
    private Boolean IsActive;
    private Integer ItemId;
    private Integer LangId;
    private Double OrderNo;
    public TransportIssueMasters() {
    }
    public TransportIssueMasters(Long id) {
        this.id = id;
    }
    /**
     * ItemId and LangId are adjacent Integer parameters bound by position, so exchanging them at a
     * call site compiles without error.
     */
    public TransportIssueMasters(Long id, Integer TransportIssueMasters_Id,
            String Issue, Boolean IsActive, Integer ItemId, Integer LangId,
            Double OrderNo) {
        this.id = id;
        this.TransportIssueMasters_Id = TransportIssueMasters_Id;
        this.Issue = Issue;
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
    public Integer getTransportIssueMasters_Id() {
        return TransportIssueMasters_Id;
    }
    /**
     * The lower-case parameter name is what lets this unqualified assignment reach the field.
     */
    public void setTransportIssueMasters_Id(Integer transportIssueMasters_Id) {
        TransportIssueMasters_Id = transportIssueMasters_Id;
    }
    public String getIssue() {
        return Issue;
    }
    public void setIssue(String issue) {
        Issue = issue;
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
