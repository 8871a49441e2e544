/*
 * Listener told on start and whenever a SurfaceTexture is updated.
 */
package soldenor.oflfjased.deassof.mimerel.fif;

import android.graphics.SurfaceTexture;

public interface SurfaceListener {
    void onStart();
    void onSurfaceUpdated(SurfaceTexture surface);
}
