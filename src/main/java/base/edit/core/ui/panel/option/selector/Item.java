/*
 * Plain data for one selector option: text, subtitle, hint, and normal and selected drawable ids.
 */
package base.edit.core.ui.panel.option.selector;

import androidx.annotation.DrawableRes;

public class Item {

    @DrawableRes
    public int icon;
    public String text;
    public String subtitle;
    public String hint;
    /**
     * Stays 0 until setSelectedIcon is called.
     */
    @DrawableRes
    public int selectedIcon;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


    /**
     * Returns the same icon as getNormalIcon.
     */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }


    public void setHint(String text) {
        this.hint = text;
    }

    public String getHint() {
        return hint;
    }

    /** The name a menu list shows for this item. */
    public String getName() {
        return text;
    }

    /** The icon shown while the item's option is not selected. */
    public int getNormalIcon() {
        return icon;
    }

    public void setBadge(int percent) {
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSelectedIconRes() {
        return selectedIcon;
    }

    public void setSelectedIcon(int drawableIdOn) {
        this.selectedIcon = drawableIdOn;
    }
}
