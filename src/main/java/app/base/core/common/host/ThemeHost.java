package app.base.core.common.host;

/** A screen that may show its content on a dark theme. */
public interface ThemeHost {
    boolean isDarkTheme();
}
