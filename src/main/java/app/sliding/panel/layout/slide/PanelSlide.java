package app.sliding.panel.layout.slide;

/**
 * The sliding panel a panel content is placed in. BasePanelContent only stores it
 * (setPanelSlide); no caller uses a member of it.
 */
public interface PanelSlide {
}
