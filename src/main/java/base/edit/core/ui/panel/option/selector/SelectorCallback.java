/*
 * Callback methods that selection requests and item changes go through.
 */
package base.edit.core.ui.panel.option.selector;

public interface SelectorCallback {
    boolean onSelectorRequest(int itemIndex);
    boolean isCancelable();

    boolean canSelect();
    void onItemChanged(int itemIndex);
}
