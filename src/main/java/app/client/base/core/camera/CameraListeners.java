package app.client.base.core.camera;

/** The listeners a CameraController reports to. */
public final class CameraListeners {
    private CameraListeners() {
    }

    /** A capture: its start, then the picture's bytes. */
    public interface PictureCallback {
        void onCaptureStarted();

        void onPictureTaken(byte[] data);
    }

    /** The camera's state after it is opened. */
    public interface FocusListener {
        void onCameraReady();

        void onFocusFailed();
    }
}
