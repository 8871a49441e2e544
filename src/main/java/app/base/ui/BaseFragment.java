package app.base.ui;

import android.view.View;

import app.base.panel.BasePanel;

/**
 * A bottom tool panel (BasePanel: layout, rootView, presenter, controller, bind/unbind) whose
 * height is its preferred height; onDetach runs when the host drops it.
 */
public abstract class BaseFragment<T> extends BasePanel<T> {

    /** Height of the panel; by default it wraps its content. */
    public int getPreferredHeight(View itemView) {
        return super.getPanelHeight(itemView);
    }

    @Override
    public int getPanelHeight(View parent) {
        return getPreferredHeight(parent);
    }

    @Override
    public void hide() {
        super.hide();
        onDetach();
    }

    public void onDetach() {
    }
}
