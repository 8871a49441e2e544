package com.filter.camera.lite.model;

/** One photo of a display page: its file path and whether it is the selected one. */
public class PhotoItem {
    public String path;
    private boolean selected;
    /** The display page the photo was last tapped on (the collage picker refreshes it on deselect). */
    public int page;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
