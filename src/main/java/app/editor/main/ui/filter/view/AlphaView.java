package app.editor.main.ui.filter.view;

import app.ui.operation.DismissListener;
import app.editor.main.ui.panel.EditPanel.Callback;

/**
 * <h2>Alpha / Preview View Contract</h2>
 * <p>
 * Provides methods for a secondary alpha preview aligned with the base
 * {@link DismissListener} lifecycle.
 * </p>
 */
public interface AlphaView extends DismissListener {
    /**
     * Display this view.
     */
    void show();

    /**
     * Counterpart of show(). Hiding and releasing are separate calls: recycle() is the one meant
     * to release held resources.
     */
    void hide();

    /**
     * @param alpha alpha value.
     */
    void setAlpha(int alpha);


    /**
     * Scale the current alpha preview.
     */
    void scale(int scale);

    /**
     * Release held resources.
     */
    void recycle();

    /**
     * Register an external callback.
     *
     * @param callback callback instance.
     */
    void setCallback(Callback callback);

}
