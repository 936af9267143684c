package com.jalsatix.uptrafficpoliceapp.model;

import java.util.ArrayList;

/**
 * Groups OffenceSecChild items under a String parentKey. The child list starts empty and grows by
 * one entry per setChildList call.
 */
public class OffenceSecParent {
    String parentKey;
    ArrayList<OffenceSecChild> childList = new ArrayList<OffenceSecChild>();

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    /**
     * Returns the internal list itself, so changes made through it alter this object.
     */
    public ArrayList<OffenceSecChild> getChildList() {
        return childList;
    }

    // Appends to the list rather than replacing it
    public void setChildList(OffenceSecChild offence) {
        childList.add(offence);
    }
}
