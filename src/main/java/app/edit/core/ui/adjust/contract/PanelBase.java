/*
 * Abstract MvpPanel base that adds a showMessage hook whose default body does nothing.
 */
package app.edit.core.ui.adjust.contract;

import app.base.panel.MvpPanel;

public abstract class PanelBase<T> extends MvpPanel<T> {
    public void showMessage(String dialog) {
    }
}
