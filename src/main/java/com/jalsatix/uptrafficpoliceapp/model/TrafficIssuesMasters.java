/*
 * Holds one record with a Long id, an Integer Issue_Id, Issue and Description text, ItemId and
 * LangId, an IsActive flag and a Double OrderNo, as a mutable bean without logic. It is created
 * empty, with only the id, or with all eight fields, and read or changed through plain getters and
 * setters.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class TrafficIssuesMasters {
    private Long id;
    private Integer Issue_Id;
    private String Issue;
    private String Description;
    private Integer ItemId;
    private Integer LangId;
    private Boolean IsActive;
    private Double OrderNo;

    public TrafficIssuesMasters() {
    }

    public TrafficIssuesMasters(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned by position; Issue and Description are both Strings and ItemId and
     * LangId both Integers, so a swapped pair compiles silently.
     */
    public TrafficIssuesMasters(Long id, Integer Issue_Id, String Issue, String Description, Integer ItemId, Integer LangId, Boolean IsActive, Double OrderNo) {
        this.id = id;
        this.Issue_Id = Issue_Id;
        this.Issue = Issue;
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

    public Integer getIssue_Id() {
        return Issue_Id;
    }

    public void setIssue_Id(Integer issue_Id) {
        Issue_Id = issue_Id;
    }

    public String getIssue() {
        return Issue;
    }

    public void setIssue(String issue) {
        Issue = issue;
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

    /**
     * Returns the wrapper, which is null if never set; unboxing that straight into a boolean
     * throws NullPointerException.
     */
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
