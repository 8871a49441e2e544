/*
 * Static bind and unbind hooks that take an EditListView target.
 */
package app.module.main.ui.edit.contract;

public final class EditListViewHelper {

    public static void unbindView(EditListView target) {
    }

    public static void bindView(EditListView target) {
    }
}
