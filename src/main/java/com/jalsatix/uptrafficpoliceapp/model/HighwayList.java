package com.jalsatix.uptrafficpoliceapp.model;

/**
 * Highway master row; like RestrictionMasterList it carries a selection flag for the traffic
 * information filter and supports shallow copying through clone.
 */
public class HighwayList implements Cloneable {
    /**
     * id may be null on a new row. HighwayList_Id is a separate field and nothing here keeps it
     * equal to id.
     */
    private Long id;
    private Integer HighwayList_Id;
    private String Name;
    private String Type;
    /**
     * Selection state on screen only; it is not a column and starts unchecked.
     */
    private transient boolean check = false;
    public HighwayList() {
    }
    public HighwayList(Long id) {
        this.id = id;
    }
    public HighwayList(Long id, Integer HighwayList_Id, String Name, String Type) {
        this.id = id;
        this.HighwayList_Id = HighwayList_Id;
        this.Name = Name;
        this.Type = Type;
    }
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Integer getHighwayList_Id() {
        return HighwayList_Id;
    }
    public void setHighwayList_Id(Integer highwayList_Id) {
        HighwayList_Id = highwayList_Id;
    }
    public String getName() {
        return Name;
    }
    public void setName(String name) {
        Name = name;
    }
    public String getType() {
        return Type;
    }
    public void setType(String type) {
        Type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * A field-by-field copy, check included, because transient does not affect clone. All fields
     * are primitives or immutable wrappers and strings, so changing the copy's selection leaves
     * the original unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
