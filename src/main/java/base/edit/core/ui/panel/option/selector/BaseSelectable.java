/*
 * Base for a selector that steps through a list of Items by index and reports changes to a
 * PanelHost and an optional listener. host must be set before setIndex, notifyChanged or onClick
 * is called.
 */
package base.edit.core.ui.panel.option.selector;

import app.ui.main.camera.panel.PanelHost;
import base.edit.core.ui.panel.SelectorPanel;

import java.util.List;

public abstract class BaseSelectable implements Selectable, base.edit.core.ui.panel.entry.PanelEntry {

    public PanelHost host;
    public boolean selected;
    public int index;
    public List<Item> items;
    public boolean enabled = true;
    public SelectorPanel.Listener listener;

    /**
     * The callback argument is not stored.
     */
    public BaseSelectable(SelectorCallback callback) {
    }

    public void beforeChange() {

    }


    @Override
    public void setIndex(int index) {
        // Setting the same index again triggers no host or listener calls.
        if (this.index == index)
            return;

        this.index = index;
        host.onIndexChanged(this);
        notifyChanged();
    }

    @Override
    public int getIndex() {
        return index;
    }
    public void notifyChanged() {
        host.refresh(this);
        if (listener != null)
            listener.onChanged(this);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Changes only the flag; nothing is notified.
        if(this.selected != selected)
            this.selected = selected;
    }

    @Override
    public List<Item> getItems() {
        return items;
    }

    @Override
    public void onClick() {
        beforeChange();
        // Wraps around, e.g. with 3 items index 2 becomes 3 and then 0; items must be set and not
        // empty.
        ++index;
        if (index >= items.size() )
            index = 0;
        notifyChanged();
        host.onClicked();
        // The listener gets onChanged from notifyChanged and again after host.onClicked.
        if (listener != null)
            listener.onChanged(this);

    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setListener(SelectorPanel.Listener listener) {
        this.listener = listener;
    }

}
