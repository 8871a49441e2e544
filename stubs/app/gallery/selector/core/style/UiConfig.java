// Stands in for the renamed media-selector library's (PictureSelector-like) screen style: the toolbar,
// select button, colours and bottom bar the picker screen is drawn with. Values given are values read back.
package app.gallery.selector.core.style;

public class UiConfig {
    private ToolbarStyle toolbarStyle;
    private ButtonStyle buttonStyle;
    private ColorScheme colorScheme;
    private BottomBarStyle bottomBarStyle;

    public void setToolbarStyle(ToolbarStyle style) { this.toolbarStyle = style; }
    public ToolbarStyle getToolbarStyle() { return toolbarStyle; }
    public void setButtonStyle(ButtonStyle style) { this.buttonStyle = style; }
    public ButtonStyle getButtonStyle() { return buttonStyle; }
    public void setColorScheme(ColorScheme scheme) { this.colorScheme = scheme; }
    public ColorScheme getColorScheme() { return colorScheme; }
    public void setBottomBarStyle(BottomBarStyle style) { this.bottomBarStyle = style; }
    public BottomBarStyle getBottomBarStyle() { return bottomBarStyle; }
}
