/*
 * Keeps one entry with a Long id, an Integer Section_Id, ItemId and LangId, a Name, Rule and
 * SubRule text, an IsActive flag and an Integer Act_Id. It is a plain mutable bean: values go in
 * through one of three constructors or the setters and come back unchanged from the getters, with
 * no validation or derived values.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class SectionMasters {
    private Long id;
    private Integer Section_Id;
    private Integer ItemId;
    private Integer LangId;
    private String Name;
    private String Rule;
    private String SubRule;
    private Boolean IsActive;
    private Integer Act_Id;
    public SectionMasters() {
    }
    public SectionMasters(Long id) {
        this.id = id;
    }
    /**
     * Unlike the other classes here, ItemId and LangId come before Name; four Integers and three
     * Strings bind by position, so a reordered call still compiles.
     */
    public SectionMasters(Long id, Integer Section_Id, Integer ItemId,
            Integer LangId, String Name, String Rule, String SubRule,
            Boolean IsActive, Integer Act_Id) {
        this.id = id;
        this.Section_Id = Section_Id;
        this.ItemId = ItemId;
        this.LangId = LangId;
        this.Name = Name;
        this.Rule = Rule;
        this.SubRule = SubRule;
        this.IsActive = IsActive;
        this.Act_Id = Act_Id;
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Integer getSection_Id() {
        return Section_Id;
    }
    /**
     * Field and parameter differ only in the case of the first letter, which is what lets the
     * assignment reach the field without this.
     */
    public void setSection_Id(Integer section_Id) {
        Section_Id = section_Id;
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
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public String getRule() {
        return Rule;
    }
    public void setRule(String rule) {
        Rule = rule;
    }
    public String getSubRule() {
        return SubRule;
    }
    public void setSubRule(String subRule) {
        SubRule = subRule;
    }
    public Boolean getIsActive() {
        return IsActive;
    }
    public void setIsActive(Boolean isActive) {
        IsActive = isActive;
    }
    public Integer getAct_Id() {
        return Act_Id;
    }
    public void setAct_Id(Integer act_Id) {
        Act_Id = act_Id;
    }
}
