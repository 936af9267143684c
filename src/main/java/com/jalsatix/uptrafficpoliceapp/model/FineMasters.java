/*
 * Mutable holder for one fine entry: ids, item and language numbers, initial and subsequent
 * amounts as Double, validity dates as String, an active flag and an Offence_Id. Fields are boxed
 * or String, so any may be null. The ten-argument constructor fills all fields in declaration
 * order, the Long constructor fills only id, and setters overwrite one field each.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class FineMasters {
  private Long id;
  private   Integer Fine_Id;
  private   Integer ItemId;
  private   Integer LangId;
  /**
   * Amounts are Double, so fractional sums carry binary rounding error; for example, 0.1 + 0.2
   * gives 0.30000000000000004.
   */
  private   Double InitialAmount;
  private   Double SubsequentAmount;
  /**
   * Dates are kept as plain Strings with no parsing or range check here, so a ValidFromDate later
   * than ValidTillDate is accepted.
   */
  private   String ValidFromDate;
  private   String ValidTillDate;
  private   Boolean IsActive;
  private   Integer Offence_Id;
  /**
   * Two Double and two String parameters sit side by side, so swapping InitialAmount with
   * SubsequentAmount, or the two dates, compiles without error. Offence_Id comes last, after
   * IsActive.
   */
  public FineMasters(Long id, Integer Fine_Id, Integer ItemId, Integer LangId,
          Double InitialAmount, Double SubsequentAmount, String ValidFromDate,
          String ValidTillDate, Boolean IsActive, Integer Offence_Id) {
      this.id = id;
      this.Fine_Id = Fine_Id;
      this.ItemId = ItemId;
      this.LangId = LangId;
      this.InitialAmount = InitialAmount;
      this.SubsequentAmount = SubsequentAmount;
      this.ValidFromDate = ValidFromDate;
      this.ValidTillDate = ValidTillDate;
      this.IsActive = IsActive;
      this.Offence_Id = Offence_Id;
  }
  public FineMasters() {
  }
  public FineMasters(Long id) {
      this.id = id;
  }
  public Long getId() {
      return this.id;
  }
  public void setId(Long id) {
      this.id = id;
  }
  public Integer getFine_Id() {
      return this.Fine_Id;
  }
  public void setFine_Id(Integer Fine_Id) {
      this.Fine_Id = Fine_Id;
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
   * Returns null if the amount was never set, and unboxing it into a double then throws
   * NullPointerException.
   */
  public Double getInitialAmount() {
      return this.InitialAmount;
  }
  public void setInitialAmount(Double InitialAmount) {
      this.InitialAmount = InitialAmount;
  }
  public Double getSubsequentAmount() {
      return this.SubsequentAmount;
  }
  public void setSubsequentAmount(Double SubsequentAmount) {
      this.SubsequentAmount = SubsequentAmount;
  }
  public String getValidFromDate() {
      return this.ValidFromDate;
  }
  public void setValidFromDate(String ValidFromDate) {
      this.ValidFromDate = ValidFromDate;
  }
  public String getValidTillDate() {
      return this.ValidTillDate;
  }
  public void setValidTillDate(String ValidTillDate) {
      this.ValidTillDate = ValidTillDate;
  }
  public Boolean getIsActive() {
      return this.IsActive;
  }
  public void setIsActive(Boolean IsActive) {
      this.IsActive = IsActive;
  }
  public Integer getOffence_Id() {
      return this.Offence_Id;
  }
  public void setOffence_Id(Integer Offence_Id) {
      this.Offence_Id = Offence_Id;
  }
  
}
