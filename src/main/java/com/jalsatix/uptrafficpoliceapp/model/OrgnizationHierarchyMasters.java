/*
 * Mutable holder with a Long id, its own OrgnizationHierarchyMasters_Id, a name, an active flag,
 * and item, language and rank numbers. All fields are boxed or String and stay null until the
 * seven-argument constructor or a setter assigns them. The Long constructor sets only id.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class OrgnizationHierarchyMasters {
  private Long id;
  private   Integer OrgnizationHierarchyMasters_Id;
  private   String Name;
  private   Boolean IsActive;
  private   Integer ItemId;
  private   Integer LangId;
  /**
   * RankId is an Integer stored as given, with no range check here.
   */
  private   Integer RankId;
  /**
   * Arguments map to fields in order, and IsActive comes before ItemId here. ItemId, LangId and
   * RankId share the Integer type, so swapping them compiles silently.
   */
  public OrgnizationHierarchyMasters(Long id,
          Integer OrgnizationHierarchyMasters_Id, String Name, Boolean IsActive,
          Integer ItemId, Integer LangId, Integer RankId) {
      this.id = id;
      this.OrgnizationHierarchyMasters_Id = OrgnizationHierarchyMasters_Id;
      this.Name = Name;
      this.IsActive = IsActive;
      this.ItemId = ItemId;
      this.LangId = LangId;
      this.RankId = RankId;
  }
  public OrgnizationHierarchyMasters() {
  }
  public OrgnizationHierarchyMasters(Long id) {
      this.id = id;
  }
  public Long getId() {
      return this.id;
  }
  public void setId(Long id) {
      this.id = id;
  }
  public Integer getOrgnizationHierarchyMasters_Id() {
      return this.OrgnizationHierarchyMasters_Id;
  }
  public void setOrgnizationHierarchyMasters_Id(
          Integer OrgnizationHierarchyMasters_Id) {
      this.OrgnizationHierarchyMasters_Id = OrgnizationHierarchyMasters_Id;
  }
  public String getName() {
      return this.Name;
  }
  public void setName(String Name) {
      this.Name = Name;
  }
  /**
   * Returns a Boolean that may be null, and unboxing it throws NullPointerException.
   */
  public Boolean getIsActive() {
      return this.IsActive;
  }
  public void setIsActive(Boolean IsActive) {
      this.IsActive = IsActive;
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
  public Integer getRankId() {
      return this.RankId;
  }
  public void setRankId(Integer RankId) {
      this.RankId = RankId;
  }
  
}
