package app.editor.core.ui.main.tools;

import app.base.panel.BasePanel;

/**
 * What MenuPresenter.buildMenu fills: the editor's tool panels, in menu order. addSecondary also
 * lists a panel among the secondary entries.
 */
public interface MenuHost {
    void addItem(BasePanel<?> panel);

    void addSecondary(BasePanel<?> panel);
}
