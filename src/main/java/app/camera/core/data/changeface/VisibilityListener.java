/*
 * Receives the dialog's context when a PhotoTransitionDialog starts (onShown) and stops
 * (onHidden).
 */
package app.camera.core.data.changeface;

import android.content.Context;

public interface VisibilityListener {
    void onHidden(Context context);

    void onShown(Context context);
}
