/*
 * Contract for an option with a zero-based index into a list of Items, a selected flag and a
 * change listener.
 */
package base.edit.core.ui.panel.option.selector;

import base.edit.core.ui.panel.SelectorPanel;

import java.util.List;

public interface Selectable {
    /**
     * zero-based
     */
    void setIndex(int value);
    int getIndex();
    /**
     * whether selected
     */
    boolean isSelected();
    void setSelected(boolean value);

    List<Item> getItems();
    /**
     * BaseSelectable advances the index by one, wrapping to zero.
     */
    void onClick();

    boolean isEnabled();
    void setListener(SelectorPanel.Listener listener);
}
