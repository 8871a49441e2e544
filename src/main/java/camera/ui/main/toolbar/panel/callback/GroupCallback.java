/*
 * Declares one operation that receives a selector listener to act on.
 */
package camera.ui.main.toolbar.panel.callback;

import camera.ui.main.toolbar.panel.menu.base.SelectorListener;

public interface GroupCallback {
    void apply(SelectorListener listener);
}
