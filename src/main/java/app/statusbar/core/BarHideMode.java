package app.statusbar.core;

/** Which system bars SystemBarStyler hides. */
public enum BarHideMode {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
