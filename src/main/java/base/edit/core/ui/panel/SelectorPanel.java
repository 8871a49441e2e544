package base.edit.core.ui.panel;

import base.edit.core.ui.panel.option.selector.Selectable;

/** The option-selector panel: its listener hears when an option's selection changes. */
public final class SelectorPanel {

    private SelectorPanel() {
    }

    public interface Listener {
        void onChanged(Selectable selectable);
    }
}
