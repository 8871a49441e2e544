package app.base.ui;

import android.view.View;
import android.view.ViewGroup;

import app.base.panel.BasePanel;

/**
 * A bottom panel (layout, rootView, presenter, controller, bind) that is also told each time it
 * is shown: onShow runs after the panel is inflated and bound.
 */
public abstract class BasePanelFragment<T> extends BasePanel<T> {

    @Override
    public View show(ViewGroup parent) {
        View view = super.show(parent);
        onShow();
        return view;
    }

    /** Called after every show; by default nothing. */
    public void onShow() {
    }
}
