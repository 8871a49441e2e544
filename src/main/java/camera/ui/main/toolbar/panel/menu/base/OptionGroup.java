package camera.ui.main.toolbar.panel.menu.base;

import java.util.List;

import app.ui.main.camera.panel.PanelController;
import app.ui.main.camera.panel.PanelHost;
import base.edit.core.ui.panel.option.selector.Item;
import camera.ui.main.toolbar.panel.callback.GroupCallback;

/**
 * One option of the camera's top menu (flash, shape, timer ...): its items, the chosen index,
 * and whether it is enabled, selected and expanded. A change of choice is refreshed through the
 * panel controller's refresher (which applies the option to the screen) and redraws the host.
 */
public abstract class OptionGroup implements GroupCallback {
    public PanelHost host;
    public List<Item> items;
    public int index;
    public boolean enabled = true;
    public boolean selected;
    public boolean expanded;
    public boolean visible = true;
    public SelectorListener callback;
    public PanelController.Refresher listener;

    public OptionGroup(SelectorListener callback) {
        this.callback = callback;
    }

    /** Called before the choice moves (a group may rebuild its items). */
    public void beforeChange() {
    }

    public int getSelectedIndex() {
        return index;
    }

    public void setIndex(int index) {
        if (this.index == index) {
            return;
        }
        this.index = index;
        notifyChanged();
    }

    /** Moves to the next item, back to the first after the last. */
    public void onClick() {
        if (!enabled || items == null || items.isEmpty()) {
            return;
        }
        beforeChange();
        index = (index + 1) % items.size();
        notifyChanged();
    }

    public void notifyChanged() {
        if (listener != null) {
            listener.refresh(this);
        }
        if (host != null) {
            host.invalidatePanels();
        }
    }

    public List<Item> getItems() {
        return items;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isVisible() {
        return visible;
    }

    /** A list of this option's items is drawn in white text on the camera preview. */
    public boolean isDarkText() {
        return false;
    }

    /** Chooses the item at the given position (a tap in the option's list). */
    public void selectItem(int position) {
        setIndex(position);
    }

    public void setListener(PanelController.Refresher listener) {
        this.listener = listener;
    }
}
