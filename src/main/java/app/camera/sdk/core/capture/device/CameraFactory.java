/*
 * Chooses a CameraProxy implementation. From Lollipop on it tries Camera2Proxy first and falls
 * back to the legacy CameraProxyImpl when that constructor throws ApiNotSupportedException; on
 * older releases it always uses CameraProxyImpl.
 */
package app.camera.sdk.core.capture.device;

import android.os.Build;

public class CameraFactory {

    public static CameraProxy create(int cameraId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                return new Camera2Proxy(cameraId);
            } catch (CameraProxy.ApiNotSupportedException ignored) {
                // fall back to the legacy camera API
            }
        }
        return new CameraProxyImpl(cameraId);
    }
}
