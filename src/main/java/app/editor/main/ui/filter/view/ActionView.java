package app.editor.main.ui.filter.view;

import app.ui.operation.DismissListener;
import app.editor.core.common.store.resource.frame.PhotoFrame;

/**
 * <h2>Action View Contract</h2>
 * <p>
 * A {@link DismissListener} exposing item binding and hiding.
 * </p>
 */
public interface ActionView extends DismissListener {
    /**
     * Bind the chosen {@link PhotoFrame} to this view.
     *
     * @param item source business object.
     */
    void selectFrame(PhotoFrame item);

    /**
     * Hides this view; the frame given to selectFrame is not cleared by this contract.
     */
    void hide();
}
