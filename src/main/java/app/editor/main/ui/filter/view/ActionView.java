package app.editor.main.ui.filter.view;

import app.ui.operation.DismissListener;
import app.editor.main.ui.filter.data.download.DownloadItem;

/**
 * <h2>Action View Contract</h2>
 * <p>
 * A {@link DismissListener} exposing item binding and hiding.
 * </p>
 */
public interface ActionView extends DismissListener {
    /**
     * Bind a {@link DownloadItem} to this view.
     *
     * @param item source business object.
     */
    void setItem(DownloadItem item);

    /**
     * Hides this view; the item given to setItem is not cleared by this contract.
     */
    void hide();
}
