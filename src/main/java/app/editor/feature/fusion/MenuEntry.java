/*
 * Holds one menu entry: an icon resource, a type code, a title and a selection flag. The
 * constructor takes them as icon, type, title, selected, and setSelected is the only setter,
 * though all four fields are public.
 */
package app.editor.feature.fusion;

public class MenuEntry {
    public int iconRes;
    public boolean selected;
    public String title;
    public int type;

    public MenuEntry(int iconRes, int type, String title, boolean selected) {
        this.type = type;
        this.title = title;
        this.selected = selected;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
