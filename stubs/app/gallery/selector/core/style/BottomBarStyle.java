// Stands in for the renamed media-selector library's bottom navigation bar style.
package app.gallery.selector.core.style;

public class BottomBarStyle {
    private int background;
    private boolean visible;
    private int iconTint;
    private int selectedColor;
    private int unselectedColor;

    public void setBackground(int color) { this.background = color; }
    public int getBackground() { return background; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return visible; }
    public void setIconTint(int color) { this.iconTint = color; }
    public int getIconTint() { return iconTint; }
    public void setSelectedColor(int color) { this.selectedColor = color; }
    public int getSelectedColor() { return selectedColor; }
    public void setUnselectedColor(int color) { this.unselectedColor = color; }
    public int getUnselectedColor() { return unselectedColor; }
}
