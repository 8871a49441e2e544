/*
 * Plain MenuItem holding a label and icon in public fields; the constructor does not store id or
 * title, and items start enabled until isEnabled is set false.
 */
package widgets.menu.core.item;

import widgets.menu.core.api.MenuItem;

/**
 * Default menu item.
 */
public class DefaultMenuItem implements MenuItem {

    public String label;
    public boolean isEnabled = true;

    public DefaultMenuItem(int id, String label, int title, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    public int iconRes;

    @Override
    public String getLabel() {
        return label;
    }
}
