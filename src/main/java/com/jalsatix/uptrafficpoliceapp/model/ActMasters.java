/*
 * Mutable record with a Long id plus act, item and language numbers, a name and an active flag.
 * Every field is boxed or a String, so each may be null. Values arrive through the full
 * constructor or the setters, and the getters return fields unchanged with no checks or defaults.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class ActMasters {
  private Long id;
  private   Integer Act_Id;
  private   Integer ItemId;
  private   Integer LangId;
  private   String Name;
  private   Boolean IsActive;
  /**
   * Assigns every field in parameter order, and any argument may be null. Act_Id, ItemId and
   * LangId are all Integer, so swapping two of them still compiles.
   */
  public ActMasters(Long id, Integer Act_Id, Integer ItemId, Integer LangId,
          String Name, Boolean IsActive) {
      this.id = id;
      this.Act_Id = Act_Id;
      this.ItemId = ItemId;
      this.LangId = LangId;
      this.Name = Name;
      this.IsActive = IsActive;
  }
  public ActMasters() {
  }
  /**
   * Sets only id and leaves every other field null.
   */
  public ActMasters(Long id) {
      this.id = id;
  }
  public Long getId() {
      return this.id;
  }
  public void setId(Long id) {
      this.id = id;
  }
  public Integer getAct_Id() {
      return this.Act_Id;
  }
  public void setAct_Id(Integer Act_Id) {
      this.Act_Id = Act_Id;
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
  /**
   * Returns a Boolean, so unboxing it into a boolean throws NullPointerException when the flag was
   * never set.
   */
  public Boolean getIsActive() {
      return this.IsActive;
  }
  public void setIsActive(Boolean IsActive) {
      this.IsActive = IsActive;
  }
  
}
