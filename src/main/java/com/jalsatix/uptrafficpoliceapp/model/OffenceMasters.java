package com.jalsatix.uptrafficpoliceapp.model;

/**
 * Mutable holder for one offence entry: ids, item and language numbers, a name, an active flag, an
 * index, a category, a section id and a Double order number, plus a primitive isChecked flag. The
 * ten-argument constructor sets every boxed field in declaration order but never touches
 * isChecked. The Long constructor sets only id.
 */
public class OffenceMasters {
    private Long id;
    private Integer Offence_Id;
    private Integer ItemId;
    private Integer LangId;
    private String Name;
    private Boolean IsActive;
    private Integer Index;
    private String Category;
    private Integer Section_Id;
    private Double OrderNo;
    /**
     * This is the only primitive field, so it defaults to false rather than null. No constructor
     * sets it; only setChecked changes it.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Leaves isChecked at false. ItemId, LangId, Index and Section_Id are all Integer, so swapping
     * any two of them compiles silently.
     */
    public OffenceMasters(Long id, Integer Offence_Id, Integer ItemId,
                          Integer LangId, String Name, Boolean IsActive, Integer Index, String Category, Integer Section_Id, Double OrderNo) {
        this.id = id;
        this.Offence_Id = Offence_Id;
        this.ItemId = ItemId;
        this.LangId = LangId;
        this.Name = Name;
        this.IsActive = IsActive;
        this.Index = Index;
        this.Category = Category;
        this.Section_Id = Section_Id;
        this.OrderNo = OrderNo;

    }

    public OffenceMasters() {
    }

    public OffenceMasters(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getOffence_Id() {
        return this.Offence_Id;
    }

    public void setOffence_Id(Integer Offence_Id) {
        this.Offence_Id = Offence_Id;
    }

    public Integer getItemId() {
        return this.ItemId;
    }

    public void setItemId(Integer ItemId) {
        this.ItemId = ItemId;
    }

    public Integer getLangId() {
        return this.LangId;
    }

    public void setLangId(Integer LangId) {
        this.LangId = LangId;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Boolean getIsActive() {
        return this.IsActive;
    }

    public void setIsActive(Boolean IsActive) {
        this.IsActive = IsActive;
    }

    /**
     * Returns null when Index is unset, and unboxing it into an int throws NullPointerException.
     */
    public Integer getIndex() {
        return this.Index;
    }

    public void setIndex(Integer Index) {
        this.Index = Index;
    }

    public String getCategory() {
        return this.Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public Integer getSection_Id() {
        return this.Section_Id;
    }

    public void setSection_Id(Integer Section_Id) {
        this.Section_Id = Section_Id;
    }

    public Double getOrderNo() {
        return this.OrderNo;
    }

    public void setOrderNo(Double OrderNo) {
        this.OrderNo = OrderNo;
    }


}
