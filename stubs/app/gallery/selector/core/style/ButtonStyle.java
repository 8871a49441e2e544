// Stands in for the renamed media-selector library's select-button style.
package app.gallery.selector.core.style;

public class ButtonStyle {
    private int textColor;
    private boolean visible;
    private int icon;
    private int iconPressed;
    private int tint;
    private int background;
    private boolean enabled;

    public void setTextColor(int color) { this.textColor = color; }
    public int getTextColor() { return textColor; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return visible; }
    public void setIcon(int resId) { this.icon = resId; }
    public int getIcon() { return icon; }
    public void setIconPressed(int resId) { this.iconPressed = resId; }
    public int getIconPressed() { return iconPressed; }
    public void setTint(int color) { this.tint = color; }
    public int getTint() { return tint; }
    public void setBackground(int color) { this.background = color; }
    public int getBackground() { return background; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
}
