// Stands in for the camera engine the camera view drives (a device): no camera here, so it keeps what
// is set on it, never starts a preview, and a still capture reports a camera error.
package app.client.base.core.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.Size;

import app.camera.core.ui.view.CameraConfig;

public class CameraFacade {
    private final ErrorCallback errorCallback;
    private boolean flash;
    private boolean front;

    public CameraFacade(Context context, CameraConfig config, ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void setFlash(boolean flash) { this.flash = flash; }

    public void switchCamera(boolean front) { this.front = front; }

    public boolean isFrontFacing() { return front; }

    public int getSensorOrientation() { return front ? 270 : 90; }

    public Size getPreviewSize(Size suggested, double ratio) { return null; }

    public Size getPictureSize(Size suggested, double ratio) { return null; }

    public void configure(Point previewSize, Point viewSize) {}

    public void setSurfaceTexture(SurfaceTexture texture) {}

    public void focusArea(int x, int y, Rect area, Rect display) {}

    public void startPreview() {}

    public void stopPreview() {}

    public void pausePreview() {}

    public void release() {}

    public void takePicture(PictureCallback callback) { errorCallback.onCameraError(); }

    public interface ErrorCallback {
        void onFocusFailed();

        void onCameraError();
    }

    public interface PictureCallback {
        void onCaptureStarted();

        void onPictureTaken(byte[] data);
    }

    public interface StateCallback {}
}
