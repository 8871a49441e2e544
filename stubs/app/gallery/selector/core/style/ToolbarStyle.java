// Stands in for the renamed media-selector library's title-bar style (back and close icon resources).
package app.gallery.selector.core.style;

public class ToolbarStyle {
    private int backIcon;
    private int closeIcon;

    public void setBackIcon(int resId) { this.backIcon = resId; }
    public int getBackIcon() { return backIcon; }
    public void setCloseIcon(int resId) { this.closeIcon = resId; }
    public int getCloseIcon() { return closeIcon; }
}
