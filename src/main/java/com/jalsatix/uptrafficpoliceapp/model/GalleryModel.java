/*
 * Pairs a String id with a MediaTable object and a selection flag; accessors read and write the
 * fields directly.
 */
package com.jalsatix.uptrafficpoliceapp.model;

public class GalleryModel {
    String id;
    MediaTable mediaObject;
    /**
     * Defaults to false, so each new instance starts unselected until setFileSelected(true) is
     * called.
     */
    boolean isFileSelected = false;

    public MediaTable getMediaObject() {
        return mediaObject;
    }


    public void setMediaObject(MediaTable mediaObject) {
        this.mediaObject = mediaObject;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isFileSelected() {
        return isFileSelected;
    }

    public void setFileSelected(boolean fileSelected) {
        isFileSelected = fileSelected;
    }
}
