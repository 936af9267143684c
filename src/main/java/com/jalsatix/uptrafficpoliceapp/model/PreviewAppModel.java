package com.jalsatix.uptrafficpoliceapp.model;

/**
 * One page of the app preview: an icon resource, its title and a feature description.
 */
public class PreviewAppModel {
    /**
     * Set once in the constructor; there are no setters. icon is a resource id.
     */
    int icon;
    String icon_title, feature;

    public PreviewAppModel(int icon, String icon_title, String feature) {
        this.icon = icon;
        this.icon_title = icon_title;
        this.feature = feature;
    }

    public int getIcon() {
        return icon;
    }

    public String getIcon_title() {
        return icon_title;
    }

    public String getFeature() {
        return feature;
    }
}
