/*
 * View side of the color adjustment contract: titled dialogs and reset.
 */
package app.edit.core.ui.adjust.contract;

public interface ColorAdjustView extends app.core.base.mvp.view.BaseView {
    void showDialog(String title, String msg);

    void reset();
}
