/*
 * Camera error callback that ignores every reported error code.
 */
package app.camera.sdk.core.capture.device;

import android.hardware.Camera;

public class NoOpErrorCallback implements Camera.ErrorCallback {
    @Override
    public void onError(int error, Camera camera) {
    }
}
