/*
 * Mutable holder for one violation entry: numeric ids, violation text and description, item and
 * language numbers, an active flag, a media tag and a Double order number. Every field is boxed or
 * a String and starts null. The nine-argument constructor fills all of them, the one-argument
 * constructor fills only id, and setters change single fields afterward with no validation.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class BeATrafficCopMasters {
  private Long id;
  private   Integer Violation_Id;
  private   String Violation;
  private   String Description;
  private   Integer ItemId;
  private   Integer LangId;
  private   Boolean IsActive;
  private   String MediaTag;
  /**
   * Held as a Double, so values may be fractional, such as 1.5. Comparing two boxed values with ==
   * tests identity rather than numeric value.
   */
  private   Double OrderNo;
  /**
   * Arguments map one-to-one to fields in declaration order. Violation, Description and MediaTag
   * are all String, so swapping two of them compiles without error.
   */
  public BeATrafficCopMasters(Long id, Integer Violation_Id, String Violation,
          String Description, Integer ItemId, Integer LangId, Boolean IsActive,
          String MediaTag, Double OrderNo) {
      this.id = id;
      this.Violation_Id = Violation_Id;
      this.Violation = Violation;
      this.Description = Description;
      this.ItemId = ItemId;
      this.LangId = LangId;
      this.IsActive = IsActive;
      this.MediaTag = MediaTag;
      this.OrderNo = OrderNo;
  }
  public BeATrafficCopMasters() {
  }
  /**
   * Leaves every field except id null.
   */
  public BeATrafficCopMasters(Long id) {
      this.id = id;
  }
  public Long getId() {
      return this.id;
  }
  public void setId(Long id) {
      this.id = id;
  }
  public Integer getViolation_Id() {
      return this.Violation_Id;
  }
  public void setViolation_Id(Integer Violation_Id) {
      this.Violation_Id = Violation_Id;
  }
  public String getViolation() {
      return this.Violation;
  }
  public void setViolation(String Violation) {
      this.Violation = Violation;
  }
  public String getDescription() {
      return this.Description;
  }
  public void setDescription(String Description) {
      this.Description = Description;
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
  /**
   * Unboxing this Boolean in a condition throws NullPointerException if IsActive was never set.
   */
  public Boolean getIsActive() {
      return this.IsActive;
  }
  public void setIsActive(Boolean IsActive) {
      this.IsActive = IsActive;
  }
  public String getMediaTag() {
      return this.MediaTag;
  }
  public void setMediaTag(String MediaTag) {
      this.MediaTag = MediaTag;
  }
  public Double getOrderNo() {
      return this.OrderNo;
  }
  public void setOrderNo(Double OrderNo) {
      this.OrderNo = OrderNo;
  }
  
}
