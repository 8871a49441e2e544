package app.editor.main.ui.filter.view;

import app.ui.operation.DismissListener;
import app.imaging.gl.filter.params.FilterParams;

/**
 * <h2>Adjust Panel Contract</h2>
 * <p>
 * Interface for an adjustment panel providing value manipulation plus
 * commit / cancel semantics.
 * </p>
 */
public interface AdjustPanel extends DismissListener {

    /**
     * Reset internal state.
     */
    void reset();

    /**
     * Commit current modifications.
     */
    void commit();

    /**
     * Cancel changes.
     */
    void cancel();

    /**
     * Set a scalar value represented by the panel.
     *
     * @param value numeric control value.
     */
    void setValue(float value);

    /**
     * Request dismissal of the panel container.
     */
    void dismiss();

    /**
     * Provide an external parameter object.
     *
     * @param param parameter object.
     */
    void setParam(FilterParams param);
}
