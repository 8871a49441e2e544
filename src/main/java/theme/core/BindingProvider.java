package theme.core;

import dl.base.ThemeMode;

/**
 * A page that says whether it wants light or dark system bars.
 */
public interface BindingProvider {
    ThemeMode getBinding();
}
