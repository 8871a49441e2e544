package app.base.page;

import app.base.panel.BasePanel;
import soldenor.solsaro.wsjsd.ProviderResult;

/**
 * A panel that its presenter can be handed back (AnimatedView.animateTo gets the panel itself): a
 * BasePanel (layout, rootView, presenter, controller, bind/unbind) that takes its menu entry
 * through setProviderResult.
 */
public abstract class PageConfig<T> extends BasePanel<T> {

    /** The menu entry the panel opens from; by default kept as the controller. */
    public void setProviderResult(ProviderResult provider) {
        setController(provider);
    }
}
