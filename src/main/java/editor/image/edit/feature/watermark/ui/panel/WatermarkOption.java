/*
 * Mutable row model for the watermark option strip: an icon resource, a title, an integer type
 * code, and selected and checkable flags. WatermarkPanel fills these in buildOptions and later
 * finds a row by its type.
 */
package editor.image.edit.feature.watermark.ui.panel;

import app.studio.main.feature.edit.effect.thumbnail.ThumbnailItem;

public class WatermarkOption extends ThumbnailItem {
    public boolean checkable;
    public int iconResId;
    public boolean selected;
    public String title;
    /**
     * Type code that the panel switches on; the codes it uses are 0 to 6, 101 and 102.
     */
    public int type;

    public String getTitle() {
        return title;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }
}
