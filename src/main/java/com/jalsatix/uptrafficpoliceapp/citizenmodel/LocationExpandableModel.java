package com.jalsatix.uptrafficpoliceapp.citizenmodel;

import java.util.List;

/**
 * A group of location types to tick: its title, whether its indicator shows, and the types.
 */
public class LocationExpandableModel {
    String menuTitle;
    boolean visible;
    /**
     * The element type is unknown (List<?>), so readers must cast each child. With no constructor,
     * the fields start null or false.
     */
    List<?> childList;

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public List<?> getChildList() {
        return childList;
    }

    public void setChildList(List<?> childList) {
        this.childList = childList;
    }
}
