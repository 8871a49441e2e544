package com.app.module.wallpaper.main.data.model;

/**
 * One category tab of the wallpaper lists: its label and whether it is the selected one.
 */
public class ClassifyTab {
    public final String name;
    public boolean selected;

    public ClassifyTab(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
