/*
 * Mutable holder for one emergency entry: a Long id, an Emergency_Id, title and description text,
 * item, language and parent numbers, a sub-type string, an active flag and a Double order number.
 * All fields are boxed or String and start null. The ten-argument constructor sets them in
 * declaration order, the Long constructor sets only id, and setters replace single fields with no
 * checks.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class EmergencyHandlingMasters {
  private Long id;
  private   Integer Emergency_Id;
  private   String Emergency;
  private   String Description;
  private   Integer ItemId;
  private   Integer LangId;
  /**
   * ParentId is an Integer kept exactly as given, and this class does not compare it with any
   * other entry's Emergency_Id.
   */
  private   Integer ParentId;
  private   String SubType;
  private   Boolean IsActive;
  private   Double OrderNo;
  /**
   * Takes ten arguments in field order. ItemId, LangId and ParentId share the Integer type, so
   * swapping any two of them compiles silently.
   */
  public EmergencyHandlingMasters(Long id, Integer Emergency_Id, String Emergency,
          String Description, Integer ItemId, Integer LangId, Integer ParentId,
          String SubType, Boolean IsActive, Double OrderNo) {
      this.id = id;
      this.Emergency_Id = Emergency_Id;
      this.Emergency = Emergency;
      this.Description = Description;
      this.ItemId = ItemId;
      this.LangId = LangId;
      this.ParentId = ParentId;
      this.SubType = SubType;
      this.IsActive = IsActive;
      this.OrderNo = OrderNo;
  }
  public EmergencyHandlingMasters() {
  }
  public EmergencyHandlingMasters(Long id) {
      this.id = id;
  }
  public Long getId() {
      return this.id;
  }
  public void setId(Long id) {
      this.id = id;
  }
  public Integer getEmergency_Id() {
      return this.Emergency_Id;
  }
  public void setEmergency_Id(Integer Emergency_Id) {
      this.Emergency_Id = Emergency_Id;
  }
  public String getEmergency() {
      return this.Emergency;
  }
  public void setEmergency(String Emergency) {
      this.Emergency = Emergency;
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
   * May return null, and auto-unboxing the result to int then throws NullPointerException.
   */
  public Integer getParentId() {
      return this.ParentId;
  }
  public void setParentId(Integer ParentId) {
      this.ParentId = ParentId;
  }
  public String getSubType() {
      return this.SubType;
  }
  public void setSubType(String SubType) {
      this.SubType = SubType;
  }
  public Boolean getIsActive() {
      return this.IsActive;
  }
  public void setIsActive(Boolean IsActive) {
      this.IsActive = IsActive;
  }
  public Double getOrderNo() {
      return this.OrderNo;
  }
  public void setOrderNo(Double OrderNo) {
      this.OrderNo = OrderNo;
  }
  
}
