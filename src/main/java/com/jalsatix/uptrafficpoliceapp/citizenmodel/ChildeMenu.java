package com.jalsatix.uptrafficpoliceapp.citizenmodel;

/**
 * A child row: a help menu entry (name and icon) or a live traffic row (route name, speed type
 * and time).
 */
public class ChildeMenu {
    /**
     * Only one constructor's fields get set: a menu row leaves speedType and date null, and a
     * traffic row leaves icon at 0.
     */
    String name, speedType, date;
    int icon;

    public ChildeMenu(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public ChildeMenu(String name, String speedType, String date) {
        this.name = name;
        this.speedType = speedType;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getspeedType() {
        return speedType;
    }

    public String getDate() {
        return date;
    }
}
