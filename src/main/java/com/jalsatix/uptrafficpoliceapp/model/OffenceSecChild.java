/*
 * Holds one offence or section row with its tick state, filled and read through plain accessors.
 */
package com.jalsatix.uptrafficpoliceapp.model;

/**
 * One offence or section under an OffenceSecParent; isChecked is the tick the list sets.
 */
public class OffenceSecChild {
    /**
     * Boxed, so each is null until set; unboxing a null getId or getSection_id into an int throws
     * NullPointerException.
     */
    Integer id, section_id;
    String name;
    /**
     * Starts unticked (false).
     */
    boolean isChecked;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSection_id() {
        return section_id;
    }

    public void setSection_id(Integer section_id) {
        this.section_id = section_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
