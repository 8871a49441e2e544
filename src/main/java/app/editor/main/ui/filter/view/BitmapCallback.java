package app.editor.main.ui.filter.view;

import android.graphics.Bitmap;

/**
 * <h2>Bitmap Callback Contract</h2>
 * <p>
 * Callback interface used to deliver a {@link Bitmap}.
 * </p>
 */
public interface BitmapCallback {
    /**
     * Deliver a bitmap.
     *
     * @param bitmap delivered bitmap.
     */
    void callback(Bitmap bitmap);
}
