package app.editor.main.ui.filter.view;

import app.ui.operation.DismissListener;
import app.ui.main.edit.menu.panel.spiral.AgeItem;

/**
 * <h2>Category Data Binding View</h2>
 * <p>
 * Represents a category element that can bind to an
 * {@link AgeItem} domain object.
 * </p>
 */
public interface CategoryView extends DismissListener {
    /**
     * Bind an {@link AgeItem} to this view.
     *
     * @param item source age item.
     */
    void bind(AgeItem item);

    /**
     * Make the category container visible.
     */
    void show();
}
