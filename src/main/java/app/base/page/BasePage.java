package app.base.page;

import android.view.View;

import app.base.panel.BasePanel;

/**
 * A bottom page: a BasePanel (layout, rootView, presenter, controller, bind/unbind) that also
 * tells its host how far it peeks out when collapsed.
 */
public abstract class BasePage<T> extends BasePanel<T> {

    /** Height the page shows when collapsed; by default the panel height. */
    public int getPeekHeight(View view) {
        return getPanelHeight(view);
    }

    /** The host paused the page (it left the screen or was covered); by default nothing to do. */
    public void onPagePause() {
    }

    /** Back press while the page shows: true when the page used it; by default it does not. */
    public boolean onBackPressed() {
        return false;
    }

    /** Called when the page comes into view in its host. */
    public void onPageEnter() {
    }
}
