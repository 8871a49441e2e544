package app.editor.main.ui.filter.view;

import app.ui.operation.DismissListener;

/**
 * <h2>Loading View Contract</h2>
 * <p>
 * Minimal {@link DismissListener} that can display a loading state.
 * </p>
 */
public interface LoadingView extends DismissListener {
    /**
     * Begin displaying loading UI.
     */
    void showLoading();
}
