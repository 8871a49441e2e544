/*
 * View contract for adding titled file items and starting editing.
 */
package app.module.main.ui.edit.contract;

public interface EditEntryView extends app.framework.view.BaseView {

    void addEditItem(String title, String filePath);

    void goEdit();
}
