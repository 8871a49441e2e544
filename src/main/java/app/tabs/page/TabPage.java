package app.tabs.page;

import android.view.View;
import android.view.ViewGroup;

import soldenor.solsaro.wsjsd.ProviderResult;

/** One page of a tab panel: the entry it stands for (its id is the page's action) and its view. */
public abstract class TabPage {
    public final ProviderResult controller;
    public View view;

    protected TabPage(ProviderResult controller) {
        this.controller = controller;
    }

    public ProviderResult getController() {
        return controller;
    }

    /** The page's view, made on first use. */
    public View getView(ViewGroup parent) {
        if (view == null) {
            view = createView(parent);
        }
        return view;
    }

    public abstract View createView(ViewGroup parent);

    /** Drops the page's view, so that the next show builds it from its start. */
    public void reset() {
        view = null;
    }

    /** Shows the page's state again (after the screen comes back). */
    public abstract void refresh();
}
