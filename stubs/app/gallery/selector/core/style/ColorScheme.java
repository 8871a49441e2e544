// Stands in for the renamed media-selector library's colour set of the picker screen.
package app.gallery.selector.core.style;

public class ColorScheme {
    private int primary;
    private int accent;
    private int divider;
    private boolean shadow;
    private int stroke;
    private int ripple;

    public void setPrimary(int color) { this.primary = color; }
    public int getPrimary() { return primary; }
    public void setAccent(int color) { this.accent = color; }
    public int getAccent() { return accent; }
    public void setDivider(int color) { this.divider = color; }
    public int getDivider() { return divider; }
    public void setShadow(boolean shadow) { this.shadow = shadow; }
    public boolean hasShadow() { return shadow; }
    public void setStroke(int color) { this.stroke = color; }
    public int getStroke() { return stroke; }
    public void setRipple(int color) { this.ripple = color; }
    public int getRipple() { return ripple; }
}
