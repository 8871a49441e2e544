package app.editor.main.ui.filter.view;

import android.graphics.Bitmap;

import app.ui.operation.DismissListener;
import app.editor.main.ui.panel.EditPanel.Callback;

/**
 * <h2>Bitmap Editing View Contract</h2>
 * <p>
 * Extends {@link DismissListener} with bitmap, commit / cancel, preset and
 * callback operations.
 * </p>
 */
public interface BitmapView extends DismissListener {
    /**
     * Replace the current working bitmap.
     *
     * @param bitmap new bitmap to display.
     */
    void setBitmap(Bitmap bitmap);

    /**
     * Confirm the current changes.
     */
    void commit();

    /**
     * Revert the current changes.
     */
    void cancel();

    /**
     * Apply a secondary preview bitmap.
     *
     * @param bitmap preview replacement.
     */
    void setPreview(Bitmap bitmap);

    /**
     * Provide an externally managed callback.
     */
    void setCallback(Callback callback);

    /**
     * @return current working bitmap.
     */
    Bitmap getBitmap();

    /**
     * Set a numeric preset value.
     *
     * @param preset numeric preset value.
     */
    void setPreset(int preset);

}
