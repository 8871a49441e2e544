package app.editor.main.ui.filter.view;

import app.base.view.BaseView;

/**
 * View contract for the content area that can be refreshed and shows
 * values bound to an item id.
 */
public interface ContentView extends BaseView {

    /**
     * Redraws the whole content area; unlike update, it takes no item id.
     */
    void refresh();

    /**
     * Update displayed data for the given item id.
     *
     * @param id    item identifier.
     * @param value value to display.
     */
    void update(String id, String value);
}
