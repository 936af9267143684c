package com.jalsatix.uptrafficpoliceapp.model;

/**
 * Holds two strings, color and offences, together with a SyncMediaTable; getters and setters pass
 * values through unchanged.
 */
public class HistoryModel {
    /**
     * Both strings stay null until they are set.
     */
    String color, offences;
    SyncMediaTable syncMedia;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public SyncMediaTable getSyncMedia() {
        return syncMedia;
    }

    public void setSyncMedia(SyncMediaTable syncMedia) {
        this.syncMedia = syncMedia;
    }

    public String getOffences() {
        return offences;
    }

    public void setOffences(String offences) {
        this.offences = offences;
    }
}
