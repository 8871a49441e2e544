package core.camera.base.impl.listener;

/**
 * Hears how the device is held (OrientationTracker's quarter turns: 1, 2, 4, 8).
 */
public interface CameraEventListener {
    void onOrientationChange(int orientation);
}
