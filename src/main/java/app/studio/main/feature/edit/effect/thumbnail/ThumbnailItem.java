package app.studio.main.feature.edit.effect.thumbnail;

/**
 * One square cell of ThumbnailAdapter: icon, title, a type the picker reports back, whether it is
 * the selected cell, and whether it is a pro (locked) entry that shows the pro badge to non-VIP users.
 * BlurAdjustView's blur types are these items.
 */
public class ThumbnailItem {
    public int iconResId;
    public String title;
    public int type;
    public boolean selected;
    public boolean pro;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPro() {
        return pro;
    }

    /** A locked entry is a pro one. */
    public void setLocked(boolean locked) {
        this.pro = locked;
    }
}
