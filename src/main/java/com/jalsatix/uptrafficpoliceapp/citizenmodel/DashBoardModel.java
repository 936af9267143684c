package com.jalsatix.uptrafficpoliceapp.citizenmodel;

/**
 * A dashboard tile: a drawable resource id and its title.
 */
public class DashBoardModel {
    /**
     * Both fields are set once in the constructor and have no setters.
     */
    int icon;
    String title;

    public DashBoardModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
