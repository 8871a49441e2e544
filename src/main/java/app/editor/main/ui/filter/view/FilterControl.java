package app.editor.main.ui.filter.view;

import app.base.view.BaseView;
import app.editor.main.ui.callback.SelectionCallback;

/**
 * <h2>Filter Control Contract</h2>
 * <p>
 * Interface for controlling a filter selection component.
 * </p>
 */
public interface FilterControl extends BaseView {
    /**
     * Switch the filtering mode.
     *
     * @param mode integer mode flag.
     */
    void setMode(int mode);

    /**
     * Register a selection callback to receive user choice events.
     *
     * @param callback selection callback instance.
     */
    void setCallback(SelectionCallback callback);

    /**
     * Apply an adjustment parameter to a specific filter.
     *
     * @param index    target filter index.
     * @param value    numeric parameter.
     * @param argument secondary argument.
     */
    void apply(int index, float value, int argument);
}
