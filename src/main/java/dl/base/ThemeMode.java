package dl.base;

/**
 * Whether a page wants light or dark system bars.
 */
public enum ThemeMode {
    LightMode,
    DarkMode
}
