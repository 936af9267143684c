package com.jalsatix.uptrafficpoliceapp.citizenmodel;

import java.util.List;

/**
 * A live traffic group: its title, the column headings of its rows (Location, time,
 * TrafficVolume), the Date shown below them and the rows. Saved as JSON as a favourite when
 * checked.
 */
public class ExpandwithHeader {
    /**
     * These fields are public and are written directly as well as through the constructor.
     */
    public String headerTitle, Location, Date, time, TrafficVolume;
    public List<ChildeMenu> childObjects;
    /**
     * This is not a constructor argument, so a new group starts unchecked, and only setChecked
     * changes it.
     */
    boolean isChecked;

    public ExpandwithHeader(String headerTitle, String Location, String Date, String time,
                            String TrafficVolume, List<ChildeMenu> childObjects) {
        this.headerTitle = headerTitle;
        this.Location = Location;
        this.Date = Date;
        this.time = time;
        this.TrafficVolume = TrafficVolume;
        // The list reference is kept as given, not copied, so later changes the caller makes to it
        // show up here.
        this.childObjects = childObjects;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
