package app.editor.main.ui.filter.view;

import app.ui.operation.DismissListener;
import imaging.core.util.geometry.Point2;

/**
 * <h2>List / Collection Rendering Contract</h2>
 * <p>
 * Extends the base {@link DismissListener} behavior with operations to set items
 * and clear the collection.
 * </p>
 */
public interface ListView extends DismissListener {
    /**
     * Replace current items with the provided snapshot.
     *
     * @param id       collection identifier.
     * @param items    array of list payloads.
     */
    void setItems(int id, Point2[] items);

    /**
     * Clear the collection.
     */
    void clear();
}
