package com.jalsatix.uptrafficpoliceapp.citizenmodel;

import java.util.List;

/**
 * A menu group: title, icon, whether its drop indicator shows, and its child rows.
 */
public class NavigationModel {
    String menuTitle;
    int icon;
    boolean visible;
    /**
     * The element type is unknown (List<?>), so readers cast each child. The list is kept by
     * reference, not copied.
     */
    List<?> childList;

    public NavigationModel(String menuTitle, int icon, boolean visible, List<?> childList) {
        this.menuTitle = menuTitle;
        this.icon = icon;
        this.visible = visible;
        this.childList = childList;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public List<?> getChildList() {
        return childList;
    }
}
