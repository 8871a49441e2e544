package core.camera.base.impl.listener;

/**
 * Hears from the camera renderer about a capture taken from the preview frame.
 */
public interface ReadyListener {
    void onReady();

    void onPictureSaved(String path);

    void onCaptureEnd();
}
