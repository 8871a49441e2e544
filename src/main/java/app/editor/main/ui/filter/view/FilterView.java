package app.editor.main.ui.filter.view;

import app.ui.operation.DismissListener;
import app.editor.main.ui.filter.model.Adjustment;

/**
 * <h2>Filter Adjustment View Contract</h2>
 * <p>
 * Provides the ability to obtain and apply an {@link Adjustment} payload and to
 * refresh the preview.
 * </p>
 */
public interface FilterView extends DismissListener {
    /**
     * Retrieve current adjustment parameters.
     *
     * @return adjustment snapshot.
     */
    Adjustment getParams();

    /**
     * Push new adjustment parameters to be applied.
     *
     * @param params adjustment payload.
     */
    void setParams(Adjustment params);

    /**
     * Trigger a refresh of the preview.
     */
    void refresh();
}
