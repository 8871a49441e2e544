package widgets.menu.core.api;

import androidx.annotation.DrawableRes;

/**
 * <p>Defines basic methods for menu items.</p>
 */
public interface MenuItem {
    /**
     * Callers decide how to show or skip an item that reports false.
     */
    boolean isEnabled();

    /**
     * The annotation lets lint flag ints that are not drawable ids.
     */
    @DrawableRes
    int getIconRes();

    String getLabel();
}
